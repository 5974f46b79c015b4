package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;

import app.user.UserInfo;

import database.DatabaseHelper;

public final class b0_2 {
    /**
     * The screen's diagonal in inches.
     */
    public static double screenSizeInches(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    /**
     * Inserts a user (id -1) or updates the row with its id, and keeps the new row's id.
     */
    public static void storeUser(Context context, UserInfo info) {
        ContentValues values = new ContentValues();
        values.put("NAME", info.name);
        values.put("PWD", info.password);
        values.put("ENABLE", info.enabled ? 1 : 0);
        values.put("BUILTIN", info.readOnly ? 1 : 0);
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (info.id == -1) {
            info.id = db.insert("user", null, values);
        } else {
            db.update("user", values, "id = ?", new String[]{String.valueOf(info.id)});
        }
        helper.close();
    }

    /**
     * Stores a user's enable flag.
     */
    public static void storeUserEnabled(Context context, UserInfo info) {
        ContentValues values = new ContentValues();
        values.put("ENABLE", info.enabled ? 1 : 0);
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.getWritableDatabase().update("user", values, "id = ?", new String[]{String.valueOf(info.id)});
        helper.close();
    }

    /**
     * A hidden-string call: the text is handed on unchanged.
     */
    public static String e(String text) {
        return text;
    }

    /**
     * A hidden-string call: the text is handed on unchanged.
     */
    public static String f(String text) {
        return text;
    }
}
