package app.listeners;

/**
 * Receives the code of a dialog choice or server event.
 */
public interface ServerEventListener {
    void onResult(int which);
}
