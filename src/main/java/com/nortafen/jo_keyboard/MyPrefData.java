/*
 * Holds the keyboard's user settings as one mutable record: key size and width, colour schemes,
 * which alphabets and layouts are on, shift icon and click sound, dictionary action flags, icon
 * scale factors and dictionary readiness codes. Values come in through three loaders or through
 * per-field setters that raise the isChanged flag. The loaders are copyFromOther (another record),
 * copyFromData (a list of name/value records) and copyFromText ("name=value" lines).
 * writePref_toString turns the record back into the line format copyFromText reads. SavePrefs
 * bumps the version, passes that text on through a shared preferences file and hands the record to
 * file and database writers; loadPreference reads a stored record and copies it in through the
 * setters.
 */
package com.nortafen.jo_keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nortafen.jo_keyboard.database.DataBaseHelper;
import com.nortafen.jo_keyboard.database.Files;
import com.nortafen.jo_keyboard.database.Pref_Rec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The fields are package-private, so code in the same package can assign them directly without
 * going through the setters. Such writes leave isChanged untouched. Only the set_ methods raise
 * the flag, and only set_isChanged and the three copyFrom methods lower it.
 */
public class MyPrefData {

        /**
         * Version counter, -1 until something sets it. Each loader ends by lifting a negative
         * value to 0, set_Version clamps to 0, and up_Version adds one on every SavePrefs call. A
         * record saved straight from its defaults therefore goes from -1 to 0.
         */
        int curVersion             = -1;
        /**
         * Dirty flag. Every set_ method other than set_isChanged sets it true. clear() and the
         * three copyFrom methods leave it false, and up_Version does not touch it.
         */
        boolean isChanged            = false;

        //  ---------------------   Preferences --------------------------------------
        int keySizeVert              = 1;
        /**
         * This and keySizeVert above are integer size settings, both 1 by default and restored to
         * 1 by clear(). The loaders parse them with Integer.parseInt, so a stored value such as
         * "1.5" throws NumberFormatException out of the loader.
         */
        int kbWidthHoriz             = 1;

        /**
         * Colour scheme switches plus integer scheme indexes for the light and night themes. The
         * indexes default to 4 and 6, and their setters are named set_ColorSchemeLight and
         * set_ColorSchemeNight rather than after the fields.
         */
        boolean useColorSchemes       = true;
        boolean useCustomSchemes      = false;
        int keyColorSchemeLight      = 4;
        int keyColorSchemeNight      = 6;

        /**
         * Per-layout enable flags. Each is written under its field name by writePref_toString and
         * read back under the same name. A key spelled differently in one place falls through the
         * parser chains and leaves the field unchanged on load.
         */
        boolean useRussianLayout      = true;
        boolean useRusTypoLayout      = false;
        boolean useBelarusLayout      = false;
        boolean useBelTypoLayout      = false;
        boolean useRusinasLayout      = false;

        boolean useChuvashLayout      = false;
        boolean useUdmurtsLayout      = false;
        boolean useKyrgizgLayout      = false;
        boolean useMongholLayout      = false;
        boolean useTadjickLayout      = false;

        boolean useEnglishLayout      = true;
        boolean useNumericLayout      = true;
        /**
         * This flag and useOthersAlphabet below have no initializer and take Java's default false,
         * the same value clear() assigns.
         */
        boolean useRussicAlphabet;
        /**
         * Serialized under the key useOtherAlphabet, without the s, by the writer and all three
         * readers; the getter and setter use that spelling too.
         */
        boolean useOthersAlphabet;

        boolean useCherkAlphabet      = false;
        boolean useCherLigLayout      = true;
        boolean useCherCyrLayout      = false;
        /**
         * Also exposed as 1 or 0 through get_IsCapsAuto, beside the boolean getter.
         */
        boolean useCapsAuto           = true;

        boolean useUpperCaseBtn       = false;
        boolean useSpaceBtnHint       = false;
        /**
         * Integer choices for the shift icon and the click sound, defaulting to 1 and 2. On disk
         * their keys carry an int_ prefix (int_ShiftBtnIcon, int_ClickSound) that the field names
         * lack.
         */
        int intShiftBtnIcon          = 1;
        int intClickSound            = 2;

        /**
         * Dictionary action flags, all false by default. This class only stores, copies and
         * serializes them; nothing here acts on them.
         */
        boolean doUserDictReload      = false;
        boolean doUserDictToDisc      = false;
        boolean doAutoDictClrAll      = false;
        boolean doAutoDictToDisc      = false;
        boolean doAutoDictReload      = false;
        boolean doHardDictReload      = false;

        // ---------------  icon's scale parameters ---------------------
        float scaleLettrsMain        = -1f;

        /**
         * Icon scale factors default to -1f, which clear() restores. writePref_toString writes
         * that value as "-1.0", and Float.parseFloat in the loaders reads it back to the same
         * float, so a default survives a save and reload.
         */
        float scaleIconBnDone        = -1f;
        float scaleIconDelete        = -1f;

        // shift for upper state
        float scaleIconShift0_up     = -1f;
        /**
         * Four shift-icon scales for the upper state, numbered 0 to 3 in their names. Each has its
         * own key in the text and record formats, so adding a fifth needs a field, getter, setter,
         * writer line and a branch in every loader.
         */
        float scaleIconShift1_up     = -1f;
        float scaleIconShift2_up     = -1f;
        float scaleIconShift3_up     = -1f;
        // shift for not upper state
        float scaleIconShift0_1n     = -1f;
        /**
         * The not-upper counterparts of the four scales above, with the _1n suffix kept identical
         * in the field, accessor and key names.
         */
        float scaleIconShift1_1n     = -1f;
        float scaleIconShift2_1n     = -1f;
        float scaleIconShift3_1n     = -1f;


        //  ---------------------   User Dictionary --------------------------------------
        int isDictUserReady         =  0;
        //  ---------------------   Dictionaries state --------------------------
        //  AutoUser Dictionary -------------------------
        int isDictAutoReady          = 0;
        //  HARD Dictionary  ----------------------------------------------
        int isDictHardReady          = 0;
        //  ---------------------------------------------------------------------------

