/*
 * Bridges SharedPreferences across processes through ContentResolver calls: the static helpers
 * pack a type, key and value into ContentValues, and the provider side opens the named preferences
 * file and reads or writes it. Reads ride on insert and come back encoded in the returned Uri's
 * path. Writes ride on update and are committed with apply. Both static helpers need AppContext to
 * hold a Context before their first call.
 */
package com.normerex.cat_practice.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import common.AppContext;

/**
 * Lets other processes read and write the main process's preferences ("sp_ai_practice"). A read
 * is sent as insert and answered with a Uri whose text after prefixLength is the value; a write
 * is sent as update. Value types: 1 text, 2 boolean, 3 long, 4 int; 5 removes the key.
 */
public class SPContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.normerex.cat_practice.SPContentProvider";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY);
    /**
     * Length of the provider Uri plus its trailing slash. For a stored "abc", insert answers with
     * the provider Uri followed by "/abc", and substring(prefixLength) cuts that back to "abc".
     */
    public static final int prefixLength = (contentUri.toString() + "/").length();

    public static String getValue(String key, String def) {
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("key", key);
        values.put("value", def);
        try {
            Uri uri = AppContext.get().getContentResolver().insert(contentUri, values);
            // A null answer (missing key and null default) and any resolver failure both fall back
            // to def.
            return uri != null ? uri.toString().substring(prefixLength) : def;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * value is stored as text.
     */
    public static void setValue(String key, Object value) {
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("key", key);
        // Any object is sent as its String.valueOf text, so a number or boolean reads back through
        // getValue as text; null is sent as a null value.
        values.put("value", value == null ? null : String.valueOf(value));
        try {
            AppContext.get().getContentResolver().update(contentUri, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("sp_ai_practice", Context.MODE_PRIVATE);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SharedPreferences prefs = prefs();
        String key = values.getAsString("key");
        Object result;
        // The type picks the typed getter, and the value sent along serves as its default. Any
        // type other than 2, 3 or 4 reads text.
        switch (values.getAsInteger("type")) {
            case 2:
                result = prefs.getBoolean(key, Boolean.TRUE.equals(values.getAsBoolean("value")));
                break;
            case 3: {
                Long def = values.getAsLong("value");
                result = prefs.getLong(key, def == null ? 0L : def);
                break;
            }
            case 4: {
                Integer def = values.getAsInteger("value");
                result = prefs.getInt(key, def == null ? 0 : def);
                break;
            }
            default:
                result = prefs.getString(key, values.getAsString("value"));
                break;
        }
        // A missing string with no default yields null, which getValue turns into def.
        return result == null ? null : Uri.parse(contentUri.toString() + "/" + result);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SharedPreferences.Editor editor = prefs().edit();
        String key = values.getAsString("key");
        switch (values.getAsInteger("type")) {
            case 2:
                editor.putBoolean(key, Boolean.TRUE.equals(values.getAsBoolean("value")));
                break;
            case 3:
                editor.putLong(key, values.getAsLong("value"));
                break;
            case 4:
                editor.putInt(key, values.getAsInteger("value"));
                break;
            case 5:
                editor.remove(key);
                break;
            default:
                editor.putString(key, values.getAsString("value"));
                break;
        }
        // apply writes in the background, so 1 is reported before the write has landed.
        editor.apply();
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
