/*
 * Shows the borrow value taken from a contract's market record read as an SlbRecord, and uses the
 * row's bid value as its numeric value. Cell colouring goes through the row's decorate call, and
 * renderer colours come from BidPriceColumn.applyBidColors in the regular view. A flag lets
 * callers forbid dynamic colours.
 */
package jcolumn;

import feature.slb.SlbRecord;

import java.awt.Component;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;

import jtable.basic.IColumn;

import trader.common.tag.ActionTags;

public class BorrowColumn extends SlbFlipableColumn implements DynamicColorColumn {

    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object rowKey) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    public BorrowColumn() {
        this(422, 1114, ColumnCategory.SLB);
    }

    protected BorrowColumn(int tableType, int id, ColumnContext ctx) {
        super(tableType, id, ctx);
        m_alignment = javax.swing.SwingConstants.RIGHT;
        m_width = 40;
        m_title = ActionTags.BORROW.text();
        m_tooltip = ActionTags.BORROW_TIP.text();
    }

    @Override
    protected Object getSlbValue(ColumnRow row) {
        Contract2 ticker = row.getContract();
        return ticker == null
            ? null
            : ((SlbRecord)ticker.getMarketRecord()).getBorrow();
    }

    @Override
    protected String formatSlb(SlbRecord borrowValue) {
        return borrowValue.getText();
    }

    @Override
    protected double getDoubleValue(ColumnRow row) {
        // The numeric value is the row's bid value, not the borrow figure shown in the cell.
        return row.getBidValue();
    }

    @Override
    public void colorCell(ColumnRow row, boolean isSelected, Component component) {
        row.decorate(component, this);
    }

    public void updateRenderer( Component component, Contract2 underlying, TopView tw)
    {
        // The tw argument is ignored, and colours always come from the regular top view.
        BidPriceColumn.applyBidColors( component, underlying, m_layout, TopView.REGULAR);
    }
    
    /**
     * Only stored and returned here, and nothing else in this class reads it.
     */
    private boolean m_prohibitDynamicColors;
    
    /** returns true if we shouldn't use dynamic colors even if otherwise available */
    public boolean isProhibitDynamicColors() {
        return m_prohibitDynamicColors;
    }

    /** sets whether to use dynamic colors */
    public void setProhibitDynamicColors(boolean prohibitDynamicColors) {
        m_prohibitDynamicColors = prohibitDynamicColors;
    }
}
