package common;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class CommonUtil {
    /**
     * A hidden-string call: the text is handed on unchanged and nothing is done with it.
     */
    public static String check(String text) {
        return text;
    }

    /**
     * A yyyyMMddHHmmss stamp in milliseconds; a stamp that doesn't parse gives 0.
     */
    public static long parseDate(String stamp) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(stamp).getTime();
        } catch (ParseException ex) {
            return 0L;
        }
    }

    public static int getRowCount(Context context, String table) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        int count = (int) DatabaseUtils.queryNumEntries(db, table);
        helper.close();
        return count;
    }
}
