package jcolumn.indexarb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JProgressBar;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jcolumn.Layout;
import jtable.basic.ColumnedTableModel;
import jutils.Colors;

import org.junit.Before;
import org.junit.Test;

/** The index-arbitrage premium column: premium as a 0-100 bar coloured by its sign. */
public class IndexArbitragePremiumColumnTest {

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // legacyMode is static, so it is reset before each test.
        IndexArbitragePremiumColumn.legacyMode = false;
    }

    private static ColumnRow row(double close, double premium) {
        AuctionData auction = new AuctionData();
        auction.setClosePrice(close);
        auction.setPremium(premium);
        Contract2 contract = new Contract2();
        contract.setAuctionData(auction);
        ColumnRow row = new ColumnRow() {
        };
        row.setContract(contract);
        return row;
    }

    @Test
    public void premiumIsDrawnAsABarOfItsSizeColouredBySign() throws Exception {
        IndexArbitragePremiumColumn column = new IndexArbitragePremiumColumn();
        column.initialize(AppContext.getInstance(), new Layout("Index Arb"), 0);
        PremiumBarRenderer renderer = (PremiumBarRenderer) column.getCellRenderer(null);
        // progressBar is a private field of the renderer and is read by reflection, so renaming it
        // breaks this test.
        java.lang.reflect.Field f = PremiumBarRenderer.class.getDeclaredField("progressBar");
        f.setAccessible(true);
        JProgressBar bar = (JProgressBar) f.get(renderer);

        // The bar shows the size of the premium, truncated: -30.6 gives 30, and the sign only
        // picks the colour.
        column.renderCell((ColumnedTableModel) null, (Object) row(100, -30.6), null, false, false);
        assertEquals(30, bar.getValue());
        assertEquals(Colors.NEGATIVE, bar.getForeground());

        column.renderCell((ColumnedTableModel) null, (Object) row(100, 45.2), null, false, false);
        assertEquals(45, bar.getValue());
        assertEquals(Colors.POSITIVE, bar.getForeground());

        // above 100 the bar is full
        column.renderCell((ColumnedTableModel) null, (Object) row(100, 250), null, false, false);
        // 250 is clamped to the bar's maximum of 100.
        assertEquals(100, bar.getValue());
        assertFalse(column.isSortableByValue());
    }

    @Test
    public void displayValueIsThePremiumTruncatedOrZeroWhenUnavailable() {
        IndexArbitragePremiumColumn column = new IndexArbitragePremiumColumn();
        // The display value truncates toward zero: 12.7 gives 12 and -3.4 gives -3.
        assertEquals(12, column.getDisplayValue(row(100, 12.7)));
        assertEquals(-3, column.getDisplayValue(row(100, -3.4)));
        // no close price: no premium
        assertEquals(0, column.getDisplayValue(row(0, 12.7)));
        // no contract on the row
        ColumnRow empty = new ColumnRow() {
        };
        assertEquals(0, column.getDisplayValue(empty));
        // Double.MAX_VALUE is the numeric "no value" for a row without a contract.
        assertEquals(Double.MAX_VALUE, column.getNumericValue(empty), 0);
    }
}
