package obtator.jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class ColorUtilsTest {

    @Test
    public void lightenAndDarkenMapChannelsIntoTheRange() {
        // lighten maps each channel from 0..255 into 120..255: 0 becomes 120, 255 stays, and 100
        // becomes 120 + 100 × 135 / 255 ≈ 173.
        assertEquals(new Color(120, 173, 255), ColorUtils.lighten(new Color(0, 100, 255)));
        // Within 120..255, 0 and 255 are unchanged and 200 drops to 174.
        assertEquals(new Color(0, 174, 255), ColorUtils.darkenInRange(new Color(0, 200, 255), 120, 255));
        Color flipped = ColorUtils.darker(new Color(50, 200, 128, 10));
        assertEquals(new Color(146, 104, 32, 255), flipped);
        // The result is opaque whatever the input alpha, and a second call with an equal colour
        // returns the very same object.
        assertSame(flipped, ColorUtils.darker(new Color(50, 200, 128, 10)));
    }

    @Test
    public void blendsRunFromOneColourToTheOther() {
        assertEquals(Color.BLACK, ColorUtils.interpolate(Color.BLACK, Color.WHITE, 0f));
        // Without a weight the blend is the midpoint: (200,100,0) with black gives (100,50,0). A
        // weight of 1 returns the first colour.
        assertEquals(new Color(100, 50, 0), ColorUtils.blend(new Color(200, 100, 0), Color.BLACK));
        assertEquals(new Color(200, 100, 0), ColorUtils.blend(new Color(200, 100, 0), Color.BLACK, 1));
        // Black and white give white in either order.
        assertEquals(Color.WHITE, ColorUtils.blendByBrightness(Color.BLACK, Color.WHITE));
        assertEquals(Color.WHITE, ColorUtils.blendByBrightness(Color.WHITE, Color.BLACK));
    }

    @Test
    public void lowContrastBackgroundsAreMovedAwayFromTheText() {
        Color grey = new Color(60, 60, 60);
        Color moved = ColorUtils.contrastAgainst(Color.BLACK, grey);
        assertTrue(ColorUtils.luma(moved) > 150);
        assertSame(Color.WHITE, ColorUtils.contrastAgainst(Color.BLACK, Color.WHITE));
        assertTrue(ColorUtils.isLowContrast(Color.BLACK, grey));
        assertFalse(ColorUtils.isClose(Color.BLACK, Color.WHITE));
        // toHexCode is upper case, toHexString lower case.
        assertEquals("#0000FF", ColorUtils.toHexCode(Color.BLUE));
        assertEquals("#ff0000", ColorUtils.toHexString(Color.RED));
        // The distance sums the three channel differences: black to white is 3 × 255 = 765.
        assertEquals(255 * 3, ColorUtils.colorDistance(Color.BLACK, Color.WHITE));
    }
}
