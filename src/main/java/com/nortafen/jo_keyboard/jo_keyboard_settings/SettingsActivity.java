/*
 * Builds the keyboard's settings screen. An activity hosts one preference fragment, which opens
 * the word database, loads the saved settings object, copies every stored value into its
 * preference widget and attaches listeners that write changes back. Each listener changes the
 * shared MyPrefData instance and then calls SavePrefs, which bumps its version, raises a static
 * flag, enables the save-and-exit entry and writes the object to a file. The same fragment lists
 * and edits three word tables (user, auto and hard dictionaries): every bulk edit counts the
 * matching rows, asks in a dialog, acts only on confirmation and then redraws the listing.
 */
package com.nortafen.jo_keyboard.jo_keyboard_settings;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.nortafen.jo_keyboard.MyPrefData;
import com.nortafen.jo_keyboard.R;
import com.nortafen.jo_keyboard.database.DataBaseAdapter;
import com.nortafen.jo_keyboard.database.DataBaseHelper;
import com.nortafen.jo_keyboard.database.Files;
import com.nortafen.jo_keyboard.database.Word_From_DB;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Host activity whose only jobs are to inflate the container layout, put one SettingsFragment into
 * it and show the up arrow in the action bar.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Set to true by SavePrefs after every saved change and never cleared in this class; because
     * it is static it belongs to the process, so it keeps its value when the activity or fragment
     * is recreated.
     */
    public static boolean TEST_SETS_CHANGED = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Adds the fragment only on a fresh start. When savedInstanceState is non-null, the
        // fragment manager has already restored the fragment it held before, and replacing it
        // again would throw away that restored instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }
        // getSupportActionBar returns null when the theme provides no action bar, so the up arrow
        // is enabled only when a bar exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * Chooses the Russian word form that follows a count; every dictionary summary and
     * confirmation message builds its text as the number plus this result.
     */
    protected static String nWord ( long val ){
        long m10;
        // The last two digits from 11 to 14 give "слов" (12 → "слов"). Otherwise only the last
        // digit is used: 1 gives "слово" (21 → "слово"), 2 to 4 gives "слова" (23 → "слова"), and
        // anything else gives "слов" (25 → "слов", 0 → "слов"). This includes negative values,
        // whose remainder is negative.
        if( val % 100 > 10 && val % 100 < 15 ) return "слов";
        m10 = val % 10;
        if( m10 == 1 ) return "слово";
        if( m10 > 1 && m10 < 5 ) return "слова";
        return "слов";
    }


    /**
     * Holds all preference logic. Its state lives in mPref and in the database objects created in
     * onCreatePreferences, so every other method here assumes onCreatePreferences has already run.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * The single settings object that every listener changes and SavePrefs writes out. It is
         * null until onCreatePreferences loads it, so SavePrefs and UpdateLayoutDescription must
         * not be called before then.
         */
        MyPrefData mPref = null;


        /**
         * File name of the SQLite database. onCreatePreferences joins it to the app's private
         * files directory to build DB_PATH.
         */
        private static final String DB_NAME="JoKeyboardDB.sqlite";
        /**
         * Static, but assigned again in each onCreatePreferences call; the value is always the
         * files-directory path, a slash and DB_NAME.
         */
        private static String DB_PATH;
        private DataBaseHelper myDbHelper;
        private DataBaseAdapter myDbAdapter;
        /**
         * Handle taken once during setup and passed to initDB and loadPreference; the dictionary
         * methods instead call myDbAdapter.getDB() each time they run.
         */
        private SQLiteDatabase myDB;



        /**
         * Scheme indexes written into mPref when colour schemes are on but custom schemes are off.
         * They are keys for getColorSchemeName, so 2 and 8 appear in the summaries as "светлая"
         * and "тёмная".
         */
        private final int id_ScLight_def = 2; // Light
        private final int id_ScNight_def = 8; // Dark


        /**
         * Turns a stored scheme index into the text shown as a list summary. The indexes are the
         * numeric string values of the light and night list preferences, which their change
         * listeners parse back to int before calling this.
         */
        private String getColorSchemeName(int index) {
            //  1: "белая"     2: "светлая"   3: "туман"
            //  4: "серебро"   5: "зелёная"   6: "серый дым"
            //  7: "медная"    8: "тёмная"    9: "чёрная"
            switch (index) {
                case 1:   return "белая";
                case 2:   return "светлая";
                case 3:   return "туман";
                case 4:   return "серебро";
                case 5:   return "зелёная";
                case 6:   return "серый дым";
                case 7:   return "медная";
                case 8:   return "тёмная";
                case 9:   return "чёрная";
            }
            // Any index outside 1 to 9 falls through to this placeholder instead of throwing, so
            // an unexpected stored value still gives a summary.
            return "???";
        }



        /**
         * Common tail of every settings listener. It must run after the mPref setters, because the
         * file write at the end saves whatever mPref holds at that moment.
         */
        void SavePrefs() {
            // обновление версии настроечных данных
            mPref.up_Version( );
            // Set before the write, so the flag is already raised even if the write below then
            // fails.
            TEST_SETS_CHANGED = true;
            // Сделать кнопку exit - активной
            Preference prf_exit = findPreference( getString(R.string.keySavePrefsAndExit) );
            // Looked up by key on every call; if the save-and-exit entry is missing from
            // root_preferences, this dereference throws.
            prf_exit.setEnabled(true);
            // запись в файл
            try {
                // A write failure is rethrown unchecked from inside a preference listener on the
                // UI thread, so it ends the app with an error instead of being ignored.
                Files.writePref_toFile( getContext(), mPref );
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } // Save



        /**
         * Rebuilds the layouts category summary as short tags for the enabled layouts and always
         * ends it with "[eng], [123]". For example, the Russic alphabet with the typewriter layout
         * plus the other alphabet with Chuvash gives "[маш], [чӑв], [eng], [123]"; with both
         * alphabets off the result is just "[eng], [123]".
         */
        void UpdateLayoutDescription (){
            boolean ch_1, ch_2;
            String s = "", s1;
            PreferenceCategory category = findPreference(getString(R.string.keyCategoryLayouts));

            // The Russic flag gates both Russian tags. If it is on but neither the standard nor
            // the typewriter flag is set, s stays empty and no Russian tag appears.
            ch_1 = mPref.get_UseRussicAlphabet();
            if( ch_1 ) {
                ch_1 = mPref.get_UseRussianLayout();
                if( ch_1 ){ s = "[рус]"; }
                else {
                    ch_1 = mPref.get_UseRusTypoLayout();
                    if( ch_1 ){ s = "[маш]"; }
                }
            }
            // Only the first flag found set in this chain adds a tag, so the layouts act as
            // mutually exclusive. The Cherkes tag follows under its own alphabet switch, in the
            // order that the layout key goes through them.
            ch_2=mPref.get_UseOtherAlphabet();
            if( ch_2 ) {
                // A separator is added only when a Russian tag is already in s, so the summary
                // never begins with ", ".
                s1 = s.equals("") ? "" : ", ";
                if( mPref.get_UseBelarusLayout() ){ s += s1+"[бел]"; }
                else if( mPref.get_UseBelTypoLayout() ){ s += s1+"[б.м]"; }
                else if( mPref.get_UseRusinasLayout() ){ s += s1+"[рсн]"; }
                else if( mPref.get_UseUdmurtsLayout() ){ s += s1+"[удм]"; }
                else if( mPref.get_UseChuvashLayout() ){ s += s1+"[чӑв]"; }
                else if( mPref.get_UseKyrgizgLayout() ){ s += s1+"[крг]"; }
                else if( mPref.get_UseMongholLayout() ){ s += s1+"[мон]"; }
                else if( mPref.get_UseTadjickLayout() ){ s += s1+"[тдж]"; }
            }
            if( mPref.get_UseCherkAlphabet() ) {
                s1 = s.equals("") ? "" : ", ";
                if( mPref.get_UseCherLigLayout() ){ s += s1+"[чрк]"; }
                else if( mPref.get_UseCherCyrLayout() ){ s += s1+"[чр2]"; }
            }

            // The same rule applies to the fixed tail: a comma comes before "[eng]" only when some
            // tag precedes it.
            if( !s.equals("") ) s += ", ";
            s += "[eng], [123]";
            // Throws NullPointerException at once if the layouts category key is missing from the
            // XML, rather than failing later.
            Objects.requireNonNull(category).setSummary(s);

        }



        /**
         * Writes the total size of the user dictionary to the category summary and up to sixteen
         * matching rows to the table entry. It returns false and leaves both untouched if a
         * database call throws SQLiteException. A null or empty filter becomes the empty pattern,
         * which every row passes.
         */
        protected boolean refreshTableDictUser( String usrFilter ){

            String s, pattern, lcWord, rs;
            Preference category, otable;
            int count;
            long sz;

            if( usrFilter == null || usrFilter.isEmpty() ) pattern = "";
            else {
                // trim() drops leading and trailing characters up to U+0020, and the regex then
                // strips any remaining horizontal whitespace, such as a no-break space, at either
                // end. Each stored word is normalised the same way below, so both sides of the
                // comparison match.
                pattern = usrFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase();
                // addValueToUserDict also turns semicolons into commas before storing, so a filter
                // typed with ';' is compared in the same form as the stored word.
                pattern = pattern.replace(";", ",");
            }

            category = findPreference( getString(R.string.keyCategoryUserDict) );
            otable = findPreference( getString(R.string.keyUserDictTable) );

            try {
                // Total row count of the whole table, independent of the filter; it becomes the
                // category summary below.
                sz = DataBaseHelper.getSizeDictUser( myDbAdapter.getDB() );
                // The rows returned here are filtered again in the loop, so what is shown depends
                // on the contains check as well as on the query.
                List<Word_From_DB> wordsUser = DataBaseHelper.getPatternUser( myDbAdapter.getDB(), pattern );
                s = "";
                count = 0;
                for(Word_From_DB w : wordsUser){
                    lcWord = w.getWord( ).trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                    lcWord = lcWord.toLowerCase( );
                    // Case-insensitive substring match on the normalised word; with an empty
                    // pattern every row passes, in the order the query returned.
                    if( pattern.isEmpty( ) || lcWord.contains(pattern) ){
                        // One line per row: a leading space, then the number, the word and the
                        // role, each separated by four spaces.
                        rs = " " + w.getNum() +"    "+ w.getWord()+"    "+ w.getRole()+"\n";
                        s = s + rs;
                        count += 1;
                        // The check comes after the increment, so the loop stops after the
                        // sixteenth matching row; a result with 40 matches gives 16 lines.
                        if( count > 15 ) break;
                    }
                }
                // The parameter is reused to hold the total line, so it no longer holds the filter
                // from here on. For example, 42 rows give "Всего 42 слова".
                usrFilter = "Всего " + sz + " " + nWord( sz );
                // Placeholder, so that the table entry shows a marker rather than an empty summary
                // when nothing matched.
                if( count == 0 ) s += "- // -";
            } catch (SQLiteException e) {
                // Returns before any widget is touched, so after a failed query the previous
                // listing stays on screen.
                return false;
            }
            // category and otable come from resource keys; if either key is missing from the XML,
            // these calls throw NullPointerException.
            category.setSummary( usrFilter );
            otable.setTitle( "Первые 10-15 слов:" );
            otable.setSummary( s );

            return true;
        } // refreshTableDictUser


        /**
         * Same flow as refreshTableDictUser, for the auto dictionary. The rows show only number
         * and word, the filter keeps semicolons as typed, and false again means an SQLiteException
         * with the screen unchanged.
         */
        protected boolean refreshTableDictAuto( String autFilter ){

            String s, pattern, lcWord;
            Preference category, otable;
            int count;
            long sz;

            if( autFilter == null || autFilter.isEmpty() ) pattern = "";
            else {
                // Same two-step edge trimming and lower-casing as the user filter, so stored words
                // and filter text are compared in the same form.
                pattern = autFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase( );
            }

            category = findPreference( getString(R.string.keyCategoryAutoDict) );
            otable = findPreference( getString(R.string.keyAutoDictTable) );

            try {
                sz = DataBaseHelper.getSizeDictAuto( myDbAdapter.getDB() );
                List<Word_From_DB> wordsAuto = DataBaseHelper.getPatternAuto( myDbAdapter.getDB(), pattern );
                s = "";
                count = 0;
                for(Word_From_DB w : wordsAuto){
                    lcWord = w.getWord( ).trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                    lcWord = lcWord.toLowerCase( );
                    if( pattern.isEmpty( ) || lcWord.contains(pattern) ){
                        // autFilter is reused first as a one-line buffer and then, below, as the
                        // total line; the original filter text is not read again after pattern is
                        // computed.
                        autFilter = " " + w.getNum( )+"    "+ w.getWord( ) + "\n";
                        s += autFilter;
                        count += 1;
                        // As in the user listing, the loop stops once sixteen matching rows have
                        // been collected.
                        if( count > 15 ) break;
                    }
                }
                // For example, 7 rows give "Всего 7 слов"; this total covers the whole table, not
                // just the rows shown.
                autFilter = "Всего " + sz + " " + nWord( sz );
                if( count == 0 ) s += "- // -";
            } catch (SQLiteException e) {
                return false;
            }
            category.setSummary( autFilter );
            otable.setTitle( "Первые 10-15 слов:" );
            otable.setSummary( s );

            return true;
        } // refreshTableDictAuto


        /**
         * Updates only the hard dictionary category summary with its row count; this table has no
         * listing and no filter. It returns false and keeps the old summary if counting throws
         * SQLiteException.
         */
        protected  boolean refreshTableDictHard( ){

            Preference category;
            String s;
            long sz;

            category = findPreference( getString(R.string.keyCategoryHardDict) );

            try {
                sz = DataBaseHelper.getSizeDictHard( myDbAdapter.getDB() );
                // For example, 1001 rows give "Всего 1001 слово".
                s = "Всего " + sz + " " + nWord( sz );
            } catch (SQLiteException e) {
                return false;
            }
            category.setSummary( s );

            return true;
        } // refreshTableDictHard



        /**
         * Normalises one word and inserts it into the user dictionary with role "user" unless an
         * entry for that exact text already exists. Null or empty input is a no-op that still
         * returns true; false means an SQLiteException. The caller must refresh the listing
         * itself.
         */
        protected boolean addValueToUserDict( String new_word ) {

            String s1;

            if( new_word == null || new_word.isEmpty( ) ) {
                return true; }

            // Same edge trimming as the listing filter, but case is kept, so the stored word keeps
            // the capitalisation the user typed.
            s1 = new_word.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
            // Semicolons become commas and each tab becomes four spaces before the lookup, so the
            // duplicate check and the insert both work on the replaced text.
            s1 = s1.replace(";", ",");
            s1 = s1.replace("\t", "    ");
            try {
                // Inserts only when getWordUser returns null for this text; otherwise nothing is
                // written and the method still returns true.
                if( myDbHelper.getWordUser( myDbAdapter.getDB(), s1 ) == null ){
                    myDbHelper.insertWordUser( myDbAdapter.getDB(), s1, "user" );
                }
                // обновление вывода на устройство делается вне функции
                return true;
            } catch (SQLiteException e) {
                return false;
            }
        } // addValueToUserDict



        /**
         * Asks before deleting every user-dictionary row that matches the filter. It counts the
         * matches first and shows no dialog when the count is zero. The returned true only means
         * the request was handled, not that anything was deleted.
         */
        protected boolean delPatternFromDictUser( String usrFilter ){

            long sz;
            String pattern, msg;
            final String pttrn;

            if( usrFilter == null || usrFilter.isEmpty() ) pattern = "";
            else {
                pattern = usrFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase( );
                pattern = pattern.replace(";", ",");
            }

            // The count decides whether to ask and is also quoted in the question. For example, 3
            // matches give "Удалить 3 слова из пользовательского словаря?".
            sz = DataBaseHelper.countPatternUser( myDbAdapter.getDB(), pattern );
            if( sz > 0 ){

                msg = "Удалить " + sz + " " + nWord( sz ) + " из пользовательского словаря?";
                final AlertDialog.Builder dlgBldr = new AlertDialog.Builder( requireContext() );
                // The builder only creates a bare dialog; the message, icon and both buttons are
                // then set directly on the AlertDialog before show().
                AlertDialog dlgBox = dlgBldr.create();
                dlgBox.setMessage( msg );
                dlgBox.setIcon( android.R.drawable.ic_dialog_alert );
                // A cancelable dialog lets back or an outside tap dismiss it without changes, just
                // like the cancel button.
                dlgBox.setCancelable( true );
                // The lambdas need an effectively final value, but pattern is assigned in two
                // branches, so it is copied into the final pttrn.
                pttrn = pattern;
                dlgBox.setButton( DialogInterface.BUTTON_POSITIVE, "Удалить" ,
                        (dialog, which) -> {
                            // Runs only after confirmation. show() does not block, so the caller's
                            // own refresh has already run with the old data; this second refresh
                            // redraws the listing after the delete, using the same pattern.
                            DataBaseHelper.deletePatternUser( myDbAdapter.getDB(), pttrn );
                            refreshTableDictUser( pttrn );
                        }
                );
                dlgBox.setButton( DialogInterface.BUTTON_NEGATIVE, "Отмена",
                        (dialog, which) -> {
                        }
                );
                dlgBox.setOnShowListener(
                        dialogInterface -> {
                            // здесь [если необходимо] можно изменять размеры, менять кнопки и т.п.
                        }
                ); dlgBox.show();
            } // Если есть, что убирать => спрашиваем, а потом сами убираем...

            return true;
        } // delPatternFromDictUser


        /**
         * Same confirm-then-act flow as delPatternFromDictUser, but the positive button passes the
         * matching user rows to stepUpPatternUser instead of deleting them.
         */
        protected boolean useUpPatternInDictUser( String usrFilter ){
            long sz;
            String pattern, msg;
            final String pttrn;

            if( usrFilter == null || usrFilter.isEmpty() ) pattern = "";
            else {
                pattern = usrFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase( );
                pattern = pattern.replace(";", ",");
            }

            sz = DataBaseHelper.countPatternUser( myDbAdapter.getDB(), pattern );
            if( sz > 0 ){

                // For example, 4 matches give "Повысить 4 слова в пользовательском словаре?".
                msg = "Повысить " + sz + " " + nWord( sz ) + " в пользовательском словаре?";
                final AlertDialog.Builder dlgBldr = new AlertDialog.Builder( requireContext() );
                AlertDialog dlgBox = dlgBldr.create();
                dlgBox.setMessage( msg );
                dlgBox.setIcon( android.R.drawable.ic_dialog_alert );
                dlgBox.setCancelable( true );
                pttrn = pattern;
                dlgBox.setButton( DialogInterface.BUTTON_POSITIVE, "Повысить",
                        (dialog, which) -> {
                            // Applied only after confirmation; the refresh that follows keeps the
                            // same filter, so the user sees the same selection redrawn from the
                            // database.
                            DataBaseHelper.stepUpPatternUser( myDbAdapter.getDB(), pttrn );
                            refreshTableDictUser( pttrn );
                        }
                );
                dlgBox.setButton( DialogInterface.BUTTON_NEGATIVE, "Отмена",
                        (dialog, which) -> {
                        }
                );
                dlgBox.setOnShowListener(
                        dialogInterface -> {
                            // здесь [если необходимо] можно изменять размеры, менять кнопки и т.п.
                        }
                ); dlgBox.show();
            } // Если есть, что повышать => спрашиваем, а потом сами повышаем...

            return true;
        } // useUpPatternInDictUser


        /**
         * Mirror of useUpPatternInDictUser that passes the matching rows to stepDnPatternUser;
         * with zero matches no dialog appears.
         */
        protected boolean useDnPatternInDictUser( String usrFilter ){
            long sz;
            String pattern, msg;
            final String pttrn;

            if( usrFilter == null || usrFilter.isEmpty() ) pattern = "";
            else {
                pattern = usrFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase( );
                pattern = pattern.replace(";", ",");
            }

            sz = DataBaseHelper.countPatternUser( myDbAdapter.getDB(), pattern );
            if( sz > 0 ){

                // For example, 2 matches give "Понизить 2 слова в пользовательском словаре?".
                msg = "Понизить " + sz + " " + nWord( sz ) + " в пользовательском словаре?";
                final AlertDialog.Builder dlgBldr = new AlertDialog.Builder( requireContext() );
                AlertDialog dlgBox = dlgBldr.create();
                dlgBox.setMessage( msg );
                dlgBox.setIcon( android.R.drawable.ic_dialog_alert );
                dlgBox.setCancelable( true );
                pttrn = pattern;
                dlgBox.setButton( DialogInterface.BUTTON_POSITIVE, "Понизить",
                        (dialog, which) -> {
                            // Runs only on confirmation, followed by a redraw with the same
                            // pattern, because the caller's refresh ran before the user answered.
                            DataBaseHelper.stepDnPatternUser( myDbAdapter.getDB(), pttrn );
                            refreshTableDictUser( pttrn );
                        }
                );
                dlgBox.setButton( DialogInterface.BUTTON_NEGATIVE, "Отмена",
                        (dialog, which) -> {
                        }
                );
                dlgBox.setOnShowListener(
                        dialogInterface -> {
                            // здесь [если необходимо] можно изменять размеры, менять кнопки и т.п.
                        }
                ); dlgBox.show();
            } // Если есть, что понижать => спрашиваем, а потом сами понижаем...

            return true;
        } // useDnPatternInDictUser





        /**
         * Confirm-then-act for the auto dictionary: it counts matches with countPatternAuto and,
         * on confirmation, passes the same pattern to stepUpPatternAuto.
         */
        protected boolean useUpPatternInDictAuto( String autFilter ){

            long sz;
            String pattern, msg;
            final String pttrn;

            if( autFilter == null || autFilter.isEmpty() ) pattern = "";
            else {
                pattern = autFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase( );
            }

            sz = DataBaseHelper.countPatternAuto( myDbAdapter.getDB(), pattern );
            if( sz > 0 ){

                // The message puts a line break after the verb phrase and puts "авто-" before the
                // plural form. For example, 5 matches give "Повысить до предела \n5 авто-слов?".
                msg = "Повысить до предела \n" + sz + " авто-" + nWord( sz ) + "?";
                final AlertDialog.Builder dlgBldr = new AlertDialog.Builder( requireContext() );
                AlertDialog dlgBox = dlgBldr.create();
                dlgBox.setMessage( msg );
                dlgBox.setIcon( android.R.drawable.ic_dialog_alert );
                dlgBox.setCancelable( true );
                pttrn = pattern;
                dlgBox.setButton( DialogInterface.BUTTON_POSITIVE, "Повысить",
                        (dialog, which) -> {
                            // Runs only after confirmation; refreshTableDictAuto then redraws the
                            // auto listing with the same pattern.
                            DataBaseHelper.stepUpPatternAuto( myDbAdapter.getDB(), pttrn );
                            refreshTableDictAuto( pttrn );
                        }
                );
                dlgBox.setButton( DialogInterface.BUTTON_NEGATIVE, "Отмена",
                        (dialog, which) -> {
                        }
                );
                dlgBox.setOnShowListener(
                        dialogInterface -> {
                            // здесь [если необходимо] можно изменять размеры, менять кнопки и т.п.
                        }
                ); dlgBox.show();
            } // Если есть, что повышать до предела => спрашиваем, а потом сами повышаем...

            return true;
        } // useUpPatternInDictAuto



        /**
         * Offers to clear the whole auto dictionary. The filter is not used for the count or the
         * clearing; it only redraws the listing afterwards with the same filter.
         */
        protected boolean clrAllFromDictAuto( String autFilter ){
            long sz;
            String pattern, msg;
            final String pttrn;

            if( autFilter == null || autFilter.isEmpty() ) pattern = "";
            else {
                pattern = autFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase( );
            }

            // countAutoDict takes no pattern, so the dialog quotes the full table size. For
            // example, 120 rows give "Будет удалено 120 авто-слов.".
            sz = DataBaseHelper.countAutoDict( myDbAdapter.getDB() );
            if( sz > 0 ){

                msg = "Очистить авто-словарь?\nБудет удалено " + sz + " авто-" + nWord( sz ) + ".";
                final AlertDialog.Builder dlgBldr = new AlertDialog.Builder( requireContext() );
                AlertDialog dlgBox = dlgBldr.create();
                dlgBox.setMessage( msg );
                dlgBox.setIcon( android.R.drawable.ic_dialog_alert );
                dlgBox.setCancelable( true );
                pttrn = pattern;
                dlgBox.setButton( DialogInterface.BUTTON_POSITIVE, "Очистить",
                        (dialog, which) -> {
                            // Clearing goes through the myDbHelper instance, while most other
                            // table operations here call static DataBaseHelper methods.
                            myDbHelper.clrAllWordsAuto( myDbAdapter.getDB() );
                            refreshTableDictAuto( pttrn );
                        }
                );
                dlgBox.setButton( DialogInterface.BUTTON_NEGATIVE, "Отмена",
                        (dialog, which) -> {
                        }
                );
                dlgBox.setOnShowListener(
                        dialogInterface -> {
                            // здесь [если необходимо] можно изменять размеры, менять кнопки и т.п.
                        }
                ); dlgBox.show();
            } // Если есть, что чистить => спрашиваем, а потом сами чистим...

            return true;
        } // clrAllFromDictAuto


        /**
         * Deletes the auto-dictionary rows that match the filter after confirmation, with the same
         * count-first guard: zero matches means no dialog and no change.
         */
        protected boolean delPatternFromDictAuto( String autFilter ){
            long sz;
            String pattern, msg;
            final String pttrn;

            if( autFilter == null || autFilter.isEmpty() ) pattern = "";
            else {
                pattern = autFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase( );
            }

            sz = DataBaseHelper.countPatternAuto( myDbAdapter.getDB(), pattern );
            if( sz > 0 ){

                // For example, 3 matches give "Удалить 3 авто-слова?".
                msg = "Удалить " + sz + " авто-" + nWord( sz ) + "?";
                final AlertDialog.Builder dlgBldr = new AlertDialog.Builder( requireContext() );
                AlertDialog dlgBox = dlgBldr.create();
                dlgBox.setMessage( msg );
                dlgBox.setIcon( android.R.drawable.ic_dialog_alert );
                dlgBox.setCancelable( true );
                pttrn = pattern;
                dlgBox.setButton( DialogInterface.BUTTON_POSITIVE, "Удалить",
                        (dialog, which) -> {
                            // Deletion and redraw both use the same normalised pattern, so the
                            // listing afterwards shows what remains under that filter.
                            DataBaseHelper.deletePatternAuto( myDbAdapter.getDB(), pttrn );
                            refreshTableDictAuto( pttrn );
                        }
                );
                dlgBox.setButton( DialogInterface.BUTTON_NEGATIVE, "Отмена",
                        (dialog, which) -> {
                        }
                );
                dlgBox.setOnShowListener(
                        dialogInterface -> {
                            // здесь [если необходимо] можно изменять размеры, менять кнопки и т.п.
                        }
                ); dlgBox.show();
            } // Если есть, что убирать => спрашиваем, а потом сами убираем...

            return true;
        } // delPatternFromDictAuto



        /**
         * Asks before deleting the rows counted by countSandboxAuto. As in clrAllFromDictAuto, the
         * filter is not used for the count or the delete and only serves the redraw.
         */
        protected boolean delSandboxDictAuto( String autFilter ){

            long sz;
            String pattern, msg;
            final String pttrn;

            if( autFilter == null || autFilter.isEmpty() ) pattern = "";
            else {
                pattern = autFilter.trim( ).replaceAll("(^\\h*)|(\\h*$)","");
                pattern = pattern.toLowerCase( );
            }

            // The count takes no pattern, so the number quoted is the size of that whole subset,
            // whatever the filter holds.
            sz = DataBaseHelper.countSandboxAuto( myDbAdapter.getDB() );
            if( sz > 0 ){

                msg = "Удалить " + sz + " авто-" + nWord( sz ) + " из 'песочницы'?";
                final AlertDialog.Builder dlgBldr = new AlertDialog.Builder( requireContext() );
                AlertDialog dlgBox = dlgBldr.create();
                dlgBox.setMessage( msg );
                dlgBox.setIcon( android.R.drawable.ic_dialog_alert );
                dlgBox.setCancelable( true );
                pttrn = pattern;
                dlgBox.setButton( DialogInterface.BUTTON_POSITIVE, "Удалить",
                        (dialog, which) -> {
                            // deleteSandboxAuto also receives only the database handle, so the
                            // filter has no effect on what is removed.
                            DataBaseHelper.deleteSandboxAuto( myDbAdapter.getDB() );
                            refreshTableDictAuto( pttrn );
                        }
                );
                dlgBox.setButton( DialogInterface.BUTTON_NEGATIVE, "Отмена",
                        (dialog, which) -> {
                        }
                );
                dlgBox.setOnShowListener(
                        dialogInterface -> {
                            // здесь [если необходимо] можно изменять размеры, менять кнопки и т.п.
                        }
                ); dlgBox.show();
            } // Если есть, что убирать => спрашиваем, а потом сами убираем...

            return true;
        } // delSandboxDictAuto




        /**
         * Builds the screen in a fixed order: inflate the XML, open the database, load mPref, then
         * copy each stored value into its widget and attach listeners. The XML must come first
         * because every findPreference below depends on it. mPref must be loaded before any widget
         * reads from it.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            String keyUseColorScheme, keyUseCustomScheme, keyListColorSchemeLight, keyListColorSchemeNight;
            String keyUseRussicAlphabet, keyListRussianLayout;
            String keyUseOtherAlphabet, keyListOtherLayout;
            String keyUseCherkesAlphabet, keyListCherkesLayout;
            String keyCategoryLayouts, keyCategoryButtons;
            String keyAboutScreen;
            String keySizeVert;
            String keyUseUpperCaseBtn, keyUseSpaceBtnHint, keyListShiftBtnIco, keyCapsAuto;
            String keyListClickSound;

            String kbWidthHoriz;

            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            // The database file lives in the app's private files directory; the same path goes to
            // both the helper and the adapter.
            DB_PATH=requireContext( ).getFilesDir().getPath() + "/" + DB_NAME;
            myDbHelper=new DataBaseHelper( getContext(), DB_PATH );
            myDbAdapter=new DataBaseAdapter( getContext(), myDbHelper, DB_PATH);
            // The handle is taken once; initDB runs on it before loadPreference, which also
            // receives it.
            myDB=myDbAdapter.getDB();
            myDbHelper.initDB( getContext(), myDB );

            mPref = new MyPrefData( );
            try {
                // A load failure is rethrown unchecked, so the screen is not built at all without
                // a settings object.
                MyPrefData.loadPreference( getContext(), myDB, mPref );
            } catch (IOException e) {
                throw new RuntimeException(e);
            }


            // Keys are read from string resources once. They are used for the lookups below and
            // captured by the listeners, which search for related widgets again by the same keys.
            keyUseColorScheme = getString( R.string.keyUseColorScheme );
            keyUseCustomScheme = getString( R.string.keyUseCustomScheme );
            keyListColorSchemeLight = getString( R.string.keyListColorSchemeLight );
            keyListColorSchemeNight = getString( R.string.keyListColorSchemeNight );

            keyUseRussicAlphabet = getString( R.string.keyUseRussicAlphabet );
            keyListRussianLayout = getString( R.string.keyListRussianLayout );

            keyUseOtherAlphabet = getString( R.string.keyUseOtherAlphabet );
            keyListOtherLayout = getString( R.string.keyListOtherLayout );

            keyUseCherkesAlphabet = getString( R.string.keyUseCherkesAlphabet );
            keyListCherkesLayout = getString( R.string.keyListCherkesLayout );

            keyCategoryLayouts = getString(R.string.keyCategoryLayouts);

            keyCategoryButtons = getString( R.string.keyCategoryButtons );
            keyAboutScreen = getString( R.string.keyAboutScreen );

            keySizeVert = getString( R.string.keySizeVert );

            kbWidthHoriz = getString( R.string.kbWidthHoriz );

            keyUseUpperCaseBtn = getString( R.string.keyUseUpperCaseBtn );
            keyUseSpaceBtnHint = getString( R.string.keyUseSpaceBtnHint );
            keyListShiftBtnIco = getString( R.string.keyListShiftBtnIco );
            keyListClickSound = getString( R.string.keyListClickSound );

            keyCapsAuto = getString( R.string.keyCapsAuto );

            CheckBoxPreference prf_check_ColorSchemes = findPreference( keyUseColorScheme );
            // The initial check state comes from mPref. requireNonNull fails at once with a clear
            // exception if the key is missing from the XML.
            Objects.requireNonNull(prf_check_ColorSchemes).setChecked( mPref.get_UseColorSchemes() );
            if( mPref.get_UseColorSchemes() ) prf_check_ColorSchemes.setSummary(
                    "цветовая схема синхронизирована с интерфейсом системы" );
            else prf_check_ColorSchemes.setSummary( "цветовая схема отключена" );

            // In AndroidX, a checkbox toggles itself before its click listener runs, so isChecked
            // inside the listener already returns the new state.
            prf_check_ColorSchemes.setOnPreferenceClickListener( pref -> {
                        boolean ch;
                        ListPreference prf2;

                        ch = prf_check_ColorSchemes.isChecked();
                        mPref.set_UseColorSchemes( ch );
                        if( ch ) pref.setSummary(
                                "цветовая схема синхронизирована с интерфейсом системы" );
                        else pref.setSummary( "цветовая схема отключена" );

                        CheckBoxPreference prf1 = findPreference( keyUseCustomScheme );
                        prf2 = findPreference( keyListColorSchemeLight );
                        ListPreference prf3 = findPreference( keyListColorSchemeNight );

                        // Turning schemes off disables the custom switch and both lists. Turning
                        // them on enables the custom switch, and then either resets both lists to
                        // the defaults 2 and 8 (custom off) or shows the names of the stored
                        // indexes (custom on).
                        if( !ch ) {
                            prf1.setEnabled(false);
                            prf2.setEnabled(false);
                            prf2.setSummary("не активна");
                            prf3.setEnabled(false);
                            prf3.setSummary("не активна");
                        } else {
                            prf1.setEnabled(true);
                            if( !prf1.isChecked() ){
                                prf2.setEnabled(false);
                                // The defaults are written into mPref, not just displayed, so a
                                // later switch to custom schemes starts from light 2 and night 8.
                                mPref.set_ColorSchemeLight( id_ScLight_def );
                                prf2.setSummary("по умолчанию");
                                prf3.setEnabled(false);
                                mPref.set_ColorSchemeNight( id_ScNight_def );
                                prf3.setSummary("по умолчанию");
                            } else {
                                prf2.setEnabled(true);
                                prf2.setSummary( getColorSchemeName(
                                        mPref.get_KeyColorSchemeLight() ) );
                                prf3.setEnabled(true);
                                prf3.setSummary( getColorSchemeName(
                                        mPref.get_KeyColorSchemeNight() ) );
                            }
                        }

                        // Saved only after every setter above has run, so the file gets the final
                        // combined state.
                        SavePrefs();
                        return true;
                    }
            );

            CheckBoxPreference prf_check_CustomSchemes =
                    findPreference( keyUseCustomScheme );
            // Initial state and summary of the custom switch come from mPref, independently of the
            // colour-scheme switch above.
            Objects.requireNonNull(prf_check_CustomSchemes).setChecked( mPref.get_UseCustomSchemes() );
            if( mPref.get_UseCustomSchemes() ) prf_check_CustomSchemes.setSummary(
                    "настраиваемые цветовые схемы:" );
            else prf_check_CustomSchemes.setSummary( "цветовые схемы по умолчанию" );

            prf_check_CustomSchemes.setOnPreferenceClickListener( pref -> {
                        boolean ch;
                        ListPreference prf2, prf3;

                        ch = prf_check_CustomSchemes.isChecked();
                        mPref.set_UseCustomSchemes( ch );
                        if( ch ) pref.setSummary(
                                "настраиваемые цветовые схемы:" );
                        else pref.setSummary( "цветовые схемы по умолчанию" );

                        prf2 = findPreference( keyListColorSchemeLight );
                        prf3 = findPreference( keyListColorSchemeNight );

                        // Turning custom schemes off only disables both lists and labels them "по
                        // умолчанию"; mPref keeps its stored indexes, which are shown again when
                        // custom is turned back on.
                        if( !ch ) {
                            prf2.setEnabled( false );
                            prf2.setSummary( "по умолчанию" );
                            prf3.setEnabled( false );
                            prf3.setSummary( "по умолчанию" );
                        } else {
                            prf2.setEnabled( true );
                            prf2.setSummary( getColorSchemeName(
                                                mPref.get_KeyColorSchemeLight() ) );
                            prf3.setEnabled( true );
                            prf3.setSummary( getColorSchemeName(
                                                mPref.get_KeyColorSchemeNight() ) );
                        }

                        SavePrefs();
                        return true;
                    }
            );

            ListPreference prf_list_ColorSchemeLight = findPreference( keyListColorSchemeLight );
            // val is reused for several stored integers further down: night scheme, width, height,
            // shift icon and click sound.
            int val = mPref.get_KeyColorSchemeLight( );
            // List values are strings, so the stored int is written as its decimal text. For
            // example, 2 becomes "2", and that string must match one of the list's entry values.
            Objects.requireNonNull(prf_list_ColorSchemeLight).setValue("" + val);
            prf_list_ColorSchemeLight.setSummary( getColorSchemeName( val ) );
            // The change listener receives the chosen value before the list stores it; returning
            // true accepts it. Integer.parseInt assumes every entry value of this list is numeric.
            prf_list_ColorSchemeLight.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());
                        String s = getColorSchemeName( v );
                        mPref.set_ColorSchemeLight(v);
                        ListPreference prf = findPreference( getString(R.string.keyListColorSchemeLight) );
                        prf.setSummary(s);
                        SavePrefs();
                        return true;
                    }
            );

            ListPreference prf_list_ColorSchemeNight = findPreference( keyListColorSchemeNight );
            val = mPref.get_KeyColorSchemeNight( );
            Objects.requireNonNull(prf_list_ColorSchemeNight).setValue("" + val);
            prf_list_ColorSchemeNight.setSummary( getColorSchemeName( val ) );
            // Same flow as the light list: parse the chosen value, store it in mPref, update the
            // summary from the name table and save.
            prf_list_ColorSchemeNight.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());

                        String s = getColorSchemeName( v );
                        mPref.set_ColorSchemeNight(v);
                        ListPreference prf = findPreference(
                                getString(R.string.keyListColorSchemeNight) );
                        prf.setSummary(s);
                        SavePrefs();
                        return true;
                    }
            );

            CheckBoxPreference prf_check_UseRussicAlphabet = findPreference( keyUseRussicAlphabet );
            Objects.requireNonNull(prf_check_UseRussicAlphabet).setChecked( mPref.get_UseRussicAlphabet() );
            // Enables or disables the Russian layout list together with the alphabet switch,
            // saves, and then rebuilds the layouts summary from the new flags.
            prf_check_UseRussicAlphabet.setOnPreferenceClickListener( pref -> {
                        boolean ch;

                        ch = prf_check_UseRussicAlphabet.isChecked();
                        mPref.set_UseRussicAlphabet( ch );
                        ListPreference prf = findPreference( keyListRussianLayout );
                        prf.setEnabled( ch );
                        SavePrefs();
                        UpdateLayoutDescription();
                        return true;
                    }
            );
            // The layouts summary is built once here, after mPref is loaded; after that, each
            // layout listener rebuilds it after saving.
            UpdateLayoutDescription();


            ListPreference prf_list_RussianLayout = findPreference( keyListRussianLayout );
            boolean setTypo = false;
            // The typewriter value is chosen only when the standard flag is false and the
            // typewriter flag is true; with both false, the list shows 3 (standard).
            if( !mPref.get_UseRussianLayout() ) setTypo = mPref.get_UseRusTypoLayout();
            int numLay = 3;
            if(    setTypo ) numLay = 4;
            Objects.requireNonNull(prf_list_RussianLayout).setValue("" + numLay);
            if( numLay == 4 ) prf_list_RussianLayout.setSummary( "русская пиш.машинка" );
            else prf_list_RussianLayout.setSummary( "русская стандартная" );
            prf_list_RussianLayout.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());
                        // Any value other than 4 selects the standard layout, and both flags are
                        // written every time, so exactly one of them ends up true.
                        if( v != 4 ) {
                            mPref.set_UseRussianLayout( true );
                            mPref.set_UseRusTypoLayout( false );
                            pref.setSummary( "русская стандартная" );
                        } else {
                            mPref.set_UseRussianLayout( false );
                            mPref.set_UseRusTypoLayout( true );
                            pref.setSummary( "русская пиш.машинка" );
                        }
                        SavePrefs();
                        UpdateLayoutDescription();
                        return true;
                    }
            );


            CheckBoxPreference prf_check_UseOtherAlphabet = findPreference( keyUseOtherAlphabet );
            Objects.requireNonNull(prf_check_UseOtherAlphabet).setChecked( mPref.get_UseOtherAlphabet() );
            // Same pattern as the Russic switch, for the other-alphabet switch and its layout
            // list.
            prf_check_UseOtherAlphabet.setOnPreferenceClickListener( pref -> {
                        boolean ch;

                        ch = prf_check_UseOtherAlphabet.isChecked();
                        mPref.set_UseOtherAlphabet( ch );
                        ListPreference prf = findPreference( keyListOtherLayout );
                        prf.setEnabled( ch );
                        SavePrefs();
                        UpdateLayoutDescription();
                        return true;
                    }
            );
            ListPreference prf_list_OtherLayout = findPreference( keyListOtherLayout );
            // 5 is the default. The chain stops at the first set flag in the same order
            // UpdateLayoutDescription uses; for example, Belarus false with Chuvash true gives 9.
            numLay = 5;
            if( !mPref.get_UseBelarusLayout() ){
                if( mPref.get_UseBelTypoLayout() ) numLay = 6;
                else if( mPref.get_UseRusinasLayout() ) numLay = 7;
                else if( mPref.get_UseUdmurtsLayout() ) numLay = 8;
                else if( mPref.get_UseChuvashLayout() ) numLay = 9;
                else if( mPref.get_UseKyrgizgLayout() ) numLay = 10;
                else if( mPref.get_UseMongholLayout() ) numLay = 11;
                else if( mPref.get_UseTadjickLayout() ) numLay = 12;
            }

            Objects.requireNonNull(prf_list_OtherLayout).setValue("" + numLay);
            switch (numLay) {
                case  6: prf_list_OtherLayout.setSummary( "белорус. пиш.машинка" ); break;
                case  7: prf_list_OtherLayout.setSummary( "русинская общая" ); break;
                case  8: prf_list_OtherLayout.setSummary( "удмурт кыл" ); break;
                case  9: prf_list_OtherLayout.setSummary( "чӑваш чӗлхи" ); break;
                case 10: prf_list_OtherLayout.setSummary( "кыргыз тили (кириллица)" ); break;
                case 11: prf_list_OtherLayout.setSummary( "монгол хэл (кириллица)" ); break;
                case 12: prf_list_OtherLayout.setSummary( "забони тоҷикӣ (кириллица)" ); break;
                default: prf_list_OtherLayout.setSummary( "белорус. стандартная" );
                         break;
            }
            prf_list_OtherLayout.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());
                        // Each flag is set from an equality test, so after a change exactly one of
                        // these eight layout flags is true; the Cherkes flags are not touched.
                        mPref.set_UseBelarusLayout( v == 5 );
                        mPref.set_UseBelTypoLayout( v == 6 );

                        mPref.set_UseRusinasLayout( v == 7 );
                        mPref.set_UseUdmurtsLayout( v == 8 );
                        mPref.set_UseChuvashLayout( v == 9 );
                        mPref.set_UseKyrgizgLayout( v ==10 );
                        mPref.set_UseMongholLayout( v ==11 );
                        mPref.set_UseTadjickLayout( v ==12 );
                        switch (v){
                            case  6: pref.setSummary( "белорус. пиш.машинка" ); break;
                            case  7: pref.setSummary( "русинская общая" ); break;
                            case  8: pref.setSummary( "удмурт кыл" ); break;
                            case  9: pref.setSummary( "чӑваш чӗлхи" ); break;
                            case 10: pref.setSummary( "кыргыз тили (кириллица)" ); break;
                            case 11: pref.setSummary( "монгол хэл (кириллица)" ); break;
                            case 12: pref.setSummary( "забони тоҷикӣ (кириллица)" ); break;
                            default: pref.setSummary( "белорус. стандартная" );
                                     break;
                        }
                        SavePrefs();
                        UpdateLayoutDescription();
                        return true;
                    }
            );

            CheckBoxPreference prf_check_UseCherkesAlphabet = findPreference( keyUseCherkesAlphabet );
            Objects.requireNonNull(prf_check_UseCherkesAlphabet).setChecked( mPref.get_UseCherkAlphabet() );
            // Same pattern again, for the Cherkes switch and its layout list.
            prf_check_UseCherkesAlphabet.setOnPreferenceClickListener( pref -> {
                        boolean ch;

                        ch = prf_check_UseCherkesAlphabet.isChecked();
                        mPref.set_UseCherkAlphabet( ch );
                        ListPreference prf = findPreference( keyListCherkesLayout );
                        prf.setEnabled( ch );
                        SavePrefs();
                        UpdateLayoutDescription();
                        return true;
                    }
            );
            ListPreference prf_list_CherkesLayout = findPreference( keyListCherkesLayout );
            boolean setCorL = mPref.get_UseCherLigLayout();
            // 13 (ligature) is chosen when the ligature flag is set or the Cyrillic flag is clear;
            // 14 only when Cyrillic is set and ligature is clear. With both flags set, the result
            // is 13.
            if(    setCorL || !mPref.get_UseCherCyrLayout() ) numLay = 13;
            else numLay = 14;
            Objects.requireNonNull(prf_list_CherkesLayout).setValue("" + numLay);
            switch (numLay) {
                case 13: prf_list_CherkesLayout.setSummary( "черкесский (лигатурный)" ); break;
                case 14: prf_list_CherkesLayout.setSummary( "черкесский (кириллица)" ); break;
                default: prf_list_CherkesLayout.setSummary( "черкесский (лигатурный)" );
                         break;
            }
            prf_list_CherkesLayout.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());
                        // Both Cherkes flags come from equality tests, so exactly one is true
                        // after any change to 13 or 14.
                        mPref.set_UseCherLigLayout( v == 13 );
                        mPref.set_UseCherCyrLayout( v == 14 );

                        switch (v){
                            case 13: pref.setSummary( "черкесский (лигатурный)" ); break;
                            case 14: pref.setSummary( "черкесский (кириллица)" ); break;
                            default: pref.setSummary( "черкесский (лигатурный)" );
                                     break;
                        }
                        SavePrefs();
                        UpdateLayoutDescription();
                        return true;
                    }
            );

            Preference prf_exit = findPreference(getString(R.string.keySavePrefsAndExit));
            // Ends the process at once with status 2. Every change has already been written by
            // SavePrefs, so this entry saves nothing itself.
            Objects.requireNonNull(prf_exit).setOnPreferenceClickListener(pref -> {
                System.exit(2);
                return true;
            });


            ListPreference prf_list_KbWidthHoriz = findPreference( kbWidthHoriz );
            val = mPref.get_KbWidthHoriz( );
            // Any positive stored width selects the narrow-screen summary; zero or a negative
            // value shows the normal-width summary.
            if( val > 0 ) Objects.requireNonNull(prf_list_KbWidthHoriz).setSummary(" █  - узкий экран");
            else Objects.requireNonNull(prf_list_KbWidthHoriz).setSummary(" █▋ - обычная ширина экрана");
            prf_list_KbWidthHoriz.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());
                        mPref.set_KbWidthHoriz(v);
                        if( v > 0 ) pref.setSummary(" █  - узкий экран");
                        else pref.setSummary(" █▋ - обычная ширина экрана");
                        SavePrefs();
                        return true;
                    }
            );


            ListPreference prf_list_SizeVert = findPreference( keySizeVert );
            val = mPref.get_KeySizeVert( );
            // The stored height is shown relative to 1. Stored 1 is shown as normal height, 3 as
            // "+2" with the tall-key label, and 0 as "-1" with the short-key label.
            val = val - 1;
            if( val > 0 ) Objects.requireNonNull(prf_list_SizeVert).setSummary(" ▉ - высокие кнопки, +" + val );
            else if( val < 0 ) Objects.requireNonNull(prf_list_SizeVert).setSummary(" ▅ - низкие кнопки, " + val );
                else Objects.requireNonNull(prf_list_SizeVert).setSummary(" ▆ - обычная высота ");
            prf_list_SizeVert.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());
                        // The raw parsed value is stored; only the displayed number is shifted
                        // down by one.
                        mPref.set_KeySizeVert(v);
                        v = v - 1;
                        if  ( v > 0 ) pref.setSummary(" ▉ - высокие кнопки, +" + v );
                        else if( v < 0 ) pref.setSummary(" ▅ - низкие кнопки, " + v );
                        else pref.setSummary(" ▆ - обычная высота ");
                        SavePrefs();
                        return true;
                    }
            );


            CheckBoxPreference prf_check_UseUpperCaseBtn = findPreference( keyUseUpperCaseBtn );
            Objects.requireNonNull(prf_check_UseUpperCaseBtn).setChecked( mPref.get_UseUpperCaseBtn() );
            if( mPref.get_UseUpperCaseBtn() ) prf_check_UseUpperCaseBtn.setSummary( "инидикация регистра на кнопках");
            else prf_check_UseUpperCaseBtn.setSummary( "без индикащии на кнопках");

            prf_check_UseUpperCaseBtn.setOnPreferenceClickListener( pref -> {
                        boolean ch;

                        // Reads the already toggled state, stores it and updates the summary
                        // before saving.
                        ch = prf_check_UseUpperCaseBtn.isChecked();
                        mPref.set_UseUpperCaseBtn( ch );
                        if( ch ) pref.setSummary( "менять регистр на кнопках");
                        else pref.setSummary( "без смены на кнопках");
                        SavePrefs();
                        return true;
                    }
            );

            CheckBoxPreference prf_check_UseSpaceBtnHint = findPreference( keyUseSpaceBtnHint );
            Objects.requireNonNull(prf_check_UseSpaceBtnHint).setChecked( mPref.get_UseSpaceBtnHint() );
            if( mPref.get_UseSpaceBtnHint() ) prf_check_UseSpaceBtnHint.setSummary(
                    "подсказка по смене раскладок на кнопке SPACE" );
            else prf_check_UseSpaceBtnHint.setSummary( "название раскладки на кнопке SPACE" );

            prf_check_UseSpaceBtnHint.setOnPreferenceClickListener( pref -> {
                        boolean ch;

                        ch = prf_check_UseSpaceBtnHint.isChecked();
                        mPref.set_UseSpaceBtnHint( ch );
                        if( ch ) pref.setSummary( "подсказка по смене раскладок на кнопке SPACE" );
                        else pref.setSummary( "название раскладки на кнопке SPACE" );
                        SavePrefs();
                        return true;
                    }
            );

            ListPreference prf_list_ShiftBtnIco = findPreference( keyListShiftBtnIco );
            val = mPref.get_intShiftBtnIcon( );
            // The stored int is used directly as an entry index, and the same index reads the
            // summary from list_ShiftBtnIcon. The listener parses the chosen value as that index,
            // so entry values must be "0", "1" and so on, in the array's order.
            Objects.requireNonNull(prf_list_ShiftBtnIco).setValueIndex( val );
            String[] mList = getResources().getStringArray(R.array.list_ShiftBtnIcon);
            prf_list_ShiftBtnIco.setSummary(mList[val]);
            prf_list_ShiftBtnIco.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());

                        mPref.set_intShiftBtnIcon(v);
                        String[] mList1 = getResources().getStringArray(R.array.list_ShiftBtnIcon);
                        // An index past the end of list_ShiftBtnIcon would throw
                        // ArrayIndexOutOfBoundsException here.
                        pref.setSummary(mList1[v]);
                        SavePrefs();
                        return true;
                    }
            );

            CheckBoxPreference prf_check_CapsAuto = findPreference( keyCapsAuto );
            Objects.requireNonNull(prf_check_CapsAuto).setChecked( mPref.get_UseCapsAuto() );
            if( mPref.get_UseCapsAuto() ) prf_check_CapsAuto.setSummary( "авто-регистр" );
            else prf_check_CapsAuto.setSummary( "без авто-регистра" );

            prf_check_CapsAuto.setOnPreferenceClickListener( pref -> {
                        boolean ch;

                        ch = prf_check_CapsAuto.isChecked();
                        // The capitalisation flag follows the toggled state of the checkbox, and
                        // is saved immediately.
                        mPref.set_UseCapsAuto( ch );
                        if( ch ) pref.setSummary( "Подбирать размеры букв" );
                        else pref.setSummary( "не менять размеры букв" );
                        SavePrefs();
                        return true;
                    }
            );

            ListPreference prf_list_ClickSound = findPreference( keyListClickSound );
            val = mPref.get_intClickSound( );
            // Same index scheme as the shift icon: the stored int is both the entry index and the
            // position in list_ClickSound.
            Objects.requireNonNull(prf_list_ClickSound).setValueIndex( val );
            String[] mLst = getResources().getStringArray(R.array.list_ClickSound);
            prf_list_ClickSound.setSummary(mLst[val]);
            prf_list_ClickSound.setOnPreferenceChangeListener( (pref, newVal) -> {
                        int v;

                        v = Integer.parseInt(newVal.toString());
                        mPref.set_intClickSound(v);
                        String[] mList2 = getResources().getStringArray(R.array.list_ClickSound);
                        pref.setSummary(mList2[v]);
                        SavePrefs();
                        return true;
                    }
            );

            EditTextPreference prf_text_UserDictFilter =
                    findPreference( getString(R.string.keyUserDictFilter) );
            // The filter is cleared each time the screen is built, so the user listing always
            // starts unfiltered.
            Objects.requireNonNull(prf_text_UserDictFilter).setText( "" );
            prf_text_UserDictFilter.setOnPreferenceChangeListener( (pref, newVal) -> {
                        String str;

                        str = (String) newVal;
                        // The listener runs before the new text is stored, so the refresh uses
                        // newVal directly rather than reading the field.
                        refreshTableDictUser( str );
                        if( str.isEmpty( ) ) pref.setSummary( "- показать всё -" );
                        else pref.setSummary( str );
                        return true;
                    }
            );
            // A null filter becomes the empty pattern, so the first listing shows the first
            // matches of the whole table.
            refreshTableDictUser( null );

            Preference prf_userDict_Add = findPreference( getString(R.string.keyUserDictAdd) );
            Objects.requireNonNull(prf_userDict_Add).setOnPreferenceClickListener(pref -> {
                        EditTextPreference prf;
                        String usrFilter;

                        prf = findPreference( getString(R.string.keyUserDictFilter) );
                        // The filter field also serves as the input for a new word; after the
                        // reset above, the text is "" until the user types, and addValueToUserDict
                        // treats "" as a no-op.
                        usrFilter = prf.getText();
                        addValueToUserDict( usrFilter );
                        // Refreshing with the same text filters the table to the added word, so it
                        // appears in the listing if the insert took place.
                        refreshTableDictUser( usrFilter );
                        return true;
                    }
            );

            Preference prf_userDict_UseUp = findPreference( getString(R.string.keyUserDictUseUp) );
            Objects.requireNonNull(prf_userDict_UseUp).setOnPreferenceClickListener(pref -> {
                        EditTextPreference prf;
                        String usrFilter;
                        prf = findPreference( getString(R.string.keyUserDictFilter) );
                        usrFilter = prf.getText();
                        // The dialog does not block, so this refresh runs at once with the current
                        // data; the dialog's own callback redraws again after confirmation.
                        useUpPatternInDictUser( usrFilter );
                        refreshTableDictUser( usrFilter );
                        return true;
                    }
            );

            Preference prf_userDict_UseDn = findPreference( getString(R.string.keyUserDictUseDn) );
            Objects.requireNonNull(prf_userDict_UseDn).setOnPreferenceClickListener(pref -> {
                        EditTextPreference prf;
                        String usrFilter;

                        prf = findPreference( getString(R.string.keyUserDictFilter) );
                        usrFilter = prf.getText();
                        useDnPatternInDictUser( usrFilter );
                        refreshTableDictUser( usrFilter );
                        return true;
                    }
            );


            Preference prf_userDict_Del = findPreference( getString(R.string.keyUserDictDel) );
            Objects.requireNonNull(prf_userDict_Del).setOnPreferenceClickListener(pref -> {
                        EditTextPreference prf;
                        String usrFilter;
                        prf = findPreference( getString(R.string.keyUserDictFilter) );
                        usrFilter = prf.getText();
                        // As with the other user actions, this immediate refresh comes before the
                        // user answers, and the delete is applied only from the dialog.
                        delPatternFromDictUser( usrFilter );
                        refreshTableDictUser( usrFilter );
                        return true;
                    }
            );

            Preference prf_autoDict_Clr = findPreference( getString(R.string.keyAutoDictClrAll) );
            Objects.requireNonNull(prf_autoDict_Clr).setOnPreferenceClickListener(pref -> {
                        EditTextPreference prf;
                        String autFilter;
                        prf = findPreference( getString(R.string.keyAutoDictFilter) );
                        autFilter = prf.getText();
                        // The auto filter only sets how the listing is redrawn after clearing; the
                        // clear itself ignores it.
                        clrAllFromDictAuto( autFilter );
                        refreshTableDictAuto( autFilter );
                        return true;
                    }
            );


            EditTextPreference prf_text_AutoDictFilter =
                    findPreference( getString(R.string.keyAutoDictFilter) );
            // The auto filter is also reset on every build, matching the user filter.
            Objects.requireNonNull(prf_text_AutoDictFilter).setText( "" );
            prf_text_AutoDictFilter.setOnPreferenceChangeListener( (pref, newVal) -> {
                        String str;

                        str = (String) newVal;
                        refreshTableDictAuto( str );
                        if( str.isEmpty( ) ) pref.setSummary( "- показать всё -" );
                        else pref.setSummary( str );
                        return true;
                    }
            );
            // Initial auto listing with the empty pattern.
            refreshTableDictAuto( null );

            Preference prf_autoDict_UseUp = findPreference( getString(R.string.keyAutoDictUseUp) );
            Objects.requireNonNull(prf_autoDict_UseUp).setOnPreferenceClickListener(pref -> {
                        EditTextPreference prf;
                        String autFilter;
                        prf = findPreference( getString(R.string.keyAutoDictFilter) );
                        autFilter = prf.getText();
                        useUpPatternInDictAuto( autFilter );
                        refreshTableDictAuto( autFilter );
                        return true;
                    }
            );


            Preference prf_autoDict_Del = findPreference( getString(R.string.keyAutoDictDel) );
            Objects.requireNonNull(prf_autoDict_Del).setOnPreferenceClickListener(pref -> {
                        EditTextPreference prf;
                        String autFilter;
                        prf = findPreference( getString(R.string.keyAutoDictFilter) );
                        autFilter = prf.getText();
                        // Deletion waits for the dialog, while this refresh shows the state before
                        // the delete.
                        delPatternFromDictAuto( autFilter );
                        refreshTableDictAuto( autFilter );
                        return true;
                    }
            );

            Preference prf_autoDict_Del2 = findPreference( getString(R.string.keyAutoDictDel2) );
            Objects.requireNonNull(prf_autoDict_Del2).setOnPreferenceClickListener(pref -> {
                        EditTextPreference prf;
                        String autFilter;
                        prf = findPreference( getString(R.string.keyAutoDictFilter) );
                        autFilter = prf.getText();
                        // The sandbox delete ignores the filter; the filter only shapes the
                        // redraw.
                        delSandboxDictAuto( autFilter );
                        refreshTableDictAuto( autFilter );
                        return true;
                    }
            );

            // Sets the initial hard-dictionary summary; it is refreshed again only after a
            // confirmed reload.
            refreshTableDictHard();

            Preference prf_reload_hardBtn = findPreference( getString(R.string.keyHardDictReload) );
            Objects.requireNonNull(prf_reload_hardBtn).setOnPreferenceClickListener( pref -> {
                        List<Word_From_DB> wordsHard;
                        long size;

                        try {
                            // The file is read once here only to count its entries and decide
                            // whether to ask; the confirmed reload reads it a second time.
                            wordsHard = Files.loadWordsHard_fromDAT( getContext() );
                            size = wordsHard.size();
                            if( size > 0 ) {
                                String msg;

                                msg = "В файле DICT_HARD.dat " + size + " " + nWord( size ) +
                                        ".\nОбновить словарь из файла на диске?";
                                final AlertDialog.Builder dlgBldr = new AlertDialog.Builder( requireContext() );
                                AlertDialog dlgBox = dlgBldr.create();
                                dlgBox.setMessage( msg );
                                dlgBox.setIcon( android.R.drawable.ic_dialog_alert );
                                dlgBox.setCancelable( true );
                                dlgBox.setButton(DialogInterface.BUTTON_POSITIVE, "Обновить",
                                        (dialog, which) -> {
                                            try {
                                                // The table is cleared before the file is read
                                                // again, so an IOException from that second read
                                                // leaves the hard table empty and is rethrown
                                                // unchecked.
                                                myDbHelper.clrAllWordsHard(myDbAdapter.getDB());
                                                List<Word_From_DB> listLoadWords = Files.loadWordsHard_fromDAT(getContext());
                                                for (Word_From_DB w : listLoadWords) {
                                                    // Each entry is inserted with the word, role and
                                                    // number as read from the file, one insert per
                                                    // entry, with no duplicate check.
                                                    DataBaseHelper.insertWordHard(myDbAdapter.getDB(), w.getWord(), w.getRole(), w.getNum());
                                                }
                                                String s = "Стандартный словарь обновлён из файла на диске.";
                                                Toast toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
                                                toast.show();
                                                // Redraws the summary so it shows the new row count
                                                // after the reload.
                                                refreshTableDictHard();
                                            } catch (IOException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                ); dlgBox.setButton(DialogInterface.BUTTON_NEGATIVE, "Отмена",
                                        (dialog, which) -> {
                                        }
                                ); dlgBox.setOnShowListener(
                                        dialogInterface -> {
                                            // здесь [если необходимо] можно изменять размеры, менять кнопки и т.п.
                                        }
                                ); dlgBox.show();
                            } else {
                                // An empty file only shows a toast; the database is left as it
                                // was.
                                String s = "Нечего загружать. \nОтмена операции.";
                                Toast toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (IOException e) {
                            String s = "!!! ОШИБКА при чтении стандартного словаря с диска !!!";
                            Toast toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
                            toast.show();
                            // After the toast is queued, the exception is rethrown out of the
                            // click listener, so a read failure ends the app.
                            throw new RuntimeException(e);
                        }
                        return true;
                    }
            );


            PreferenceCategory category_about = findPreference( keyAboutScreen );

            String versionName; int versionCode;
            try {
                // Asks the package manager for this app's own package info; flags 0 request only
                // the basic fields.
                PackageInfo packageInfo= getContext().getPackageManager()
                        .getPackageInfo( getContext().getPackageName(), 0);
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
                // The summary combines the version name and the integer build code.
                String s = "Версия " + versionName + " (код сборки " + versionCode + ")";
                Objects.requireNonNull(category_about).setSummary(s);

            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, placeholders are shown instead of the version name
                // and code.
                Objects.requireNonNull(category_about).setSummary("Версия -//- (код сборки -//-)");
            }

        }

    }

}
