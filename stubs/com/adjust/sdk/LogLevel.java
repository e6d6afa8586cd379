// Stand-in for the Adjust SDK's log levels (the SDK spells SUPRESS with one P).
package com.adjust.sdk;

/**
 * Only SUPRESS exists here; the Adjust SDK also has VERBOSE, DEBUG, INFO, WARN, ERROR and ASSERT.
 */
public enum LogLevel {
    SUPRESS
}
