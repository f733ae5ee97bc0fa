/*
 * Loads the hard, user and auto dictionaries from their text files into the database tables. init
 * must be called before run to supply the context, the database and the three counts, and run does
 * nothing if either handle is null. Each dictionary has its own try block, so a failure in one is
 * logged and the next one still loads.
 */
package com.nortafen.jo_keyboard.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.List;

public class DataBase_InitThread implements Runnable {

	SQLiteDatabase myDb = null;
	Context myContext = null;

	int dcUser; // U - Словарь пользователя
	int dcAuto; // A - Авто-Словарь
	int dcHard; // H - постоянный словарь Языка

	public void init(Context context, SQLiteDatabase database, int dcU, int dcA, int dcH) {
	    myDb=database; myContext = context; 
	    dcUser = dcU; dcAuto = dcA; dcHard = dcH; 
	}

	@Override
	public void run() {

		if (myDb != null && myContext != null) {

			try {
				long sizeHard=DataBaseHelper.getSizeDictHard(myDb);
				// The hard dictionary is skipped only when dcHard is below 1000 and the table
				// already holds 1000 or more rows; e.g. dcHard 500 with 1200 rows skips it, while
				// dcHard 1500 reloads the file.
				if (dcHard < 1000 && sizeHard >= 1000) ; // пропустить
				else {
				    List<Word_From_DB> mList = Files.loadWordsHard_fromDAT(myContext);
					long size = mList.size();
					// Rows are added only when the table is smaller than the file, and then the
					// whole list is inserted.
					if (sizeHard < size) {
					    for (Word_From_DB word : mList) {
						    DataBaseHelper.insertWordHard(myDb, word.getWord(), word.getRole(), word.getNum());
					    }
					}
				}

			} catch (Exception e) {
				Log.e("DataBaseAdapter", e.getMessage(), e);
			}


			try { 
				long sizeUser=DataBaseHelper.getSizeDictUser(myDb);
				// The user file is read only when dcUser is not positive or the user table is
				// empty; the auto block below uses the same rule.
				if (dcUser > 0 && sizeUser != 0) ;
				else {
					List<Word_From_DB> mList = Files.loadWordsUser_fromDAT(myContext);
					long size = mList.size();
					if (sizeUser < size) {
					    for (Word_From_DB word : mList) {
						    DataBaseHelper.insertWordUser(myDb, word.getWord(), word.getRole(), word.getNum());
					    }
					}
				}
			} catch (Exception e) {
				Log.d("DataBaseAdapter", e.getMessage(), e);
			}

			try {
				long sizeAuto=DataBaseHelper.getSizeDictAuto(myDb);

				if (dcAuto > 0 && sizeAuto != 0) ;
				else {
					List<Word_From_DB> mList = Files.loadWordsAuto_fromDAT(myContext);
					long size = mList.size();

					if (sizeAuto < size) {
					    for (Word_From_DB word : mList)
					        DataBaseHelper.insertWordAuto(myDb, word.getWord(), false);
					}
				}
			} catch (Exception e) {

				Log.d("DataBaseAdapter", e.getMessage(), e);

			}
		}
	}
}
