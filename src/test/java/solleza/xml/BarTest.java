package solleza.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Two history bars of a chart merge into one bar spanning both. */
public class BarTest {

    private static Bar bar(String start, String end, String open, String high, String low, String close,
            String volume, String wap, String timeAvg, String count, String total) {
        Bar bar = new Bar();
        bar.setStartTime(start);
        bar.setEndTime(end);
        bar.setOpen(open);
        bar.setHigh(high);
        bar.setLow(low);
        bar.setClose(close);
        bar.setVolume(volume);
        bar.setWeightedAvg(wap);
        bar.setTimeAvg(timeAvg);
        bar.setCount(count);
        bar.setTotalValue(total);
        return bar;
    }

    @Test
    public void theMergedBarSpansBothWithVolumeAndTimeWeightedAverages() {
        Bar first = bar("20261211-09:30:00", "20261211-09:31:00", "10", "11", "9.5", "10.5", "100", "10.2", "10.1", "5", "1020");
        // This bar's total is zero, so merge rebuilds it from volume times weighted average: 50 *
        // 11 = 550.
        Bar second = bar("20261211-09:31:00", "20261211-09:33:00", "10.5", "11.5", "10", "11", "50", "11", "10.7", "3", "0");
        first.merge(second);

        assertEquals("20261211-09:30:00", first.getStartTime());
        assertEquals("20261211-09:33:00", first.getEndTime());
        // Open comes from the earlier bar and close from the later one; high and low are the
        // extremes of both.
        assertEquals(10, first.getOpenValue(), 0);
        assertEquals(11, first.getCloseValue(), 0);
        assertEquals(11.5, first.getHighValue(), 0);
        assertEquals(9.5, first.getLowValue(), 0);
        assertEquals(150, first.getVolumeValue());
        assertEquals(8, first.getCountValue());
        // Volume-weighted: (1020 + 550) / 150, about 10.467.
        assertEquals((100 * 10.2 + 50 * 11) / 150, first.getWeightedAvgValue(), 1e-9);
        // the added bar's zero total is rebuilt from its volume times its average
        assertEquals(1020 + 550, first.getTotalValueNumber(), 1e-9);
        // each bar's time average counts for its own length: one minute against two
        assertEquals((1 * 10.1 + 2 * 10.7) / 3, first.getTimeAvgValue(), 1e-9);
        // 09:30 to 09:33 is three minutes, 180000 ms.
        assertEquals(180000, first.getTotalDuration());
    }
}