        // resets all preferences to their defaults
        public void clear(){

            // clear() assigns fields directly instead of calling setters, so isChanged ends false
            // rather than raised. Every field gets the same value as its initializer, leaving the
            // record equal to a freshly constructed one.
            curVersion          = -1;
            isChanged           = false;

            keySizeVert           = 1;
            kbWidthHoriz          = 1;

            useColorSchemes       = true;
            useCustomSchemes      = false;
            keyColorSchemeLight   = 4;
            keyColorSchemeNight   = 6;

            useRussianLayout   = true;
            useRusTypoLayout   = false;
            useBelarusLayout   = false;
            useBelTypoLayout   = false;
            useRusinasLayout   = false;

            useChuvashLayout   = false;
            useUdmurtsLayout   = false;
            useKyrgizgLayout   = false;
            useMongholLayout   = false;
            useTadjickLayout   = false;

            useEnglishLayout   = true;
            useNumericLayout   = true;
            useRussicAlphabet  = false;
            useOthersAlphabet  = false;

            useCherkAlphabet   = false;
            useCherLigLayout   = true;
            useCherCyrLayout   = false;
            useCapsAuto        = true;

            useUpperCaseBtn   = false;
            useSpaceBtnHint   = false;

            intShiftBtnIcon  = 1;
            intClickSound    = 2;

            doUserDictToDisc       = false;
            doUserDictReload       = false;
            doAutoDictClrAll       = false;
            doAutoDictToDisc       = false;
            doAutoDictReload       = false;
            doHardDictReload       = false;

            //---------------  icon's scale parameters -----------------------
            scaleLettrsMain        = -1f;

            // Scale factors go back to -1f, the same default the text writer emits as "-1.0".
            scaleIconBnDone        = -1f;
            scaleIconDelete        = -1f;

            // shift for upper state
            scaleIconShift0_up     = -1f;
            scaleIconShift1_up     = -1f;
            scaleIconShift2_up     = -1f;
            scaleIconShift3_up     = -1f;
            // shift for not upper state
            scaleIconShift0_1n     = -1f;
            scaleIconShift1_1n     = -1f;
            scaleIconShift2_1n     = -1f;
            scaleIconShift3_1n     = -1f;

            // Readiness codes return to 0, matching their field initializers.
            isDictUserReady      = 0;
            //  ---------------------   Dictionaries state --------------------------
            //  AutoUser Dictionary -----------------------
            isDictAutoReady      = 0;
            //  HARD Dictionary  ---------------------------------------
            isDictHardReady      = 0;

        }

//************************************************************************
    // block copying data from another MyPrefData
    public void copyFromOther(MyPrefData otherPref) {

                // Every value is read through otherPref's getters, so otherPref itself is not
                // modified. A null otherPref throws NullPointerException on this first call,
                // before any field of this record changes.
                this.curVersion               = otherPref.get_Version();
                // The copy is taken as a clean, already saved state.
                this.isChanged                = false;

                // get_KeySizeVert and get_KbWidthHoriz each write a log line as a side effect of
                // being called here.
                this.keySizeVert              = otherPref.get_KeySizeVert();
                this.kbWidthHoriz      = otherPref.get_KbWidthHoriz();
                // Together with the logging inside the two size getters, one copy produces three
                // info log lines.
                Log.i("ALKI pref", "  copy horz = " + this.kbWidthHoriz );

                this.useColorSchemes          = otherPref.get_UseColorSchemes();
                this.useCustomSchemes         = otherPref.get_UseCustomSchemes();
                this.keyColorSchemeLight      = otherPref.get_KeyColorSchemeLight();
                this.keyColorSchemeNight      = otherPref.get_KeyColorSchemeNight();

                this.useRussianLayout   = otherPref.get_UseRussianLayout();
                this.useRusTypoLayout   = otherPref.get_UseRusTypoLayout();
                this.useBelarusLayout   = otherPref.get_UseBelarusLayout();
                this.useBelTypoLayout   = otherPref.get_UseBelTypoLayout();
                this.useRusinasLayout   = otherPref.get_UseRusinasLayout();

                this.useChuvashLayout   = otherPref.get_UseChuvashLayout();
                this.useUdmurtsLayout   = otherPref.get_UseUdmurtsLayout();
                this.useKyrgizgLayout   = otherPref.get_UseKyrgizgLayout();
                this.useMongholLayout   = otherPref.get_UseMongholLayout();
                this.useTadjickLayout   = otherPref.get_UseTadjickLayout();

                this.useEnglishLayout   = otherPref.get_UseEnglishLayout();
                this.useNumericLayout   = otherPref.get_UseNumericLayout();
                // get_UseOtherAlphabet feeds the field spelled useOthersAlphabet; the two names
                // differ only by the s.
                this.useRussicAlphabet  = otherPref.get_UseRussicAlphabet();
                this.useOthersAlphabet  = otherPref.get_UseOtherAlphabet();

                this.useCherkAlphabet   = otherPref.get_UseCherkAlphabet();
                this.useCherLigLayout   = otherPref.get_UseCherLigLayout();
                this.useCherCyrLayout   = otherPref.get_UseCherCyrLayout();
                this.useCapsAuto        = otherPref.get_UseCapsAuto();

                this.useUpperCaseBtn     = otherPref.get_UseUpperCaseBtn();
                this.useSpaceBtnHint     = otherPref.get_UseSpaceBtnHint();
                // The two int settings are copied as raw ints with no range check, so any value
                // the source holds is carried over.
                this.intShiftBtnIcon    = otherPref.get_intShiftBtnIcon();
                this.intClickSound      = otherPref.get_intClickSound();

                this.doUserDictReload        = otherPref.get_DoUserDictReload();
                this.doUserDictToDisc        = otherPref.get_DoUserDictToDisc();
                this.doAutoDictClrAll        = otherPref.get_DoAutoDictClrAll();
                this.doAutoDictToDisc        = otherPref.get_DoAutoDictToDisc();
                this.doAutoDictReload        = otherPref.get_DoAutoDictReload();
                this.doHardDictReload        = otherPref.get_DoHardDictReload();

                //---------------  icon's scale parameters -----------------------
                this.scaleLettrsMain          = otherPref.get_ScaleLettrsMain();

                this.scaleIconBnDone        = otherPref.get_ScaleIconBnDone();
                this.scaleIconDelete        = otherPref.get_ScaleIconDelete();

                // shift for upper state
                this.scaleIconShift0_up     = otherPref.get_ScaleIconShift0_up();
                this.scaleIconShift1_up     = otherPref.get_ScaleIconShift1_up();
                this.scaleIconShift2_up     = otherPref.get_ScaleIconShift2_up();
                this.scaleIconShift3_up     = otherPref.get_ScaleIconShift3_up();
                // shift for not upper state
                this.scaleIconShift0_1n     = otherPref.get_ScaleIconShift0_1n();
                this.scaleIconShift1_1n     = otherPref.get_ScaleIconShift1_1n();
                this.scaleIconShift2_1n     = otherPref.get_ScaleIconShift2_1n();
                this.scaleIconShift3_1n     = otherPref.get_ScaleIconShift3_1n();

                // Every field except isChanged is taken from otherPref; the dirty flag stays local
                // to each record.
                this.isDictUserReady      = otherPref.get_IsDictUserReady();
                //  ---------------------   Dictionaries state --------------------------
                //  AutoUser Dictionary -------------------------
                this.isDictAutoReady      = otherPref.get_IsDictAutoReady();
                //  HARD Dictionary  ----------------------------------------------
                this.isDictHardReady      = otherPref.get_IsDictHardReady();

                // A source still at -1 is lifted to 0 here. set_Version raises isChanged as it
                // stores, which is why the reset on the next line must come after it.
                if( get_Version() < 0)   set_Version( 0 );
                set_isChanged( false );

        } // **************************************************************************


