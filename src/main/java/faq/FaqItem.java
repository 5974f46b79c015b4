package faq;

/**
 * A FAQ question and the asset name its pages start with (the language postfix and ".htm" follow).
 */
public class FaqItem {
    public final String title;
    public final String htmlPrefix;

    public FaqItem(String title, String htmlPrefix) {
        this.title = title;
        this.htmlPrefix = htmlPrefix;
    }
}
