/*
 * Checks the forward-rate model behind the rate editor. Each rate holds from its own expiry until
 * the next one. The last expiry only closes the previous rate's span, and the dataset gives one
 * running average per day over those spans. Shifting all rates moves that average by the same
 * amount. Removing rows in its table also drops a pending new row, which sits at index 0 ahead of
 * the stored rates.
 */
package com.ib.nia.omed.view.seriesnav;

import static org.junit.Assert.*;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.nia.omed.model.ForwardRateModel;

import java.util.Arrays;

import org.jfree.data.xy.XYDataset;
import org.junit.Test;

/** The forward-rate editor's model: rates per expiry, drawn as steps, with their running daily average. */
public class InterestRatePanelTest {

    /**
     * Takes pairs of expiry text and rate. The rate is cast to Double, so each must be written as
     * a double literal like 1.0. An int such as 1 would box to Integer and throw
     * ClassCastException.
     */
    private static Interest rates(Object... dayAndRate) throws Exception {
        Interest interest = new Interest(new Currency("USD"));
        for (int i = 0; i < dayAndRate.length; i += 2) {
            interest.put(new Expiry((String) dayAndRate[i]), (Double) dayAndRate[i + 1]);
        }
        return interest;
    }

    @Test
    public void theAverageTakesEachRateFromItsOwnExpiryToTheNext() throws Exception {
        // each rate holds from its expiry until the next one, as the step chart draws it:
        // 1% for 10 days, 2% for 10 days, 3% for 20 days
        ForwardRateModel model = new ForwardRateModel(
                rates("20260101", 1.0, "20260111", 2.0, "20260121", 3.0, "20260210", 4.0));
        XYDataset average = model.getRateDataset();

        // Days from 1 January to 9 February make 40 items. The last rate, 4.0, starts on 10
        // February, so it adds no day.
        assertEquals(40, average.getItemCount(0));
        assertEquals(1.0, average.getYValue(0, 9), 1e-9);
        // Item 10 is the first day at 2%: (10 * 1 + 2) / 11.
        assertEquals(12 / 11.0, average.getYValue(0, 10), 1e-9);
        assertEquals(30 / 20.0, average.getYValue(0, 19), 1e-9);
        // Item 20 is the first day at 3%: (10 + 20 + 3) / 21.
        assertEquals(33 / 21.0, average.getYValue(0, 20), 1e-9);
        // The full span: 10 * 1 + 10 * 2 + 20 * 3 = 90 over 40 days, or 2.25.
        assertEquals(90 / 40.0, average.getYValue(0, 39), 1e-9);
        // The x values are epoch milliseconds, starting at the first expiry's date.
        assertEquals(new Expiry("20260101").cal().getTimeInMillis(), average.getXValue(0, 0), 0);
    }

    @Test
    public void shiftingTheRatesShiftsTheirAverage() throws Exception {
        ForwardRateModel model = new ForwardRateModel(rates("20260101", 2.0, "20260201", 4.0));
        model.setUseAdjusted(true);
        // Item 30 is 31 January, still inside the 2% span, so the average there is 2.
        double before = model.getRateDataset().getYValue(0, 30);
        model.shiftAll(1.0);
        assertEquals(3.0, model.toNumber(model.getCurve().getValue(new Expiry("20260101"))).doubleValue(), 1e-9);
        // Every rate up to that day went up by 1, so the running average does too.
        assertEquals(before + 1, model.getRateDataset().getYValue(0, 30), 1e-9);
    }

    @Test
    public void removingRowsWithAPendingNewRowDropsTheNewRowAndTheSelectedRates() throws Exception {
        ForwardRateModel model = new ForwardRateModel(rates("20260101", 1.0, "20260201", 2.0, "20260301", 3.0));
        model.setUseAdjusted(true);
        // The table reads its rows from the model, so a new row set on the model appears first.
        SeriesTable table = new SeriesTable(model);
        model.setNewRow(new ExpiryEntry(new Expiry("20251231"), 1.0));
        // row 0 is the new row, so row 2 is the February rate
        table.setRowSelectionInterval(0, 0);
        table.addRowSelectionInterval(2, 2);
        table.removeSelectedRows();
        assertNull(model.getNewRow());
        // The pending row is gone and only the February rate was removed, since its index was
        // counted with the new row above it.
        assertEquals(Arrays.asList(new Expiry("20260101"), new Expiry("20260301")), model.getActiveTimes().getExpiries());
    }
}