    /**
     * Applies a list of name/value records, matching each name case-sensitively against the keys
     * writePref_toString emits. Unknown names are ignored, and fields with no record keep their
     * current values, so a full replace needs clear() first. Integer and float values go through
     * parseInt or parseFloat and throw NumberFormatException on bad text, leaving earlier
     * assignments in place. Boolean values use "true".equals, so anything but exactly "true",
     * including a null value, gives false.
     */
    public void copyFromData(ArrayList<Pref_Rec> listPrefData){
        // A null list throws NullPointerException here, as does a record whose name is null. An
        // empty list changes no field and only runs the version check and flag reset after the
        // loop. When two records share a name, the later one wins because assignments happen in
        // list order.
        for (Pref_Rec item : listPrefData) {
            // Version is assigned directly rather than through set_Version, so a negative stored
            // value survives the loop and is only lifted to 0 by the check after it. Matching is
            // exact, so a record named "Version" would be ignored.
            if (item.name.equals("version")) this.curVersion = Integer.parseInt(item.value); else
            if (item.name.equals("useColorSchemes")) this.useColorSchemes = "true".equals(item.value); else
            if (item.name.equals("useCustomSchemes")) this.useCustomSchemes = "true".equals(item.value); else
            if (item.name.equals("keyColorSchemeLight")) this.keyColorSchemeLight = Integer.parseInt(item.value);
            else
            if (item.name.equals("keyColorSchemeNight")) this.keyColorSchemeNight = Integer.parseInt(item.value);
            else
            if (item.name.equals("useEnglishLayout")) this.useEnglishLayout = "true".equals(item.value);
            else
            if (item.name.equals("useNumericLayout")) this.useNumericLayout = "true".equals(item.value);
            else
            if (item.name.equals("useRussicAlphabet")) this.useRussicAlphabet = "true".equals(item.value);
            else
            if (item.name.equals("useRussianLayout")) this.useRussianLayout = "true".equals(item.value);
            else
            if (item.name.equals("useRusTypoLayout")) this.useRusTypoLayout = "true".equals(item.value);
            else
            if (item.name.equals("useOtherAlphabet")) this.useOthersAlphabet = "true".equals(item.value);
            else
            if (item.name.equals("useBelarusLayout")) this.useBelarusLayout = "true".equals(item.value);
            else
            if (item.name.equals("useBelTypoLayout")) this.useBelTypoLayout = "true".equals(item.value);
            else
            if (item.name.equals("useRusinasLayout")) this.useRusinasLayout = "true".equals(item.value);
            else
            if (item.name.equals("useChuvashLayout")) this.useChuvashLayout = "true".equals(item.value);
            else
            if (item.name.equals("useUdmurtsLayout")) this.useUdmurtsLayout = "true".equals(item.value);
            else
            if (item.name.equals("useKyrgizgLayout")) this.useKyrgizgLayout = "true".equals(item.value);
            else
            if (item.name.equals("useMongholLayout")) this.useMongholLayout = "true".equals(item.value);
            else
            if (item.name.equals("useTadjickLayout")) this.useTadjickLayout = "true".equals(item.value); else
            if (item.name.equals("useCherkAlphabet")) this.useCherkAlphabet = "true".equals(item.value); else
            if (item.name.equals("useCherLigLayout")) this.useCherLigLayout = "true".equals(item.value); else
            if (item.name.equals("useCherCyrLayout")) this.useCherCyrLayout = "true".equals(item.value); else
            if (item.name.equals("useCapsAuto")) this.useCapsAuto = "true".equals(item.value); else
            if (item.name.equals("keySizeVert")) this.keySizeVert = Integer.parseInt(item.value);
            else
            if (item.name.equals("kbWidthHoriz")) this.kbWidthHoriz = Integer.parseInt(item.value);
            else
            if (item.name.equals("useUpperCaseBtn")) this.useUpperCaseBtn = "true".equals(item.value);
            else
            if (item.name.equals("useSpaceBtnHint")) this.useSpaceBtnHint = "true".equals(item.value);
            else
            if (item.name.equals("int_ShiftBtnIcon")) this.intShiftBtnIcon = Integer.parseInt(item.value);
            else
            if (item.name.equals("int_ClickSound")) this.intClickSound = Integer.parseInt(item.value);
            else
            // ------------------------------------------------------------------

            if (item.name.equals("doUserDictToDisc")) this.doUserDictToDisc = "true".equals(item.value);
            else
            if (item.name.equals("doUserDictReload")) this.doUserDictReload = "true".equals(item.value);
            else
            if (item.name.equals("doAutoDictToDisc")) this.doAutoDictToDisc = "true".equals(item.value);
            else
            if (item.name.equals("doAutoDictReload")) this.doAutoDictReload = "true".equals(item.value);
            else
            if (item.name.equals("doAutoDictClrAll")) this.doAutoDictClrAll = "true".equals(item.value);
            else
            if (item.name.equals("doHardDictReload")) this.doHardDictReload = "true".equals(item.value);
            else
            // ---------------  icon's scale parameters -----------------------
            if (item.name.equals("scaleLettrsMain")) this.scaleLettrsMain        = Float.parseFloat(item.value);
            else
            if (item.name.equals("scaleIconBnDone")) this.scaleIconBnDone        = Float.parseFloat(item.value);
            else
            if (item.name.equals("scaleIconDelete")) this.scaleIconDelete        = Float.parseFloat(item.value);
            else
            // shift for upper state
            if (item.name.equals("scaleIconShift0_up")) this.scaleIconShift0_up     = Float.parseFloat(item.value);
            else
            if (item.name.equals("scaleIconShift1_up")) this.scaleIconShift1_up     = Float.parseFloat(item.value);
            else
            if (item.name.equals("scaleIconShift2_up")) this.scaleIconShift2_up     = Float.parseFloat(item.value);
            else
            if (item.name.equals("scaleIconShift3_up")) this.scaleIconShift3_up     = Float.parseFloat(item.value);
            else
            // shift for not upper state
            if (item.name.equals("scaleIconShift0_1n")) this.scaleIconShift0_1n     = Float.parseFloat(item.value);
            else
            if (item.name.equals("scaleIconShift1_1n")) this.scaleIconShift1_1n     = Float.parseFloat(item.value);
            else
            if (item.name.equals("scaleIconShift2_1n")) this.scaleIconShift2_1n     = Float.parseFloat(item.value);
            else
            if (item.name.equals("scaleIconShift3_1n")) this.scaleIconShift3_1n     = Float.parseFloat(item.value);
            else
            // ------------------------------------------------------------------

            if (item.name.equals("isDictUserReady")) this.isDictUserReady      = Integer.parseInt(item.value);
            else
            if (item.name.equals("isDictAutoReady")) this.isDictAutoReady      = Integer.parseInt(item.value);
            else
            if (item.name.equals("isDictHardReady")) this.isDictHardReady      = Integer.parseInt(item.value);
            // ------------------------------------------------------------------
        }
        // Example: records holding only version=-5 leave curVersion at -5 after the loop. This
        // line makes it 0 and raises isChanged, and the next line clears the flag again.
        if( get_Version() < 0)   set_Version( 0 );
        set_isChanged( false );
    }

