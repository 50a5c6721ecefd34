package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ads library's request builder.
 */
public class AdRequestBuilder {
    private final Set<String> testDevices = new HashSet<>();

    public AdRequestBuilder addTestDevice(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    public AdRequest build() {
        return new AdRequest(testDevices);
    }
}
