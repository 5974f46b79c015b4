// Stands for the transport backend's CctDestination: its endpoint, API key and the encodings it accepts.
package destinations;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import transportapi.Encoding;

public final class CctDestination {
    public static final Set SUPPORTED_ENCODINGS = new HashSet(Arrays.asList(new Encoding("proto"), new Encoding("json")));
    public final String endPoint;
    public final String apiKey;

    public CctDestination(String endPoint, String apiKey) {
        this.endPoint = endPoint;
        this.apiKey = apiKey;
    }
}
