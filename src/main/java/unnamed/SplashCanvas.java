/*
 * Splash screen: the constructor loads splash.png and starts a thread that waits up to 5 s on this
 * canvas's monitor, then calls splashScreenDone to move on. paint fills the screen black, draws
 * the image centered once, then drops the image reference, so later repaints show only black. Each
 * paint reports splashScreenPainted.
 */
package unnamed;

import it.evdano.Fallymeter;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable {

    private Image splashImage;
    public Fallymeter midlet;
    
    public SplashCanvas(Fallymeter m) {
        this.setFullScreenMode(false);

        midlet = m;
        
        try {
            splashImage = Image.createImage("/splash.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        new Thread(this).start();
    }


    public final void run() {
        synchronized (this) {
          try {
              // wait needs the monitor held by the synchronized block. It returns after 5000 ms
              // unless notified or interrupted earlier, and an interrupt is ignored.
              this.wait(5000L);
            }
            catch (InterruptedException e) {
            }

            midlet.splashScreenDone();
        }
    }

    public final void paint(Graphics g) {
        int width = this.getWidth();
        int height = this.getHeight();
        g.setColor(0);
        g.fillRect(0, 0, width, height);

        if (this.splashImage != null) {
            g.drawImage(this.splashImage, width / 2, height / 2, 
                           Graphics.HCENTER|Graphics.VCENTER);
            // Releasing the image after its first draw frees it, so repaints after this one skip
            // it.
            this.splashImage = null;
        }

        this.midlet.splashScreenPainted();
    }
}
