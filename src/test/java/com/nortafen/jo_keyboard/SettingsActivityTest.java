/*
 * Drives SettingsActivity through SettingsScreen after each test installs the data files with
 * Files.init_joDirectory. Some tests first edit jo_settings.dat or add rows to the dictionary
 * database, then open the screen and check checkbox states, list values and summaries. Others
 * change preferences or answer confirmation dialogs, then check the settings file, the table
 * summaries and the word counts. open() closes any earlier screen before building a new one, and
 * the @After method closes the last one. So at most one activity is alive, and reopening shows
 * what was saved.
 */
package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;

import com.nortafen.jo_keyboard.database.DataBaseHelper;
import com.nortafen.jo_keyboard.database.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Context context;
    private SettingsScreen screen;

    @Before
    public void installDataFiles() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Files.init_joDirectory(context);   // what the start screen does first
    }

    @After
    public void close() {
        if (screen != null) screen.close();
    }

    private void open() {
        // Because the old activity is closed first, a second open() in one test gets a fresh
        // activity that reloads its state from disk.
        close();
        screen = new SettingsScreen();
    }

    /** Puts words into the dictionary database that the screen opens, as the keyboard would. */
    private void fillDictionaries(Consumer<SQLiteDatabase> fill) {
        // initDB runs before the fill so the tables exist. The helper is closed before the screen
        // is opened.
        DataBaseHelper helper = new DataBaseHelper(context, context.getFilesDir() + "/JoKeyboardDB.sqlite");
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.initDB(context, db);
        fill.accept(db);
        helper.close();
    }

    /**
     * The whole settings file is read as UTF-8. Its lines end in "\n", which the assertions use to
     * match complete values.
     */
    private String settingsFile() throws Exception {
        return new String(java.nio.file.Files.readAllBytes(
                new File(context.getFilesDir(), "jo_settings.dat").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void opens_withStoredSettings_counts_andVersion() throws Exception {
        // Each replace only takes effect if that exact default line is in the installed file. If
        // it is not, the text stays the same and a later assertion fails.
        String text = settingsFile().replace("useOtherAlphabet=false", "useOtherAlphabet=true")
                .replace("useChuvashLayout=false", "useChuvashLayout=true")
                .replace("useCherkAlphabet=false", "useCherkAlphabet=true")
                .replace("useCustomSchemes=false", "useCustomSchemes=true")
                .replace("keyColorSchemeLight=2", "keyColorSchemeLight=5")
                .replace("useCapsAuto=true", "useCapsAuto=false")
                .replace("keySizeVert=1", "keySizeVert=3");
        java.nio.file.Files.write(new File(context.getFilesDir(), "jo_settings.dat").toPath(),
                text.getBytes(StandardCharsets.UTF_8));
        // One user word and two auto words give the counts checked below. The hard table gets
        // nothing, so its count is 0.
        fillDictionaries(db -> {
            DataBaseHelper.insertWordUser(db, "ёлочка", "user", 1000);
            DataBaseHelper.insertWordAuto(db, "кстати", false);
            DataBaseHelper.insertWordAuto(db, "наверное", false);
        });

        open();

        assertTrue(((CheckBoxPreference) screen.pref("keyUseOtherAlphabet")).isChecked());
        // With useChuvashLayout=true stored, the other-alphabet list shows value "9".
        assertEquals("9", ((ListPreference) screen.pref("keyListOtherLayout")).getValue());
        assertEquals("чӑваш чӗлхи", screen.summary("keyListOtherLayout"));
        // The layouts summary lists one bracketed tag per layout in use, here with the other and
        // Cherkes alphabets both on.
        assertEquals("[рус], [чӑв], [чрк], [eng], [123]", screen.summary("keyCategoryLayouts"));
        assertEquals("зелёная", screen.summary("keyListColorSchemeLight"));
        assertFalse(((CheckBoxPreference) screen.pref("keyCapsAuto")).isChecked());
        assertEquals(" ▉ - высокие кнопки, +2", screen.summary("keySizeVert"));
        assertEquals("Всего 1 слово", screen.summary("keyCategoryUserDict"));
        assertEquals("Всего 2 слова", screen.summary("keyCategoryAutoDict"));
        assertEquals("Всего 0 слов", screen.summary("keyCategoryHardDict"));
        assertTrue(screen.summary("keyUserDictTable").contains("ёлочка"));
        assertEquals("Версия 1.3.7 (код сборки 45)", screen.summary("keyAboutScreen"));
        // Save-and-exit stays disabled while nothing has been changed on this screen. After the
        // changes in the next test it is enabled.
        assertFalse(screen.pref("keySavePrefsAndExit").isEnabled());
    }

    @Test
    public void eachChange_isSavedAtOnce_andComesBack() throws Exception {
        open();
        // A click toggles the checkbox, while choose() goes through the change listener as a
        // dialog pick would.
        screen.pref("keyUseCherkesAlphabet").performClick();
        screen.choose("keyListCherkesLayout", "14");
        screen.pref("keyCapsAuto").performClick();
        screen.pref("keyUseSpaceBtnHint").performClick();
        screen.choose("keyListRussianLayout", "4");
        screen.choose("keySizeVert", "3");
        screen.choose("kbWidthHoriz", "1");
        screen.choose("keyListShiftBtnIco", "3");
        screen.choose("keyListClickSound", "0");

        assertEquals("черкесский (кириллица)", screen.summary("keyListCherkesLayout"));
        assertEquals("не менять размеры букв", screen.summary("keyCapsAuto"));
        assertEquals("подсказка по смене раскладок на кнопке SPACE", screen.summary("keyUseSpaceBtnHint"));
        // After these choices the layouts summary drops the plain Russian tag and shows the
        // typewriter and second Cherkes ones.
        assertEquals("[маш], [чр2], [eng], [123]", screen.summary("keyCategoryLayouts"));
        assertEquals(" ▉ - высокие кнопки, +2", screen.summary("keySizeVert"));
        assertEquals(" █  - узкий экран", screen.summary("kbWidthHoriz"));
        assertEquals("⇪ ⇧", screen.summary("keyListShiftBtnIco"));
        assertEquals("без звука", screen.summary("keyListClickSound"));
        assertTrue(screen.pref("keySavePrefsAndExit").isEnabled());
        // Every change is written to the file at once, without the save button. The nine changes
        // above leave version=9.
        String saved = settingsFile();
        for (String line : new String[]{"version=9", "useCherkAlphabet=true", "useCherLigLayout=false",
                "useCherCyrLayout=true", "useCapsAuto=false", "useSpaceBtnHint=true", "useRusTypoLayout=true",
                "keySizeVert=3", "kbWidthHoriz=1", "int_ShiftBtnIcon=3", "int_ClickSound=0"})
            assertTrue(line, saved.contains(line + "\n"));

        open();
        assertTrue(((CheckBoxPreference) screen.pref("keyUseCherkesAlphabet")).isChecked());
        assertEquals("14", ((ListPreference) screen.pref("keyListCherkesLayout")).getValue());
        assertFalse(((CheckBoxPreference) screen.pref("keyCapsAuto")).isChecked());
        assertEquals("русская пиш.машинка", screen.summary("keyListRussianLayout"));
        assertEquals(" █  - узкий экран", screen.summary("kbWidthHoriz"));
        assertEquals("⇪ ⇧", screen.summary("keyListShiftBtnIco"));
        assertEquals("без звука", screen.summary("keyListClickSound"));
    }

    @Test
    public void colourSchemes_switchTheListsAndDefaults() throws Exception {
        open();
        // While schemes are off, the custom switch and both lists are disabled, and the night list
        // reads as inactive.
        screen.pref("keyUseColorScheme").performClick();       // schemes off
        assertFalse(screen.pref("keyUseCustomScheme").isEnabled());
        assertFalse(screen.pref("keyListColorSchemeLight").isEnabled());
        assertEquals("не активна", screen.summary("keyListColorSchemeNight"));

        screen.pref("keyUseColorScheme").performClick();       // on again, custom off: the defaults
        assertTrue(screen.pref("keyUseCustomScheme").isEnabled());
        assertEquals("по умолчанию", screen.summary("keyListColorSchemeLight"));

        screen.pref("keyUseCustomScheme").performClick();      // custom on: the stored schemes by name
        assertTrue(screen.pref("keyListColorSchemeLight").isEnabled());
        assertEquals("светлая", screen.summary("keyListColorSchemeLight"));
        assertEquals("тёмная", screen.summary("keyListColorSchemeNight"));
        screen.choose("keyListColorSchemeNight", "9");
        assertEquals("чёрная", screen.summary("keyListColorSchemeNight"));
        // The three scheme lines must be adjacent and in this order.
        assertTrue(settingsFile().contains("useCustomSchemes=true\nkeyColorSchemeLight=2\nkeyColorSchemeNight=9\n"));
    }

    @Test
    public void userDictionary_add_raise_lower_delete_askFirst() {
        open();
        // An empty filter shows every word.
        screen.type("keyUserDictFilter", "");
        assertEquals("- показать всё -", screen.summary("keyUserDictFilter"));
        screen.pref("keyUserDictAdd").performClick();           // an empty word adds nothing
        assertEquals("Всего 0 слов", screen.summary("keyCategoryUserDict"));

        // The filter text is also the word that the add button stores. A new user word gets number
        // 1000 and role "user".
        screen.type("keyUserDictFilter", "ёлочка");
        screen.pref("keyUserDictAdd").performClick();
        assertEquals("Всего 1 слово", screen.summary("keyCategoryUserDict"));
        assertEquals(" 1000    ёлочка    user\n", screen.summary("keyUserDictTable"));

        // Raising halves the number and lowering doubles it: 1000 becomes 500, then 1000 again.
        screen.pref("keyUserDictUseUp").performClick();
        // answer() returns the dialog's question, which counts the words matched by the current
        // filter.
        assertEquals("Повысить 1 слово в пользовательском словаре?", screen.answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(" 500    ёлочка    user\n", screen.summary("keyUserDictTable"));
        screen.pref("keyUserDictUseDn").performClick();
        screen.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(" 1000    ёлочка    user\n", screen.summary("keyUserDictTable"));

        screen.pref("keyUserDictDel").performClick();
        // The negative button leaves the word in place.
        assertEquals("Удалить 1 слово из пользовательского словаря?", screen.answer(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Всего 1 слово", screen.summary("keyCategoryUserDict"));
        screen.pref("keyUserDictDel").performClick();
        screen.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Всего 0 слов", screen.summary("keyCategoryUserDict"));
        // An empty table shows this placeholder.
        assertEquals("- // -", screen.summary("keyUserDictTable"));
    }

    @Test
    public void autoDictionary_raise_sandbox_delete_clear_askFirst() {
        fillDictionaries(db -> {
            for (String w : new String[]{"кстати", "наверное", "конечно", "вообще"})
                DataBaseHelper.insertWordAuto(db, w, false);
        });
        open();
        assertEquals("Всего 4 слова", screen.summary("keyCategoryAutoDict"));

        // Of the four auto words, only "кстати" matches the filter "кст".
        screen.type("keyAutoDictFilter", "кст");
        screen.pref("keyAutoDictUseUp").performClick();
        // Raising to the limit sets the shown number to 1.
        assertEquals("Повысить до предела \n1 авто-слово?", screen.answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(" 1    кстати\n", screen.summary("keyAutoDictTable"));

        // Three words go: the four minus the one raised.
        screen.pref("keyAutoDictDel2").performClick();          // the sandbox: all but the raised word
        assertEquals("Удалить 3 авто-слова из 'песочницы'?", screen.answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Всего 1 слово", screen.summary("keyCategoryAutoDict"));

        // Cancelling the delete keeps the count at 1.
        screen.pref("keyAutoDictDel").performClick();
        screen.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Всего 1 слово", screen.summary("keyCategoryAutoDict"));
        screen.pref("keyAutoDictClrAll").performClick();
        assertEquals("Очистить авто-словарь?\nБудет удалено 1 авто-слово.", screen.answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Всего 0 слов", screen.summary("keyCategoryAutoDict"));
    }

    @Test
    public void hardDictionary_reloadsFromItsFile_afterAsking() {
        open();
        screen.pref("keyHardDictReload").performClick();
        // After confirming, the hard table is refilled with the 45 words of DICT_HARD.dat and a
        // toast reports it.
        assertTrue(screen.answer(DialogInterface.BUTTON_POSITIVE).startsWith("В файле DICT_HARD.dat 45 слов."));
        assertEquals("Стандартный словарь обновлён из файла на диске.", ShadowToast.getTextOfLatestToast());
        assertEquals("Всего 45 слов", screen.summary("keyCategoryHardDict"));
    }
}
