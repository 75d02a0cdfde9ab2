/*
 * checks which parts of the digit image DigitRenderer draws for a reading, by recording where each
 * drawRegion call reads from
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class DigitRendererTest {

    @Test
    public void drawsEachGlyphOfTheReadingFromTheDigitsStrip() {
        Phone.start();
        final List sources = new ArrayList();
        // only drawRegion is overridden and only its source x is kept, so the list gives the
        // glyphs in drawing order; 12.05 yields five calls
        Graphics g = new Graphics() {
            public void drawRegion(Image image, int sx, int sy, int width, int height, int transform, int x, int y, int anchor) {
                sources.add(Integer.valueOf(sx));
            }
        };
        new DigitRenderer().drawNumber(g, 12.05, 60, 100);
        assertEquals(Arrays.asList(new Integer[] {144, 208, 728, 80, 400}), sources);
    }
}
