// Stands for the transport runtime's SchemaManager: the event database with its contexts and events tables.
package u1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import store.StoreHelper;

public final class j_2 extends StoreHelper {
    /** The schema version. */
    public static final int e = 1;

    public j_2(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
