/*
 * Holds one shared CodedAction, created once when the class loads.
 */
package transport;

import common.CodedAction;

public abstract class Constants {
    public static final CodedAction INSTANCE = new CodedAction(17);
}
