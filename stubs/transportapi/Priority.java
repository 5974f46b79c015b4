// Stands for the transport API's Priority (com.google.android.datatransport.Priority).
package transportapi;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
