/*
 * The keyboard service. It opens the dictionary database that the settings screen opens too,
 * loads the dictionaries and the saved settings, and shows CustomKeyboardView below a strip of
 * word suggestions. Each time the keyboard is shown the settings are read again and the layouts
 * they enable are built; keys type into the edited field, -2 goes through those layouts, and each
 * finished word is handed to the auto dictionary.
 */
package com.nortafen.jo_keyboard;

import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortafen.jo_keyboard.database.DataBaseAdapter;
import com.nortafen.jo_keyboard.database.DataBaseHelper;
import com.nortafen.jo_keyboard.database.Files;
import com.nortafen.jo_keyboard.database.Word_From_DB;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    private static final String DB_NAME = "JoKeyboardDB.sqlite";
    /** How many suggestions the strip shows at most. */
    private static final int WORDS_SHOWN = 5;

    private DataBaseHelper myDbHelper;
    private SQLiteDatabase myDB;
    private MyPrefData mPref;
    private CustomKeyboardView kv;
    private LinearLayout list_auto;
    /** The layouts that the settings enable, in the order of the layout key, and their mLayout. */
    private final List<Keyboard> keyboards = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private Keyboard simbols;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Files.init_joDirectory(this);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        String path = getFilesDir().getPath() + "/" + DB_NAME;
        myDbHelper = new DataBaseHelper(this, path);
        myDB = new DataBaseAdapter(this, myDbHelper, path).getDB();
        myDbHelper.initDB(this, myDB);
        myDbHelper.initDicts(this, myDB);
        loadPreference();
    }

    private void loadPreference() {
        mPref = new MyPrefData();
        try {
            MyPrefData.loadPreference(this, myDB, mPref);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public View onCreateInputView() {
        View view = getLayoutInflater().inflate(R.layout.custom_input, null);
        list_auto = view.findViewById(R.id.list_auto);
        kv = view.findViewById(R.id.keyboard);
        kv.setOnKeyboardActionListener(this);
        return view;
    }

    /** Takes the saved settings again each time the keyboard is shown. */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        loadPreference();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        kv.setDisplayWidthAndHeight(dm.widthPixels, dm.heightPixels, landscape);
        kv.set_myDB(myDB);
        kv.set_mPref(mPref);
        list_auto.setBackgroundColor(CustomKeyboardView.color_board_back);
        loadKeyboards(landscape ? dm.widthPixels * (5 - mPref.get_KbWidthHoriz()) / 5 : dm.widthPixels,
                landscape ? dm.heightPixels : dm.heightPixels * (6 + mPref.get_KeySizeVert()) / 7);
        boolean autos = kv.getCap0() || kv.getCap1() || kv.getCaps();   // the auto caps family
        if (mPref.get_IsCapsAuto() == 1 && !autos) kv.switchTo_ShiftAutos();
        if (mPref.get_IsCapsAuto() == 0 && autos) kv.switchTo_ShiftSimpl();
        int i = Math.max(0, layouts.indexOf(kv.mLayout));
        show(keyboards.get(i), layouts.get(i));
        afterKey();
    }

    /** Keys are sized in parts of the given width and height: the width and key-height settings. */
    private void loadKeyboards(int width, int height) {
        keyboards.clear();
        layouts.clear();
        if (mPref.get_UseRussicAlphabet()) add(!mPref.get_UseRussianLayout() && mPref.get_UseRusTypoLayout()
                ? R.layout.qwerty_rus_typ : R.layout.qwerty_rus_std, 0, width, height);
        if (mPref.get_UseOtherAlphabet()) add(otherLayout(), 1, width, height);
        if (mPref.get_UseCherkAlphabet()) add(mPref.get_UseCherLigLayout() || !mPref.get_UseCherCyrLayout()
                ? R.layout.qwerty_cherkes_lig : R.layout.qwerty_cherkes_cyr, 5, width, height);
        if (mPref.get_UseEnglishLayout()) add(R.layout.qwerty_english, 2, width, height);
        if (mPref.get_UseNumericLayout()) add(R.layout.qwerty_numbers, 3, width, height);
        simbols = new Keyboard(this, R.layout.qwerty_simbols, 0, width, height);
        if (mPref.get_UseSpaceBtnHint()) {  // the space key names the layout that -2 leads to
            List<CharSequence> names = new ArrayList<>();
            for (Keyboard keyboard : keyboards) names.add(spaceKey(keyboard).label);
            for (int i = 0; i < keyboards.size(); i++)
                spaceKey(keyboards.get(i)).label = "⇄ " + names.get((i + 1) % names.size());
        }
    }

    private void add(int xml, int layout, int width, int height) {
        keyboards.add(new Keyboard(this, xml, 0, width, height));
        layouts.add(layout);
    }

    /** The other alphabet's chosen layout, in the order that the settings screen reads them. */
    private int otherLayout() {
        if (mPref.get_UseBelarusLayout()) return R.layout.qwerty_bel_std;
        if (mPref.get_UseBelTypoLayout()) return R.layout.qwerty_bel_typ;
        if (mPref.get_UseRusinasLayout()) return R.layout.qwerty_rusins;
        if (mPref.get_UseUdmurtsLayout()) return R.layout.qwerty_udmurts;
        if (mPref.get_UseChuvashLayout()) return R.layout.qwerty_chuvash;
        if (mPref.get_UseKyrgizgLayout()) return R.layout.qwerty_kyrgizg;
        if (mPref.get_UseMongholLayout()) return R.layout.qwerty_monghol;
        if (mPref.get_UseTadjickLayout()) return R.layout.qwerty_tadjick;
        return R.layout.qwerty_bel_std;
    }

    private static Keyboard.Key spaceKey(Keyboard keyboard) {
        for (Keyboard.Key key : keyboard.getKeys()) if (key.codes[0] == 32) return key;
        throw new IllegalStateException("a layout without space");
    }

    private void show(Keyboard keyboard, int layout) {
        kv.mLayoutPred = kv.mLayout;
        kv.mLayout = layout;
        kv.setKeyboard(keyboard);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        switch (primaryCode) {
            case Keyboard.KEYCODE_SHIFT:
                kv.clickShiftKey();
                break;
            case Keyboard.KEYCODE_MODE_CHANGE: {  // -2: the next layout; symbols count as numbers
                int i = (layouts.indexOf(kv.mLayout == 4 ? 3 : kv.mLayout) + 1) % keyboards.size();
                show(keyboards.get(i), layouts.get(i));
                break;
            }
            case Keyboard.KEYCODE_ALT:            // numbers and symbols lead to each other
                if (kv.mLayout == 3) show(simbols, 4); else show(keyboards.get(layouts.indexOf(3)), 3);
                break;
            case Keyboard.KEYCODE_DELETE:
                if (TextUtils.isEmpty(ic.getSelectedText(0))) ic.deleteSurroundingText(1, 0);
                else ic.commitText("", 1);
                break;
            case -55:                              // forward delete
                ic.deleteSurroundingText(0, 1);
                break;
            case -77:                              // a word left, a word right
            case -88:
                moveByWord(ic, primaryCode == -88);
                break;
            case Keyboard.KEYCODE_DONE: {          // Enter: the field's action, else a new line
                learn(ic);
                EditorInfo info = getCurrentInputEditorInfo();
                int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
                if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
                        && action > EditorInfo.IME_ACTION_NONE) ic.performEditorAction(action);
                else ic.commitText("\n", 1);
                break;
            }
            default: {
                boolean letter = Character.isLetter(primaryCode);
                String c = String.valueOf((char) primaryCode);
                if (!letter) learn(ic);            // a space or a sign ends the word
                else if (kv.getShUp() || kv.getCap1() || kv.getCaps()) c = c.toUpperCase();
                ic.commitText(c, 1);
                if (letter && kv.getShUp()) kv.setShDn();
                else if (letter && kv.getCap1()) kv.setCap0();
            }
        }
        afterKey();
    }

    /** Types the hint of a long-pressed key. */
    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.commitText(text, 1);
        afterKey();
    }

    private void afterKey() {
        updateShift();
        kv.invalidateAllKeys();
        updateSuggestions();
    }

    /** With auto caps, a sentence start (an empty field, or after ". ", "! ", "? ") raises "aa" to "Aa". */
    private void updateShift() {
        CharSequence before = getCurrentInputConnection().getTextBeforeCursor(2, 0);
        if (!kv.getCap0() || before == null) return;
        String b = before.toString();
        if (b.isEmpty() || b.equals(". ") || b.equals("! ") || b.equals("? ")) kv.setCap1();
    }

    private void moveByWord(InputConnection ic, boolean right) {
        ExtractedText et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        if (et == null || et.text == null) return;
        CharSequence t = et.text;
        int p = et.selectionStart;
        if (right) {
            while (p < t.length() && !Character.isLetterOrDigit(t.charAt(p))) p++;
            while (p < t.length() && Character.isLetterOrDigit(t.charAt(p))) p++;
        } else {
            while (p > 0 && !Character.isLetterOrDigit(t.charAt(p - 1))) p--;
            while (p > 0 && Character.isLetterOrDigit(t.charAt(p - 1))) p--;
        }
        ic.setSelection(p, p);
    }

    /** The letters typed since the last space, sign or line start. */
    private static String typedWord(InputConnection ic) {
        CharSequence before = ic.getTextBeforeCursor(64, 0);
        if (before == null) return "";
        int i = before.length();
        while (i > 0 && Character.isLetter(before.charAt(i - 1))) i--;
        return before.subSequence(i, before.length()).toString();
    }

    /** A finished word goes to the dictionaries, whose own rules decide what is kept. */
    private void learn(InputConnection ic) {
        String word = typedWord(ic);
        if (!word.isEmpty()) myDbHelper.addAnyWord(myDB, word, "");
    }

    /** Shows the words of the three dictionaries for the word being typed, coloured by dictionary. */
    private void updateSuggestions() {
        list_auto.removeAllViews();
        InputConnection ic = getCurrentInputConnection();
        String typed = ic == null ? "" : typedWord(ic);
        Map<Word_From_DB, Integer> colors = new IdentityHashMap<>();
        for (Word_From_DB w : myDbHelper.getWordsUser(myDB, typed, WORDS_SHOWN)) colors.put(w, CustomKeyboardView.color_autow_user);
        for (Word_From_DB w : myDbHelper.getWordsHard(myDB, typed, WORDS_SHOWN)) colors.put(w, CustomKeyboardView.color_autow_hard);
        for (Word_From_DB w : myDbHelper.getWordsAuto(myDB, typed, WORDS_SHOWN)) colors.put(w, CustomKeyboardView.color_autow_auto);
        List<Word_From_DB> found = new ArrayList<>(colors.keySet());
        Collections.sort(found);
        Set<String> shown = new HashSet<>();
        for (Word_From_DB w : found) {
            if (shown.size() == WORDS_SHOWN) break;
            if (!shown.add(w.getWord().toLowerCase())) continue;
            TextView view = new TextView(this);
            view.setText(w.getWord());
            view.setTextColor(colors.get(w));
            view.setTextSize(18);
            view.setPadding(24, 0, 24, 0);
            view.setOnClickListener(v -> takeSuggestion(w.getWord()));
            list_auto.addView(view);
        }
    }

    /** Puts the word in place of the one being typed, with a space, in the typed word's case. */
    private void takeSuggestion(String word) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        String typed = typedWord(ic);
        if (!typed.isEmpty() && Character.isUpperCase(typed.charAt(0)))
            word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
        ic.deleteSurroundingText(typed.length(), 0);
        ic.commitText(word + " ", 1);
        myDbHelper.addAnyWord(myDB, word, "");
        afterKey();
    }

    /** The click of each key press, as loud as the click-sound setting (0 is silent). */
    @Override
    public void onPress(int primaryCode) {
        if (mPref.get_intClickSound() > 0)
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(
                    AudioManager.FX_KEYPRESS_STANDARD, mPref.get_intClickSound() / 3f);
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
