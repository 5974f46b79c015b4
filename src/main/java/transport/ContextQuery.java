/*
 * Reads from SQLite every transport context that has at least one stored event. Each row is
 * rebuilt through TransportContext.builder(), and the results are returned as an ArrayList.
 */
package transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.appcompat.app.j0;

import java.util.ArrayList;

import persistence.Function;
import priorities.PriorityMapping;

public final class ContextQuery implements Function {
    @Override
    public Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        // The join with distinct yields each context once, however many events point at it.
        Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList contexts = new ArrayList();
            while (cursor.moveToNext()) {
                j0 builder = TransportContext.builder();
                builder.H(cursor.getString(1));
                builder.e_2 = PriorityMapping.fromValue(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Stored extras are Base64 text; a null column stays null.
                builder.d = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                contexts.add(builder.v());
            }
            return contexts;
        } finally {
            cursor.close();
        }
    }
}
