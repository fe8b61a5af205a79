package solleza;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import solleza.data.HighLowDataSeries;

/**
 * The chart's history answers go into the bar series that the store's response target for the
 * series key resolves: a combo's in the combo map, any other in the bar map, and a new series is
 * put where the target finds it again.
 */
public class SeriesStoreTest {

    @Test
    public void aNewBarSeriesIsFoundAgainByTheTargetOfItsKey() {
        SeriesStore store = new SeriesStore(null);
        // No target exists for a key before one is put.
        assertNull(store.getBarTarget("IBM"));
        HighLowDataSeries plain = new HighLowDataSeries("IBM", 8314, 60000, 0.01, null);
        // A key joined with ';' ends up in the combo map and never in the bar map.
        HighLowDataSeries combo = new HighLowDataSeries("IBM;ACME", 1, 60000, 0.01, null);
        store.putBarTarget("IBM", plain);
        store.putBarTarget("IBM;ACME", combo);
        assertSame(plain, store.getBarTarget("IBM"));
        assertSame(combo, store.getBarTarget("IBM;ACME"));
        assertSame(combo, store.getData().getComboBarSeries().get("IBM;ACME"));
        assertNull(store.getData().getBarSeries().get("IBM;ACME"));
    }
}
