/*
 * Checks, on a Robolectric SQLite database, that storeUser inserts a row and gives the user an id
 * on the first call, then rewrites that same row on a later call. It also checks that
 * storeUserEnabled writes only the enable column. The row helper reads the whole user table into
 * one string, so each assertion compares every column of every row at once, which also shows that
 * no second row appeared.
 */
package com.google.android.gms.internal.play_billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.user.UserInfo;
import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user-table rule: n inserts a new user or updates a known one, u stores only the enable flag. */
@RunWith(RobolectricTestRunner.class)
public class UserTableTest {
    /**
     * Joins each row as NAME,PWD,ENABLE,BUILTIN followed by a semicolon; an empty table gives an
     * empty string, and two rows would give two semicolon-ended groups.
     */
    private static String row(Context ctx) {
        SQLiteDatabase db = new DatabaseHelper(ctx).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT NAME, PWD, ENABLE, BUILTIN FROM user", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append(',').append(c.getString(1)).append(',')
                    .append(c.getInt(2)).append(',').append(c.getInt(3)).append(';');
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void insertThenUpdateSameRowAndEnableOnly() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The table as Activity_main creates it.
        new DatabaseHelper(ctx).getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS user "
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, PWD TEXT, ENABLE INTEGER , BUILTIN INTEGER )");
        UserInfo u = new UserInfo();
        u.name = "bob";
        u.password = "pw";
        b0_2.storeUser(ctx, u);
        // The first store must assign an id other than -1; the expected row then shows a fresh
        // UserInfo stored as enabled (1) and not built-in (0).
        assertNotEquals(-1, u.id);
        assertEquals("bob,pw,1,0;", row(ctx));

        u.name = "bobby";
        u.readOnly = true;
        b0_2.storeUser(ctx, u);
        // Still one row, now renamed, with BUILTIN 1 from readOnly, so the second call updated the
        // row rather than inserting another.
        assertEquals("bobby,pw,1,1;", row(ctx));

        u.name = "unsaved";
        u.enabled = false;
        b0_2.storeUserEnabled(ctx, u);
        // Only ENABLE drops to 0; the name change to unsaved is not written.
        assertEquals("bobby,pw,0,1;", row(ctx));
    }
}
