package feature.integratedticket.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;

import jclient.AuctionData;
import jclient.Position;

import org.junit.Test;

public class HeaderCellsTest {

    /**
     * The position flag is set only for a non-zero quantity.
     */
    private static AuctionData data(double quantity, double avgCost, double last) {
        AuctionData data = new AuctionData();
        Position position = new Position();
        position.setPosition(quantity != 0);
        position.setQuantity(quantity);
        position.setAvgCost(avgCost);
        data.setPosition(position);
        data.setLastPrice(last);
        return data;
    }

    /**
     * The shown value is the cell's last child.
     */
    private static JLabel shown(TickBase cell) {
        return (JLabel) cell.getComponent(cell.getComponentCount() - 1);
    }

    @Test
    public void pnlCellShowsTheUnrealizedProfitColouredBySign() {
        PlCell cell = new PlCell(null, null, null, ResolveTarget.PRICE);
        // Unrealized profit = (12.5 − 10.0) × 100 = 250, shown in the up colour. For −100 it is
        // −250, shown in red.
        assertTrue(cell.update(data(100, 10.0, 12.5)));
        assertTrue(cell.refresh());
        assertEquals(ResolveTarget.PRICE.format(250.0), shown(cell).getText());
        assertEquals(TicketHeaderPanel.UP_COLOR, shown(cell).getForeground());
        // the same reading changes nothing
        assertFalse(cell.update(data(100, 10.0, 12.5)));
        assertFalse(cell.refresh());

        assertTrue(cell.update(data(-100, 10.0, 12.5)));
        cell.refresh();
        assertEquals(ResolveTarget.PRICE.format(-250.0), shown(cell).getText());
        assertEquals(Color.red, shown(cell).getForeground());

        // no position, an unknown cost or no last price empty the cell
        assertTrue(cell.update(data(0, 10.0, 12.5)));
        cell.refresh();
        assertEquals("", shown(cell).getText());
        // Each empty case follows a valid reading, so its update is a change. An average cost of
        // Double.MAX_VALUE counts as unknown, as does a NaN last price.
        cell.update(data(100, 10.0, 12.5));
        assertTrue(cell.update(data(100, Double.MAX_VALUE, 12.5)));
        cell.update(data(100, 10.0, 12.5));
        assertTrue(cell.update(data(100, 10.0, Double.NaN)));
        cell.update(data(100, 10.0, 12.5));
        assertTrue(cell.update((AuctionData) null));
    }

    @Test
    public void averagePriceAndListingExchangeCellsShowOnlyWhatIsKnown() {
        AvgPriceCell avg = new AvgPriceCell(null, null, null, ResolveTarget.PRICE);
        avg.update(data(5, 101.25, 1));
        avg.refresh();
        assertEquals(ResolveTarget.PRICE.format(101.25), shown(avg).getText());
        // A zero quantity empties the average price, even with a cost known.
        avg.update(data(0, 101.25, 1));
        avg.refresh();
        assertEquals("", shown(avg).getText());

        ExchangeListedCell exchange = new ExchangeListedCell(null, null, null, 0);
        AuctionData data = new AuctionData();
        jclient.Contract2 contract = new jclient.Contract2();
        contract.setListingExchange("NASDAQ");
        data.setContract(contract);
        assertTrue(exchange.update(data));
        exchange.refresh();
        assertEquals("NASDAQ", shown(exchange).getText());
        // Data without a contract is a change, and clear empties the cell.
        assertTrue(exchange.update(new AuctionData()));
        exchange.clear();
        assertEquals("", shown(exchange).getText());
    }

    @Test
    public void fixedWidthLabelIsNeverNarrowerThanItsWidth() {
        FixedWidthLabel label = new FixedWidthLabel(300);
        label.setText("x");
        // Preferred and maximum width are pinned at 300. Only the minimum width grows with long
        // text.
        assertEquals(300, label.getPreferredSize().width);
        assertEquals(300, label.getMaximumSize().width);
        label.setText("a rather long text that must be wider than three hundred pixels in any font we use");
        assertTrue(label.getMinimumSize().width > 300);
    }
}