    // parses "name=value" lines
    public void copyFromText(String pref_text) {
        // A null pref_text throws NullPointerException here. Only "\n" is split on, so "\r\n" text
        // leaves a trailing "\r" on each line. trim() below removes it, because trim strips every
        // character up to and including the space.
        String[] parts = pref_text.split("\n");
        for (String line : parts) {
            // StringTokenizer treats "=" as a delimiter and drops empty tokens. "name=value" gives
            // two tokens, while "=value" and "name=" give one and are skipped. "a==b" still yields
            // a and b. Only the first two tokens are used, so in "k=v=w" the value read is v.
            StringTokenizer divider = new StringTokenizer(line,"=");
            // Lines with fewer than two tokens, such as blank lines or text without "=", are
            // skipped without error.
            if (divider.countTokens() >= 2) {
                // The name is trimmed, so "useCapsAuto = true" still matches useCapsAuto.
                String str_name = divider.nextToken().trim();
                // Every " + " sequence is removed before trimming; for example "1 + 2" becomes
                // "12" and then parses as twelve.
                String str_value = divider.nextToken().replace(" + ","").trim();
                if (str_name.equals("version")) {
                    // Unlike copyFromData, the version goes through set_Version here. That clamps
                    // a negative value to 0 at once and raises isChanged, which is cleared again
                    // at the end of the method.
                    set_Version(Integer.parseInt(str_value));
                } else
                if (str_name.equals("useColorSchemes")) {
                    // Only the exact lowercase text "true" counts; "True", "yes" or "1" all give
                    // false. Every boolean key below follows the same rule.
                    this.useColorSchemes = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useCustomSchemes")) {
                    this.useCustomSchemes = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("keyColorSchemeLight")) {
                    // A non-integer value throws NumberFormatException out of the method. Fields
                    // set by earlier lines stay changed, and the closing version check and flag
                    // reset are skipped.
                    this.keyColorSchemeLight = Integer.parseInt(str_value);
                } else
                if (str_name.equals("keyColorSchemeNight")) {
                    this.keyColorSchemeNight = Integer.parseInt(str_value);
                } else
                if (str_name.equals("useEnglishLayout")) {
                    this.useEnglishLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useNumericLayout")) {
                    this.useNumericLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useRussicAlphabet")) {
                    this.useRussicAlphabet = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useRussianLayout")) {
                    this.useRussianLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useRusTypoLayout")) {
                    this.useRusTypoLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useOtherAlphabet")) {
                    this.useOthersAlphabet = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useBelarusLayout")) {
                    this.useBelarusLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useBelTypoLayout")) {
                    this.useBelTypoLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useRusinasLayout")) {
                    this.useRusinasLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useChuvashLayout")) {
                    this.useChuvashLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useUdmurtsLayout")) {
                    this.useUdmurtsLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useKyrgizgLayout")) {
                    this.useKyrgizgLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useMongholLayout")) {
                    this.useMongholLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useTadjickLayout")) {
                    this.useTadjickLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useCherkAlphabet")) {
                    this.useCherkAlphabet = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useCherLigLayout")) {
                    this.useCherLigLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useCherCyrLayout")) {
                    this.useCherCyrLayout = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useCapsAuto")) {
                    this.useCapsAuto = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("keySizeVert")) {
                    // Sizes are parsed as ints, so a decimal such as "1.5" throws here just as in
                    // copyFromData.
                    this.keySizeVert = Integer.parseInt(str_value);
                } else
                if (str_name.equals("kbWidthHoriz")) {
                    this.kbWidthHoriz = Integer.parseInt(str_value);
                } else
                if (str_name.equals("useUpperCaseBtn")) {
                    this.useUpperCaseBtn = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("useSpaceBtnHint")) {
                    this.useSpaceBtnHint = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("int_ShiftBtnIcon")) {
                    // The key carries the int_ prefix that writePref_toString writes, not the
                    // field name.
                    this.intShiftBtnIcon = Integer.parseInt(str_value);
                } else
                if (str_name.equals("int_ClickSound")) {
                    this.intClickSound = Integer.parseInt(str_value);
                } else
                // ------------------------------------------------------------------
                if (str_name.equals("doUserDictToDisc")) {
                    this.doUserDictToDisc = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("doUserDictReload")) {
                    this.doUserDictReload = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("doAutoDictClrAll")) {
                    this.doAutoDictClrAll = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("doAutoDictToDisc")) {
                    this.doAutoDictToDisc = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("doAutoDictReload")) {
                    this.doAutoDictReload = str_value.equals("true") ? true : false;
                } else
                if (str_name.equals("doHardDictReload")) {
                    this.doHardDictReload = str_value.equals("true") ? true : false;
                } else
                // ---------------  icon's scale parameters -----------------------
                if (str_name.equals("scaleLettrsMain")) {
                    // Float.parseFloat accepts the "-1.0" form written for a default scale, and
                    // also "NaN" or "Infinity", so any value a setter stored reads back unchanged.
                    this.scaleLettrsMain = Float.parseFloat(str_value);
                } else
                if (str_name.equals("scaleIconBnDone")) {
                    this.scaleIconBnDone = Float.parseFloat(str_value);
                } else
                if (str_name.equals("scaleIconDelete")) {
                    this.scaleIconDelete = Float.parseFloat(str_value);
                } else
                // shift for upper state
                if (str_name.equals("scaleIconShift0_up")) {
                    this.scaleIconShift0_up = Float.parseFloat(str_value);
                } else
                if (str_name.equals("scaleIconShift1_up")) {
                    this.scaleIconShift1_up = Float.parseFloat(str_value);
                } else
                if (str_name.equals("scaleIconShift2_up")) {
                    this.scaleIconShift2_up = Float.parseFloat(str_value);
                } else
                if (str_name.equals("scaleIconShift3_up")) {
                    this.scaleIconShift3_up = Float.parseFloat(str_value);
                } else
                // shift for not upper state
                if (str_name.equals("scaleIconShift0_1n")) {
                    this.scaleIconShift0_1n = Float.parseFloat(str_value);
                } else
                if (str_name.equals("scaleIconShift1_1n")) {
                    this.scaleIconShift1_1n = Float.parseFloat(str_value);
                } else
                if (str_name.equals("scaleIconShift2_1n")) {
                    this.scaleIconShift2_1n = Float.parseFloat(str_value);
                } else
                if (str_name.equals("scaleIconShift3_1n")) {
                    this.scaleIconShift3_1n = Float.parseFloat(str_value);
                } else
                // ------------------------------------------------------------------

                if (str_name.equals("isDictUserReady")) {
                    // Readiness codes are parsed as plain ints with no range enforced.
                    this.isDictUserReady = Integer.parseInt(str_value);
                } else
                if (str_name.equals("isDictAutoReady")) {
                    this.isDictAutoReady = Integer.parseInt(str_value);
                } else
                if (str_name.equals("isDictHardReady")) {
                    // A name matching none of the branches falls through the whole chain with no
                    // effect, so a line for an unknown setting is ignored.
                    this.isDictHardReady = Integer.parseInt(str_value);
                }
                // ------------------------------------------------------------------
            }
        }
        // A negative version can only remain at this point if no version line was read, because
        // set_Version already clamped any value that was. For example, a fresh record fed text
        // without a version line goes from -1 to 0 here.
        if( get_Version() < 0)   set_Version( 0 );
        set_isChanged( false );
    }


        //============================
        //    get  Preferences
        //============================
        public boolean get_isChanged() {
                return this.isChanged;
        }
        /**
         * Each getter returns its field as stored. Only the two size getters below have a side
         * effect.
         */
        public int get_Version() {
                return this.curVersion;
        }
        public boolean get_UseColorSchemes() {
                return this.useColorSchemes;
        }
        public boolean get_UseCustomSchemes() {
                return this.useCustomSchemes;
        }
        public int get_KeyColorSchemeLight() {
                return this.keyColorSchemeLight;
        }
        public int get_KeyColorSchemeNight() {
                return this.keyColorSchemeNight;
        }

