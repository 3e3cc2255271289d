/*
 * Holds one process-wide Context in a public static field.
 */
package com.drarolia.driver.framework;

import android.content.Context;

public class FrameworkCore {

    public static Context appContext;
}
