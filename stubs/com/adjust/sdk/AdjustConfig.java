// Stand-in for the Adjust SDK's configuration: it holds what the app gives it and sends nothing.
package com.adjust.sdk;

import android.content.Context;

/**
 * The constructor and setLogLevel ignore their arguments, unlike the Adjust SDK's config, which
 * keeps the token, environment and log level.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }
}
