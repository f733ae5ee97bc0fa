package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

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
        close();
        screen = new SettingsScreen();
    }

    private <T extends Preference> T pref(String key) {
        return screen.pref(key);
    }

    private String summary(String key) {
        return screen.summary(key);
    }

    private void choose(String key, String value) {
        screen.choose(key, value);
    }

    private void type(String key, String text) {
        screen.type(key, text);
    }

    private String answer(int button) {
        return screen.answer(button);
    }

    private String settingsFile() throws Exception {
        return new String(java.nio.file.Files.readAllBytes(
                new File(context.getFilesDir(), "jo_settings.dat").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void opens_withStoredSettings_counts_andVersion() throws Exception {
        String text = settingsFile().replace("useOtherAlphabet=false", "useOtherAlphabet=true")
                .replace("useChuvashLayout=false", "useChuvashLayout=true")
                .replace("useCustomSchemes=false", "useCustomSchemes=true")
                .replace("keyColorSchemeLight=2", "keyColorSchemeLight=5")
                .replace("useCapsAuto=true", "useCapsAuto=false")
                .replace("keySizeVert=1", "keySizeVert=3");
        java.nio.file.Files.write(new File(context.getFilesDir(), "jo_settings.dat").toPath(),
                text.getBytes(StandardCharsets.UTF_8));
        DataBaseHelper helper = new DataBaseHelper(context, context.getFilesDir() + "/JoKeyboardDB.sqlite");
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.initDB(context, db);
        DataBaseHelper.insertWordUser(db, "ёлочка", "user", 1000);
        DataBaseHelper.insertWordAuto(db, "кстати", false);
        DataBaseHelper.insertWordAuto(db, "наверное", false);
        helper.close();

        open();

        assertTrue(((CheckBoxPreference) pref("keyUseOtherAlphabet")).isChecked());
        assertEquals("9", ((ListPreference) pref("keyListOtherLayout")).getValue());
        assertEquals("чӑваш чӗлхи", summary("keyListOtherLayout"));
        assertEquals("[рус], [чӑв], [eng], [123]", summary("keyCategoryLayouts"));
        assertEquals("зелёная", summary("keyListColorSchemeLight"));
        assertFalse(((CheckBoxPreference) pref("keyCapsAuto")).isChecked());
        assertEquals(" ▉ - высокие кнопки, +2", summary("keySizeVert"));
        assertEquals("Всего 1 слово", summary("keyCategoryUserDict"));
        assertEquals("Всего 2 слова", summary("keyCategoryAutoDict"));
        assertEquals("Всего 0 слов", summary("keyCategoryHardDict"));
        assertTrue(summary("keyUserDictTable").contains("ёлочка"));
        assertEquals("Версия 1.3.7 (код сборки 45)", summary("keyAboutScreen"));
        assertFalse(pref("keySavePrefsAndExit").isEnabled());
    }

    @Test
    public void eachChange_isSavedAtOnce_andComesBack() throws Exception {
        open();
        pref("keyUseCherkesAlphabet").performClick();
        choose("keyListCherkesLayout", "14");
        pref("keyCapsAuto").performClick();
        pref("keyUseSpaceBtnHint").performClick();
        choose("keyListRussianLayout", "4");
        choose("keySizeVert", "3");
        choose("kbWidthHoriz", "1");
        choose("keyListShiftBtnIco", "3");
        choose("keyListClickSound", "0");

        assertEquals("черкесский (кириллица)", summary("keyListCherkesLayout"));
        assertEquals("не менять размеры букв", summary("keyCapsAuto"));
        assertEquals("подсказка по смене раскладок на кнопке SPACE", summary("keyUseSpaceBtnHint"));
        assertEquals("[маш], [eng], [123]", summary("keyCategoryLayouts"));
        assertEquals(" ▉ - высокие кнопки, +2", summary("keySizeVert"));
        assertEquals(" █  - узкий экран", summary("kbWidthHoriz"));
        assertEquals("⇪ ⇧", summary("keyListShiftBtnIco"));
        assertEquals("без звука", summary("keyListClickSound"));
        assertTrue(pref("keySavePrefsAndExit").isEnabled());
        String saved = settingsFile();
        for (String line : new String[]{"version=9", "useCherkAlphabet=true", "useCherLigLayout=false",
                "useCherCyrLayout=true", "useCapsAuto=false", "useSpaceBtnHint=true", "useRusTypoLayout=true",
                "keySizeVert=3", "kbWidthHoriz=1", "int_ShiftBtnIcon=3", "int_ClickSound=0"})
            assertTrue(line, saved.contains(line + "\n"));

        open();
        assertTrue(((CheckBoxPreference) pref("keyUseCherkesAlphabet")).isChecked());
        assertEquals("14", ((ListPreference) pref("keyListCherkesLayout")).getValue());
        assertFalse(((CheckBoxPreference) pref("keyCapsAuto")).isChecked());
        assertEquals("русская пиш.машинка", summary("keyListRussianLayout"));
        assertEquals(" █  - узкий экран", summary("kbWidthHoriz"));
        assertEquals("⇪ ⇧", summary("keyListShiftBtnIco"));
        assertEquals("без звука", summary("keyListClickSound"));
    }

    @Test
    public void colourSchemes_switchTheListsAndDefaults() throws Exception {
        open();
        pref("keyUseColorScheme").performClick();       // schemes off
        assertFalse(pref("keyUseCustomScheme").isEnabled());
        assertFalse(pref("keyListColorSchemeLight").isEnabled());
        assertEquals("не активна", summary("keyListColorSchemeNight"));

        pref("keyUseColorScheme").performClick();       // on again, custom off: the defaults
        assertTrue(pref("keyUseCustomScheme").isEnabled());
        assertEquals("по умолчанию", summary("keyListColorSchemeLight"));

        pref("keyUseCustomScheme").performClick();      // custom on: the stored schemes by name
        assertTrue(pref("keyListColorSchemeLight").isEnabled());
        assertEquals("светлая", summary("keyListColorSchemeLight"));
        assertEquals("тёмная", summary("keyListColorSchemeNight"));
        choose("keyListColorSchemeNight", "9");
        assertEquals("чёрная", summary("keyListColorSchemeNight"));
        assertTrue(settingsFile().contains("useCustomSchemes=true\nkeyColorSchemeLight=2\nkeyColorSchemeNight=9\n"));
    }

    @Test
    public void userDictionary_add_raise_lower_delete_askFirst() {
        open();
        type("keyUserDictFilter", "");
        assertEquals("- показать всё -", summary("keyUserDictFilter"));
        pref("keyUserDictAdd").performClick();           // an empty word adds nothing
        assertEquals("Всего 0 слов", summary("keyCategoryUserDict"));

        type("keyUserDictFilter", "ёлочка");
        pref("keyUserDictAdd").performClick();
        assertEquals("Всего 1 слово", summary("keyCategoryUserDict"));
        assertEquals(" 1000    ёлочка    user\n", summary("keyUserDictTable"));

        pref("keyUserDictUseUp").performClick();
        assertEquals("Повысить 1 слово в пользовательском словаре?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(" 500    ёлочка    user\n", summary("keyUserDictTable"));
        pref("keyUserDictUseDn").performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(" 1000    ёлочка    user\n", summary("keyUserDictTable"));

        pref("keyUserDictDel").performClick();
        assertEquals("Удалить 1 слово из пользовательского словаря?", answer(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Всего 1 слово", summary("keyCategoryUserDict"));
        pref("keyUserDictDel").performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Всего 0 слов", summary("keyCategoryUserDict"));
        assertEquals("- // -", summary("keyUserDictTable"));
    }

    @Test
    public void autoDictionary_raise_sandbox_delete_clear_askFirst() {
        DataBaseHelper helper = new DataBaseHelper(context, context.getFilesDir() + "/JoKeyboardDB.sqlite");
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.initDB(context, db);
        for (String w : new String[]{"кстати", "наверное", "конечно", "вообще"})
            DataBaseHelper.insertWordAuto(db, w, false);
        helper.close();
        open();
        assertEquals("Всего 4 слова", summary("keyCategoryAutoDict"));

        type("keyAutoDictFilter", "кст");
        pref("keyAutoDictUseUp").performClick();
        assertEquals("Повысить до предела \n1 авто-слово?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(" 1    кстати\n", summary("keyAutoDictTable"));

        pref("keyAutoDictDel2").performClick();          // the sandbox: all but the raised word
        assertEquals("Удалить 3 авто-слова из 'песочницы'?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Всего 1 слово", summary("keyCategoryAutoDict"));

        pref("keyAutoDictDel").performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Всего 1 слово", summary("keyCategoryAutoDict"));
        pref("keyAutoDictClrAll").performClick();
        assertEquals("Очистить авто-словарь?\nБудет удалено 1 авто-слово.", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Всего 0 слов", summary("keyCategoryAutoDict"));
    }

    @Test
    public void hardDictionary_reloadsFromItsFile_afterAsking() {
        open();
        pref("keyHardDictReload").performClick();
        assertTrue(answer(DialogInterface.BUTTON_POSITIVE).startsWith("В файле DICT_HARD.dat 45"));
        assertEquals("Стандартный словарь обновлён из файла на диске.", ShadowToast.getTextOfLatestToast());
        assertEquals("Всего 45 слов", summary("keyCategoryHardDict"));
    }
}