        /**
         * Writes an info log line on every call, including the calls made from copyFromOther and
         * writePref_toString.
         */
        public int get_KeySizeVert() {
                Log.i("ALKI sizes", "  keySizeVert " + this.keySizeVert);
                return this.keySizeVert;
        }
        public int get_KbWidthHoriz() {
                Log.i("ALKI sizes", "  KbWidthHoriz " + this.kbWidthHoriz);
                return this.kbWidthHoriz;
        }
        public boolean get_UseRussicAlphabet() {
                return this.useRussicAlphabet;
        }
        public boolean get_UseRussianLayout() {
            return this.useRussianLayout;
        }
        public boolean get_UseRusTypoLayout() {
            return this.useRusTypoLayout;
        }
        public boolean get_UseOtherAlphabet() {
            return this.useOthersAlphabet;
        }
        public boolean get_UseBelarusLayout() {
                return this.useBelarusLayout;
        }
        public boolean get_UseBelTypoLayout() {
                return this.useBelTypoLayout;
        }
        public boolean get_UseRusinasLayout() {
                return this.useRusinasLayout;
        }
        public boolean get_UseChuvashLayout() {
                return this.useChuvashLayout;
        }
        public boolean get_UseUdmurtsLayout() {
                return this.useUdmurtsLayout;
        }
        public boolean get_UseKyrgizgLayout() {
                return this.useKyrgizgLayout;
        }
        public boolean get_UseMongholLayout() {
                return this.useMongholLayout;
        }
        public boolean get_UseTadjickLayout() {
                return this.useTadjickLayout;
        }

        public boolean get_UseCherkAlphabet() {
                return this.useCherkAlphabet;
        }
        public boolean get_UseCherLigLayout() {
                return this.useCherLigLayout;
        }
        public boolean get_UseCherCyrLayout() {
                return this.useCherCyrLayout;
        }
        public boolean get_UseCapsAuto() {
                return this.useCapsAuto;
        }
        /**
         * Integer form of useCapsAuto: 1 when true, 0 when false.
         */
        public int get_IsCapsAuto() {
                return this.useCapsAuto ? 1 : 0;
        }

        public boolean get_UseEnglishLayout() {
                return this.useEnglishLayout;
        }
        public boolean get_UseNumericLayout() {
                return this.useNumericLayout;
        }
        public boolean get_UseUpperCaseBtn() {
                return this.useUpperCaseBtn;
        }
        public boolean get_UseSpaceBtnHint() {
                return this.useSpaceBtnHint;
        }
        public int get_intShiftBtnIcon() {
                return this.intShiftBtnIcon;
        }
        public int get_intClickSound() {
                return this.intClickSound;
        }
        public boolean get_DoUserDictReload() {
                return this.doUserDictReload;
        }
        public boolean get_DoUserDictToDisc() {
                return this.doUserDictToDisc;
        }
        public boolean get_DoAutoDictClrAll() {
                return this.doAutoDictClrAll;
        }
        public boolean get_DoAutoDictToDisc() {
                return this.doAutoDictToDisc;
        }
        public boolean get_DoAutoDictReload() {
                return this.doAutoDictReload;
        }
        public boolean get_DoHardDictReload() {
                return this.doHardDictReload;
        }
    //---------------  icon's scale parameters -----------------------
    public float get_ScaleLettrsMain() { return this.scaleLettrsMain; }
    /**
     * Scale getters return the stored factor unchanged, including the -1f default.
     */
    public float get_ScaleIconBnDone() { return this.scaleIconBnDone; }
    public float get_ScaleIconDelete() { return this.scaleIconDelete; }

    // shift for upper state
    public float get_ScaleIconShift0_up() { return this.scaleIconShift0_up; }
    public float get_ScaleIconShift1_up() { return this.scaleIconShift1_up; }
    public float get_ScaleIconShift2_up() { return this.scaleIconShift2_up; }
    public float get_ScaleIconShift3_up() { return this.scaleIconShift3_up; }

    // shift for not upper state
    public float get_ScaleIconShift0_1n() { return this.scaleIconShift0_1n; }
    public float get_ScaleIconShift1_1n() { return this.scaleIconShift1_1n; }
    public float get_ScaleIconShift2_1n() { return this.scaleIconShift2_1n; }
    public float get_ScaleIconShift3_1n() { return this.scaleIconShift3_1n; }

    // ---------------------------------------------------------------
    public int get_IsDictUserReady(){
        // Readiness codes are returned as the raw ints last stored or loaded.
        return this.isDictUserReady;}
    // AutoUser Dictionary -------------------------------------------
    public int get_IsDictAutoReady(){
        return this.isDictAutoReady;}
    // HARD DICTIONARY  ----------------------------------------------
    public int get_IsDictHardReady(){ return this.isDictHardReady;}
    // ---------------------------------------------------------------


        //============================
        //  up Version
        //============================
        public int up_Version() {
                // Adds one with no clamp and without touching isChanged; from the initial -1 it
                // returns 0. At Integer.MAX_VALUE it wraps to Integer.MIN_VALUE by Java int
                // overflow, and a later loader or set_Version would turn that into 0.
                this.curVersion++;
                return this.curVersion;
        }


