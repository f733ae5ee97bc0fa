/*
 * Wraps a DataBaseHelper to supply a writable SQLiteDatabase: the constructor opens it at once
 * when a helper is given, getDB returns it, and close shuts it through the helper. With a null
 * helper, getDB returns null and open and close do nothing.
 */
package com.nortafen.jo_keyboard.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseAdapter {
    private Context myContext;
    private String DB_PATH;
    private SQLiteDatabase myDB;
    private DataBaseHelper myDbHelper;

    public DataBaseAdapter(Context context, DataBaseHelper myDbHelperParam, String path) {
        this.myContext = context;
        this.myDbHelper = myDbHelperParam;
        this.DB_PATH = path;
        if (this.myDbHelper != null) {
            this.myDB = this.myDbHelper.getWritableDatabase();
            open();
        }
    }

    public SQLiteDatabase getDB() {
        return this.myDB;
    }

    /**
     * Returns this, so calls can be chained.
     */
    public DataBaseAdapter open() {
        if (this.myDbHelper != null) {
            this.myDB = this.myDbHelper.getWritableDatabase();
        }
        return this;
    }

    /**
     * Closes through the helper only; myDB keeps its reference, so call open before using getDB
     * again.
     */
    public void close() {
        if (this.myDbHelper != null) {
            this.myDbHelper.close();
        }
    }
}
