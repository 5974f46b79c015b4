package guard;

/**
 * The device check's result codes, set by the server screen before it runs the check.
 */
public final class Guard {
    public static int productCode;
    public static int fingerprintCode;
    public static int manufacturerCode;
    public static int modelCode;
    public static int hardwareCode;
    public static int boardCode;
    public static int brandCode;
    public static int deviceCode;
    public static int fileCode;
    public static int installerCode;

    /**
     * A hidden-string call: the text is handed on unchanged.
     */
    public static String decode(String text) {
        return text;
    }
}