        //============================
        //    set  Preferences
        //============================
        public void set_Version(int version) {
                // Negative input becomes 0: set_Version(-3) stores 0 and set_Version(7) stores 7.
                // Either way the record is marked changed.
                this.curVersion = version < 0 ? 0 : version;
                set_isChanged( true );
        }
        /**
         * The only setter that can lower the flag. The loaders call it last to undo the raise
         * caused by their version check.
         */
        public void set_isChanged( boolean isChanged) {
                this.isChanged  = isChanged;
        }
        /**
         * Each setter below raises isChanged before storing, even when the new value equals the
         * old one. For example, set_UseColorSchemes(true) on a record already true still marks it
         * changed.
         */
        public void set_UseColorSchemes(boolean useColorSchemes) {
            set_isChanged( true );
                this.useColorSchemes = useColorSchemes;
        }
        public void set_UseCustomSchemes(boolean useCustomSchemes) {
            set_isChanged( true );
            this.useCustomSchemes = useCustomSchemes;
        }
        /**
         * Stores into keyColorSchemeLight with no range check, so any int is kept and later
         * serialized as given.
         */
        public void set_ColorSchemeLight(int colorSchemeSet) {
            set_isChanged( true );
                this.keyColorSchemeLight = colorSchemeSet;
        }
        public void set_ColorSchemeNight(int colorSchemeSet) {
            set_isChanged( true );
                this.keyColorSchemeNight = colorSchemeSet;
        }
        /**
         * No bounds are applied to the size values; zero or negative numbers are stored and
         * written out as they are.
         */
        public void set_KeySizeVert(int keySizeVert) {
            set_isChanged( true );
                this.keySizeVert = keySizeVert;
        }
        public void set_KbWidthHoriz(int kbWidthHoriz) {
            set_isChanged( true );
            this.kbWidthHoriz = kbWidthHoriz;
        }
        public void set_UseRussicAlphabet(boolean useRussicAlphabet) {
            set_isChanged( true );
                this.useRussicAlphabet = useRussicAlphabet;
        }
        public void set_UseRussianLayout(boolean useRussianLayout) {
            set_isChanged( true );
            this.useRussianLayout = useRussianLayout;
        }
        public void set_UseRusTypoLayout(boolean useRusTypoLayout) {
            set_isChanged( true );
            this.useRusTypoLayout = useRusTypoLayout;
        }
        public void set_UseEnglishLayout(boolean state) {
            set_isChanged( true );
            this.useEnglishLayout = true;
        }
        public void set_UseNumericLayout(boolean state) {
            set_isChanged( true );
            this.useNumericLayout = true;
        }
        public void set_UseOtherAlphabet(boolean useOtherAlphabet) {
            set_isChanged( true );
            this.useOthersAlphabet = useOtherAlphabet;
        }
        public void set_UseBelarusLayout(boolean useBelarusLayout) {
            set_isChanged( true );
            this.useBelarusLayout = useBelarusLayout;
        }
        public void set_UseBelTypoLayout(boolean useBelTypoLayout) {
            set_isChanged( true );
            this.useBelTypoLayout = useBelTypoLayout;
        }
        public void set_UseRusinasLayout(boolean useRusinasLayout) {
            set_isChanged( true );
            this.useRusinasLayout = useRusinasLayout;
        }
        public void set_UseChuvashLayout(boolean useChuvashLayout) {
            set_isChanged( true );
            this.useChuvashLayout = useChuvashLayout;
        }
        public void set_UseUdmurtsLayout(boolean useUdmurtsLayout) {
            set_isChanged( true );
            this.useUdmurtsLayout = useUdmurtsLayout;
        }
        public void set_UseKyrgizgLayout(boolean useKyrgizgLayout) {
            set_isChanged( true );
            this.useKyrgizgLayout = useKyrgizgLayout;
        }

        public void set_UseMongholLayout(boolean useMongholLayout) {
            set_isChanged( true );
            this.useMongholLayout = useMongholLayout;
        }
        public void set_UseTadjickLayout(boolean useTadjickLayout) {
            set_isChanged( true );
            this.useTadjickLayout = useTadjickLayout;
        }
        public void set_UseCherkAlphabet(boolean useCherkAlphabet) {
            set_isChanged( true );
            this.useCherkAlphabet = useCherkAlphabet;
        }
        public void set_UseCherLigLayout(boolean useCherLigLayout) {
            set_isChanged( true );
            this.useCherLigLayout = useCherLigLayout;
        }
        public void set_UseCherCyrLayout(boolean useCherCyrLayout) {
            set_isChanged( true );
            this.useCherCyrLayout = useCherCyrLayout;
        }
        public void set_UseCapsAuto(boolean useCapsAuto) {
            set_isChanged( true );
            this.useCapsAuto = useCapsAuto;
        }
        public void set_UseUpperCaseBtn(boolean useUpperCaseBtn) {
            set_isChanged( true );
                this.useUpperCaseBtn = useUpperCaseBtn;
        }
        public void set_UseSpaceBtnHint(boolean useSpaceBtnHint) {
                set_isChanged( true );
                this.useSpaceBtnHint = useSpaceBtnHint;
        }
        /**
         * Shift-icon and click-sound choices are kept as any int, with no validation here.
         */
        public void set_intShiftBtnIcon(int intShiftBtnIcon) {
            set_isChanged( true );
                this.intShiftBtnIcon = intShiftBtnIcon;
        }
        public void set_intClickSound(int intClickSound) {
            set_isChanged( true );
            this.intClickSound = intClickSound;
        }
        public void set_DoUserDictReload(boolean doUserDictReload) {
            set_isChanged( true );
            this.doUserDictReload = doUserDictReload;
        }
        public void set_DoUserDictToDisc(boolean doUserDictToDisc) {
            set_isChanged( true );
            this.doUserDictToDisc = doUserDictToDisc;
        }
        public void set_DoAutoDictClrAll(boolean doAutoDictClrAll) {
                set_isChanged( true );
                this.doAutoDictClrAll = doAutoDictClrAll;
        }
        public void set_DoAutoDictToDisc(boolean doAutoDictToDisc) {
                set_isChanged( true );
                this.doAutoDictToDisc = doAutoDictToDisc;
        }
        public void set_DoAutoDictReload(boolean doAutoDictReload) {
            set_isChanged( true );
                this.doAutoDictReload = doAutoDictReload;
        }
        public void set_DoHardDictReload(boolean doHardDictReload) {
                set_isChanged( true );
                this.doHardDictReload = doHardDictReload;
        }
    //---------------  icon's scale parameters -----------------------
    public void set_ScaleLettrsMain( float scaleLettrsMain ) {
        // Scale setters accept any float, including negatives, NaN or infinity, and store it as
        // is. writePref_toString then writes text such as "NaN", which Float.parseFloat reads
        // back.
        set_isChanged( true );
        this.scaleLettrsMain = scaleLettrsMain;
    }
    public void set_ScaleIconBnDone( float scaleIconBnDone ) {
        set_isChanged( true );
        this.scaleIconBnDone = scaleIconBnDone;
    }
    public void set_ScaleIconDelete( float scaleIconDelete ) {
        set_isChanged( true );
        this.scaleIconDelete = scaleIconDelete;
    }

    // shift for upper state
    public void set_ScaleIconShift0_up( float scaleIconShift0_up ) {
        set_isChanged( true );
        this.scaleIconShift0_up = scaleIconShift0_up;
    }
    public void set_ScaleIconShift1_up( float scaleIconShift1_up ) {
        set_isChanged( true );
        this.scaleIconShift1_up = scaleIconShift1_up;
    }
    public void set_ScaleIconShift2_up( float scaleIconShift2_up ) {
        set_isChanged( true );
        this.scaleIconShift2_up = scaleIconShift2_up;
    }
    public void set_ScaleIconShift3_up( float scaleIconShift3_up) {
        set_isChanged( true );
        this.scaleIconShift3_up = scaleIconShift3_up;
    }

    // shift for not upper state
    public void set_ScaleIconShift0_1n( float scaleIconShift0_1n ) {
        set_isChanged( true );
        this.scaleIconShift0_1n = scaleIconShift0_1n;
    }
    public void set_ScaleIconShift1_1n( float scaleIconShift1_1n ) {
        set_isChanged( true );
        this.scaleIconShift1_1n = scaleIconShift1_1n;
    }
    public void set_ScaleIconShift2_1n( float scaleIconShift2_1n ) {
        set_isChanged( true );
        this.scaleIconShift2_1n = scaleIconShift2_1n;
    }
    public void set_ScaleIconShift3_1n( float scaleIconShift3_1n) {
        set_isChanged( true );
        this.scaleIconShift3_1n = scaleIconShift3_1n;
    }
    // ---------------------------------------------------------------

