// Stands for the transport runtime's SchemaManager type: the open helper of the event database.
package store;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class StoreHelper extends SQLiteOpenHelper {
    public StoreHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
