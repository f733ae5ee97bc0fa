/*
 * Checks that each row of LAYOUTS can be reached, and then checks what each of that row's hinted
 * keys types. For a row, a settings choice is made through SettingsScreen, the one shared ImeHost
 * is shown again, and the layout switch key is tapped until kv.mLayout matches. Then each listed
 * key is tapped and long-pressed in turn. Rows whose setting is null change nothing in settings
 * and rely only on tapping. The field is cleared before each tap and long press, so the typed text
 * holds just that key's output.
 */
package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.nortafen.jo_keyboard.database.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsAndHintsTest {

    /**
     * The setting that chooses a layout, the value chosen, the layout's mLayout, then each hinted
     * label of that layout with what a long press on it types.
     */
    private static final String[][] LAYOUTS = {
        {"keyListRussianLayout", "3", "0", "й", "ё", "ч", "?", "щ", "!", "ъ", "\"", "ь", "ъ", "э", ":"},
        {"keyListRussianLayout", "4", "0", "№", "", "й", "ё", "ь", "ъ"},
        {"keyListOtherLayout", "5", "1", "ў", "!", "і", "", "ч", "?"},
        {"keyListOtherLayout", "6", "1", "ў", "!", "№", ""},
        {"keyListOtherLayout", "7", "1", " г ", "ґ", " и ", "і", " о ", "ô", " у ", "ӱ", "ґ", "\""},
        {"keyListOtherLayout", "8", "1", " ж ", "ӝ", " з ", "ӟ", " и", "ӥ", " о", "ӧ", " ч ", "ӵ"},
        {"keyListOtherLayout", "9", "1", " а ", "ӑ", " е ", "ӗ", " с ", "ҫ", " у", "ӳ", "й", "ё"},
        {"keyListOtherLayout", "10", "1", " н ", "ң", "о ", "ө", "у ", "ү", "ү", "!"},
        {"keyListOtherLayout", "11", "1", "ү", "!", "ө", "", "щ", "!"},
        {"keyListOtherLayout", "12", "1", " г", "ғ", "и ", "ӣ", " к ", "қ", " х ", "ҳ", " ч", "ҷ", "ӯ", "!"},
        {"keyListCherkesLayout", "13", "5", "г гу", "гу", "д дж", "дж", "ж жъ", "жъ", "к ку", "ку", "л ль", "ль",
                "п пӏ", "пӏ", "т тӏ", "тӏ", "х хъ", "хъ", "ц цу", "цу", "ч чъ", "чъ", "ш шъ", "шъ", "щ шӏ", "шӏ",
                "къу", "кӏу", " и  ", "й", "ӏ ", "ӏу"},
        {"keyListCherkesLayout", "14", "5", "ӏ", "", "й", "ё"},
        {null, null, "2", "q", "'", "u", "!", "v", "«", "z", "»", "w", ""},
        {null, null, "3", "#", "№", "$", "¢", "*", "×", "@", "&", "–+", "±"},
        {null, null, "4", "€", "£", "₽", "₴", "元", "¥", "+ *", "×", "@  ", "&", "– +", "±", "–+*", "÷", "#", "", "*", ""},
    };

    @Test
    public void eachAlphabet_isReachedByTheLayoutKey_typesItsLetters_andLongPressTypesTheHints() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.init_joDirectory(context);
        // Both extra alphabet checkboxes are clicked once, before the host is built, and stay that
        // way for every row.
        new SettingsScreen().click("keyUseOtherAlphabet").click("keyUseCherkesAlphabet").close();
        ImeHost host = new ImeHost(context, EditorInfo.IME_NULL);

        for (String[] layout : LAYOUTS) {
            // Each SettingsScreen is closed right after its change, so only one settings activity
            // exists at a time.
            if (layout[0] != null) new SettingsScreen().choose(layout[0], layout[1]).close();
            // The keyboard is re-shown after a settings change so the new choice is in place
            // before the switch key is tapped.
            host.showAgain();
            int wanted = Integer.parseInt(layout[2]);
            // Code -2 is tapped at most five times, so a layout that is never reached ends the
            // loop and fails the assert below. Layout 4 is aimed at as 3 here and then reached
            // with one -6 tap: for wanted 4 the loop stops at 3, and the next line gives 4.
            for (int taps = 0; taps < 5 && host.kv.mLayout != (wanted == 4 ? 3 : wanted); taps++) host.tap(-2);
            if (wanted == 4) host.tap(-6);
            assertEquals(layout[3], wanted, host.kv.mLayout);

            // From index 3 the row holds pairs of a key label and its long-press text.
            for (int i = 3; i < layout.length; i += 2) {
                Keyboard.Key key = host.key(layout[i]);
                host.field.setText("");
                host.tap(key.codes[0]);
                // A plain tap must type the label's first non-space character, compared in lower
                // case. For example, " г " trims to "г" and "г гу" gives "г".
                assertEquals(layout[i], layout[i].trim().substring(0, 1), host.text().toLowerCase());
                host.field.setText("");
                // The long press is sent straight to the view. An empty hint in the row means the
                // long press types nothing.
                host.kv.onLongPress(key);
                assertEquals(layout[i], layout[i + 1], host.text());
            }
        }
    }
}
