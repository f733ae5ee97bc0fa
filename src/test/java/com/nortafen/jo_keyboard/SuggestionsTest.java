/*
 * Runs the keyboard in an ImeHost over freshly installed data files and checks the suggestion
 * strip R.id.list_auto. The tests check which dictionary words appear as letters are typed, their
 * colour by dictionary, and that a tap on one puts it into the text. They also check that a
 * finished new word enters the auto dictionary, reading its number back through SettingsScreen's
 * auto table.
 */
package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortafen.jo_keyboard.database.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ImeHost host;

    /** A fresh install: the keyboard starts and loads its dictionaries from the data files. */
    @Before
    public void start() throws Exception {
        Files.init_joDirectory(context);
        host = new ImeHost(context, EditorInfo.IME_NULL);
        // If a thread named DataBase_InitThread is running, the test waits for it so the
        // dictionaries are loaded before typing. If there is none, it goes on at once.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().equals("DataBase_InitThread")) thread.join();
    }

    /**
     * The strip is looked up on every call because its children are replaced as typing goes on.
     */
    private LinearLayout strip() {
        return host.input.findViewById(R.id.list_auto);
    }

    private List<String> shown() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < strip().getChildCount(); i++)
            words.add(((TextView) strip().getChildAt(i)).getText().toString());
        return words;
    }

    private TextView suggestion(String word) {
        for (int i = 0; i < strip().getChildCount(); i++)
            if (((TextView) strip().getChildAt(i)).getText().toString().equals(word)) return (TextView) strip().getChildAt(i);
        // The failure message lists what the strip does show.
        throw new AssertionError(word + " not in " + shown());
    }

    @Test
    public void typedLetters_showDictionaryWords_evenWithSwappedLetters_andATapPutsOneInPlace() {
        host.type("к");
        assertEquals(List.of(), shown());               // one letter shows nothing
        host.type("лав");
        assertEquals(CustomKeyboardView.color_autow_hard, suggestion("клавиатура").getCurrentTextColor());

        // Three taps of -5 remove "лав" and leave "к", so the next typing gives the swapped
        // "калв".
        host.tap(-5);
        host.tap(-5);
        host.tap(-5);
        host.type("алв");                                // "кaлв": two letters swapped
        suggestion("клавиатура").performClick();
        // The picked word goes in capitalised and followed by a space.
        assertEquals("Клавиатура ", host.text());
        assertEquals(List.of(), shown());               // no word is being typed now

        host.type("моск");                               // a user word, in its own colour
        assertEquals(CustomKeyboardView.color_autow_user, suggestion("Москва").getCurrentTextColor());
        // The strip shows at most five words.
        assertTrue(shown().size() <= 5);
    }

    @Test
    public void aFinishedNewWord_entersTheAutoDictionary_andRisesWhenTypedAgain() {
        // The trailing space finishes the word, which then appears in the auto table with number
        // 3001.
        host.type("абырвалг ");
        SettingsScreen screen = new SettingsScreen().type("keyAutoDictFilter", "абыр");
        assertEquals(" 3001    абырвалг\n", screen.summary("keyAutoDictTable"));
        screen.close();

        // Finishing the same word again lowers its number from 3001 to 2503.
        host.type("абырвалг.");
        screen = new SettingsScreen().type("keyAutoDictFilter", "абыр");
        assertEquals(" 2503    абырвалг\n", screen.summary("keyAutoDictTable"));
        screen.close();

        // After a space, the prefix "абыр" brings the new word up in the auto colour.
        host.type(" абыр");
        assertEquals(CustomKeyboardView.color_autow_auto, suggestion("абырвалг").getCurrentTextColor());
    }
}
