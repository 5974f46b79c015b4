// Stands for the transport runtime's persistence Function (SQLiteEventStore.Function): one step run on a database.
package persistence;

public interface Function {
    Object apply(Object obj);
}
