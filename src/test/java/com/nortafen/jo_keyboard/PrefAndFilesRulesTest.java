/*
 * Checks how MyPrefData settings move through each of their forms. These are the text form read by
 * Files, the database record form of DataBaseHelper, a list of Pref_Rec, copying and clearing, and
 * the settings and auto-word files. It also checks how the storage folder is chosen and how
 * dictionary files are parsed. changed() builds one non-default settings object, and
 * assertSameAsChanged checks what comes back from the text form and from a copy. That check
 * includes that the result is not marked as changed.
 */
package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nortafen.jo_keyboard.database.DataBaseHelper;
import com.nortafen.jo_keyboard.database.Files;
import com.nortafen.jo_keyboard.database.Pref_Rec;
import com.nortafen.jo_keyboard.database.Word_From_DB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefAndFilesRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new object is built on each call, so a test that clears its changed flag
     * (writePref_toFile) does not affect another test.
     */
    private static MyPrefData changed() {
        MyPrefData pref = new MyPrefData();
        pref.set_Version(7);
        pref.set_UseCherkAlphabet(true);
        pref.set_UseCherLigLayout(false);
        pref.set_UseCherCyrLayout(true);
        pref.set_UseCapsAuto(false);
        pref.set_UseOtherAlphabet(true);
        pref.set_intShiftBtnIcon(3);
        pref.set_ScaleIconDelete(0.75f);
        return pref;
    }

    /**
     * get_IsCapsAuto is never set here, yet it is expected to be 0 because caps-auto is off. After
     * clear() turns caps-auto on, it reads 1.
     */
    private static void assertSameAsChanged(MyPrefData back) {
        assertEquals(7, back.get_Version());
        assertTrue(back.get_UseCherkAlphabet());
        assertFalse(back.get_UseCherLigLayout());
        assertTrue(back.get_UseCherCyrLayout());
        assertFalse(back.get_UseCapsAuto());
        assertEquals(0, back.get_IsCapsAuto());
        assertEquals(3, back.get_intShiftBtnIcon());
        assertFalse(back.get_isChanged());
    }

    @Test
    public void textForm_roundTrips_andReadsOnlyItsOwnForms() {
        // The settings are written to text and read straight back, with no file in between.
        MyPrefData back = Files.readPref_fromText(MyPrefData.writePref_toString(context, changed()));
        assertSameAsChanged(back);
        assertTrue(back.get_UseOtherAlphabet());
        assertEquals(0.75f, back.get_ScaleIconDelete(), 0f);

        // The input also has a \r\n line ending and a line with no "=", and reading must go on
        // past both.
        MyPrefData odd = Files.readPref_fromText("version=-4\r\nuseCapsAuto=TRUE\nuseCherkAlphabet = true\n"
                + "keySizeVert=\nnonsense\nint_ClickSound=1 + 2\n");
        assertEquals(0, odd.get_Version());           // a negative version is clamped
        assertFalse(odd.get_UseCapsAuto());           // only the exact "true" is true
        assertTrue(odd.get_UseCherkAlphabet());       // names and values are trimmed
        assertEquals(1, odd.get_KeySizeVert());       // an empty value keeps the default
        assertEquals(12, odd.get_intClickSound());    // " + " is removed from values
    }

    @Test
    public void recordForm_roundTripsThroughTheSettingsTable() {
        // A separate database file is used, and initDB creates its tables before the write.
        DataBaseHelper helper = new DataBaseHelper(context, context.getFilesDir() + "/prefs.sqlite");
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.initDB(context, db);
        assertTrue(DataBaseHelper.writePrefToDB(context, db, changed()));
        MyPrefData back = DataBaseHelper.readPrefFromDB(context, db);
        assertTrue(back.get_UseCherkAlphabet());
        assertTrue(back.get_UseCherCyrLayout());
        assertFalse(back.get_UseCherLigLayout());
        assertEquals(7, back.get_Version());
        helper.close();

        // The records are applied in list order. The settings they don't name keep a new object's
        // values, so the version stays 0, and the null value leaves useCherLigLayout false.
        ArrayList<Pref_Rec> recs = new ArrayList<>();
        recs.add(new Pref_Rec(1, "useCapsAuto", "false"));
        recs.add(new Pref_Rec(2, "useCapsAuto", "true"));   // the later record wins
        recs.add(new Pref_Rec(3, "useCherLigLayout", null));
        MyPrefData fromRecs = new MyPrefData();
        fromRecs.copyFromData(recs);
        assertTrue(fromRecs.get_UseCapsAuto());
        assertFalse(fromRecs.get_UseCherLigLayout());
        assertEquals(0, fromRecs.get_Version());
    }

    @Test
    public void copyAndClear_carryTheNewSettings() {
        MyPrefData copy = new MyPrefData();
        copy.copyFromOther(changed());
        assertSameAsChanged(copy);
        assertTrue(copy.get_UseOtherAlphabet());
        // clear() gives defaults that differ from the copied values: the Cherkes alphabet is off,
        // and ligatures and caps-auto are on.
        copy.clear();
        assertFalse(copy.get_UseCherkAlphabet());
        assertTrue(copy.get_UseCherLigLayout());
        assertTrue(copy.get_UseCapsAuto());
        assertEquals(1, copy.get_IsCapsAuto());
    }

    @Test
    public void settingsAndAutoFiles_areWrittenWhenChanged_evenBeforeTheyExist() throws Exception {
        MyPrefData pref = changed();
        assertTrue(Files.writePref_toFile(context, pref));   // no file yet: it is made
        assertFalse(pref.get_isChanged());
        MyPrefData loaded = new MyPrefData();
        // Passing null as the second argument, the loader still reads back the file just written.
        MyPrefData.loadPreference(context, null, loaded);
        assertTrue(loaded.get_UseCherCyrLayout());
        assertFalse(loaded.get_UseCapsAuto());

        // One auto word with number 3001 is saved and must be the first word read back.
        assertTrue(Files.saveDictAuto_toDAT(context, List.of(new Word_From_DB("абырвалг", "", 3001, 0))));
        assertEquals("абырвалг", Files.loadWordsAuto_fromDAT(context).get(0).getWord());
    }

    @Test
    public void storageFolder_isTheFirstUsableCandidate() throws Exception {
        // The private static candidate list is swapped by reflection for two folders under the
        // cache directory and put back at the end.
        Field candidates = Files.class.getDeclaredField("myDirPaths");
        candidates.setAccessible(true);
        Object given = candidates.get(null);
        File base = context.getCacheDir();
        candidates.set(null, new String[]{base + "/usable", base + "/blocked"});
        File usable = new File(base + "/usable", Files.myDirName);
        assertTrue(usable.mkdirs());
        assertTrue(new File(base, "blocked").createNewFile());   // a file where the second folder would go
        // myDirPath is emptied so that get_myDir searches the candidates again. Afterwards it
        // holds the folder that was found.
        Files.myDirPath = "";
        assertEquals(usable, Files.get_myDir(context));
        assertEquals(usable, new File(Files.myDirPath));
        candidates.set(null, given);
    }

    @Test
    public void dictionaryFiles_parseByTabsOrSemicolons_andSkipShortLines() throws Exception {
        // With no user files given, the words come from the bundled assets: 45 words, starting
        // with "привет", role "intj", number 100.
        List<Word_From_DB> hard = Files.loadWordsHard_fromDAT(context);   // from the assets
        assertEquals(45, hard.size());
        assertEquals("привет", hard.get(0).getWord());
        assertEquals("intj", hard.get(0).getRole());
        assertEquals(100, hard.get(0).getNum());
        assertEquals("960; please", hard.get(43).getNum() + "; " + hard.get(43).getWord());   // read across two chunks
        // The bundled auto dictionary holds 5 words.
        assertEquals(5, Files.loadWordsAuto_fromDAT(context).size());

        // User lines need a number, a word and a role, split by a tab or by semicolons. Runs of
        // ";;" count as one separator, so "30;;фраза;;tag" gives 30, фраза, tag. "7; два" has only
        // two fields and is dropped, and so is the empty line.
        List<Word_From_DB> user = Files.readWordsUser_fromText(context,
                "12\tслово\tuser\n7; два\n\n30;;фраза;;tag\n");
        assertEquals(2, user.size());
        assertEquals("фраза", user.get(1).getWord());
        assertEquals("tag", user.get(1).getRole());
        // An auto line needs a number and a word, so "5; один" is kept and the lone "6" is
        // dropped.
        List<Word_From_DB> auto = Files.readWordsAuto_fromText(context, "5; один\n6\n");
        assertEquals(1, auto.size());
        assertEquals(5, auto.get(0).getNum());
    }
}
