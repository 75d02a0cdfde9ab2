package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.util.MemoryRecordStoreManager;

// starts Fallymeter in MicroEmulator's headless mode, as the phone's runtime does, and reads its screens
public final class Phone {

    private static boolean started = false;

    // the app's first run: one emulator a test class, whose record store is emptied before each later start
    public static void start() {
        if (!started) {
            started = true;
            // The system class loader lets tests cast the app's screens to their own classes. The
            // 360 x 640 device matches the tap coordinates the tests use.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "360", "640", "it.evdano.Fallymeter"});
        } else {
            ((MemoryRecordStoreManager) MIDletBridge.getRecordStoreManager()).deleteStores();
            restart();
        }
    }

    // the app started again in the same emulator, whose record store it has used before
    public static void restart() {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
    }

    public static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    public static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    // the screen of the given type, once the app shows it (within 10 s)
    public static Displayable waitFor(Class type) throws InterruptedException {
        // This polls 100 times every 100 ms, for 10 s at most.
        for (int i = 0; i < 100 && !type.isInstance(current()); ++i) {
            Thread.sleep(100L);
        }
        // The screen is checked again after the loop, so a timeout fails and names the screen
        // actually shown.
        if (!type.isInstance(current())) {
            throw new AssertionError("no " + type.getName() + " but " + current());
        }
        return current();
    }

    // the main screen, past the splash and the licence
    public static FallCanvas mainScreen() throws Exception {
        start();
        LicenseCanvas license = (LicenseCanvas) waitFor(LicenseCanvas.class);
        // This agrees through commandAction directly, with no key press.
        license.commandAction((Command) field(license, "agreeCommand"), license);
        return (FallCanvas) waitFor(FallCanvas.class);
    }

    public static void tap(FallCanvas canvas, int x, int y) {
        // A press and a release at the same point make one tap.
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        // The fields the tests read are not public.
        field.setAccessible(true);
        return field.get(owner);
    }
}
