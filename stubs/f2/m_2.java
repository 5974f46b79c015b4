// Stands for Google Play services' Preconditions: checkNotNull.
package f2;

public final class m_2 {
    public static Object c(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
