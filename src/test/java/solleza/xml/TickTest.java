package solleza.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Time-and-sales ticks of a chart: merged ticks add their sizes and keep the latest price. */
public class TickTest {

    private static Tick tick(long time, String price, String size) {
        Tick tick = new Tick();
        tick.setTime(time);
        tick.setPrice(price);
        tick.setSize(size);
        return tick;
    }

    @Test
    public void aLaterTickBringsItsPriceAndTimeWhileSizesAlwaysAddUp() {
        Tick tick = tick(1000, "10.5", "100");
        tick.merge(tick(2000, "10.75", "50"));
        assertEquals(2000, tick.getTime());
        assertEquals(10.75, tick.getPriceValue(), 0);
        assertEquals(150, tick.getSizeValue());

        // An earlier tick (1500 before 2000) leaves time and price alone but still adds its size:
        // 150 + 25 = 175.
        tick.merge(tick(1500, "9.0", "25"));
        assertEquals(2000, tick.getTime());
        assertEquals(10.75, tick.getPriceValue(), 0);
        assertEquals(175, tick.getSizeValue());

        tick.merge(tick(1500, "9.0", "-5"));
        assertEquals("a negative size adds nothing", 175, tick.getSizeValue());
    }

    @Test
    public void pricesScaleDownAndFlagsAndSizesReadSafely() {
        // Empty size text reads as zero, and hasSize is false.
        Tick tick = tick(1000, "1250.0", "");
        // Scaling divides the price: 1250 / 100 = 12.5.
        tick.scale(100);
        assertEquals(12.5, tick.getPriceValue(), 1e-12);
        assertEquals(0, tick.getSizeValue());
        assertFalse(tick.hasSize());
        // A negative price reads as zero through getPositivePrice.
        assertEquals(0, tick(1, "-1", "3").getPositivePrice(), 0);
        // Flag text "AH" counts as a halt.
        tick.setFlags("AH");
        assertTrue(tick.hasHaltFlag());
    }
}
