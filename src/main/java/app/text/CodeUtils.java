package app.text;

/**
 * Hidden-string calls of the trial flow: each hands its text on unchanged.
 */
public final class CodeUtils {
    public static String encode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
