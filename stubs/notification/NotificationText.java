// Stands for androidx.core's NotificationCompat.Builder.limitCharSequenceLength (protected there): a
// notification text cut to at most 5120 characters.
package notification;

public final class NotificationText {
    public static CharSequence limitCharSequenceLength(CharSequence cs) {
        if (cs != null && cs.length() > 5120) {
            return cs.subSequence(0, 5120);
        }
        return cs;
    }
}