    // User Dictionary ------------------------------------------------------------
    public void set_IsDictUserReady( int isDictUserReady){
        // Readiness codes are plain ints with no range enforced, so callers decide which values
        // mean what.
        set_isChanged( true );
        this.isDictUserReady = isDictUserReady;
    }
    // AutoUser Dictionary -------------------------
    public void set_IsDictAutoReady( int isDictAutoReady){
        set_isChanged( true );
        this.isDictAutoReady = isDictAutoReady;
    }
    // HARD Dictionary -------------------------
    public void set_IsDictHardReady( int isDictHardReady){
        set_isChanged( true );
        this.isDictHardReady = isDictHardReady;
    }
    // --------------------------------------------------------------------




    static void SendDirectlyToKeyboardParams(Context context, String key, String value) {
             // Writes one string under key into the app-private preferences file named
             // jo_keyboard_transferPref, replacing any earlier value for that key. SavePrefs uses
             // it to pass the whole serialized record as a single value.
             SharedPreferences sp = context.getSharedPreferences("jo_keyboard_transferPref",
                                                                   Context.MODE_PRIVATE);
             SharedPreferences.Editor editor = sp.edit();
             editor.putString(key, value);
             // apply() updates the in-memory preferences and queues a background write. commit()
             // then writes to disk synchronously before this method returns.
             editor.apply();
             editor.commit();
    }

    /**
     * Builds one "name=value" line per persisted field, each ending in "\n", in a fixed order;
     * isChanged is not written. Booleans appear as true or false, ints in decimal and floats
     * through Float.toString, exactly the forms copyFromText parses. A null mypref throws
     * NullPointerException at the first getter.
     */
    public static String writePref_toString(Context context, MyPrefData mypref) {

        // Example start of the output for a fresh record:
        // "version=-1\nuseColorSchemes=true\nuseCustomSchemes=false\n".
        String preferencesString =  new String("version=" + mypref.get_Version() + "\n");
          preferencesString       += new String("useColorSchemes=" + mypref.get_UseColorSchemes() + "\n");
          preferencesString       += new String("useCustomSchemes=" + mypref.get_UseCustomSchemes() + "\n");
          preferencesString       += new String("keyColorSchemeLight=" + mypref.get_KeyColorSchemeLight() + "\n");
          preferencesString       += new String("keyColorSchemeNight=" + mypref.get_KeyColorSchemeNight() + "\n");
          preferencesString       += new String("useRussicAlphabet=" + mypref.get_UseRussicAlphabet() + "\n");
          preferencesString       += new String("useRussianLayout=" + mypref.get_UseRussianLayout() + "\n");
          preferencesString       += new String("useRusTypoLayout=" + mypref.get_UseRusTypoLayout() + "\n");
          preferencesString       += new String("useBelarusLayout=" + mypref.get_UseBelarusLayout() + "\n");
          preferencesString       += new String("useBelTypoLayout=" + mypref.get_UseBelTypoLayout() + "\n");
          preferencesString       += new String("useRusinasLayout=" + mypref.get_UseRusinasLayout() + "\n");
          preferencesString       += new String("useEnglishLayout=" + mypref.get_UseEnglishLayout() + "\n");
          preferencesString       += new String("useNumericLayout=" + mypref.get_UseNumericLayout() + "\n");
          preferencesString       += new String("useOtherAlphabet=" + mypref.get_UseOtherAlphabet() + "\n");
        // These two info log lines record the values being written; they have no effect on the
        // returned text.
        Log.i("ALKI layout", " useChuvashLayout "+ mypref.get_UseChuvashLayout());
          preferencesString       += new String("useChuvashLayout=" + mypref.get_UseChuvashLayout() + "\n");
        Log.i("ALKI layout", " useUdmurtsLayout "+ mypref.get_UseUdmurtsLayout());
          preferencesString       += new String("useUdmurtsLayout=" + mypref.get_UseUdmurtsLayout() + "\n");
          preferencesString       += new String("useKyrgizgLayout=" + mypref.get_UseKyrgizgLayout() + "\n");
          preferencesString       += new String("useMongholLayout=" + mypref.get_UseMongholLayout() + "\n");
          preferencesString       += new String("useTadjickLayout=" + mypref.get_UseTadjickLayout() + "\n");
          preferencesString       += new String("useCherkAlphabet=" + mypref.get_UseCherkAlphabet() + "\n");
          preferencesString       += new String("useCherLigLayout=" + mypref.get_UseCherLigLayout() + "\n");
          preferencesString       += new String("useCherCyrLayout=" + mypref.get_UseCherCyrLayout() + "\n");
          preferencesString       += new String("useCapsAuto=" + mypref.get_UseCapsAuto() + "\n");
          // get_KeySizeVert and get_KbWidthHoriz log on each call, so each serialization adds two
          // more log lines.
          preferencesString       += new String("keySizeVert=" + mypref.get_KeySizeVert() + "\n");
          preferencesString       += new String("kbWidthHoriz="   + mypref.get_KbWidthHoriz() + "\n");
          preferencesString       += new String("useUpperCaseBtn="   + mypref.get_UseUpperCaseBtn() + "\n");
          preferencesString       += new String("useSpaceBtnHint="   + mypref.get_UseSpaceBtnHint() + "\n");
          // The keys here use the int_ prefix, matching the parsers rather than the field names.
          preferencesString       += new String("int_ShiftBtnIcon="  + mypref.get_intShiftBtnIcon() + "\n");
          preferencesString       += new String("int_ClickSound="   + mypref.get_intClickSound() + "\n");
          preferencesString       += new String("doUserDictToDisc="+ mypref.get_DoUserDictToDisc()+ "\n");
          preferencesString       += new String("doUserDictReload="+ mypref.get_DoUserDictReload()+ "\n");
          preferencesString       += new String("doAutoDictToDisc="+ mypref.get_DoAutoDictToDisc()+ "\n");
          preferencesString       += new String("doAutoDictReload="+ mypref.get_DoAutoDictReload()+ "\n");
          preferencesString       += new String("doAutoDictClrAll="+ mypref.get_DoAutoDictClrAll()+ "\n");
          preferencesString       += new String("doHardDictReload="+ mypref.get_DoHardDictReload()+ "\n");
        //---------------  icon's scale parameters -----------------------
          preferencesString       += new String("scaleLettrsMain="  + mypref.get_ScaleLettrsMain() + "\n");
          preferencesString       += new String("scaleIconBnDone="  + mypref.get_ScaleIconBnDone() + "\n");
          preferencesString       += new String("scaleIconDelete="  + mypref.get_ScaleIconDelete() + "\n");

        // shift for upper state
          preferencesString       += new String("scaleIconShift0_up="  + mypref.get_ScaleIconShift0_up() + "\n");
          preferencesString       += new String("scaleIconShift1_up="  + mypref.get_ScaleIconShift1_up() + "\n");
          preferencesString       += new String("scaleIconShift2_up="  + mypref.get_ScaleIconShift2_up() + "\n");
          preferencesString       += new String("scaleIconShift3_up="  + mypref.get_ScaleIconShift3_up() + "\n");

        // shift for not upper state
          preferencesString       += new String("scaleIconShift0_1n="  + mypref.get_ScaleIconShift0_1n() + "\n");
          preferencesString       += new String("scaleIconShift1_1n="  + mypref.get_ScaleIconShift1_1n() + "\n");
          preferencesString       += new String("scaleIconShift2_1n="  + mypref.get_ScaleIconShift2_1n() + "\n");
          preferencesString       += new String("scaleIconShift3_1n="  + mypref.get_ScaleIconShift3_1n() + "\n");
        // ------------------------------------------------------------------

          preferencesString       += new String("isDictUserReady="+ mypref.get_IsDictUserReady()+ "\n");
          preferencesString       += new String("isDictAutoReady="+ mypref.get_IsDictAutoReady()+ "\n");
          preferencesString       += new String("isDictHardReady="+ mypref.get_IsDictHardReady()+ "\n");

          // The text always ends with a newline. String.split in copyFromText drops trailing empty
          // strings, so that final newline yields no extra line.
          return preferencesString;
    }

