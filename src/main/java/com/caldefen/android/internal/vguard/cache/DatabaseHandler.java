/*
 * Keeps two tables in the app database "vguard_cache.db": a status table with one boolean per
 * cache key and name, and an append-only log. Both writers are synchronized on the instance and
 * open the writable database on each call.
 */
package com.caldefen.android.internal.vguard.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local cache: the status each check last recorded and a log of events and errors.
 * Values always go in as bound parameters.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    public enum LogPriority { NORMAL }

    /**
     * Schema version 1; onCreate runs only when the database file does not yet exist.
     */
    public DatabaseHandler(Context context) {
        super(context, "vguard_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows at most one row per cache key and name, which setStatus
        // relies on to overwrite.
        db.execSQL("CREATE TABLE status (cache_key TEXT NOT NULL, name TEXT NOT NULL, value INTEGER NOT NULL, PRIMARY KEY (cache_key, name))");
        db.execSQL("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, source TEXT, message TEXT, flag INTEGER, priority TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void setStatus(String cacheKey, String name, boolean value) {
        ContentValues values = new ContentValues();
        // String.valueOf turns a null key into the text "null", so the NOT NULL column still
        // accepts the row.
        values.put("cache_key", String.valueOf(cacheKey));
        values.put("name", name);
        values.put("value", value ? 1 : 0);
        // REPLACE deletes any row with the same key pair first, so a status keeps only its latest
        // value, stored as 1 or 0.
        getWritableDatabase().insertWithOnConflict("status", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Each call appends a row with an auto-increment id and the current wall-clock time in
     * milliseconds; nothing in this class deletes log rows.
     */
    public synchronized void addLog(String source, String message, boolean flag, LogPriority priority) {
        ContentValues values = new ContentValues();
        values.put("source", source);
        values.put("message", message);
        values.put("flag", flag ? 1 : 0);
        // The priority is stored as its enum name, for example "NORMAL".
        values.put("priority", priority.name());
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("log", null, values);
    }
}
