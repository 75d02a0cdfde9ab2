/*
 * Draws a decimal number as an image: the value is formatted with exactly two decimals, and each
 * character is copied from a horizontal strip of glyphs in digits.png. Digit glyphs are 32 px wide
 * and the point is 16 px, all 64 px tall. Glyphs are drawn left to right from the given top-left
 * corner.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DigitRenderer {

    /**
     * Loaded once in the constructor; if loading throws IOException, the exception is swallowed
     * and the field stays null.
     */
    private Image digitsImage;

    public DigitRenderer() {
        try {
            digitsImage = Image.createImage("/digits.png");
        } catch (IOException ex) {
        }
    }

    public final void drawNumber(Graphics g, double value, int x, int y) {
        // Scaling by 100 and casting truncates instead of rounding, so 12.345 gives v = 1234,
        // integerPart 12 and fractionalPart 34, which formats as "12.34".
        long v = (long) (value * 100.0);
        long integerPart = v / 100L;
        long fractionalPart = v % 100L;
        String text = integerPart + ".";
        // Pads single-digit hundredths so the text always ends in two digits: a fractional part of
        // 7 becomes "07" instead of "7".
        if (fractionalPart <= 9) {
            text = text + "0" + fractionalPart;
        } else {
            text = text + fractionalPart;
        }

        // currentX advances by each glyph's width, so "12.34" spans 4 × 32 + 16 = 144 px.
        int currentX = x;
        int sx = 0;
        int width = 0;
        char[] charArray = text.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            char ch = charArray[i];
            // source x and width of the glyph in the digits strip
            switch (ch) {
                case '9': {
                    sx = 656;
                    width = 32;
                    break;
                }
                case '8': {
                    sx = 592;
                    width = 32;
                    break;
                }
                case '4': {
                    sx = 336;
                    width = 32;
                    break;
                }
                case '7': {
                    sx = 528;
                    width = 32;
                    break;
                }
                case '5': {
                    sx = 400;
                    width = 32;
                    break;
                }
                case '6': {
                    sx = 464;
                    width = 32;
                    break;
                }
                case '1': {
                    sx = 144;
                    width = 32;
                    break;
                }
                case '0': {
                    sx = 80;
                    width = 32;
                    break;
                }
                case '3': {
                    sx = 272;
                    width = 32;
                    break;
                }
                case '2': {
                    sx = 208;
                    width = 32;
                    break;
                }
                case '.': {
                    sx = 728;
                    width = 16;
                }
            }

            // Copies the glyph's column range from row 0 at full 64 px height, untransformed, with
            // its top-left corner at (currentX, y).
            g.drawRegion(digitsImage, sx, 0, width, 64, Sprite.TRANS_NONE, currentX, y, Graphics.TOP | Graphics.LEFT);
            currentX += width;
        }
    }
}