    //====================
    //   SavePrefs
    //====================
    static void SavePrefs( Context context,
                           SQLiteDatabase db,
                           MyPrefData prefs_data) throws IOException {

        // A null record makes the method do nothing: no version bump, no transfer write, no file
        // or database write.
        if( prefs_data != null) {
          // The version is bumped before serializing, so the text sent through the transfer file,
          // the file copy and the database copy all carry the new number. For example, version 3
          // is saved as 4. isChanged is not cleared by this method.
          prefs_data.up_Version();
          // send pref_data to keyboard:
          SendDirectlyToKeyboardParams(context,   // first - send to keyboard dynamically
                                       "jo_keyboard_ParamString",
                                       writePref_toString( context, prefs_data) );
          // second: write pref_data to file
            Files.writePref_toFile( context,  prefs_data );

            // Runs last. If the file write throws IOException, the database write is not reached,
            // while the transfer value has already been stored.
            DataBaseHelper.writePrefToDB( context,  db, prefs_data);
        }
    }

        //====================
        //   loadPreference
        //====================
    public static void loadPreference(Context context,
                                      SQLiteDatabase db,
                                      MyPrefData prefs_data) throws IOException {
        // load stored preferences
        MyPrefData temp_data = Files.load_Preferences( context, db);
        // Copies data from temp_data to prefs_data
        if( temp_data != null && prefs_data != null) {
            // Copies field by field through the setters, unlike the copyFrom methods. As a result
            // prefs_data ends with isChanged true even when every value matches, and a negative
            // stored version is clamped to 0 by set_Version. If load_Preferences returns null or
            // prefs_data is null, prefs_data is left untouched.
            prefs_data.set_Version( temp_data.get_Version());
            prefs_data.set_UseColorSchemes(temp_data.get_UseColorSchemes());
            prefs_data.set_UseCustomSchemes(temp_data.get_UseCustomSchemes());
            prefs_data.set_ColorSchemeLight(temp_data.get_KeyColorSchemeLight());
            prefs_data.set_ColorSchemeNight(temp_data.get_KeyColorSchemeNight());
            // The size getters log here as well, adding two log lines per load.
            prefs_data.set_KeySizeVert(temp_data.get_KeySizeVert());
            prefs_data.set_KbWidthHoriz(temp_data.get_KbWidthHoriz());
            prefs_data.set_UseRussicAlphabet(temp_data.get_UseRussicAlphabet());
            prefs_data.set_UseRussianLayout(temp_data.get_UseRussianLayout());
            prefs_data.set_UseRusTypoLayout(temp_data.get_UseRusTypoLayout());
            prefs_data.set_UseBelarusLayout(temp_data.get_UseBelarusLayout());
            prefs_data.set_UseBelTypoLayout(temp_data.get_UseBelTypoLayout());
            prefs_data.set_UseRusinasLayout(temp_data.get_UseRusinasLayout());
            prefs_data.set_UseEnglishLayout(temp_data.get_UseEnglishLayout());
            prefs_data.set_UseNumericLayout(temp_data.get_UseNumericLayout());
            prefs_data.set_UseOtherAlphabet(temp_data.get_UseOtherAlphabet());
            prefs_data.set_UseChuvashLayout(temp_data.get_UseChuvashLayout());
            prefs_data.set_UseUdmurtsLayout(temp_data.get_UseUdmurtsLayout());
            prefs_data.set_UseKyrgizgLayout(temp_data.get_UseKyrgizgLayout());
            prefs_data.set_UseMongholLayout(temp_data.get_UseMongholLayout());
            prefs_data.set_UseTadjickLayout(temp_data.get_UseTadjickLayout());
            prefs_data.set_UseCherkAlphabet(temp_data.get_UseCherkAlphabet());
            prefs_data.set_UseCherLigLayout(temp_data.get_UseCherLigLayout());
            prefs_data.set_UseCherCyrLayout(temp_data.get_UseCherCyrLayout());
            prefs_data.set_UseCapsAuto(temp_data.get_UseCapsAuto());
            prefs_data.set_UseUpperCaseBtn(temp_data.get_UseUpperCaseBtn());
            prefs_data.set_UseSpaceBtnHint(temp_data.get_UseSpaceBtnHint());
            prefs_data.set_intShiftBtnIcon(temp_data.get_intShiftBtnIcon());
            prefs_data.set_intClickSound(temp_data.get_intClickSound());
            prefs_data.set_DoUserDictReload(temp_data.get_DoUserDictReload());
            prefs_data.set_DoUserDictToDisc(temp_data.get_DoUserDictToDisc());
            prefs_data.set_DoAutoDictClrAll(temp_data.get_DoAutoDictClrAll());
            prefs_data.set_DoAutoDictToDisc(temp_data.get_DoAutoDictToDisc());
            prefs_data.set_DoAutoDictReload(temp_data.get_DoAutoDictReload());
            prefs_data.set_DoHardDictReload(temp_data.get_DoHardDictReload());
            //---------------  icon's scale parameters ------------------------
            prefs_data.set_ScaleLettrsMain(temp_data.get_ScaleLettrsMain());

            prefs_data.set_ScaleIconBnDone(temp_data.get_ScaleIconBnDone());
            prefs_data.set_ScaleIconDelete(temp_data.get_ScaleIconDelete());

            // shift for upper state
            prefs_data.set_ScaleIconShift0_up(temp_data.get_ScaleIconShift0_up());
            prefs_data.set_ScaleIconShift1_up(temp_data.get_ScaleIconShift1_up());
            prefs_data.set_ScaleIconShift2_up(temp_data.get_ScaleIconShift2_up());
            prefs_data.set_ScaleIconShift3_up(temp_data.get_ScaleIconShift3_up());

            // shift for not upper state
            prefs_data.set_ScaleIconShift0_1n(temp_data.get_ScaleIconShift0_1n());
            prefs_data.set_ScaleIconShift1_1n(temp_data.get_ScaleIconShift1_1n());
            prefs_data.set_ScaleIconShift2_1n(temp_data.get_ScaleIconShift2_1n());
            prefs_data.set_ScaleIconShift3_1n(temp_data.get_ScaleIconShift3_1n());

            // Readiness codes are copied too, so the loaded record's dictionary state replaces
            // whatever prefs_data held; temp_data's own isChanged flag is not copied.
            prefs_data.set_IsDictUserReady( temp_data.get_IsDictUserReady() );
            prefs_data.set_IsDictAutoReady( temp_data.get_IsDictAutoReady() );
            prefs_data.set_IsDictHardReady( temp_data.get_IsDictHardReady() );
            }
        }

}
