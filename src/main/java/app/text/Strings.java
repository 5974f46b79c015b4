package app.text;

public final class Strings {
    /**
     * Appends a and b to sb and returns the whole.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
