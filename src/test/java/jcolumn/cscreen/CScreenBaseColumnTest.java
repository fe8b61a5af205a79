package jcolumn.cscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;

import javax.swing.JLabel;

import feature.cscreen.CScreenColors;
import feature.cscreen.CScreenData;
import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import org.junit.Before;
import org.junit.Test;

/** C-Screen columns: theoretical bid/ask with sizes, details and a state-coloured timestamp. */
public class CScreenBaseColumnTest {

    @Before
    public void setUp() {
        // The application context is a shared singleton, so one is created only when no earlier
        // test has made it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // toggleCount is static and outlives each test, so it is zeroed here to keep one test's
        // toggles from reaching the next.
        CScreenBaseColumn.toggleCount = 0;
    }

    /** C-Screen data with a bid (or none) and an ask. */
    private static CScreenData data(boolean hasBid, double bid, int bidSize, int state) {
        // Only the bid side and the two detail parts are overridden. The details are fixed at
        // "FIRM" and "A2", which the details test expects joined as "FIRM/A2".
        CScreenData d = new CScreenData() {
            @Override
            public boolean hasBid() {
                return hasBid;
            }

            @Override
            public double getBid() {
                return bid;
            }

            @Override
            public int getBidSize() {
                return bidSize;
            }

            @Override
            public String getPrimaryDetail() {
                return "FIRM";
            }

            @Override
            public String getSecondaryDetail() {
                return "A2";
            }
        };
        d.setState(state);
        d.setTimestamp("10:15:02");
        return d;
    }

    private static ColumnRow row(CScreenData data) {
        Contract2 c = new Contract2();
        c.setCScreenData(data);
        ColumnRow row = new ColumnRow() {
        };
        row.setContract(c);
        return row;
    }

    @Test
    public void theoreticalBidShowsPriceAndSizeOnlyWhenThereIsABid() {
        ColumnRow quoted = row(data(true, 101.25, 300, CScreenColors.STATE_NORMAL));
        // The expected price comes from the contract's own formatter, so this checks the column
        // uses it without fixing a display format.
        assertEquals(quoted.getContract().getPriceFormatter().format(101.25), new CSCreenThBidColumn().getValue(quoted));
        assertEquals(300, new CSCreenThBidSizeColumn().getValue(quoted));

        // The price and size are the same as above. Only hasBid is false, so the flag alone must
        // blank both columns.
        ColumnRow noBid = row(data(false, 101.25, 300, CScreenColors.STATE_NORMAL));
        assertNull(new CSCreenThBidColumn().getValue(noBid));
        assertNull(new CSCreenThBidSizeColumn().getValue(noBid));
    }

    @Test
    public void rowsWithoutContractOrDataShowNothing() {
        ColumnRow none = new ColumnRow() {
        };
        assertNull(new CSCreenThBidColumn().getValue(none));
        // row(null) has a contract but no C-Screen data, unlike the row above, which has no
        // contract at all.
        assertNull(new CSCreenTimestampColumn().getValue(row(null)));
        assertNull(new CSCreenDetailsColumn().getValue(row(null)));
    }

    @Test
    public void detailsJoinBothPartsAndTimestampIsColouredByState() {
        assertEquals("FIRM/A2", new CSCreenDetailsColumn().getValue(row(data(true, 1, 1, 0))));
        CSCreenTimestampColumn timestamp = new CSCreenTimestampColumn();
        ColumnRow alert = row(data(true, 1, 1, CScreenColors.STATE_ALERT));
        assertEquals("10:15:02", timestamp.getValue(alert));
        JLabel cell = new JLabel();
        timestamp.prepareRenderer(alert, false, cell);
        assertEquals(Color.RED, cell.getBackground());
        assertEquals(Color.WHITE, cell.getForeground());

        // a normal state keeps the table's colours
        JLabel plain = new JLabel();
        // Blue is set first so the check can tell that a normal state did not repaint the cell in
        // the red alert colour or light gray.
        plain.setBackground(Color.BLUE);
        timestamp.prepareRenderer(row(data(true, 1, 1, CScreenColors.STATE_NORMAL)), false, plain);
        assertNotEquals(Color.RED, plain.getBackground());
        assertNotEquals(Color.LIGHT_GRAY, plain.getBackground());
    }
}
