package com.ib.nia.omed.model;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.BulkData;
import com.ib.nia.omed.model.hierarchy.HierarchyNode3;
import com.ib.nia.service.DataSource;
import com.ib.nia.service.DbRecord;

import org.junit.Test;

public class VolatilityTableModelTest {

    /** A model curve of 90/100/110 with volatilities 0.20/0.25/0.30. */
    private static DataSource curve() {
        return new DataSource() {
            public BulkData getCurrent() { return null; }
            public BulkData getPrevious() { return null; }
            public double getUnderlyingRef() { return 100; }
            public DbRecord getRecord() { return null; }
            public List<BigDecimal> getStrikes() {
                // Given out of order; the table shows them sorted, 90 first and 110 last.
                return Arrays.asList(new BigDecimal("110"), new BigDecimal("90"), new BigDecimal("100"));
            }
            // 90 gives 0.20, 100 gives 0.225, 110 gives 0.25.
            public double getVolatility(double strike) { return 0.2 + (strike - 90) / 400; }
            public long getTime() { return 77L; }
        };
    }

    private static VolatilityDataset loaded() throws Exception {
        VolatilityDataset ds = new VolatilityDataset(new HierarchyNode3(new Expiry("20270115")));
        VolatilityDataset.loadSourceOf(ds, curve());
        return ds;
    }

    @Test
    public void editingTheManualColumnMovesTheCurvePoint() throws Exception {
        VolatilityDataset ds = loaded();
        VolatilityTableModel table = new VolatilityTableModel(ds);
        // Rows appear only once the dataset is ready.
        assertEquals(0, table.getRowCount());

        ds.setReady(true);
        assertEquals(3, table.getRowCount());
        assertEquals(90.0, table.getValueAt(0, 0));
        assertEquals(110.0, table.getValueAt(2, 0));
        // becoming ready marks the curve changed, which blocks edits until cleared
        assertFalse(table.isCellEditable(1, 2));
        ds.setChanged(false);
        // Column 2 is editable and column 1 is not.
        assertTrue(table.isCellEditable(1, 2));
        assertFalse(table.isCellEditable(1, 1));

        // The edit writes to item 1's y; the relative series keeps three points and the absolute
        // one none.
        table.setValueAt(0.4, 1, 2);
        assertEquals(0.4, ds.getItem(1).getY(), 1e-12);
        assertEquals(3, ds.getItemCount(VolatilityDataset.MODEL_RELATIVE));
        assertEquals(0, ds.getItemCount(VolatilityDataset.MODEL_ABSOLUTE));

        XYPoint added = new XYPoint(ds);
        added.setX(105.0);
        added.setY(0.33);
        // Inserted in strike order, 105 between 100 and 110.
        ds.addPoint(added);
        assertEquals(Arrays.asList(90.0, 100.0, 105.0, 110.0), ds.getStrikes());
        assertEquals(4, table.getRowCount());
        assertEquals(105.0, table.getValueAt(2, 0));

        ds.removeStrike(100.0);
        assertEquals(Arrays.asList(90.0, 105.0, 110.0), ds.getStrikes());

        ds.setReady(false);
        assertEquals(0, table.getRowCount());
    }

    @Test
    public void pointsAreDroppedWhileNotEditable() throws Exception {
        VolatilityDataset ds = loaded();
        XYPoint p = new XYPoint(ds);
        p.setX(95.0);
        p.setY(0.5);
        // The dataset is not ready, so the point is ignored.
        ds.addPoint(p);
        assertEquals(Arrays.asList(90.0, 100.0, 110.0), ds.getStrikes());
        assertEquals(0.2, ds.getY(VolatilityDataset.MODEL_ABSOLUTE, 0).doubleValue(), 1e-12);
        // The time comes from the source's getTime.
        assertEquals(77L, ds.getTimeAt(VolatilityDataset.MODEL_ABSOLUTE, 0));
    }

    @Test
    public void relativeModeShowsStrikesAsPercentOfReference() throws Exception {
        VolatilityDataset ds = loaded();
        VolatilityTableModel table = new VolatilityTableModel(ds);
        // With a reference of 100, strikes 90 and 110 show as -10% and 10%.
        VolatilityDataset.assignReferencePrice(ds, 100);
        ds.setPlotMode(PlotModeModel.PlotMode.RELATIVE);
        assertEquals(3, table.getRowCount());
        assertEquals("-10%", table.getValueAt(0, 0));
        assertEquals("10%", table.getValueAt(2, 0));
        assertEquals(10.0, ds.getRelativeX(VolatilityDataset.MODEL_ABSOLUTE, 2).doubleValue(), 1e-9);

        // a percentage becomes a price snapped to the nearest known strike
        assertEquals(90.0, ds.percentToPrice(-8.0), 0);
        assertEquals(110.0, ds.percentToPrice(7.0), 0);
        // halfway between two strikes the lower one wins
        assertEquals(90.0, ds.percentToPrice(-5.0), 0);
        // 6% is 106, stored as the snapped strike 110.
        ds.setBaseValue(6.0);
        assertEquals(110.0, ds.getBaseValue(), 0);

        // A zero reference gives null percentages instead of dividing by zero.
        VolatilityDataset.assignReferencePrice(ds, 0);
        assertNull(ds.priceToPercent(100.0));
        assertNull(ds.getRelativeX(VolatilityDataset.MODEL_ABSOLUTE, 0));
    }
}
