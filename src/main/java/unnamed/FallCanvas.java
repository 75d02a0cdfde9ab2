/*
 * Full-screen measuring screen with two stopwatches. The top one turns elapsed time into a falling
 * distance with air drag. The bottom one turns elapsed time into the distance sound travels. Taps
 * toggle either timer, cycle the display unit, or leave via the bye screen. A thread started in
 * the constructor recomputes running results every 250 ms and redraws the whole screen. Results
 * are always kept in meters and converted only when drawn. The running flags and results are
 * written by both the pointer handlers and that thread.
 */
package unnamed;

import it.evdano.Fallymeter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class FallCanvas extends GameCanvas implements Runnable {
    /**
     * Only controls whether the pressed-button image is drawn over the top button; any pointer
     * release clears it.
     */
    private boolean topPressed = false;
    private boolean bottomPressed = false;
    /**
     * While true, run() keeps replacing topResult with the distance for the time since
     * topStartTime.
     */
    private boolean topRunning = false;
    private boolean bottomRunning = false;
    private long topStartTime;
    private long bottomStartTime;
    private double topResult = 0.0;
    private double bottomResult = 0.0;
    private Fallymeter midlet;
    private Image backgroundImage;
    private Image buttonImage;
    private Image quitImage;
    private Image meterImage;
    private Image feetImage;
    private Image yardsImage;
    private DigitRenderer digitRenderer;
    /**
     * 0 shows meters, 1 feet and 2 yards; render draws nothing for the unit or the numbers outside
     * this range.
     */
    private int unitMode = 0;

    public FallCanvas(Fallymeter fallymeter) {
        // Passing false keeps ordinary key events delivered to this canvas.
        super(false);
        try {
            this.setFullScreenMode(true);
            this.midlet = fallymeter;
            this.backgroundImage = Image.createImage("/background.png");
            this.buttonImage = Image.createImage("/button_pressed.png");
            this.quitImage = Image.createImage("/quit.png");
            this.meterImage = Image.createImage("/meters.png");
            this.feetImage = Image.createImage("/feet.png");
            this.yardsImage = Image.createImage("/yards.png");
            this.digitRenderer = new DigitRenderer();
            // The worker thread loops for the rest of the app's life, so it must start only once
            // per canvas.
            new Thread(this).start();
            this.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pointerPressed(int x, int y) {
        // The quit zone is the 40 × 40 px corner ending at (360, 640), where render anchors the
        // quit image bottom-right.
        if (FallCanvas.hitTest(x, y, 320, 600, 360, 640)) {
            this.stopAndBye();
        } else if (FallCanvas.hitTest(x, y, 10, 190, 350, 300)) {
            this.topPressed = true;
            this.toggleTop();
        } else if (FallCanvas.hitTest(x, y, 10, 510, 350, 620)) {
            this.bottomPressed = true;
            this.toggleBottom();
        } else if (FallCanvas.hitTest(x, y, 20, 20, 80, 40) || FallCanvas.hitTest(x, y, 270, 340, 330, 360)) {
            // cycles meters -> feet -> yards
            ++this.unitMode;
            if (this.unitMode > 2) {
                this.unitMode = 0;
            }
        }
        // Redraws after every press, even one outside all zones, so the pressed-button highlight
        // shows at once.
        this.render();
    }

    public final void pointerReleased(int x, int y) {
        this.topPressed = false;
        this.bottomPressed = false;
        this.render();
    }

    private void render() {
        // GameCanvas draws into an off-screen buffer: everything is repainted from the background
        // up, and nothing is visible until flushGraphics copies it to the screen.
        Graphics g = this.getGraphics();
        g.setColor(0);
        g.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (this.topPressed) {
            g.drawImage(this.buttonImage, 0, 190, Graphics.TOP | Graphics.LEFT);
        }
        if (this.bottomPressed) {
            g.drawImage(this.buttonImage, 0, 510, Graphics.TOP | Graphics.LEFT);
        }
        if (this.unitMode == 0) {
            g.drawImage(this.meterImage, 20, 20, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.meterImage, 270, 340, Graphics.TOP | Graphics.LEFT);
            this.digitRenderer.drawNumber(g, this.topResult, 60, 100);
            this.digitRenderer.drawNumber(g, this.bottomResult, 60, 420);
        } else if (this.unitMode == 1) {
            g.drawImage(this.feetImage, 20, 20, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.feetImage, 270, 340, Graphics.TOP | Graphics.LEFT);
            this.digitRenderer.drawNumber(g, FallCanvas.toFeet(this.topResult), 60, 100);
            this.digitRenderer.drawNumber(g, FallCanvas.toFeet(this.bottomResult), 60, 420);
        } else if (this.unitMode == 2) {
            g.drawImage(this.yardsImage, 20, 20, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.yardsImage, 270, 340, Graphics.TOP | Graphics.LEFT);
            this.digitRenderer.drawNumber(g, FallCanvas.toYards(this.topResult), 60, 100);
            this.digitRenderer.drawNumber(g, FallCanvas.toYards(this.bottomResult), 60, 420);
        }
        g.drawImage(this.quitImage, 360, 640, Graphics.BOTTOM | Graphics.RIGHT);
        this.flushGraphics();
    }

    private static boolean hitTest(int x, int y, int left, int top, int right, int bottom) {
        // All four edges are inclusive, so a tap exactly on a zone's border counts as a hit.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public final void run() {
        // Never exits. While either timer runs, it refreshes four times a second; when both are
        // idle, it only sleeps in one-second steps, so a timer started by a tap is first redrawn
        // by the loop within about a second.
        for (;;) {
            if (this.topRunning) {
                this.topResult = FallCanvas.fallDistance(System.currentTimeMillis() - this.topStartTime);
            }
            if (this.bottomRunning) {
                this.bottomResult = FallCanvas.soundDistance(System.currentTimeMillis() - this.bottomStartTime);
            }
            if (this.topRunning || this.bottomRunning) {
                this.render();
                try {
                    Thread.sleep(250L);
                } catch (InterruptedException e) {
                }
                continue;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {}
        }
    }

    /**
     * Each press moves through three states: an idle timer with a nonzero result is cleared, an
     * idle timer at zero starts, and a running timer stops with its final value. A full
     * measurement is therefore start, stop, reset.
     */
    private void toggleTop() {
        if (!this.topRunning) {
            if (this.topResult != 0.0) {
                this.topResult = 0.0;
            } else {
                this.topStartTime = System.currentTimeMillis();
                this.topResult = 0.0;
                this.topRunning = true;
            }
        } else {
            // Elapsed time is read before the flag is cleared, so the stored result matches the
            // moment of the tap rather than the worker's last 250 ms update.
            long elapsed = System.currentTimeMillis() - this.topStartTime;
            this.topRunning = false;
            this.topResult = FallCanvas.fallDistance(elapsed);
        }
    }

    private void toggleBottom() {
        if (!this.bottomRunning) {
            if (this.bottomResult != 0.0) {
                this.bottomResult = 0.0;
            } else {
                this.bottomStartTime = System.currentTimeMillis();
                this.bottomResult = 0.0;
                this.bottomRunning = true;
            }
        } else {
            this.bottomRunning = false;
            this.bottomResult = FallCanvas.soundDistance(System.currentTimeMillis() - this.bottomStartTime);
        }
    }

    // distance fallen in the given milliseconds, with air drag
    private static double fallDistance(long millis) {
        double seconds = millis / 1000.0;
        double mass = 0.005;
        double drag = 6.8E-5;
        double gravity = 9.8;
        // Time is scaled by sqrt(m/(g·k)), about 2.74 s with these constants, and the result is
        // m/k, about 73.5 m, times log(cosh(scaled time)) from Evaluator. If those are the natural
        // log and hyperbolic cosine, 1000 ms gives a scaled time of 0.365 and about 4.79 m, a
        // little less than the 4.9 m of a drag-free fall.
        double scaledTime = seconds / Math.sqrt(mass / (gravity * drag));
        double factor = Evaluator.log(Evaluator.cosh(scaledTime));
        return mass / drag * factor;
    }

    // distance sound travels in the given milliseconds
    private static double soundDistance(long millis) {
        double seconds = millis / 1000.0;
        double speedOfSound = 343.0;
        // Linear in time: 1500 ms gives 343 × 1.5 = 514.5 m.
        return speedOfSound * seconds;
    }

    private static double toFeet(double meters) {
        // Converts meters to feet: 10 m shows as 32.808 ft, or "32.80" after DigitRenderer
        // truncates it.
        return meters * 3.2808;
    }

    private static double toYards(double meters) {
        // Converts meters to yards: 10 m gives 10.9361, drawn as "10.93".
        return meters * 1.09361;
    }

    private void stopAndBye() {
        // Clearing both flags stops the worker from recomputing results and redrawing; it falls
        // back to its one-second idle sleep.
        this.topRunning = false;
        this.bottomRunning = false;
        this.midlet.bye();
    }
}
