/*
 * Checks that painting a SideLineBorder with the static swapState flag on leaves the graphics
 * color as it was before the paint. The flag is switched off and the graphics disposed in finally,
 * so a failed check does not leave the shared flag on for other tests.
 */
package veldaren.border;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

/** The side line border leaves the graphics as it found them. */
public class SideLineBorderTest {

    @Test
    public void swapStatePaintPutsTheColorBack() {
        Graphics2D g = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB).createGraphics();
        g.setColor(Color.BLUE);
        SideLineBorder.swapState = true;
        try {
            new SideLineBorder(Color.RED).paintBorder(new JPanel(), g, 0, 0, 20, 20);
            assertEquals(Color.BLUE, g.getColor());
        } finally {
            SideLineBorder.swapState = false;
            g.dispose();
        }
    }
}
