/*
 * License screen shown on the first run. "I Agree" opens the measuring screen and Exit quits the
 * app. On the first portrait paint, the text is wrapped into a cached list of lines sized to the
 * screen width. Pointer drags then change a vertical scroll offset, which paint uses to place the
 * lines between 20 px top and bottom margins. Arrow images hint at hidden text above or below.
 * When the canvas is wider than tall, only a "turn the phone" message is drawn.
 */
package unnamed;

import it.evdano.Fallymeter;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LicenseCanvas extends Canvas implements CommandListener {
    /**
     * Each newline forces a line break. Longer paragraphs are broken at spaces by the wrapping
     * code in paint.
     */
    private static final String LICENSE_TEXT = "WARNING!!!\nThe measurements are not exact.\n\nThis software is FREE\nFor more FREE applications\n visit\nwww.mobileapps.example\n\nLICENSE AGREEMENT\n\nIMPORTANT - READ BEFORE COPYING, INSTALLING OR USING\n\nDo not use or load this software and any associated materials until you have carefully read the following terms and conditions. By installing or using this software you agree to the terms and conditions of the following Free License Agreement and Limited Warranty.\n\nTERMS AND CONDITIONS\n\n1. You are granted a non-exclusive license to use this Software subject to your compliance with all of the terms and conditions of this Freeware License.\n\n2. You are granted to reproduce, display, distribute, share and transmit this Software provided that you keep this copyright notice and disclaimer of warranty intact. You must not charge money or fees for this Software product to anyone except to cover distribution costs. \n\n3. You are only granted a license for the machine-readable object code portion of this Software. You may not modify, enhance, reverse engineer or otherwise alter the Software from its current state.\n\n4. You will not have any proprietary rights in and to the Software. You acknowledge and agree that the Licensor retains all copyrights and other proprietary rights in and to the Software.\n\n5. Use within the scope of this license is free of charge and no royalty or licensing fees shall be payable by you. Use beyond the scope of this license shall constitute copyright infringement.\n\nDISCLAIMER OF WARRANTY\n\n6. This Software is provided free of charge.  To the extent permitted by applicable law, this Software is provided to you \"AS IS\" without warranty of any kind, either express or implied, including, without limitation, the implied warranties of merchantability, fitness for a particular purpose, or noninfringement. The copyright holders makes no warranty that all errors have been or can be eliminated from this Software. This Software is provided with all faults and the entire risk is with you.\n\nLIMITATION OF LIABILITY\n\nIN NO EVENT SHALL THE COPYRIGHT HOLDERS OR ANYONE DISTRIBUTING THIS SOFTWARE BE LIABLE OR RESPONSIBLE FOR ANY DAMAGES OR OTHER LIABILITY, WHETHER IN CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.\n\nIf you do not agree with this License Agreement you must not use this Software. This License Agreement is subject to change without notice.";

    private Command agreeCommand;
    private Command exitCommand;
    private Fallymeter midlet;
    /**
     * Null until the first portrait paint, then reused. A width change after that point does not
     * rewrap the text.
     */
    private Vector lines;
    /**
     * Pixels of content scrolled off the top; scroll keeps it between 0 and contentHeight minus
     * the canvas height.
     */
    private int scrollOffset;
    /**
     * Set on each portrait paint to (number of lines + 4) × line height, so it is 0 until paint
     * has run.
     */
    private int contentHeight;
    private Image downArrowImage;
    private Image upArrowImage;
    /**
     * Y of the last press or drag event; each drag measures its movement from here, then updates
     * it.
     */
    public int lastPointerY;

    public LicenseCanvas(Fallymeter fallymeter) {
        try {
          // If either image fails to load, the exception is ignored and that image stays null.
          upArrowImage = Image.createImage("/up.png");
          downArrowImage = Image.createImage("/down.png");
        } catch (Exception ex) {
        }
        this.midlet = fallymeter;
        this.agreeCommand = new Command("I Agree", Command.OK, 1);
        this.exitCommand = new Command("Exit", Command.EXIT, 2);
        this.addCommand(this.agreeCommand);
        this.addCommand(this.exitCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.agreeCommand) {
            this.midlet.showMainScreen();
        } else {
            this.midlet.quit();
        }
    }

    public final void pointerPressed(int x, int y) {
        lastPointerY = y;
        repaint();
    }

    public final void pointerReleased(int x, int y) {
    }

    public final void pointerDragged(int x, int y) {
        // Content follows the finger: dragging down by 30 px gives delta 30 and scroll(-30), which
        // lowers the offset and moves the text down.
        int delta = y - lastPointerY;
        lastPointerY = y;
        scroll(-delta);
        repaint();
    }

    private void scroll(int delta) {
        scrollOffset += delta;
        // With contentHeight 2000 and a 640 px canvas, the offset stays within 0 to 1360.
        if (scrollOffset < 0) {
          scrollOffset = 0;
        } else if (scrollOffset > contentHeight - getHeight()) {
          scrollOffset = contentHeight - getHeight();
        }
        repaint();
    }

    public final void paint(Graphics g) {
        int w = this.getWidth();
        int h = this.getHeight();
        if (w > h) {
            // 255 is pure blue in 0xRRGGBB. Returning here means the line cache is never built
            // while in landscape.
            g.setColor(255);
            g.fillRect(0, 0, w, h);
            g.setColor(0xFFFFFF);
            Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(f);
            g.drawString("Landscape mode not supported.", w / 2, h / 2, Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Please turn the phone.", w / 2, h / 2 + f.getHeight() + 6, Graphics.BASELINE | Graphics.HCENTER);
            return;
        }
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        g.setColor(0xFFFFFF);
        Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(f);
        if (this.lines == null) {
          // wrap the text at the last space before the line gets too wide
          this.lines = new Vector();
          int i = 0;
          int lastSpace = 0;
          int start = 0;
          StringBuffer line = new StringBuffer();
          while (i < LICENSE_TEXT.length()) {
            char c = LICENSE_TEXT.charAt(i);
            // lastSpace is recorded before the newline check, so it always holds the latest space
            // seen in the text so far.
            if (c == ' ') {
              lastSpace = i;
            }
            if (c == '\n') {
              // A newline emits the buffered line as it is and starts the next line just past the
              // newline character.
              lines.addElement(line.toString());
              start = ++i;
              line = new StringBuffer();
              continue;
            }
            line.append(c);
            int lineWidth = g.getFont().stringWidth(line.toString());
            // On overflow, the text from start up to the last space becomes a line. Scanning then
            // resumes after that space, because of the ++i below, with an empty buffer.
            if (lineWidth > w - 20) {
              lines.addElement(LICENSE_TEXT.substring(start, lastSpace));
              i = lastSpace;
              line = new StringBuffer();
              start = lastSpace;
            }
            ++i;
          }
          // Adds whatever follows the last break as the final line.
          lines.addElement(LICENSE_TEXT.substring(start));
        }
        int lineHeight = f.getHeight() + 3;
        // y is increased before each line is drawn, so with no scrolling the first line's top sits
        // at 20 plus one line height.
        int y = 20 - scrollOffset;
        if (scrollOffset > 0) {
          // Drawn before the clip is set, so the up arrow shows in the top margin as soon as any
          // text is scrolled off.
          g.drawImage(upArrowImage, w/2, 0, Graphics.TOP | Graphics.HCENTER);
        }
        // The four extra line heights let the last lines scroll clear of the bottom margin.
        contentHeight = (lines.size() + 4) * lineHeight;
        // Clips text to the band between the top and bottom 20 px margins, keeping it out of the
        // arrow areas.
        g.setClip(0, 20, w, h - 40);
        for (int i = 0; i < lines.size(); ++i) {
          y += lineHeight;
          // Only lines whose top falls within the visible band are drawn; the others are skipped.
          if (y > 0 && y <= h - 20) {
            g.drawString((String)lines.elementAt(i), w / 2, y, Graphics.TOP | Graphics.HCENTER);
          }
        }
        // After the loop, y is the last line's position. If that is within one line of the bottom
        // margin or past it, text may be hidden below, so the clip is widened to the bottom edge
        // and the down arrow is drawn there.
        if (y >= h - 20 - lineHeight) {
          g.setClip(0, 20, w, h);
          g.drawImage(downArrowImage, w / 2, h, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
