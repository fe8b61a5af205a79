package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import jclient.Contract2;
import jclient.Order;
import jclient.TopView;

public class CellDecoratorTest {

    /**
     * A row that answers only its contract; its context and top view are null.
     */
    private static Row row(final Contract2 contract) {
        return new Row() {
            public Contract2 getRow() { return contract; }
            public Order getRowContext() { return null; }
            public TopView getTopView() { return null; }
        };
    }

    private static List<JLabel> labels(MultiTextRenderer cell) {
        List<JLabel> out = new ArrayList<>();
        for (Component c : cell.panel().getComponents()) {
            if (c instanceof JLabel) {
                out.add((JLabel) c);
            }
        }
        return out;
    }

    @Test
    public void haltedContractGetsItsIconAfterTheTextAndReservesItsWidth() {
        Contract2 contract = new Contract2();
        contract.setSymbol("IBM");
        contract.setAuctionData(new jclient.AuctionData());
        contract.getAuctionData().setHalted(true);
        MultiTextRenderer cell = new MultiTextRenderer();
        cell.setText("IBM");
        CellDecorator.renderAll(null, row(contract), cell);
        assertTrue(cell.hasCustomFields());
        List<JLabel> labels = labels(cell);
        // The halted icon is the last label, with the symbol's text just before it.
        int last = labels.size() - 1;
        assertEquals("IBM", labels.get(last - 1).getText());
        assertTrue(labels.get(last).getIcon() != null);
        // The reserved width is the halted icon's width plus 5, e.g. 21 for a 16-pixel icon.
        assertEquals(trader.common.ImageCatalog.HALTED.getIcon().getIconWidth() + 5,
                CellDecorator.getTotalWidth(row(contract), cell));
    }

    @Test
    public void plainRowIsLeftAlone() {
        Contract2 contract = new Contract2();
        contract.setSymbol("IBM");
        contract.setAuctionData(new jclient.AuctionData());
        MultiTextRenderer cell = new MultiTextRenderer();
        cell.setText("IBM");
        CellDecorator.renderAll(null, row(contract), cell);
        // Without a halt nothing is added and no width is reserved.
        assertFalse(cell.hasCustomFields());
        assertEquals(0, CellDecorator.getTotalWidth(row(contract), cell));
    }
}
