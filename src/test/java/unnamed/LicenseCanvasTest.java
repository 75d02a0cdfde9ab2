/*
 * checks the licence screen of a first run: dragging scrolls its text, the agree command leads to
 * the main screen, and the exit command ends the midlet
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Command;

import org.junit.Test;

import it.evdano.Fallymeter;

public class LicenseCanvasTest {

    private static LicenseCanvas license() throws Exception {
        Phone.start();
        LicenseCanvas license = (LicenseCanvas) Phone.waitFor(LicenseCanvas.class);
        // the first paint finishes before any pointer event, so the drags act on a screen already
        // drawn
        license.serviceRepaints();
        return license;
    }

    @Test
    public void dragUpScrollsTheTextAndDragDownStopsAtItsTop() throws Exception {
        LicenseCanvas license = license();
        // a 50 px drag downwards from the top leaves the offset at 0, as it cannot go above the
        // start of the text
        license.pointerPressed(80, 40);
        license.pointerDragged(80, 90);
        assertEquals(0, Phone.field(license, "scrollOffset"));

        // two upward moves of 30 px each add up, so the offset grows by the 60 px the finger
        // travelled, and releasing keeps it
        license.pointerPressed(80, 150);
        license.pointerDragged(80, 120);
        license.pointerDragged(80, 90);
        license.pointerReleased(80, 90);
        assertEquals(60, Phone.field(license, "scrollOffset"));
    }

    @Test
    public void agreeShowsTheMainScreen() throws Exception {
        LicenseCanvas license = license();
        license.commandAction((Command) Phone.field(license, "agreeCommand"), license);
        Phone.waitFor(FallCanvas.class);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        LicenseCanvas license = license();
        license.commandAction((Command) Phone.field(license, "exitCommand"), license);
        // exit takes effect at once: with no wait, the current midlet is already no Fallymeter
        assertFalse(Phone.midlet() instanceof Fallymeter);
    }
}
