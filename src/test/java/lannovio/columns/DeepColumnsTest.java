package lannovio.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.ColumnRow;
import lannovio.BookItem;

public class DeepColumnsTest {

    @Test
    public void depthLevelsShowTheirPriceSizeAndTheRunningTotalsDownTheBook() {
        BookItem top = new BookItem("NSDQ", true, 10.0, 100);
        BookItem next = new BookItem("ARCA", false, 9.9, 300);
        // The top level starts the running totals from nothing, and each lower level accumulates
        // onto the level above it, so levels must be accumulated top down.
        top.accumulate(null);
        next.accumulate(top);

        assertEquals(9.9, (Double) new DeepPriceColumn().getValue(next), 0);
        assertEquals(300, (Double) new DeepSizeColumn().getValue(next), 0);
        assertEquals(400, (Double) new DeepCumSizeColumn().getValue(next), 0);
        // The average price is weighted by size over the levels so far: (1000 + 2970) / 400 =
        // 9.925.
        assertEquals((10.0 * 100 + 9.9 * 300) / 400, (Double) new DeepAvgPriceColumn().getValue(next), 1e-9);
        assertEquals(10.0, (Double) new DeepAvgPriceColumn().getValue(top), 0);

        DeepMMNameColumn name = new DeepMMNameColumn();
        assertEquals("ARCA", name.getValue(next));
        assertTrue(name.isMarketMaker(top));
        assertFalse(name.isMarketMaker(next));
    }

    @Test
    public void rowsThatAreNoDepthLevelStayBlankAndCannotBeEdited() {
        // A row that is not a BookItem gets null from every depth column and is never editable.
        ColumnRow other = new ColumnRow() { };
        assertNull(new DeepPriceColumn().getValue(other));
        assertNull(new DeepCumSizeColumn().getValue(other));
        assertNull(new DeepMMNameColumn().getValue(other));
        assertFalse(new DeepSizeColumn().isEditable(null, other));
    }
}
