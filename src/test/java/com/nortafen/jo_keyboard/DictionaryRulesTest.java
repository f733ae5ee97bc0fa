/*
 * Checks the dictionary rules of DataBaseHelper on a SQLite file of its own under Robolectric.
 * Before each test, open creates the helper, opens the database and runs initDB on it. Each test
 * then fills the hard, user or auto dictionary with the static insert methods and checks lookups,
 * learning and stepping through the helper. Found words are turned into "word:num" strings, so a
 * single assertEquals checks both their order and their weights. After each test, close releases
 * the helper.
 */
package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nortafen.jo_keyboard.database.DataBaseHelper;
import com.nortafen.jo_keyboard.database.Word_From_DB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryRulesTest {

    private DataBaseHelper helper;
    private SQLiteDatabase db;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // rules.sqlite sits beside the keyboard's JoKeyboardDB.sqlite but is a separate file, so
        // the rows these tests write stay out of the keyboard's dictionaries.
        helper = new DataBaseHelper(context, context.getFilesDir() + "/rules.sqlite");
        db = helper.getWritableDatabase();
        helper.initDB(context, db);
    }

    @After
    public void close() {
        helper.close();
    }

    private static List<String> words(List<Word_From_DB> found) {
        List<String> words = new ArrayList<>();
        // For example, "мама:100" is the word мама with num 100.
        for (Word_From_DB w : found) words.add(w.getWord() + ":" + w.getNum());
        return words;
    }

    private long autoNum(String word) {
        // A word missing from the auto dictionary gives -1, so an assertion fails on a number
        // instead of a NullPointerException.
        Word_From_DB w = helper.getWordAuto(db, word);
        return w == null ? -1 : w.getNum();
    }

    @Test
    public void lookup_ranksByStageWeightTimesNum_withoutRepeats() {
        DataBaseHelper.insertWordHard(db, "мама", "word", 100);
        DataBaseHelper.insertWordHard(db, "мамонт", "word", 50);
        DataBaseHelper.insertWordHard(db, "амам", "word", 10);
        DataBaseHelper.insertWordHard(db, "рама", "word", 1);

        // exact (x1), one letter extra (x100), one replaced (x400), in the order of the stages
        List<Word_From_DB> found = helper.getWordsHard(db, "мама", 5);
        assertEquals(List.of("мама:100", "амам:1000", "мамонт:5000", "рама:400"), words(found));
        Collections.sort(found);
        assertEquals(List.of("мама:100", "рама:400", "амам:1000", "мамонт:5000"), words(found));
        DataBaseHelper.insertWordHard(db, "москва", "word", 30);
        // The swapped letters of "мсоква" find москва at 30×5 = 150.
        assertEquals(List.of("москва:150"), words(helper.getWordsHard(db, "мсоква", 5)));   // swapped (x5)

        assertEquals(List.of("мамонт:50", "мама:100", "амам:200", "рама:400"),   // three letters: by st3,
                words(helper.getWordsHard(db, "мам", 5)));                        // a missing one (x20) by word
        // A single letter finds nothing, even though all four words start with м.
        assertEquals(List.of(), words(helper.getWordsHard(db, "м", 5)));
    }

    @Test
    public void twoLetters_areCappedAtTheLimitGiven_inOrderOfNum() {
        // Eight user words, котт-like forms коат to козт, get nums from 900 down to 893. With a
        // limit of 3, the three lowest nums come back in ascending order: 893, 894, 895.
        for (int i = 0; i < 8; i++) DataBaseHelper.insertWordUser(db, "ко" + "абвгдежз".charAt(i) + "т", "user", 900 - i);
        assertEquals(List.of("козт:893", "кожт:894", "коет:895"),
                words(helper.getWordsUser(db, "ко", 3)));
    }

    @Test
    public void learning_newWordsEnterTheSandbox_repeatsRise_knownWordsStay_andTheTailAgesOut() {
        DataBaseHelper.insertWordHard(db, "спасибо", "intj", 140);
        DataBaseHelper.insertWordUser(db, "Москва", "user", 1000);

        assertEquals(1, helper.addAnyWord(db, "спасибо", ""));     // a hard word is not learned
        assertEquals(0, helper.addAnyWord(db, "Москва", ""));      // nor a user word
        helper.addAnyWord(db, "да", "");                           // too short to keep
        assertEquals(0, DataBaseHelper.getSizeDictAuto(db));

        helper.addAnyWord(db, "Кстати", "");
        assertEquals(3001, autoNum("кстати"));
        assertEquals(1, DataBaseHelper.countSandboxAuto(db));
        helper.addAnyWord(db, "кстати", "");
        assertEquals(2503, autoNum("кстати"));
        assertEquals(0, DataBaseHelper.countSandboxAuto(db));

        db.execSQL("UPDATE dict_auto SET num = 4998 WHERE word = 'кстати'");
        helper.addAnyWord(db, "вообще", "");                       // each learned word ages the rest
        assertNull(helper.getWordAuto(db, "кстати"));
        assertEquals(3001, autoNum("вообще"));
    }

    @Test
    public void userWords_loweredToTheLimit_areDeleted_raisedOnesStopAtOne() {
        DataBaseHelper.insertWordUser(db, "первый", "user", 4600);
        DataBaseHelper.insertWordUser(db, "второй", "user", 300);
        DataBaseHelper.stepDnPatternUser(db, "первый");
        assertTrue(helper.getWordUser(db, "первый") == null);
        DataBaseHelper.stepUpPatternUser(db, "второй");
        assertEquals(1, helper.getWordUser(db, "второй").getNum());
    }
}
