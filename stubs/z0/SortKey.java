// Stands for a shrunk library item that sorts by its order.
package z0;

public final class SortKey {
    public int order;
}
