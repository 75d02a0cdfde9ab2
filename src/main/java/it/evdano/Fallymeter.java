/*
 * Runs the app's screen flow. On the first start, mainScreen is still null, so startApp shows the
 * splash canvas. When the splash calls splashScreenDone, a record-store check decides between the
 * license screen (first run) and the measuring screen. Agreeing to the license also calls
 * showMainScreen. That method builds the FallCanvas only once and reuses it afterwards. Failures
 * are reported through alert dialogs that either return to a given screen or stay until dismissed.
 */
package it.evdano;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.ByeCanvas;
import unnamed.FallCanvas;
import unnamed.FirstRunCheck;
import unnamed.LicenseCanvas;
import unnamed.SplashCanvas;

public class Fallymeter extends MIDlet {
    private FallCanvas mainScreen;
    private SplashCanvas splashScreen;

    public void startApp() {
        // mainScreen stays null until showMainScreen has run once, so resuming after a pause
        // returns straight to the measuring screen instead of replaying the splash.
        if (mainScreen == null) {
            splashScreen = new SplashCanvas(this);
            Display.getDisplay(this).setCurrent(splashScreen);
        } else {
            Display.getDisplay(this).setCurrent(mainScreen);
        }
    }

    private void startAfterSplash() {
        try {
            if (FirstRunCheck.isFirstRun()) {
                Display.getDisplay(this).setCurrent(new LicenseCanvas(this));
            } else {
                showMainScreen();
            }
        } catch (Exception e) {
            // Any exception from the first-run check ends in a modal error alert with no follow-up
            // screen.
            showError(e.getMessage(), null);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void showLicenseScreen() {
        Display.getDisplay(this).setCurrent(new LicenseCanvas(this));
    }

    public void showMainScreen() {
        // The canvas constructor starts a background thread, so creating it only once avoids extra
        // threads and keeps the current readings across visits.
        if (mainScreen == null) {
            mainScreen = new FallCanvas(this);
        }
        Display.getDisplay(this).setCurrent(mainScreen);
    }

    public void splashScreenPainted() {
    }

    public void splashScreenDone() {
        startAfterSplash();
    }

    public MIDlet getApplicationMidlet() {
        return this;
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    public void quit() {
        this.notifyDestroyed();
    }

    public void bye() {
        ByeCanvas byeScreen = new ByeCanvas(this);
        this.getDisplay().setCurrent(byeScreen);
    }

    public void showError(String message, Displayable next) {
        Alert alert = new Alert("Error!", message, null, AlertType.ERROR);
        // With a FOREVER timeout, the user must dismiss the error before the app continues.
        alert.setTimeout(Alert.FOREVER);
        if (next != null) {
            this.getDisplay().setCurrent(alert, next);
        } else {
            this.getDisplay().setCurrent(alert);
        }
    }

    public void showInfo(String message, Displayable next) {
        Alert alert = new Alert("Info!", message, null, AlertType.INFO);
        // The info alert closes by itself after 2000 ms and then shows next, which is passed on
        // unchanged.
        alert.setTimeout(2000);
        this.getDisplay().setCurrent(alert, next);
    }
}
