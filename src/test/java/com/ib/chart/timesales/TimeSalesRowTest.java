package com.ib.chart.timesales;

import static org.junit.Assert.*;

import elrelin.SecurityDefinition;
import jalrorio.ComboLeg;
import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractCache;
import solleza.data.DataRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A combo leg on the time-and-sales chart: its size and signed value, and the tick it shows at a time. */
public class TimeSalesRowTest {

    /**
     * Shared by all tests; every test creates its own rows against it.
     */
    private final TimeSalesStore store = new TimeSalesStore();
    private final solleza.ChartContext chart = new solleza.ChartContext() {
        public boolean isDebugEnabled() { return false; }
        public Contract2 getContractDetails() { return null; }
    };
    private Contract2 option;
    private ContractCache previousCache;

    @Before
    public void session() {
        // Only one AppContext is created per JVM; getInstance() is read right after, so the
        // constructor must register itself.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        option = new Contract2();
        option.setConid(4711);
        option.setValid(true);
        // The multiplier turns leg ratio into size: ratio 2 × 100 = 200.
        option.setSizeMultiplier(100);
        option.setSecurityDefinition(new SecurityDefinition(4711, "IBM", "IBM", "USD", "SMART", null, null, false, false));
        // The cache is swapped for a fresh one holding only this option, and restored after each
        // test so other tests keep their own.
        previousCache = AppContext.getInstance().getContractCache();
        AppContext.getInstance().setContractCache(new ContractCache());
        AppContext.getInstance().getContractCache().put(option);
    }

    @After
    public void restore() {
        AppContext.getInstance().setContractCache(previousCache);
    }

    @Test
    public void aBoughtLegCountsItsSizeTimesPricePositiveAndASoldLegNegative() {
        // Size 2 × 100 = 200; value price 1.5 × 200 = 300.
        TimeSalesRow buy = TimeSalesRow.create(store, new ComboLeg(1.5, 2, option), chart, 9, false, false);
        assertEquals(200, buy.getSize());
        assertEquals(300.0, buy.getValue(), 1e-9);
        assertEquals(4711, buy.getConId());
        TimeSalesRow sell = TimeSalesRow.create(store, new ComboLeg(1.5, -2, option), chart, 9, false, false);
        assertEquals(-300.0, sell.getValue(), 1e-9);
    }

    @Test
    public void positionOnlyOrAbsoluteQuantityCountsOneUnit() {
        // Fifth flag: size is 1 whatever the ratio and multiplier. Sixth flag: one unit with the
        // sign kept, 1.5 × -1 = -1.5.
        assertEquals(1, TimeSalesRow.create(store, new ComboLeg(1.5, 2, option), chart, 9, true, false).getSize());
        assertEquals(-1.5, TimeSalesRow.create(store, new ComboLeg(1.5, -2, option), chart, 9, false, true).getValue(), 1e-9);
    }

    @Test
    public void theRecordAtATimeIsTheSourcesTickThereOrAnEmptyTickStampedWithTheTime() {
        TimeSalesRow row = TimeSalesRow.create(store, new ComboLeg(1.5, 2, option), chart, 9, false, false);
        TimeSale own = new TimeSale(1000, 9);
        // Two ticks share time 1000. Only the one whose source id matches the row's 9 may be
        // found.
        store.add(new TimeSale(1000, 8));
        store.add(own);
        DataRecord found = row.findRecord(1000);
        assertSame(own, ((TimeSaleRecord) found).getTick());
        // The record carries the leg value 300, not anything taken from the tick.
        assertEquals(300.0, found.getValue(), 1e-9);
        // With no tick at 2000, a blank tick is made with the time and the row's source id.
        DataRecord empty = row.getRecord(2000);
        assertEquals(2000, ((TimeSaleRecord) empty).getTime());
        assertEquals(9, ((TimeSaleRecord) empty).getTick().getSourceId());
    }
}
