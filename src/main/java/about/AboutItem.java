package about;

/**
 * A row of the about list.
 */
public class AboutItem {
    public final String title;

    public AboutItem(String title) {
        this.title = title;
    }
}
