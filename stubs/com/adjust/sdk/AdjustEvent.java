// Stand-in for the Adjust SDK's event: it holds its parameters and is sent nowhere.
package com.adjust.sdk;

/**
 * Both ignore their arguments; the Adjust SDK's event keeps its token and callback parameters.
 */
public class AdjustEvent {
    public AdjustEvent(String eventToken) {
    }

    public void addCallbackParameter(String key, String value) {
    }
}
