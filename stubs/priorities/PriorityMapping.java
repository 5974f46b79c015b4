// Stands for the transport runtime's PriorityMapping: a stored priority value back to its Priority.
package priorities;

import transportapi.Priority;

public final class PriorityMapping {
    public static Priority fromValue(int value) {
        if (value < 0 || value >= Priority.values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return Priority.values()[value];
    }
}
