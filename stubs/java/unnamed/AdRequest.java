package unnamed;

import java.util.Set;

/**
 * Stand-in for the ads library's ad request. It is never sent.
 */
public class AdRequest {
    public static final String TEST_DEVICE_ID = "TEST_EMULATOR";

    final Set<String> testDevices;

    AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }
}
