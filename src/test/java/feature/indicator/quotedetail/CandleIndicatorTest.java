package feature.indicator.quotedetail;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class CandleIndicatorTest {

    private static final int BLACK = Color.BLACK.getRGB(), WHITE = Color.WHITE.getRGB(), GRAY = Color.GRAY.getRGB();

    /**
     * The expected pixels rest on a 6-pixel candle in a 20 × 20 icon. Changing either size moves
     * them.
     */
    private static BufferedImage paint(FlagBits total, FlagBits current) {
        CandleIndicator candle = new CandleIndicator();
        candle.setCandleWidth(6);
        candle.setTotalRange(total);
        candle.setCurrentRange(current);
        return (BufferedImage) ((ImageIcon) candle.getIcon(new Dimension(20, 20))).getImage();
    }

    @Test
    public void wickMarksTheCurrentRangeOnTheCandleOfTheTotalRange() {
        // The current range 95..105 lies inside the total range 90..110.
        BufferedImage image = paint(new FlagBits(90, 110), new FlagBits(95, 105));
        assertEquals(GRAY, image.getRGB(10, 2));
        assertEquals(WHITE, image.getRGB(10, 5));
        assertEquals(WHITE, image.getRGB(3, 14));
        assertEquals(GRAY, image.getRGB(10, 15));
        assertEquals(BLACK, image.getRGB(3, 2));
        assertEquals(BLACK, image.getRGB(0, 10));
        assertEquals(BLACK, image.getRGB(18, 10));
    }

    @Test
    public void aRangeBeyondTheTotalIsClampedAndAMissingOneLeavesTheBackground() {
        // A current range of 80..120 is cut to the total range, so it fills rows 0 and 19 and no
        // further.
        BufferedImage wide = paint(new FlagBits(90, 110), new FlagBits(80, 120));
        assertEquals(WHITE, wide.getRGB(3, 0));
        assertEquals(WHITE, wide.getRGB(3, 19));
        // With no current range, the black background shows at the centre.
        BufferedImage none = paint(new FlagBits(90, 110), null);
        assertEquals(BLACK, none.getRGB(10, 10));
    }
}
