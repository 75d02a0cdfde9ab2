/*
 * checks the app's start-up and shutdown in the emulator that Phone drives: the splash comes
 * first, the licence follows only while the record store is empty, and the quit corner stops both
 * timers and shows a goodbye screen before the midlet ends
 */
package it.evdano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.ByeCanvas;
import unnamed.FallCanvas;
import unnamed.LicenseCanvas;
import unnamed.Phone;
import unnamed.SplashCanvas;

public class FallymeterTest {

    @Test
    public void splashThenLicenseOnTheFirstRunOnly() throws Exception {
        long started = System.currentTimeMillis();
        Phone.start();
        Phone.waitFor(SplashCanvas.class);
        Phone.waitFor(LicenseCanvas.class);
        // at least 4.9 s pass between start and the licence, so the splash holds the screen about
        // five seconds
        assertTrue(System.currentTimeMillis() - started >= 4900L);

        // restart keeps the record store the first run used, and this time the splash leads
        // straight to the main screen
        Phone.restart();
        Phone.waitFor(SplashCanvas.class);
        Phone.waitFor(FallCanvas.class);
    }

    @Test
    public void quitCornerStopsTheTimersAndSaysByeBeforeTheEnd() throws Exception {
        FallCanvas canvas = Phone.mainScreen();
        Phone.tap(canvas, 180, 250);
        Phone.tap(canvas, 180, 560);
        Phone.tap(canvas, 340, 620);
        assertEquals(Boolean.FALSE, Phone.field(canvas, "topRunning"));
        assertEquals(Boolean.FALSE, Phone.field(canvas, "bottomRunning"));
        Phone.waitFor(ByeCanvas.class);
        assertTrue(Phone.midlet() instanceof Fallymeter);

        // six seconds after the goodbye screen the emulator no longer runs Fallymeter
        Thread.sleep(6000L);
        assertFalse(Phone.midlet() instanceof Fallymeter);
    }
}
