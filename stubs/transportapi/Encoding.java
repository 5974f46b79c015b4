// Stands for the transport API's Encoding (com.google.android.datatransport.Encoding): a named payload encoding.
package transportapi;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof Encoding && name.equals(((Encoding) o).name);
    }

    public int hashCode() {
        return name.hashCode() ^ 1000003;
    }
}
