/*
 * drives the main screen with taps and reads its private results: the upper button times a fall
 * and gives the distance under quadratic drag, and the lower one times an echo and gives 343 m/s
 * times that time; a third tap clears each result, and two spots cycle the unit mode
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FallCanvasTest {

    // the times measured inside and outside the two taps on a button, in seconds
    private static double[] timeTaps(FallCanvas canvas, int x, int y, long millis) throws InterruptedException {
        // the app's own interval starts somewhere within the first tap and ends within the second,
        // so it lies between the inner time, which leaves both taps out, and the outer time, which
        // takes them in
        long outerStart = System.currentTimeMillis();
        Phone.tap(canvas, x, y);
        long innerStart = System.currentTimeMillis();
        Thread.sleep(millis);
        long innerEnd = System.currentTimeMillis();
        Phone.tap(canvas, x, y);
        long outerEnd = System.currentTimeMillis();
        return new double[] {(innerEnd - innerStart) / 1000.0, (outerEnd - outerStart) / 1000.0};
    }

    /**
     * a ln cosh(t sqrt(9.8 / a)) with a = 0.005 / 6.8E-5, about 73.5; for t = 1.5 the argument is
     * about 0.548 and the distance about 10.5 m, below the 11.0 m of a fall without drag
     */
    private static double dragDistance(double seconds) {
        return 0.005 / 6.8E-5 * Math.log(Math.cosh(seconds * Math.sqrt(9.8 * 6.8E-5 / 0.005)));
    }

    @Test
    public void fallTimerGivesTheDistanceFallenWithDragAndResets() throws Exception {
        FallCanvas canvas = Phone.mainScreen();
        double[] times = timeTaps(canvas, 180, 250, 1500L);
        double result = ((Double) Phone.field(canvas, "topResult")).doubleValue();
        assertTrue(result >= dragDistance(times[0]) && result <= dragDistance(times[1]));
        assertTrue(result < 9.8 * times[0] * times[0] / 2.0);

        // a third tap on the same button sets the result back to zero
        Phone.tap(canvas, 180, 250);
        assertEquals(0.0, ((Double) Phone.field(canvas, "topResult")).doubleValue(), 0.0);
    }

    @Test
    public void echoTimerGivesTheDistanceSoundTravelsAndResets() throws Exception {
        FallCanvas canvas = Phone.mainScreen();
        double[] times = timeTaps(canvas, 180, 560, 1000L);
        double result = ((Double) Phone.field(canvas, "bottomResult")).doubleValue();
        // 1 s between the taps gives 343 m
        assertTrue(result >= 343.0 * times[0] && result <= 343.0 * times[1]);

        Phone.tap(canvas, 180, 560);
        assertEquals(0.0, ((Double) Phone.field(canvas, "bottomResult")).doubleValue(), 0.0);
    }

    @Test
    public void unitLabelCyclesMetresFeetYards() throws Exception {
        FallCanvas canvas = Phone.mainScreen();
        // both (50, 30) and (300, 350) advance the same mode, which starts at 0 on a fresh main
        // screen and wraps from 2 back to 0
        Phone.tap(canvas, 50, 30);
        assertEquals(1, Phone.field(canvas, "unitMode"));
        Phone.tap(canvas, 300, 350);
        assertEquals(2, Phone.field(canvas, "unitMode"));
        Phone.tap(canvas, 50, 30);
        assertEquals(0, Phone.field(canvas, "unitMode"));
    }
}
