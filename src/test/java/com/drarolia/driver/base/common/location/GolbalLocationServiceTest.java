/*
 * Runs the location singleton logged out, starts it twice and expects a fix on the main looper. It
 * then destroys the service and expects no fix during thirty seconds of looper time, which shows
 * that no client is left delivering fixes after destroy.
 */
package com.drarolia.driver.base.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarolia.driver.base.common.data.DriverCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GolbalLocationServiceTest {

    @Test
    public void aSecondStartReplacesTheClientSoDestroyEndsAllFixes() {
        DriverCenter.get().setLoginStatus(false);
        // A latitude of 0 marks that no fix has arrived since the last reset.
        LocationData.latitude = 0;
        GolbalLocationService.get().start(RuntimeEnvironment.getApplication());
        GolbalLocationService.get().start(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0, LocationData.latitude, 0);

        GolbalLocationService.get().destroy();
        LocationData.latitude = 0;
        // idleFor advances the paused looper clock, so any periodic fix due within those 30
        // seconds would run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, LocationData.latitude, 0);
    }
}
