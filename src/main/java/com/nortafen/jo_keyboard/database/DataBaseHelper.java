/*
 * Keeps three word dictionaries (hard, user, auto) and a settings table in one SQLite file and
 * answers the keyboard's lookups against them. The constructor fixes the file path, initDB creates
 * any missing tables, and initDicts reads the settings and hands dictionary loading to a
 * background thread. In every dictionary a smaller num ranks higher: a word is raised by lowering
 * num or resetting it to 1, lowered by adding to it, and removed once num reaches 5000.
 * Suggestions come from LIKE patterns built from the typed prefix over the word, st2 and st3
 * columns (the first two and three lowercased letters), each stage weighted by a ds2 multiplier.
 * Most methods take the SQLiteDatabase as an argument rather than holding one, so callers own
 * opening and closing it.
 */
package com.nortafen.jo_keyboard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nortafen.jo_keyboard.MyPrefData;

import java.util.ArrayList;
import java.util.List;

/**
 * Version 1 and an empty onCreate mean the framework never creates tables itself; initDB must run
 * on an opened database before any query here touches a table.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Kept only so initDB can return early when it is null.
	 */
	private final Context myContext;

	// Путь к базе данных.
	private static String DB_PATH;
	/**
	 * Column names shared by all queries; cnt and ds2 are never stored columns, only aliases given
	 * to count(*) and to the per-stage weight in SELECT lists.
	 */
	public static final String WORD = "word";
	public static final String ROLE = "role";
	public static final String DS2	= "ds2";
	public static final String CNT	= "cnt";
	public static final String NUM	= "num";
	public static final String ID	= "id";
	public static final String NAME	= "name";
	public static final String VALUE= "value";
	public static final String ST2 = "st2";
	public static final String ST3 = "st3";

	public static final String SETTINGS= "settings";
	
	public static final String DICT_HARD	= "dict_hard";		// жестко зашитый словарь
	public static final String DICT_USER	= "dict_user";		// слова, добавленные пользователем
	public static final String DICT_AUTO	= "dict_auto";		// авто-накапливаемый словарь

	/**
	 * An auto-added word starts at 3000, above the 2700 sandbox threshold, so countSandboxAuto and
	 * deleteSandboxAuto include it until upOne_WordAuto lowers it by 500 to about 2500.
	 */
	public static final long _num_Auto = 3000;// количество о.е. при авто записи
	public static final long _num_GoUp =  500;// количество о.е. шаг изменения при Up 
	public static final long _num_GoDn =  500;// количество о.е. шаг изменения при Down
	public static final long _num_Go_1 =    1;// количество о.е. шаг изменения при опускании всех
	public static final long _num_Start= 1000;// количество о.е. при ручной записи
	public static final long _num_View = 2700;// количество о.е. порог "песочницы" авто словаря
	/**
	 * Ceiling checked by dnAll_WordsAuto and stepDnPatternUser; any row whose num reaches 5000 is
	 * deleted.
	 */
	public static final long _num_Limit= 5000;// количество о.е. автоматическое удаление лишних 

	/**
	 * The path is both the SQLiteOpenHelper name and the static DB_PATH that open() reads, so the
	 * most recently built helper decides which file open() uses.
	 */
	public DataBaseHelper(Context context, String x_DB_PATH) {

		super(context, x_DB_PATH, null, 1);
		this.myContext = context;
		// DB_PATH is static, so this assignment is shared by every instance.
		this.DB_PATH = x_DB_PATH; 
	}

	/**
	 * For each of the four tables, looks the name up in sqlite_master and runs CREATE TABLE only
	 * when no row comes back; the IF NOT EXISTS clause guards the same case again. The context
	 * argument is not read, and nothing happens when db or the stored context is null.
	 */
	public void initDB(Context context, SQLiteDatabase db){

		String upcmd = "";
		if ( db == null ) {return;}
		if ( myContext == null ) {return;}
		
		// проверка таблицы настроек, если нет создаем
		boolean isExistsTable_Settings = false;
		// Try-with-resources closes each probe cursor before the matching CREATE runs.
		try (Cursor dbCursor0 = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"+ SETTINGS +"'", null)) {
			if(dbCursor0 != null ) {isExistsTable_Settings = dbCursor0.getCount() > 0; }
		}
		if ( !isExistsTable_Settings ) {
			// Both id and name are UNIQUE, which is why updatePrefRecInDB deletes the row by name
			// before inserting it again.
			upcmd = "CREATE TABLE IF NOT EXISTS "+ SETTINGS +" ("+ID+" INTEGER, "+NAME+" TEXT, "+VALUE+" TEXT, UNIQUE(id), UNIQUE(name))";
			db.execSQL(upcmd);
		}
		
		//проверка таблицы жесткого словаря, если нет создаем
		boolean isExistsTable_DICT_HARD = false;
		try (Cursor dbCursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"+ DICT_HARD +"'", null)) {
			if(dbCursor != null ) {isExistsTable_DICT_HARD = dbCursor.getCount() > 0; }
		}
		
		if ( !isExistsTable_DICT_HARD ) {
			// Hard and user dictionaries share one layout; UNIQUE(word) compares case-sensitively,
			// so "Word" and "word" can both be stored.
			upcmd = "CREATE TABLE IF NOT EXISTS "+DICT_HARD+" ("+WORD+" TEXT, "+ROLE+" TEXT, "+NUM+" INTEGER, "+ST2+" TEXT, "+ST3+" TEXT, UNIQUE(word))";
			db.execSQL(upcmd);
		}
		//проверка таблицы пользовательского словаря, если нет создаем
		boolean isExistsTable_DICT_USER = false;
		try (Cursor dbCursor2 = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"+ DICT_USER +"'", null)) {
			if(dbCursor2 != null ) {isExistsTable_DICT_USER = dbCursor2.getCount() > 0; }
		}
		
		if ( !isExistsTable_DICT_USER ) {
			upcmd = "CREATE TABLE IF NOT EXISTS "+DICT_USER+" ("+WORD+" TEXT, "+ROLE+" TEXT, "+NUM+" INTEGER, "+ST2+" TEXT, "+ST3+" TEXT, UNIQUE(word))";
			db.execSQL(upcmd);
		}

		//проверка таблицы внутреннего авто словаря, если нет создаем
		boolean isExistsTable_DICT_AUTO = false;
		try (Cursor dbCursor3 = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"+ DICT_AUTO +"'", null)) {
			if(dbCursor3 != null ) {isExistsTable_DICT_AUTO = dbCursor3.getCount() > 0; }
		}
		
		if ( !isExistsTable_DICT_AUTO ) {
			// The auto dictionary has no role column, which is why its readers build entries with
			// an empty role.
			upcmd = "CREATE TABLE IF NOT EXISTS "+DICT_AUTO+" ("+WORD+" TEXT, "+NUM+" INTEGER, "+ST2+" TEXT, "+ST3+" TEXT, UNIQUE(word))";
			db.execSQL(upcmd);
		}

	}
	/**
	 * Reads the settings first, then passes their three dictionary flags to DataBase_InitThread
	 * and starts it; the method returns at once while that thread keeps using the same db object.
	 * Throws if the settings table is missing, so initDB must run first.
	 */
	public void initDicts(Context context, SQLiteDatabase db){

		MyPrefData g_prefData = readPrefFromDB(context,db);
		
		int isDictUserReady   	= g_prefData.get_IsDictUserReady();
		int isDictAutoReady   	= g_prefData.get_IsDictAutoReady();
		int isDictHardReady   	= g_prefData.get_IsDictHardReady();

		DataBase_InitThread task = new DataBase_InitThread();
		// инициализация всех словарей
		task.init(context, db, isDictUserReady, isDictAutoReady, isDictHardReady);
		Thread thread = new Thread(task,"DataBase_InitThread");
		thread.start();

		return;

	}

	/**
	 * Drops only the three dictionaries; settings survive. onCreate is empty, so the dictionaries
	 * come back only when initDB is called again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		String upcmd = "";
		// удаление таблиц словарей
		upcmd = String.format("DROP TABLE IF EXISTS "+DICT_HARD+" ");
		db.execSQL(upcmd);
		upcmd = String.format("DROP TABLE IF EXISTS "+DICT_USER+" ");
		db.execSQL(upcmd);
		upcmd = String.format("DROP TABLE IF EXISTS "+DICT_AUTO+" ");
		db.execSQL(upcmd);
		onCreate(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db){}

	/**
	 * Ignores its argument and opens a separate read-write connection on DB_PATH, which the caller
	 * must close. OPEN_READWRITE is passed without CREATE_IF_NECESSARY, so the file must already
	 * exist or SQLException is thrown.
	 */
	public SQLiteDatabase open(SQLiteDatabase db) throws SQLException {

		return SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * queryNumEntries counts every row of the table; the three size methods differ only in table
	 * name.
	 */
	public static long getSizeDictHard(SQLiteDatabase db){

		return DatabaseUtils.queryNumEntries(db,DICT_HARD);
	}

	public static long getSizeDictUser(SQLiteDatabase db){

		return DatabaseUtils.queryNumEntries(db,DICT_USER);
	}
	public static long getSizeDictAuto(SQLiteDatabase db){

		return DatabaseUtils.queryNumEntries(db,DICT_AUTO);
	}

	/**
	 * Returns every auto word sorted alphabetically with its num and an empty role. On any
	 * exception the stack trace is printed and whatever rows were read so far are returned.
	 */
	public static ArrayList<Word_From_DB> getAllWordsAuto(SQLiteDatabase db){

		ArrayList<Word_From_DB> ret = new ArrayList<Word_From_DB>();

		int rec_word = -1;
		int rec_num  = -1;

		long num = 0; // рейтинг
		String word_or_phrase  = "";

		String[] arr_word_or_phrase  = {WORD, NUM};

		Cursor cursor = null;
		String execString="";

		try{

			execString = String.format(" SELECT %s, %s FROM %s ORDER BY %s ASC ",
					WORD, NUM, DICT_AUTO, WORD);

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				rec_word = cursor.getColumnIndex(arr_word_or_phrase[0]);
				rec_num  = cursor.getColumnIndex(arr_word_or_phrase[1]);

				// A row is added only when the word column is found; the num index is not checked
				// separately.
				if( rec_word >= 0 ){

					word_or_phrase  = cursor.getString(rec_word);
					num  			= cursor.getInt(rec_num);

					ret.add(new Word_From_DB(word_or_phrase, "", num));
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Same as getAllWordsAuto but also reads role, which the user table stores per word.
	 */
	public static ArrayList<Word_From_DB> getAllWordsUser(SQLiteDatabase db){

		ArrayList<Word_From_DB> ret = new ArrayList<Word_From_DB>();

		int rec_word = -1;
		int rec_role = -1;
		int rec_num  = -1;

		long num = 0; // рейтинг
		String word_or_phrase  = "";
		String role = "";

		String[] arr_word_or_phrase  = {WORD, NUM};

		Cursor cursor = null;
		String execString="";

		try{

			execString = String.format(" SELECT %s, %s, %s FROM %s ORDER BY %s ASC ",
					WORD, ROLE, NUM, DICT_USER, WORD);

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				rec_word = cursor.getColumnIndex(arr_word_or_phrase[0]);
				rec_role = cursor.getColumnIndex(ROLE);
				rec_num  = cursor.getColumnIndex(arr_word_or_phrase[1]);

				if( rec_word >= 0 ){

					word_or_phrase  = cursor.getString(rec_word);
					role  			= cursor.getString(rec_role);
					num  			= cursor.getInt(rec_num);

					ret.add(new Word_From_DB(word_or_phrase, role, num));
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Counts user words containing the text anywhere: pattern "ab" becomes '%ab%'. Only quotes are
	 * escaped, so a % or _ inside the pattern acts as a wildcard. Returns 0 on error.
	 */
	public static long countPatternUser(SQLiteDatabase db, String pattern){

		long ret = 0; // рейтинг

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};

		try{

			execString = String.format("SELECT count(*) as %s FROM %s WHERE %s like '%s'",
					CNT, DICT_USER, WORD, escapeSql("%"+pattern+"%"));

			cursor= db.rawQuery(execString, null);

			// count(*) always yields exactly one row, so the loop runs once.
			while(cursor.moveToNext()) {

				int rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){

					ret = cursor.getInt(rec_cnt);
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Same substring count as countPatternUser but on the auto table and against lower(word).
	 */
	public static long countPatternAuto(SQLiteDatabase db, String pattern){

		long ret = 0; // рейтинг

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};

		try{

			execString = String.format("SELECT count(*) as %s FROM %s WHERE lower(%s) like '%s'",
					CNT, DICT_AUTO, WORD, escapeSql("%"+pattern+"%"));

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				int rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){

					ret = cursor.getInt(rec_cnt);
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Counts all auto rows with SQL; unlike getSizeDictAuto it prints the error and returns 0
	 * instead of throwing.
	 */
	public static long countAutoDict(SQLiteDatabase db){

		long ret = 0; // рейтинг

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};

		try{

			execString = String.format("SELECT count(*) as %s FROM %s",
					CNT, DICT_AUTO);

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				int rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){

					ret = cursor.getInt(rec_cnt);
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Counts the sandbox: auto words with num of 2700 or more, which still holds newly inserted
	 * words at 3000.
	 */
	public static long countSandboxAuto(SQLiteDatabase db){

		long ret = 0; // рейтинг

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};

		try{

			execString = String.format("SELECT count(*) as %s FROM %s WHERE %s>=%s",
					CNT, DICT_AUTO, NUM, _num_View);

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				int rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){

					ret = cursor.getInt(rec_cnt);
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * This is a substring match ('%text%'), returning at most the first
	 * 15 matches in alphabetical order, with empty role.
	 */
	public static ArrayList<Word_From_DB> getPatternAuto(SQLiteDatabase db, String pattern){

		ArrayList<Word_From_DB> ret = new ArrayList<Word_From_DB>();

		int rec_word = -1;
		int rec_num = -1;

		long num = 0; // рейтинг
		String word_or_phrase = "";

		Cursor cursor = null;
		String execString="";

		String[] arr_word_or_phrase  = {WORD, NUM};

		try{

			execString = String.format("SELECT %s, %s FROM %s WHERE lower(%s) like '%s' ORDER BY %s ASC LIMIT 15",
					WORD, NUM, DICT_AUTO, WORD, escapeSql("%"+pattern+"%"), WORD);

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				rec_word = cursor.getColumnIndex(arr_word_or_phrase[0]);
				rec_num  = cursor.getColumnIndex(arr_word_or_phrase[1]);

				if( rec_word >= 0 ){

					word_or_phrase  = cursor.getString(rec_word);
					num  			= cursor.getInt(rec_num);

					ret.add(new Word_From_DB(word_or_phrase, "",num));
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * User-table version of getPatternAuto, also returning each word's role; limited to 15 rows in
	 * alphabetical order.
	 */
	public static ArrayList<Word_From_DB> getPatternUser(SQLiteDatabase db, String pattern){

		ArrayList<Word_From_DB> ret = new ArrayList<Word_From_DB>();

		int rec_word = -1;
		int rec_role = -1;
		int rec_num = -1;

		long num = 0; // рейтинг
		String role = "";
		String word_or_phrase = "";

		Cursor cursor = null;
		String execString="";

		String[] arr_word_or_phrase  = {WORD, ROLE, NUM};

		try{

			execString = String.format("SELECT %s, %s, %s FROM %s WHERE lower(%s) like '%s' ORDER BY %s ASC LIMIT 15",
					WORD, ROLE, NUM, DICT_USER, WORD, escapeSql("%"+pattern+"%"), WORD);

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				rec_word = cursor.getColumnIndex(arr_word_or_phrase[0]);
				rec_role = cursor.getColumnIndex(arr_word_or_phrase[1]);
				rec_num  = cursor.getColumnIndex(arr_word_or_phrase[2]);

				if( rec_word >= 0 ){

					word_or_phrase  = cursor.getString(rec_word);
					role  			= cursor.getString(rec_role);
					num  			= cursor.getInt(rec_num);
					
					ret.add(new Word_From_DB(word_or_phrase, role,num));
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}
	
	/**
	 * Deletes every user word containing the text anywhere; an empty pattern gives '%%' and so clears
	 * the whole table.
	 */
	public static void deletePatternUser(SQLiteDatabase db, String pattern){

		// удаление слов по маске
		String upcmd = String.format("DELETE FROM %s WHERE lower(%s) like '%s'",
				DICT_USER, WORD, escapeSql("%"+pattern+"%"));

		db.execSQL(upcmd);
	}

	/**
	 * Auto-table version of deletePatternUser, with the same effect of an empty pattern matching
	 * every row.
	 */
	public static void deletePatternAuto(SQLiteDatabase db, String pattern){

		// удаление слов по маске
		String upcmd = String.format("DELETE FROM %s WHERE lower(%s) like '%s'",
				DICT_AUTO, WORD, escapeSql("%"+pattern+"%"));

		db.execSQL(upcmd);
	}

	/**
	 * Removes the whole sandbox at once: every auto word with num of 2700 or more.
	 */
	public static void deleteSandboxAuto(SQLiteDatabase db){

		// удаление слов из "песочницы"
		String upcmd = String.format("DELETE FROM %s WHERE %s>=%s",
				DICT_AUTO, NUM, _num_View);

		db.execSQL(upcmd);
	}

	/**
	 * Raises matching user words by subtracting 500, then sets any num below 1 to 1. Example: 1200
	 * becomes 700; 300 becomes -200 and then 1. The clamp runs over the whole table, not only the
	 * matched rows, and must follow the subtraction.
	 */
	public static void stepUpPatternUser( SQLiteDatabase db, String pattern ){

		// подъем слов по маске
		String upcmd = String.format("UPDATE %s SET %s = (%s-%s) WHERE lower(%s) like '%s'",
				DICT_USER,
				NUM,
				NUM,
				_num_GoUp,
				WORD,
				escapeSql("%"+pattern+"%"));
		// присвоить Go-1 если стало меньше 1 иных не трогать
		String upcmd_1 = String.format("UPDATE %s SET %s = %s WHERE %s<%s",
				DICT_USER,
				NUM,
				_num_Go_1,
				NUM,
				_num_Go_1);
		// модификация 
		db.execSQL(upcmd);
		db.execSQL(upcmd_1);
	}

	/**
	 * Lowers matching user words by adding 500, then deletes every user row at 5000 or more.
	 * Example: 4600 becomes 5100 and is removed; 4400 becomes 4900 and stays.
	 */
	public static void stepDnPatternUser( SQLiteDatabase db, String pattern ){

		// опускание слов по маске
		String upcmd = String.format("UPDATE %s SET %s = (%s+%s) WHERE lower(%s) like '%s'",
				DICT_USER, NUM, NUM, _num_GoDn, WORD, escapeSql("%"+pattern+"%"));
		// удалить слова, которые дошли до лимита
		String upcmd_3 = String.format("DELETE FROM %s WHERE %s>=%s",
				DICT_USER, NUM, _num_Limit);
		// модификация 
		db.execSQL(upcmd);
		db.execSQL(upcmd_3);
	}
	/**
	 * Sends every auto word containing the text straight to the top rank by setting num to 1.
	 */
	public static void stepUpPatternAuto( SQLiteDatabase db, String pattern ){

		String upcmd_1 = String.format("UPDATE %s SET %s = %s WHERE lower(%s) like '%s'",
				DICT_AUTO,
				NUM,
				_num_Go_1,
				WORD,
				escapeSql("%"+pattern+"%"));
		// модификация 
		db.execSQL(upcmd_1);
	}

	/**
	 * Dispatches on table and mode. The table is compared with ==, by reference, so the caller
	 * must pass one of the constants (or an identical literal); a string with the same text built
	 * at run time, or a mode other than 2 or 3, gives 0.
	 */
	public int countWordsSt(SQLiteDatabase db, String table, int mode, String word ){

		int ret = 0;
		if ( ( table == DICT_HARD ) && ( mode == 2 ) ) { ret = countWordsHard_st2(db, word );}
		if ( ( table == DICT_HARD ) && ( mode == 3 ) ) { ret = countWordsHard_st3(db, word );}

		if ( ( table == DICT_USER ) && ( mode == 2 ) ) { ret = countWordsUser_st2(db, word );}
		if ( ( table == DICT_USER ) && ( mode == 3 ) ) { ret = countWordsUser_st3(db, word );}

		if ( ( table == DICT_AUTO ) && ( mode == 2 ) ) { ret = countWordsAuto_st2(db, word );}
		if ( ( table == DICT_AUTO ) && ( mode == 3 ) ) { ret = countWordsAuto_st3(db, word );}

		return ret;

	}

	/**
	 * Counts hard words whose stored st2 equals the first two characters of word. st2 is stored
	 * lowercase, while word is used as given, so the caller must lowercase it first. Words shorter
	 * than 2 give 0 before substring could throw.
	 */
	public static int countWordsHard_st2(SQLiteDatabase db, String word ){

		int ret = 0;
		final int md = 2;
		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";

		execString = String.format("SELECT count(*) FROM %s WHERE %s='%s' ORDER BY %s DESC",
				DICT_HARD, ST2, escapeSql(word.substring(0,md)), NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				// count(*) has no alias here, so the value is read by position 0.
				ret = cursor.getInt(0);

			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * Three-character version of countWordsHard_st2, matching the st3 column; words shorter than 3
	 * give 0.
	 */
	public int countWordsHard_st3(SQLiteDatabase db, String word ){

		int ret = 0;
		final int md = 3;
		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";

		execString = String.format("SELECT count(*) FROM %s WHERE %s='%s' ORDER BY %s DESC",
				DICT_HARD, ST3, escapeSql(word.substring(0,md)), NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				ret = cursor.getInt(0);

			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * Counts hard words matching any of 13 LIKE patterns built from the first four characters,
	 * covering one dropped, added or swapped letter. For "abcd": abcd%, bcd%, _abc%, _bcd%, acd%,
	 * a_cd%, a_bcd%, abd%, ab_d%, ab_cd%, abc%, abc_%, abc_d%. Only the first pattern uses the
	 * whole word; the rest look at four characters. A word shorter than 4 returns 0 before
	 * substring could throw.
	 */
	public int countWordsHardUp4(SQLiteDatabase db, String word ){

		int ret = 0;
		// кроме блока 1-2-3 ищем еще хотя бы одну коррекцию (всего 4)
		final int md = 4;
		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";
		int iFill = 0;

		execString = String.format(" SELECT count(*) FROM %s WHERE " 
				+" (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" ORDER BY %s ASC",


				DICT_HARD,

				WORD, escapeSql(word+"%"),

				WORD, escapeSql(word.substring(1,4)+"%"),

				WORD, escapeSql("_" + word.substring(0,3) +"%"),

				WORD, escapeSql("_" + word.substring(1,4) +"%"),

				WORD, escapeSql(word.substring(0,1)+word.substring(2,4)+"%"),

				WORD, escapeSql(word.substring(0,1) + "_" + word.substring(2,4) +"%"),

				WORD, escapeSql(word.substring(0,1) + "_" + word.substring(1,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + word.substring(3,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + "_" + word.substring(3,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + "_" + word.substring(2,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + word.substring(4,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + "_" + word.substring(4,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + "_" + word.substring(3,4) +"%"),

				NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			iFill = 0;
			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				ret = cursor.getInt(0);
				iFill++;
			}
			// iFill records whether the cursor produced any row; with none the count stays 0.
			if ( iFill == 0 ) { ret = 0; }

			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * Auto-table version of the st2 count; the word must already be lowercase to match the stored
	 * prefixes.
	 */
	public int countWordsAuto_st2(SQLiteDatabase db, String word ){

		int ret = 0;
		final int md = 2;
		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";

		execString = String.format("SELECT count(*) FROM %s WHERE %s='%s' ORDER BY %s DESC",
				DICT_AUTO, ST2, escapeSql(word.substring(0,md)), NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				ret = cursor.getInt(0);

			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * Auto-table version of the st3 count, returning 0 for words shorter than 3.
	 */
	public int countWordsAuto_st3(SQLiteDatabase db, String word ){

		int ret = 0;
		final int md = 3;
		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";

		execString = String.format("SELECT count(*) FROM %s WHERE %s='%s' ORDER BY %s DESC",
				DICT_AUTO, ST3, escapeSql(word.substring(0,md)), NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				ret = cursor.getInt(0);

			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	// считать длину набора слов похожих (4 с одной коррекцией от введенного)
	public int countWordsAutoUp4(SQLiteDatabase db, String word ){

		// Auto-table version of countWordsHardUp4, using the same 13 patterns over the first four
		// characters.
		int ret = 0;
		// кроме блока 1-2-3 ищем еще хотя бы одну коррекцию (всего 4)
		final int md = 4;
		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";
		int iFill = 0;

		execString = String.format(" SELECT count(*) FROM %s WHERE " 
				+" (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" ORDER BY %s ASC",


				DICT_AUTO,

				WORD, escapeSql(word+"%"),

				WORD, escapeSql(word.substring(1,4)+"%"),

				WORD, escapeSql("_" + word.substring(0,3) +"%"),

				WORD, escapeSql("_" + word.substring(1,4) +"%"),

				WORD, escapeSql(word.substring(0,1)+word.substring(2,4)+"%"),

				WORD, escapeSql(word.substring(0,1) + "_" + word.substring(2,4) +"%"),

				WORD, escapeSql(word.substring(0,1) + "_" + word.substring(1,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + word.substring(3,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + "_" + word.substring(3,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + "_" + word.substring(2,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + word.substring(4,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + "_" + word.substring(4,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + "_" + word.substring(3,4) +"%"),

				NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			iFill = 0;
			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				ret = cursor.getInt(0);
				iFill++;
			}
			if ( iFill == 0 ) { ret = 0; }

			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * User-table version of the st2 count; reachable from outside only through countWordsSt.
	 */
	private int countWordsUser_st2(SQLiteDatabase db, String word ){

		int ret = 0;
		final int md = 2;

		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";

		execString = String.format("SELECT count(*) FROM %s WHERE %s='%s' ORDER BY %s DESC",
				DICT_USER, ST2, escapeSql(word.substring(0,md)), NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				ret = cursor.getInt(0);

			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * User-table version of the st3 count; reachable from outside only through countWordsSt.
	 */
	private int countWordsUser_st3(SQLiteDatabase db, String word ){

		int ret = 0;
		final int md = 3;
		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";

		execString = String.format("SELECT count(*) FROM %s WHERE %s='%s' ORDER BY %s DESC",
				DICT_USER, ST3, escapeSql(word.substring(0,md)), NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				ret = cursor.getInt(0);

			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	// считать длину набора слов похожих (4 с одной коррекцией от введенного)
	public int countWordsUserUp4(SQLiteDatabase db, String word ){

		// User-table version of countWordsHardUp4, using the same 13 patterns over the first four
		// characters.
		int ret = 0;
		// кроме блока 1-2-3 ищем еще хотя бы одну коррекцию (всего 4)
		final int md = 4;
		if (word.length() < md ) { return ret; }

		Cursor cursor = null;
		String execString="";
		int iFill = 0;

		execString = String.format(" SELECT count(*) FROM %s WHERE " 
				+" (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" or (%s like '%s') "
				+" ORDER BY %s ASC",


				DICT_USER,

				WORD, escapeSql(word+"%"),

				WORD, escapeSql(word.substring(1,4)+"%"),

				WORD, escapeSql("_" + word.substring(0,3) +"%"),

				WORD, escapeSql("_" + word.substring(1,4) +"%"),

				WORD, escapeSql(word.substring(0,1)+word.substring(2,4)+"%"),

				WORD, escapeSql(word.substring(0,1) + "_" + word.substring(2,4) +"%"),

				WORD, escapeSql(word.substring(0,1) + "_" + word.substring(1,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + word.substring(3,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + "_" + word.substring(3,4) +"%"),

				WORD, escapeSql(word.substring(0,2) + "_" + word.substring(2,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + word.substring(4,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + "_" + word.substring(4,4) +"%"),

				WORD, escapeSql(word.substring(0,3) + "_" + word.substring(3,4) +"%"),

				NUM);

		if ( execString.isEmpty() ) { return ret; }

		try{

			iFill = 0;
			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				ret = cursor.getInt(0);
				iFill++;
			}
			if ( iFill == 0 ) { ret = 0; }

			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * The three getWords wrappers only pick the table; all matching and ranking happens in
	 * getWordsFromTab.
	 */
	public List<Word_From_DB> getWordsUser(SQLiteDatabase db, String word, int md ){

		return getWordsFromTab(db, DICT_USER, word,	md);
	}

	public List<Word_From_DB> getWordsHard(SQLiteDatabase db, String word, int md ){

		return getWordsFromTab(db, DICT_HARD, word,	md);
	}

	public List<Word_From_DB> getWordsAuto(SQLiteDatabase db, String word, int md ){

		return getWordsFromTab(db, DICT_AUTO, word,	md);
	}
	// выборка похожих слов по префиксу с перестановками и пропусками букв
	public List<Word_From_DB> getWordsFromTab(SQLiteDatabase db, String table, String word, int md ){

		// Trims and lowercases the input, picks a branch by its length capped at 4, and appends
		// each stage's rows to one list through getWordsQuery. Later stages cannot re-add a word
		// an earlier stage found, so a word keeps its strongest weight. Each score is num times
		// the stage weight (1, 5, 20, 100, 400); the list is ordered by stage, then by num within
		// a stage. md only limits the two-letter case.
		ArrayList<Word_From_DB> aList = new ArrayList<Word_From_DB>();

		String word_in = word.trim().toLowerCase();
		int word_in_len = word_in.length();

		// The placeholder " " is never read, because the switch below only reaches charAt on
		// prefixes long enough for the branch.
		String word2 = (word_in_len >= 2)?(word_in.substring(0,2)):" ";
		String word3 = (word_in_len >= 3)?(word_in.substring(0,3)):" ";
		String word4 = (word_in_len >= 4)?(word_in.substring(0,4)):" ";

		// Inputs of five or more letters are handled like four: only the exact-match stage uses
		// the whole word, the typo stages use the first four letters.
		if ( word_in_len >= 4) {word_in_len = 4;}

		String execString = "";

		switch (word_in_len){

		// 4 и более символов
		case 4:{

			// точное совпадение
			execString += String.format(" SELECT 1 ds2, word, num FROM %s  ", table);
			// Plain = on the word column, so a stored word with capital letters does not equal the
			// lowercased input here.
			execString += String.format(" WHERE ( %s='%s' ) ", WORD, escapeSql(word_in));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			// перестановка соседних букв
			execString = String.format(" SELECT 5 ds2, word, num FROM %s  ", table);
			// Swapped neighbours for "abcd": bacd%, acbd%, abdc%.
			execString += String.format(" WHERE ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(1)).append(word4.charAt(0)).append(word4.charAt(2)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(2)).append(word4.charAt(1)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(1)).append(word4.charAt(3)).append(word4.charAt(2)).toString()+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			// пропущена одна буква
			execString = String.format(" SELECT 20 ds2, word, num FROM %s  ", table);
			// One letter missing from the input for "abcd": _abcd%, a_bcd%, ab_cd%, abc_d%.
			execString += String.format(" WHERE ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append("_").append(word4.charAt(0)).append(word4.charAt(1)).append(word4.charAt(2)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append("_").append(word4.charAt(1)).append(word4.charAt(2)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(1)).append("_").append(word4.charAt(2)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(1)).append(word4.charAt(2)).append("_").append(word4.charAt(3)).toString()+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			// лишняя буква
			execString = String.format(" SELECT 100 ds2, word, num FROM %s  ", table);
			// One extra letter typed for "abcd": bcd%, acd%, abd%, abc%.
			execString += String.format(" WHERE ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(1)).append(word4.charAt(2)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(2)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(1)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(1)).append(word4.charAt(2)).toString()+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			// замена одной буквы
			execString = String.format(" SELECT 400 ds2, word, num FROM %s  ", table);
			// One letter replaced for "abcd": _bcd%, a_cd%, ab_d%, abc_%.
			execString += String.format(" WHERE ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append("_").append(word4.charAt(1)).append(word4.charAt(2)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append("_").append(word4.charAt(2)).append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(1)).append("_").append(word4.charAt(3)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word4.charAt(0)).append(word4.charAt(1)).append(word4.charAt(2)).append("_").toString()+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			break;
		}
		// 3 символа
		case 3:{

			// For three letters the stages match the st3 column instead of word, so the exact
			// stage returns every word starting with those letters, all at weight 1. Only the
			// missing-letter stage, whose patterns are four letters long, matches word.
			execString = String.format(" SELECT 1 ds2, word, num FROM %s  ", table); 
			execString += String.format(" WHERE ( %s='%s' ) ", ST3, escapeSql(word3));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			execString = String.format(" SELECT 5 ds2, word, num FROM %s  ", table); 
			// Swaps for "abc": bac% and acb% against st3.
			execString += String.format(" WHERE ( %s like('%s') ) ", ST3, escapeSql((new StringBuilder())
					.append(word3.charAt(1)).append(word3.charAt(0)).append(word3.charAt(2)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", ST3, escapeSql((new StringBuilder())
					.append(word3.charAt(0)).append(word3.charAt(2)).append(word3.charAt(1)).toString()+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			execString = String.format(" SELECT 20 ds2, word, num FROM %s  ", table);
			execString += String.format(" WHERE ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append("_").append(word3.charAt(0)).append(word3.charAt(1)).append(word3.charAt(2)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word3.charAt(0)).append("_").append(word3.charAt(1)).append(word3.charAt(2)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", WORD, escapeSql((new StringBuilder())
					.append(word3.charAt(0)).append(word3.charAt(1)).append("_").append(word3.charAt(2)).toString()+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			execString = String.format(" SELECT 100 ds2, word, num FROM %s  ", table);
			// For "abc" these test st3 against bc%, ac% and ab%, with weight 100.
			execString += String.format(" WHERE ( %s like('%s') ) ", ST3, escapeSql((new StringBuilder())
					.append(word3.charAt(1)).append(word3.charAt(2)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", ST3, escapeSql((new StringBuilder())
					.append(word3.charAt(0)).append(word3.charAt(2)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", ST3, escapeSql((new StringBuilder())
					.append(word3.charAt(0)).append(word3.charAt(1)).toString()+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			execString = String.format(" SELECT 400 ds2, word, num FROM %s  ", table);
			execString += String.format(" WHERE ( %s like('%s') ) ", ST3, escapeSql((new StringBuilder())
					.append("_").append(word3.charAt(1)).append(word3.charAt(2)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", ST3, escapeSql((new StringBuilder())
					.append(word3.charAt(0)).append("_").append(word3.charAt(2)).toString()+"%"));
			execString += String.format("    OR ( %s like('%s') ) ", ST3, escapeSql((new StringBuilder())
					.append(word3.charAt(0)).append(word3.charAt(1)).append("_").toString()+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			getWordsQuery(db, execString, aList); 

			break;
		}
		case 2:{

			execString = String.format(" SELECT 1 ds2, word, num FROM %s  ", table);
			// Two letters give a single prefix stage on st2, capped at md rows; LIMIT is written
			// as " " plus md, so md = 5 gives "LIMIT  5".
			execString += String.format(" WHERE ( %s like ('%s') ) ", ST2, escapeSql(word2+"%"));
			execString += String.format(" ORDER BY %s ASC ", NUM);
			execString += String.format(" LIMIT %s ", " " + md);
			getWordsQuery(db, execString, aList); 

			break;
		}
		// для остальных длин ничего не ищем
		default:{
			break;
		}
		}

		return aList;
	}

	/**
	 * Runs one stage query and appends its rows to ret, skipping words already present, and
	 * returns how many rows it added. The ds2 alias carries the stage weight into the score. On an
	 * exception the trace is printed and the rows added so far stay in ret.
	 */
	private int getWordsQuery(SQLiteDatabase db, String execString, ArrayList<Word_From_DB> ret ){

		int rec_ds2 = -1;
		int rec_word = -1;
		int rec_num = -1;

		String word_or_phrase = "";

		long Poryadok = 0;// множитель порядка выдачи (ds2)
		long num = 0;
		String role = "";

		Cursor cursor = null;

		if ( execString.isEmpty() ) { return 0; }
		int iFill = 0;

		try{

			cursor= db.rawQuery(execString, null);

			while(cursor.moveToNext()) {

				rec_ds2 = cursor.getColumnIndex(DS2);
				rec_word = cursor.getColumnIndex(WORD);

				rec_num  = cursor.getColumnIndex(NUM);

				if( rec_word >= 0 ){


					Poryadok 	    = cursor.getInt(rec_ds2);

					word_or_phrase  = cursor.getString(rec_word);
					num  			= cursor.getInt(rec_num);

					// проверка повторения
					boolean isDouble = false;
					// Linear scan with case-sensitive equals over the whole list, so each row
					// costs time proportional to the results gathered so far.
					for( Word_From_DB listed: ret){ isDouble = isDouble | listed.getWord().equals(word_or_phrase); }
					if ( isDouble ) { continue;  }

					// The role given to every result is the constant text "role", not a value read
					// from the row.
					role = ROLE;

					// Score = num × weight. Example: a word with num 1000 found by the swap stage
					// scores 5000, behind an exact match with num 3000 scoring 3000.
					ret.add(new Word_From_DB(word_or_phrase, role, num*Poryadok));
					iFill++;
				}
			}

			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return iFill;
	}

	/**
	 * Looks up one hard word by trimmed, lowercased text against lower(word), using a bound ?
	 * argument. Returns the first match with role set to the constant text "role", or null when
	 * nothing matches or on error.
	 */
	public  Word_From_DB getWordHard(SQLiteDatabase db, String word){
		
		
		int rec_word = -1;
		int rec_num = -1;
		
		long num = 0; // рейтинг
		String role = "";
		String word_or_phrase = "";

		String pattern = word.trim().toLowerCase();

		Cursor cursor = null;
		
		String execString = String.format("SELECT * FROM %s WHERE lower(%s)=?",
				DICT_HARD, WORD);

		Word_From_DB ret = null;

		try{
			cursor= db.rawQuery(execString, new String[] {pattern});

			if ( cursor.moveToFirst() ){

				rec_word = cursor.getColumnIndex(WORD);
				rec_num  = cursor.getColumnIndex(NUM);

				if( rec_word >= 0 ){

					word_or_phrase  = cursor.getString(rec_word);
					num  			= cursor.getInt(rec_num);
					
					role = ROLE;
					
					ret = new Word_From_DB(word_or_phrase, role, num);
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * User-table version of getWordHard, with the same case-insensitive comparison and the same
	 * null result when nothing matches.
	 */
	public  Word_From_DB getWordUser(SQLiteDatabase db, String x_word){
		
		
		int rec_word = -1;
		int rec_num = -1;
		
		long num = 0; // рейтинг
		String word_or_phrase = "";
		String role = "";

		String pattern = x_word.trim().toLowerCase();

		Cursor cursor = null;
		
		String execString = String.format("SELECT * FROM %s WHERE lower(%s)=?",
				DICT_USER, WORD);
		
		Word_From_DB ret = null;

		try{
			cursor= db.rawQuery(execString, new String[] {pattern});

			if ( cursor.moveToFirst() ){

				rec_word = cursor.getColumnIndex(WORD);
				rec_num  = cursor.getColumnIndex(NUM);

				if( rec_word >= 0 ){

					word_or_phrase  = cursor.getString(rec_word);
					num  			= cursor.getInt(rec_num);

					role = ROLE;
					
					ret = new Word_From_DB(word_or_phrase, role, num);
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}
	/**
	 * Unlike the hard and user versions this compares word without lower(); it still matches
	 * because insertWordAuto stores auto words lowercased. The role is left empty.
	 */
	public  Word_From_DB getWordAuto(SQLiteDatabase db, String word){
		
		
		int rec_word = -1;
		int rec_num = -1;
		
		long num = 0; // рейтинг
		String word_or_phrase = "";

		String pattern = word.trim().toLowerCase();

		Cursor cursor = null;
		
		String execString = String.format("SELECT * FROM %s WHERE %s=?",
				DICT_AUTO, WORD);

		Word_From_DB ret = null;

		try{
			cursor= db.rawQuery(execString, new String[] {pattern});

			if ( cursor.moveToFirst() ){

				rec_word = cursor.getColumnIndex(WORD);
				rec_num  = cursor.getColumnIndex(NUM);

				if( rec_word >= 0 ){

					word_or_phrase  = cursor.getString(rec_word);
					num  			= cursor.getInt(rec_num);
					
					ret = new Word_From_DB(word_or_phrase, "", num);
				}
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}

	/**
	 * Returns 0 for blank input, otherwise the number of hard rows equal to the word ignoring
	 * case, -1 if no row was read, and -2 on an exception after deleting x_word (untrimmed, exact
	 * text) from the hard table. insertWordHard inserts only when this returns 0 or less.
	 */
	public static int testWordHard( SQLiteDatabase db, String x_word){

		int countRec = 0;

		String word = x_word.trim().toLowerCase();
		if ( word.isEmpty() ) { return countRec; }

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};
		int rec_cnt = -1;

		execString = String.format("SELECT count(*) as %s FROM %s WHERE lower(%s)=?",
				CNT,
				DICT_HARD,
				WORD);
		try{

			cursor= db.rawQuery(execString, new String[] {word});

			// -1, если результат не получен
			countRec = -1;
			// Loops at most once because of the break; it serves as an if around the first row.
			while(cursor.moveToFirst()) {

				// обработка каждой возможной позиции
				rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){
					// The count is read as text and parsed; a parse failure lands in the catch
					// below.
					countRec = Integer.parseInt(cursor.getString(rec_cnt));
				}
				break;
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();

			deleteWordHard(db,x_word);

			countRec = -2;
		}		

		return countRec;
	}

	/**
	 * Same results as testWordHard (0 for blank input, the count, -1 or -2), but an exception
	 * deletes nothing.
	 */
	public static int testWordUser( SQLiteDatabase db, String x_word){

		int countRec = 0;

		String word = x_word.trim().toLowerCase();
		if ( word.isEmpty() ) { return countRec; }

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};
		int rec_cnt = -1;

		execString = String.format("SELECT count(*) %s FROM %s WHERE lower(%s)=?",
				arr_cnt[0],
				DICT_USER,
				WORD);
		try{

			cursor= db.rawQuery(execString, new String[] {word});

			// -1, если результат не получен
			countRec = -1;
			while(cursor.moveToFirst()) {


				// обработка каждой возможной позиции
				rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){
					countRec = Integer.parseInt(cursor.getString(rec_cnt));
				}
				break;
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();

			countRec = -2;
		}		

		return countRec;
	}

	/**
	 * Same results as testWordHard; an exception deletes x_word from the auto table before
	 * returning -2.
	 */
	public static int testWordAuto( SQLiteDatabase db, String x_word){

		int countRec = 0;

		String word = x_word.trim().toLowerCase();
		if ( word.isEmpty() ) { return countRec; }

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};
		int rec_cnt = -1;

		execString = String.format("SELECT count(*) %s FROM %s WHERE lower(%s)=?",
				arr_cnt[0],
				DICT_AUTO,
				WORD);
		try{

			cursor= db.rawQuery(execString, new String[] {word});

			// -1, если результат не получен
			countRec = -1;
			while(cursor.moveToFirst()) {


				// обработка каждой возможной позиции
				rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){
					countRec = Integer.parseInt(cursor.getString(rec_cnt));
				}
				break;
			}
			cursor.close();

		} catch (Exception e) {

			e.printStackTrace();

			deleteWordAuto(db,x_word);

			countRec = -2;
		}		

		return countRec;
	}

	// очистка основного жесткого словаря
	public void clrAllWordsHard(SQLiteDatabase db){

		// Removes every row but keeps the table, so inserts can continue at once.
		String upcmd = String.format("DELETE from %s", DICT_HARD);
		db.execSQL(upcmd);
	}

	// очистка словаря пользовательского
	public void clrAllWordsUser(SQLiteDatabase db){

		String upcmd = String.format("DELETE from %s", DICT_USER);
		db.execSQL(upcmd);
	}

	// очистка всего авто-словаря
	public void clrAllWordsAuto(SQLiteDatabase db){

		String upcmd = String.format("DELETE from %s", DICT_AUTO);
		db.execSQL(upcmd);
	}

	// удаление слова из жесткого словаря
	public static long deleteWordHard(SQLiteDatabase db, String x_word){

		// Uses a bound ? argument and an exact, case-sensitive match on word; returns the number
		// of rows removed as reported by SQLiteDatabase.delete.
		long ret=0;

		ret = db.delete(DICT_HARD, WORD + " = ?", new String[]{x_word});

		return ret;
	}

	// удаление слова из пользовательского словаря
	public static long deleteWordUser(SQLiteDatabase db, String x_word){

		// Counts exact, case-sensitive matches first and deletes only when the count is positive;
		// the count from before the delete is returned. rawQuery runs outside the try, so its
		// exceptions reach the caller, while the finally block closes the cursor once it exists.
		long countRec = 0;

		Log.i("SHIFT", "deleteWordUser(DB, text '" + x_word + "');");

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};
		int rec_cnt = -1;

		execString = String.format("SELECT count(*) %s FROM %s WHERE %s = '%s'",
				arr_cnt[0],
				DICT_USER,
				WORD,
				escapeSql(x_word));

		cursor= db.rawQuery(execString, null);

		try{


			while(cursor.moveToNext()) {

				// обработка каждой возможной позиции
				rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){
					countRec = cursor.getInt(rec_cnt);
				}
			}
		}
		finally{
			if ( cursor != null ){ cursor.close(); }
		}


		// With UNIQUE(word) the count is 0 or 1, so a positive count means exactly one row is
		// removed.
		if ( countRec > 0 ) {
			String upcmd = String.format("DELETE FROM %s WHERE %s = '%s'",
					DICT_USER,
					WORD,
					escapeSql(x_word));
			db.execSQL(upcmd);
		}


		return countRec;
	}

	// удаление слова из авто словаря
	public static long deleteWordAuto(SQLiteDatabase db, String x_word){

		// Auto-table version of deleteWordUser; testWordAuto calls it when its own query fails.
		long countRec = 0;

		Log.i("SHIFT", "deleteWordAuto(DB, text '" + x_word + "');");

		Cursor cursor = null;
		String execString="";

		String[] arr_cnt  = {CNT};
		int rec_cnt = -1;

		execString = String.format("SELECT count(*) %s FROM %s WHERE %s = '%s'",
				arr_cnt[0],
				DICT_AUTO,
				WORD,
				escapeSql(x_word));

		cursor= db.rawQuery(execString, null);

		try{


			while(cursor.moveToNext()) {

				// обработка каждой возможной позиции
				rec_cnt = cursor.getColumnIndex(arr_cnt[0]);

				if( rec_cnt >= 0 ){
					countRec = cursor.getInt(rec_cnt);
				}
			}
		}
		finally{
			if ( cursor != null ){ cursor.close(); }
		}


		if ( countRec > 0 ) {
			String upcmd = String.format("DELETE FROM %s WHERE %s = '%s'",
					DICT_AUTO,
					WORD,
					escapeSql(x_word));
			db.execSQL(upcmd);
		}


		return countRec;
	}

	// добавить в основной словарь, если такого слова еще нет
	public static long insertWordHard(SQLiteDatabase db, String x_word, String x_role, long x_num){

		// Adds a hard word of at least three characters, counted before any trim, keeping its case
		// in word but storing lowercase st2 and st3. Returns 0 when skipped because testWordHard
		// found the word; otherwise SQLiteDatabase.insert returns the new row id, or -1 on failure
		// such as a UNIQUE conflict.
		long countRec=0;

		// минимум 3 символа
		if ( x_word.length() < 3) { return countRec; }

		if ( testWordHard(db, x_word) > 0 ) { return countRec; }

		ContentValues values = new ContentValues();
		String st2 = x_word.substring(0,2).toLowerCase();
		String st3 = x_word.substring(0,3).toLowerCase();

		values.put(WORD, x_word);
		values.put(ROLE, x_role);
		values.put(ST2, st2);
		values.put(ST3, st3);

		values.put(NUM,  x_num );

		countRec = db.insert(DICT_HARD, null, values);

		return countRec;
	}

	// добавить в пользовательский словарь
	public static long insertWordUser(SQLiteDatabase db, String x_word, String x_role, long x_num){

		// Same as insertWordHard for the user table, with the caller's num; the stricter != 0
		// check also skips the word when testWordUser returns -1 or -2.
		long countRec=0;

		// минимум 3 символа
		if ( x_word.length() < 3) { return countRec; }

		// добавляем, только если проверка вернула ровно 0
		if ( testWordUser(db, x_word) != 0 ) { return countRec; }

		ContentValues values = new ContentValues();
		String st2 = x_word.substring(0,2).toLowerCase();
		String st3 = x_word.substring(0,3).toLowerCase();

		values.put(WORD, x_word);
		values.put(ROLE, x_role);
		values.put(ST2, st2);
		values.put(ST3, st3);

		values.put(NUM,  x_num );

		countRec = db.insert(DICT_USER, null, values);

		return countRec;
	}

	/**
	 * Starts the word at 1000. Only a positive testWordUser result blocks it, so -1 or -2 still
	 * lead to an insert attempt.
	 */
	public long insertWordUser(SQLiteDatabase db, String x_word, String x_role){

		long countRec=0;

		// минимум 3 символа
		if ( x_word.length() < 3) { return countRec; }

		if ( testWordUser(db, x_word) > 0 ) { return countRec; }

		ContentValues values = new ContentValues();
		String st2 = x_word.substring(0,2).toLowerCase();
		String st3 = x_word.substring(0,3).toLowerCase();

		values.put(WORD, x_word);
		values.put(ROLE, x_role);
		values.put(ST2, st2);
		values.put(ST3, st3);

		values.put(NUM,  _num_Start);

		countRec = db.insert(DICT_USER, null, values);

		return countRec;
	}

	// добавить в пользовательский словарь (без роли)
	public long insertWordUser(SQLiteDatabase db, String x_word){

		// Leaves role NULL, which getAllWordsUser and getPatternUser then hand back as the role.
		long countRec=0;

		// минимум 3 символа
		if ( x_word.length() < 3) { return countRec; }

		if ( testWordUser(db, x_word) > 0 ) { return countRec; }

		ContentValues values = new ContentValues();
		String st2 = x_word.substring(0,2).toLowerCase();
		String st3 = x_word.substring(0,3).toLowerCase();

		values.put(WORD, x_word);
		values.put(ST2, st2);
		values.put(ST3, st3);
		values.put(NUM,  _num_Start);

		countRec = db.insert(DICT_USER, null, values);

		return countRec;
	}

	// добавить в авто словарь
	public static long insertWordAuto(SQLiteDatabase db, String x_word, boolean isDnAll_With_Update){

		// Trims and lowercases the word before the three-character check and the insert. It is
		// skipped when the user dictionary already holds it; a duplicate already in the auto table
		// makes insert return -1 through UNIQUE(word). When asked, every auto word is aged by one
		// step before the new word goes in at 3000.
		long countRec=0;

		String word = x_word.trim().toLowerCase();
		// минимум 3 символа
		if ( word.length() < 3) { return countRec; }

		// The guard checks the user dictionary, not the auto one, so a word the user already has
		// never enters the auto dictionary.
		if ( testWordUser(db, x_word) > 0 ) { return countRec; }

		// опускаем весь авто словарь перед добавлением и "убиваем хвосты авто-словаря"
		if ( isDnAll_With_Update ) { dnAll_WordsAuto(db); }

		ContentValues values = new ContentValues();
		String st2 = word.substring(0,2);
		String st3 = word.substring(0,3);

		values.put(WORD, word);
		values.put(ST2, st2);
		values.put(ST3, st3);
		values.put(NUM, _num_Auto);

		countRec = db.insert(DICT_AUTO, null, values);

		return countRec;
	}

	// добавить в авто словарь с заданным стартовым значением
	public static long insertWordAuto(SQLiteDatabase db, String x_word, long start, boolean isDnAll_With_Update){

		// Same as the other insertWordAuto but with a chosen starting num, forced into the range 1
		// to 2999 so the word starts below the 3000 of an ordinary auto insert.
		long countRec=0;

		String word = x_word.trim().toLowerCase();
		// минимум 3 символа
		if ( word.length() < 3) { return countRec; }

		if ( testWordUser(db, x_word) > 0 ) { return countRec; }

		// опускаем весь авто словарь перед добавлением и "убиваем хвосты авто-словаря"
		if ( isDnAll_With_Update ) { dnAll_WordsAuto(db); }

		ContentValues values = new ContentValues();
		String st2 = word.substring(0,2);
		String st3 = word.substring(0,3);

		// Example: 0 or -7 becomes 1, 5000 becomes 2999, 1500 stays 1500.
		if ( start <= 0 ) { start = 1; } else if ( start >= _num_Auto) { start = _num_Auto-1;};

		values.put(WORD, word);
		values.put(ST2, st2);
		values.put(ST3, st3);
		values.put(NUM, start);

		countRec = db.insert(DICT_AUTO, null, values);

		return countRec;
	}

	/**
	 * Puts one user word at the top by setting num to 1; the match is exact and case-sensitive.
	 */
	public void getUp_WordUser(SQLiteDatabase db, String x_word){

		String upcmd = String.format("UPDATE %s SET %s = %s WHERE %s = '%s'",
				DICT_USER,
				NUM,
				_num_Go_1,
				WORD,
				escapeSql(x_word));
		db.execSQL(upcmd);
	}

	/**
	 * Adds 500 to one user word's num; unlike stepDnPatternUser it does not delete rows that pass
	 * 5000.
	 */
	public void getDn_WordUser(SQLiteDatabase db, String x_word){

		String upcmd = String.format("UPDATE %s SET %s = (%s + %s) WHERE %s = '%s'",
				DICT_USER,
				NUM,
				NUM,
				_num_GoDn,
				WORD,
				escapeSql(x_word));
		db.execSQL(upcmd);
	}

	/**
	 * Puts one auto word at the top by setting num to 1, with an exact match on the stored
	 * lowercase text.
	 */
	public void getUp_WordAuto(SQLiteDatabase db, String x_word){

		String upcmd = String.format("UPDATE %s SET %s = %s WHERE %s = '%s'",
				DICT_AUTO,
				NUM,
				_num_Go_1,
				WORD,
				escapeSql(x_word));
		db.execSQL(upcmd);
	}

	// поднятие по значению и опускание всех
	public void upOne_WordAuto(SQLiteDatabase db, String x_word){

		// Raises one auto word by 500, sets any negative num to 1, then ages the whole table by
		// one. Example: 3000 → 2500 → 2501. Example: 300 → -200 → 1 → 2. A num of exactly 0 is
		// left as 0 by the clamp and becomes 1 after aging.
		String word = x_word.trim().toLowerCase();
		if ( word.isEmpty() ) { return; }

		String upcmd = String.format("UPDATE %s SET %s = (%s-%s) WHERE %s = '%s'",
				DICT_AUTO,
				NUM,
				NUM,
				_num_GoUp,
				WORD,
				escapeSql(word));
		db.execSQL(upcmd);

		String upcmd_1 = String.format("UPDATE %s SET %s = %s WHERE %s < 0",
				DICT_AUTO,
				NUM,
				_num_Go_1,
				NUM);
		db.execSQL(upcmd_1);
		dnAll_WordsAuto(db);
	}

	/**
	 * Adds 1 to every auto word, then deletes rows at 5000 or more; the order matters, so a row at
	 * 4999 goes in the same call. A word inserted at 3000 and never raised is gone after 2000 more
	 * calls.
	 */
	public static void dnAll_WordsAuto(SQLiteDatabase db){

		// опускаем весь 
		String upcmd_2 = String.format("UPDATE %s SET %s = (%s+%s)",
				DICT_AUTO,
				NUM,
				NUM,
				_num_Go_1);
		db.execSQL(upcmd_2);
		// удаление слов, дошедших до лимита
		String upcmd = String.format("DELETE from %s WHERE %s >= %s",
				DICT_AUTO,
				NUM,
				_num_Limit);
		db.execSQL(upcmd);
	}

	// добавить слово в авто словарь, если его нет в жестком и пользовательском
	public long addAnyWord(SQLiteDatabase db, String x_word, String role){

		// Returns 1 at once when the hard dictionary has the word and 0 when the user dictionary
		// has it. Otherwise a new auto word is inserted (result is the row id, or -1 on failure)
		// or an existing one is raised (result 1), and the table is aged again afterwards.
		// Example: a new word gets aged rows then enters at 3000 and ends at 3001; an existing
		// word at 3000 ends at 2502.
		long countRec=1;

		Word_From_DB word0=null;

		word0 = getWordHard(db, x_word);
		if ( word0 != null ) { return countRec; }

		word0 = getWordUser(db, x_word);
		if ( word0 == null ) { 

			word0 = getWordAuto(db, x_word);
			if ( word0 == null ) {
				
				countRec = insertWordAuto(db, x_word,  true);
			}
			else { upOne_WordAuto(db, word0.getWord()); }

			dnAll_WordsAuto(db);

			return  countRec; 
		}
		else {
			return 0;
		}


	}

	/**
	 * Reads every settings row in id order into Pref_Rec records and copies them into a new
	 * MyPrefData. Rows whose id column is absent are skipped. Throws when the settings table does
	 * not exist, so initDB must have run first.
	 */
	public static MyPrefData readPrefFromDB(Context context, SQLiteDatabase db) throws SQLException {

		ArrayList<Pref_Rec> ret = new ArrayList<Pref_Rec>();

		int rec_id  = -1;
		int rec_name = -1;
		int rec_value = -1;
		final String[] arr = {ID, NAME, VALUE};

		int id = -1;
		String name = "";
		String value = "";

		Cursor cursor = db.rawQuery(String.format(" SELECT %s, %s, %s FROM %s ORDER BY %s ASC ",
				ID, NAME, VALUE, SETTINGS, ID), null);                                           

		while(cursor.moveToNext()) {

			rec_id 	 = cursor.getColumnIndex(arr[0]);
			rec_name = cursor.getColumnIndex(arr[1]);
			rec_value = cursor.getColumnIndex(arr[2]);

			if( rec_id >= 0 ){

				id     = cursor.getInt(rec_id);
				name   = cursor.getString(rec_name);
				value  = cursor.getString(rec_value);

				ret.add(new Pref_Rec(id, name, value));
			}
		}
		cursor.close();

		MyPrefData g_prefData = new MyPrefData();

		g_prefData.copyFromData(ret);

		return g_prefData;
	}

	/**
	 * Replaces one setting by deleting any row with that name and inserting a fresh one, because
	 * UNIQUE(name) would reject a plain insert of an existing name. Returns false and prints the
	 * trace if either statement fails.
	 */
	private static boolean updatePrefRecInDB(SQLiteDatabase db, int id, String name, String value){
		try{
			//DELETE FROM единственного (уникального) и INSERT новый
			String upcmd = String.format("DELETE from %s WHERE %s = '%s';",
					SETTINGS, NAME, escapeSql(name)); // Удалить
			db.execSQL(upcmd);
			upcmd = String.format("INSERT INTO %s (%s, %s, %s) VALUES (%s, '%s', '%s');",
					SETTINGS, ID, NAME, VALUE, "" + id, escapeSql(name), escapeSql(value));// Вставить
			db.execSQL(upcmd);
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public static boolean writePrefToDB(Context context, SQLiteDatabase db, MyPrefData g_prefData) {

		// The single & does not short-circuit, so all 45 writes run even after one fails, and the
		// result is true only if every one succeeded. Each value is stored as its string form,
		// keyed by name with a fixed id from 1 to 45; the context argument is not read.
		return  updatePrefRecInDB(db, 1, "isChanged",        ""+g_prefData.get_isChanged())&
				updatePrefRecInDB(db, 2, "version",  		 ""+g_prefData.get_Version() )&
				updatePrefRecInDB(db, 3, "keySizeVert",   	 ""+g_prefData.get_KeySizeVert() )&
				updatePrefRecInDB(db, 4, "kbWidthHoriz",  	 ""+g_prefData.get_KbWidthHoriz() )&
					
			// схемы цвета
				updatePrefRecInDB(db, 5, "useColorSchemes",  ""+g_prefData.get_UseColorSchemes() )&
				updatePrefRecInDB(db, 6, "useCustomSchemes", ""+g_prefData.get_UseCustomSchemes() )&

				updatePrefRecInDB(db, 7, "keyColorSchemeLight",  ""+g_prefData.get_KeyColorSchemeLight() )&
				updatePrefRecInDB(db, 8, "keyColorSchemeNight",  ""+g_prefData.get_KeyColorSchemeNight() )&

			// раскладки			
				updatePrefRecInDB(db, 9, "useRussicAlphabet",  ""+g_prefData.get_UseRussicAlphabet() )&
				updatePrefRecInDB(db, 10, "useRussianLayout",  ""+g_prefData.get_UseRussianLayout() )&
				updatePrefRecInDB(db, 11, "useRusTypoLayout",  ""+g_prefData.get_UseRusTypoLayout() )&
				updatePrefRecInDB(db, 12, "useBelarusLayout",  ""+g_prefData.get_UseBelarusLayout() )&
				updatePrefRecInDB(db, 13, "useBelTypoLayout",  ""+g_prefData.get_UseBelTypoLayout() )&
				updatePrefRecInDB(db, 14, "useRusinasLayout",  ""+g_prefData.get_UseRusinasLayout() )&
				updatePrefRecInDB(db, 15, "useEnglishLayout",  ""+g_prefData.get_UseEnglishLayout() )&
				updatePrefRecInDB(db, 16, "useNumericLayout",  ""+g_prefData.get_UseNumericLayout() )&				
				updatePrefRecInDB(db, 17, "useOtherAlphabet",  ""+g_prefData.get_UseOtherAlphabet() )&

			//доп языки
				updatePrefRecInDB(db, 18, "useChuvashLayout",  ""+g_prefData.get_UseChuvashLayout() )&
				updatePrefRecInDB(db, 19, "useUdmurtsLayout",  ""+g_prefData.get_UseUdmurtsLayout() )&
				updatePrefRecInDB(db, 20, "useKyrgizgLayout",  ""+g_prefData.get_UseKyrgizgLayout() )&	

				updatePrefRecInDB(db, 21, "useMongholLayout",  ""+g_prefData.get_UseMongholLayout() )&	
				updatePrefRecInDB(db, 22, "useTadjickLayout",  ""+g_prefData.get_UseTadjickLayout() )&	
				
			// удвоенные языки				
				updatePrefRecInDB(db, 23, "useCherkAlphabet",  ""+g_prefData.get_UseCherkAlphabet() )&
				updatePrefRecInDB(db, 24, "useCherLigLayout",  ""+g_prefData.get_UseCherLigLayout() )&
				updatePrefRecInDB(db, 25, "useCherCyrLayout",  ""+g_prefData.get_UseCherCyrLayout() )&
				
			// разные другие
				updatePrefRecInDB(db, 26, "useUpperCaseBtn",  ""+g_prefData.get_UseUpperCaseBtn() )&
				updatePrefRecInDB(db, 27, "useSpaceBtnHint",  ""+g_prefData.get_UseSpaceBtnHint() )&
				updatePrefRecInDB(db, 28, "int_ShiftBtnIcon", ""+g_prefData.get_intShiftBtnIcon() )&
				updatePrefRecInDB(db, 29, "int_ClickSound",   ""+g_prefData.get_intClickSound() )&

			// словари
				updatePrefRecInDB(db, 30, "doUserDictReload", ""+g_prefData.get_DoUserDictReload() )&
				updatePrefRecInDB(db, 31, "doUserDictToDisc", ""+g_prefData.get_DoUserDictToDisc() )&
				updatePrefRecInDB(db, 32, "doAutoDictClrAll", ""+g_prefData.get_DoAutoDictClrAll() )&
				updatePrefRecInDB(db, 33, "doAutoDictToDisc", ""+g_prefData.get_DoAutoDictToDisc() )&
				updatePrefRecInDB(db, 34, "doAutoDictReload", ""+g_prefData.get_DoAutoDictReload() )&
				updatePrefRecInDB(db, 35, "doHardDictReload", ""+g_prefData.get_DoHardDictReload() )&

			// масштаб иконок
				updatePrefRecInDB(db, 36, "scaleIconBnDone",    ""+g_prefData.get_ScaleIconBnDone() )&
				updatePrefRecInDB(db, 37, "scaleIconDelete",    ""+g_prefData.get_ScaleIconDelete() )&
				updatePrefRecInDB(db, 38, "scaleIconShift0_up", ""+g_prefData.get_ScaleIconShift0_up() )&
				updatePrefRecInDB(db, 39, "scaleIconShift1_up", ""+g_prefData.get_ScaleIconShift1_up() )&
				updatePrefRecInDB(db, 40, "scaleIconShift2_up", ""+g_prefData.get_ScaleIconShift2_up() )&
				updatePrefRecInDB(db, 41, "scaleIconShift3_up", ""+g_prefData.get_ScaleIconShift3_up() )&
				updatePrefRecInDB(db, 42, "scaleIconShift0_1n", ""+g_prefData.get_ScaleIconShift0_1n() )&
				updatePrefRecInDB(db, 43, "scaleIconShift1_1n", ""+g_prefData.get_ScaleIconShift1_1n() )&
				updatePrefRecInDB(db, 44, "scaleIconShift2_1n", ""+g_prefData.get_ScaleIconShift2_1n() )&
				updatePrefRecInDB(db, 45, "scaleIconShift3_1n", ""+g_prefData.get_ScaleIconShift3_1n() );
			
	}

	// экранирование одинарных кавычек для подстановки в SQL-литерал
	private static String escapeSql(String value){
		// Doubles single quotes so a value can sit inside a '...' SQL literal: don't becomes
		// don''t. A null value stays null, which String.format then writes as the text null. % and
		// _ are left alone and keep their LIKE meaning.
		return ( value == null ) ? null : value.replace("'", "''");
	}

}
