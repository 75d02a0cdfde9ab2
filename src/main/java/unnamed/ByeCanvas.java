/*
 * Shows a full-screen black farewell screen of centred credit lines, then ends the application
 * about five seconds later. The constructor starts a thread on this canvas; run waits on the
 * canvas's own monitor and then calls quit on the MIDlet, so a notify on this object cuts the wait
 * short.
 */
package unnamed;

import it.evdano.Fallymeter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ByeCanvas extends Canvas implements Runnable
{
    public Fallymeter midlet;

    public ByeCanvas(Fallymeter midlet)
    {
        setFullScreenMode(true);
        this.midlet = midlet;
        new Thread(this).start();
    }

    public final void run()
    {
        synchronized (this)
        {
            try
            {
                // wait releases the monitor and returns after 5000 ms, on notify, or on interrupt,
                // which is swallowed; quit runs in all three cases.
                wait(5000);
            }
            catch (InterruptedException e) {}
            midlet.quit();
        }
    }

    public final void paint(Graphics g)
    {
        int width = getWidth(), height = getHeight();

        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
        g.setFont(font);
        g.setColor(0xFFFFFF);
        // Line pitch is the font height plus a 6-pixel gap.
        int h = font.getHeight() + 6;

        // Centres seven pitches of text vertically; for example a height of 320 with h of 20 puts
        // the first baseline at 90.
        int y = (height-7*h)/2;
        // A light grey copy one pixel right and down is drawn first, then white on top, giving a
        // drop shadow.
        g.setColor(0xDDDDDD);
        g.drawString("Fallymeter",width/2+1,y+1,Graphics.BASELINE|Graphics.HCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("Fallymeter",width/2,y,Graphics.BASELINE|Graphics.HCENTER);
        y = y + h;

        g.setColor(0xDDDDDD);
        g.drawString("Ver. 1.0 (Beta)",width/2+1,y+1,Graphics.BASELINE|Graphics.HCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("Ver. 1.0 (Beta)",width/2,y,Graphics.BASELINE|Graphics.HCENTER);
        y = y + h;

        g.setColor(0xDDDDDD);
        g.drawString("by",width/2+1,y+1,Graphics.BASELINE|Graphics.HCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("by",width/2,y,Graphics.BASELINE|Graphics.HCENTER);
        y = y + h;

        g.setColor(0xDDDDDD);
        g.drawString("Acme Apps",width/2+1,y+1,Graphics.BASELINE|Graphics.HCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("Acme Apps",width/2,y,Graphics.BASELINE|Graphics.HCENTER);
        // Stepping two pitches leaves a blank row before the closing lines.
        y = y + h + h;

        g.setColor(0xDDDDDD);
        g.drawString("For more FREE applications",width/2+1,y+1,Graphics.BASELINE|Graphics.HCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("For more FREE applications",width/2,y,Graphics.BASELINE|Graphics.HCENTER);
        y = y + h;

        g.setColor(0xDDDDDD);
        g.drawString("visit",width/2+1,y+1,Graphics.BASELINE|Graphics.HCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("visit",width/2,y,Graphics.BASELINE|Graphics.HCENTER);
        y = y + h;

        // The last line is bold, has no shadow, and keeps the white set just above.
        font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL);
        g.setFont(font);
        g.drawString("www.acme-apps.example",width/2,y,Graphics.BASELINE|Graphics.HCENTER);

    }
}
