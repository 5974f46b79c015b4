package trial;

import java.util.Random;

/**
 * The trial status that Activity_main posts to its handler: the message, the days left and the
 * random source the handler uses.
 */
public class TrialInfo {
    public String message;
    public int days;
    public Random random;
}
