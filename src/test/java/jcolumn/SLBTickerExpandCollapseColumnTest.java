package jcolumn;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;

import app.brabeto.FxPosition;

import feature.slb.SlbPosition;

import jalrotor.PortfolioType;

import jclient.Contract2;
import jclient.SlbRow;

import org.junit.After;
import org.junit.Test;

/** The SLB drill-down column: the tree connectors drawn for the stock loan rows under a position. */
public class SLBTickerExpandCollapseColumnTest {

    /**
     * One conid shared by the row contracts and the position put in the IB portfolio.
     */
    private static final int CONID = 765432;
    private FxPosition position;

    /**
     * The IB portfolio outlives the test, so a position added here is removed to keep it out of
     * other tests.
     */
    @After
    public void dropPosition() {
        if (position != null) {
            PortfolioType.IB.portfolio().removePosition(position);
        }
    }

    private static SlbRow row(SlbPosition slb) {
        SlbRow row = new SlbRow();
        Contract2 contract = new Contract2();
        contract.setConid(CONID);
        row.setContract(contract);
        row.setSlbRow(true);
        row.setSlbPosition(slb);
        return row;
    }

    /**
     * Formats with no table model. The label starts as "x", so an empty result shows the column
     * cleared it.
     */
    private static String cell(SlbRow row) {
        JLabel label = new JLabel("x");
        new SLBTickerExpandCollapseColumn().formatCell(null, row, label, false, false);
        return label.getText();
    }

    @Test
    public void earlierLoansShowALineAndTheLastOneACorner() {
        SlbPosition first = new SlbPosition("1", "loan 1", 100, 1.5);
        SlbPosition last = new SlbPosition("2", "loan 2", 200, 1.6);
        // While no IB position holds the loan, no connector is drawn.
        assertEquals("", cell(row(first)));

        position = new FxPosition(CONID, 300);
        position.getSlbPositions().add(first);
        position.getSlbPositions().add(last);
        PortfolioType.IB.portfolio().setPosition(position);

        // Earlier loans in the position's list get "|" and the last one gets "L".
        assertEquals("|", cell(row(first)));
        assertEquals("L", cell(row(last)));
    }

    @Test
    public void aYieldOptimizerParentOfAHeldPositionShowsAnExpanderThatAClickToggles() {
        // A parent row whose contract has the conid used by the IB position below.
        feature.yieldoptimizer.details.YieldOptimizerRow parent = new feature.yieldoptimizer.details.YieldOptimizerRow();
        Contract2 contract = new Contract2();
        contract.setConid(CONID);
        parent.setContract(contract);
        parent.setParentRow(true);
        feature.yieldoptimizer.details.YieldOptimizerTableModel model =
                new feature.yieldoptimizer.details.YieldOptimizerTableModel(new jtable.basic.ColumnList());
        SLBTickerExpandCollapseColumn column = new SLBTickerExpandCollapseColumn();
        JLabel label = new JLabel();
        column.formatCell(model, parent, label, false, false);
        // No expander until the IB portfolio holds a position with this conid.
        assertEquals("", label.getText());

        position = new FxPosition(CONID, 300);
        PortfolioType.IB.portfolio().setPosition(position);
        column.formatCell(model, parent, label, false, false);
        assertEquals("+", label.getText());
        // A click flips the expander from "+" to "-".
        column.handleClick(model, parent, null);
        column.formatCell(model, parent, label, false, false);
        assertEquals("-", label.getText());
    }
}
