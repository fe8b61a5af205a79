package rallero.esignal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Bar2Test {

    @Test
    public void barTakesTheVolumeWeightedPriceAndOpenCloseByTickTimeNotArrival() {
        Bar2 bar = new Bar2(60000);
        bar.update(1005, 10.0, 2);
        bar.update(1010, 13.0, 1);
        // This tick arrives last but has the earliest time, so it becomes the open. The latest
        // time, 1010, gives the close, not the last arrival.
        bar.update(1001, 9.0, 3);
        assertEquals(6, bar.getSize());
        // Volume-weighted: (20 + 13 + 27) / 6 = 60 / 6 = 10.0.
        assertEquals((10.0 * 2 + 13.0 + 9.0 * 3) / 6, bar.getPrice(), 1e-12);
        assertEquals(9.0, bar.getOpen(), 0);
        assertEquals(13.0, bar.getClose(), 0);
        assertEquals(13.0, bar.getHigh(), 0);
        assertEquals(9.0, bar.getLow(), 0);
    }

    @Test
    public void priceDirectionIsUpOrDownOnlyBetweenTwoRealDifferentPrices() {
        assertEquals(1, TrendDirection.compare(10.5, 10.0));
        assertEquals(2, TrendDirection.compare(10.0, 10.5));
        assertEquals(0, TrendDirection.compare(10.0, 10.0));
        // A zero price counts as no price, so there is no direction even though 10.0 is higher.
        assertEquals(0, TrendDirection.compare(0.0, 10.0));
        assertEquals("Down", TrendDirection.describe(TrendDirection.compare(10.0, 10.5)));
    }
}
