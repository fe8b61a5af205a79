/*
 * Shows a contract's change since the session open, as an absolute amount or as a percentage. It
 * follows the same pattern as the other change columns: one boolean selects the header, the value
 * format, the sort fields and the sort value, and it is saved through setStateValue/getStateValue.
 * Cell colours reset to the defaults and then take the market data's since-open colouring.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;
import jclient.record.ChangeMode;
import jclient.record.SnapshotMarketData;
import jclient.record.SnapshotRecord;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;
import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

class ChangeSinceOpenColumn extends SnapshotSortableTickerColumn
        implements PercentToggleColumn, OverlineDataSource, CellColoringColumn {

    /**
     * Sorting depends on the since-open change plus the last and open prices that getSortValue
     * reads.
     */
    private final static List changeFields =
            asFieldList( new SnapshotMarketData[]{ SnapshotMarketData.CHANGE_SINCE_OPEN, SnapshotMarketData.LAST_PRICE, SnapshotMarketData.OPEN_PRICE } );
    private final static List changePercentFields =
            asFieldList( new SnapshotMarketData[] { SnapshotMarketData.CHANGE_SINCE_OPEN_PCT, SnapshotMarketData.LAST_PRICE, SnapshotMarketData.OPEN_PRICE } );
    /**
     * Starts false, so a new column shows absolute values.
     */
    private boolean m_showPercent;

    public CellColoringRule getCellColoringRule(Object target) {
        return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    ChangeSinceOpenColumn() {
        // Index 55 is also the id that setup passes to super.setup.
        super( 55, 1210, ColumnCategory.MARKET_DATA );
        setAlignment(4);
        setWidth(40);
    }

    public void setup(AppContext context, Layout layout, int flags) {
        super.setup(context, layout, 55);
        // The tooltip is the same in both modes; only the header follows the flag.
        setTooltip(Language.getString( "Change_Since_Open_Tip" ));
    }

    public String getHeaderText() {
        return (m_showPercent) ? Language.getString( "Change_Since_Open_(%)" ) : Language.getString( "Change_Since_Open" );
    }

    public void configureEditor( ColumnRow row, boolean selected, Component result ) {
        // Defaults come first, so a row without a contract ends up with plain colours.
        setCellForeground(result, getDefaultForeground());
        setCellBackground( result, getDefaultBackground());
        Contract2 rowContract = row.getContract();
        if(rowContract == null)
            return;

        rowContract.getMarketData().applyChangeSinceOpenColors( result, row.getDataKey() );
    }

    public Object getValue(ColumnRow row) {
        Contract2 contract = row.getContract();
        if (contract == null)
            return null;

        // The record formats its own text in the current mode; a row with no contract shows
        // nothing.
        return contract.getMarketData().getRecord( row.getDataKey() ).formatChangeSinceOpen( (m_showPercent) ? ChangeMode.PERCENT : ChangeMode.ABSOLUTE);
    }

    public void showPercent() {
        m_showPercent = true;
    }

    public void showAbsolute() {
        m_showPercent = false;
    }

    /**
     * Switches to the opposite mode and returns the new mode.
     */
    public boolean togglePercent() {
        // For example, percent (true) becomes absolute and returns false.
        m_showPercent = !m_showPercent;
        return m_showPercent;
    }

    public Boolean getShowPercent() {
        return m_showPercent;
    }

    public void setShowPercent(Boolean b) {
        // The Boolean is unboxed, so passing null throws a NullPointerException.
        m_showPercent = b;
    }

    public boolean isNumeric() {
        return true;
    }

    public List getSortFields() {
        return (m_showPercent)
                ? changePercentFields
                : changeFields;
    }

    public double getSortValue(ColumnRow row) {
        // A missing row, a missing contract, or a last or open price that fails the validity check
        // all sort as Double.MAX_VALUE.
        if( row == null )
            return Double.MAX_VALUE;
        Contract2 contract = row.getContract();
        if (contract == null)
            return Double.MAX_VALUE;

        final SnapshotRecord record = contract.getMarketData().getRecord(row.getDataKey(contract));
        if (m_showPercent) {
            // Here open holds the last price and preOpen holds the open price.
            double open = record.getLast();
            double preOpen = record.getOpen();

            // Percent mode returns percentage points: last 105 and open 100 give 5.0.
            return (AuctionData.isValid(open) && AuctionData.isValid(preOpen)) ? (open - preOpen) / preOpen * 100.0 : Double.MAX_VALUE;
        }
        else {
            double open = record.getLast();
            double preOpen = record.getOpen();

            // Absolute mode scales by the multiplier: last 52, open 50 and a multiplier of 100
            // give 200.
            return AuctionData.isValid(open) && AuctionData.isValid(preOpen) ? (open - preOpen) * contract.getDetails().getMultiplier() : Double.MAX_VALUE;
        }
    }

    /**
     * The saved state is the percent flag as a Boolean.
     */
    public void setStateValue(Object value) {
        setShowPercent((Boolean)value);
    }

    public Object getStateValue() {
        return getShowPercent();
    }
}
