package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The cell layout preview: the selected block is outlined along the bottom of its last row and the right of its last column. */
public class ColorGridTest {

    @Test
    public void aCellOfTheLimitRowIsLinedAtTheBottomNotAtTheRight() {
        ColorGrid grid = new ColorGrid();
        grid.select(1, 1);
        Component cell = grid.getComponent(4); // column 0, row 1
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.createGraphics();
        ((TickCell) cell).getBorder().paintBorder(cell, g, 0, 0, 20, 20);
        g.dispose();
        assertNotEquals(0, image.getRGB(10, 18));
        assertEquals(0, image.getRGB(18, 10));
    }
}
