package androidx.activity;

public final class f_2 {
    /**
     * Appends a and b to sb and returns the whole.
     */
    public static String p(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
