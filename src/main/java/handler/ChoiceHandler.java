package handler;

import app.listeners.ServerEventListener;

/**
 * A listener of a three-button choice dialog: 0, 1 and 2 for its buttons in order.
 */
public interface ChoiceHandler extends ServerEventListener {
}
