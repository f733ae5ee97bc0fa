/*
 * Drives the keyboard service through ImeHost under Robolectric: it brings the keyboard up on an
 * EditText, taps key codes and checks the field text, the shift state, the layout number and what
 * is drawn. Settings are changed through SettingsScreen, which saves them. IME reads settings only
 * in onStartInputView, so a test calls showAgain before checking a change. The Clicks shadow
 * records each keypress sound effect, so tests can count the clicks and compare their volumes.
 */
package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.view.inputmethod.EditorInfo;

import com.nortafen.jo_keyboard.database.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImeTest.Clicks.class)
public class ImeTest {

    /** Records the key clicks that the keyboard plays. */
    @Implements(AudioManager.class)
    public static class Clicks extends ShadowAudioManager {
        /**
         * This list is static, so freshInstall clears it before each test; otherwise clicks from
         * an earlier test would still be counted.
         */
        static final List<Float> volumes = new ArrayList<>();

        @Implementation
        protected void playSoundEffect(int effectType, float volume) {
            if (effectType == AudioManager.FX_KEYPRESS_STANDARD) volumes.add(volume);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        Files.init_joDirectory(context);   // the start screen's copy of the data files
        Clicks.volumes.clear();
    }

    private static List<String> labels(ImeHost host) {
        List<String> labels = new ArrayList<>();
        // String.valueOf turns a key without a label into "null", so the list never holds a null.
        host.kv.getKeyboard().getKeys().forEach(k -> labels.add(String.valueOf(k.label)));
        return labels;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void shows_theRussianLayout_inTheChosenScheme_andSavesItsScales() throws Exception {
        ImeHost host = new ImeHost(context, EditorInfo.IME_NULL);
        // Layout 0 is the Russian layout, which loadKeyboards adds first when that alphabet is
        // enabled.
        assertEquals(0, host.kv.mLayout);
        assertTrue(labels(host).containsAll(List.of("й", "ц", "ё", "Русский")));
        assertEquals(context.getColor(R.color.color_keys_lettr), CustomKeyboardView.color_keys_lettr);
        assertTrue(host.kv.getHeight() > 0);

        Bitmap picture = Bitmap.createBitmap(host.kv.getWidth(), host.kv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        host.kv.draw(canvas);
        Keyboard.Key key = host.key("й");                             // its label is on the screen
        // The test counts the pixels of the label colour inside the bounds of the й key. More than
        // 20 shows that a label was drawn there, not only the key background.
        int labelPixels = 0;
        for (int x = key.x; x < key.x + key.width; x++)
            for (int y = key.y; y < key.y + key.height; y++)
                if (picture.getPixel(x, y) == CustomKeyboardView.color_labl_texts) labelPixels++;
        assertTrue(labelPixels > 20);
        String saved = new String(java.nio.file.Files.readAllBytes(
                new File(context.getFilesDir(), "jo_settings.dat").toPath()), StandardCharsets.UTF_8);
        assertFalse(saved.contains("scaleLettrsMain=-1.0"));

        // click toggles the setting and close saves it; the change is read at the next showAgain.
        new SettingsScreen().click("keyUseColorScheme").close();   // schemes off: KeyboardView draws the keys
        host.showAgain();
        assertFalse(CustomKeyboardView.useColorSchemes);
        host.kv.draw(canvas);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shiftKey_measuresTheStateTextAndEachIconsTwoGlyphs() {
        ImeHost host = new ImeHost(context, EditorInfo.IME_NULL);
        Canvas canvas = new Canvas(Bitmap.createBitmap(host.kv.getWidth(), host.kv.getHeight(), Bitmap.Config.ARGB_8888));
        MyPrefData pref = CustomKeyboardView.mPref;
        host.kv.setShDn();                             // the state texts "a." and "A."
        host.kv.draw(canvas);
        host.kv.setShUp();
        host.kv.draw(canvas);
        // Each shift icon option is drawn in both the "Aa" and "AA" states, and then every saved
        // icon scale must be positive.
        for (int icon = 2; icon <= 3; icon++) {        // each option's glyphs for "Aa" and "AA"
            pref.set_intShiftBtnIcon(icon);
            host.kv.setCap1();
            host.kv.draw(canvas);
            host.kv.setCaps();
            host.kv.draw(canvas);
        }
        for (float scale : new float[]{pref.get_ScaleIconShift0_1n(), pref.get_ScaleIconShift0_up(),
                pref.get_ScaleIconShift2_1n(), pref.get_ScaleIconShift2_up(),
                pref.get_ScaleIconShift3_1n(), pref.get_ScaleIconShift3_up()})
            assertTrue(scale > 0);
    }

    @Test
    public void types_withShiftAndAutoCaps_andEditsTheField() {
        ImeHost host = new ImeHost(context, EditorInfo.IME_NULL);
        // Upper-case letters come only from the shift state, since ImeHost.type taps the
        // lower-case key. Cap1 raises "п" and drops back to Cap0. The tap of -1 raises "м". After
        // ". " updateShift sets Cap1 again. Two taps of -5 remove ". ". With the cursor at 0, -55
        // deletes "П". From the end, at 10, -77 moves to 7, just before "Мир", and -88 moves back
        // to 10. With no editor action, -4 appends "\n".
        assertTrue(host.kv.getCap1());                 // an empty field starts a sentence: "Aa"
        host.type("привет, ");
        host.tap(-1);                                  // shift for the next letter
        host.type("мир");
        assertEquals("Привет, Мир", host.text());
        assertTrue(host.kv.getCap0());
        host.type(". ");
        assertTrue(host.kv.getCap1());                 // after ". " the next letter is raised

        host.tap(-5);
        host.tap(-5);
        host.field.setSelection(0);
        host.tap(-55);
        assertEquals("ривет, Мир", host.text());
        host.field.setSelection(host.text().length());
        host.tap(-77);                                 // a word left: before "Мир"
        assertEquals(7, host.field.getSelectionStart());
        host.tap(-88);
        assertEquals(10, host.field.getSelectionStart());
        host.tap(-4);
        assertEquals("ривет, Мир\n", host.text());
    }

    @Test
    public void shiftStates_withoutAutoCaps_andEnter_asTheFieldsAction() throws Exception {
        // Auto caps are turned off, so onStartInputView switches to the simple shift family. After
        // one raised letter, shift falls back to "a.". Two shift taps leave "й" in lower case.
        SettingsScreen screen = new SettingsScreen().click("keyCapsAuto");
        screen.close();
        ImeHost host = new ImeHost(context, EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.kv.getShDn());                 // the simple family: "a."
        host.type("да");
        host.tap(-1);
        host.type("нет");
        host.tap(-1);
        host.tap(-1);                                  // shift pressed twice: off again
        host.type("й");
        assertEquals("даНетй", host.text());
        host.tap(-4);
        assertEquals("даНетй", host.text());           // the search action, not a new line
    }

    @Test
    public void layoutKey_goesThroughTheEnabledLayouts_andNumbersReachSymbols() {
        ImeHost host = new ImeHost(context, EditorInfo.IME_NULL);
        // With the default settings the enabled layouts are 0, 2 and 3, so -2 goes 0, 2, 3 and
        // back to 0. -6 switches between numbers (3) and symbols (4). From symbols, -2 counts as
        // if on numbers: index of 3 is 2, and (2+1)%3 = 0, which gives layout 0.
        List<Integer> seen = new ArrayList<>();
        seen.add(host.kv.mLayout);
        for (int i = 0; i < 3; i++) {
            host.tap(-2);
            seen.add(host.kv.mLayout);
        }
        assertEquals(List.of(0, 2, 3, 0), seen);
        assertTrue(labels(host).contains("й"));

        host.tap(-2);
        host.tap(-2);                                  // numbers
        host.tap(-6);
        assertEquals(4, host.kv.mLayout);
        assertEquals(3, host.kv.mLayoutPred);
        assertTrue(labels(host).contains("€"));
        host.tap(-6);
        assertEquals(3, host.kv.mLayout);
        host.tap(-6);
        host.tap(-2);                                  // from symbols on to the first layout
        assertEquals(0, host.kv.mLayout);
    }

    @Test
    public void settingsScreenChanges_applyTheNextTimeTheKeyboardShows() {
        ImeHost host = new ImeHost(context, EditorInfo.IME_NULL);
        int height = host.kv.getKeyboard().getHeight();
        host.tap('а');
        // onPress plays at the click setting divided by 3, so 2/3f means the default setting is 2.
        assertEquals(List.of(2 / 3f), Clicks.volumes);

        SettingsScreen screen = new SettingsScreen().choose("keySizeVert", "3").click("keyUseSpaceBtnHint")
                .choose("keyListClickSound", "0").click("keyUseCustomScheme").choose("keyListColorSchemeLight", "9");
        screen.close();
        host.showAgain();

        // Height is (6+size)/7 of the screen. Going from 7/7 to 9/7 means the default size is 1
        // and the new one is 3. The tolerance of 2 allows for integer rounding in the key rows.
        assertEquals(height * 9 / 7, host.kv.getKeyboard().getHeight(), 2);
        // With space hints on, the Russian space key names the next layout, English.
        assertTrue(labels(host).contains("⇄ English"));
        assertEquals(context.getColor(R.color.black_keys_lettr), CustomKeyboardView.color_keys_lettr);
        host.tap('б');
        // With the click setting at 0, onPress plays nothing, so only the earlier click remains.
        assertEquals(1, Clicks.volumes.size());         // silent now
    }

    @Test
    @Config(qualifiers = "land")
    public void narrowWidth_appliesInLandscape() {
        ImeHost host = new ImeHost(context, EditorInfo.IME_NULL);
        int width = host.kv.getKeyboard().getMinWidth();
        new SettingsScreen().choose("kbWidthHoriz", "1").close();
        host.showAgain();
        // In landscape the width is (5-setting)/5 of the screen, so going from setting 0 to 1
        // leaves 4/5 of the width.
        assertEquals(width * 4 / 5, host.kv.getKeyboard().getMinWidth(), 2);
    }
}
