// Stands in for DBFlow 4's FlowLog: logs the SQL the stand-in runs at or above the minimum level.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public final class FlowLog {

    public enum Level { V, D, I, W, E }

    private static volatile Level minimumLevel = Level.E;

    private FlowLog() {
    }

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    public static void log(Level level, String message) {
        if (level.compareTo(minimumLevel) >= 0) {
            Log.println(Log.VERBOSE + level.ordinal(), "FlowLog", message);
        }
    }
}
