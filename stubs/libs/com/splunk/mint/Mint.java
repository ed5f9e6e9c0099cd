// Stand-in for the Splunk Mint crash reporting client: the service is not available here, so starting a session does nothing.
package com.splunk.mint;

import android.app.Application;

public class Mint {

    private Mint() {
    }

    public static void initAndStartSession(Application application, String apiKey) {
        // No crash reporting service: nothing to start.
    }
}
