/*
 * Shows a contract's change from the previous close, either as an absolute amount or as a
 * percentage. A single mode flag drives the header, the value text, the renderer, the sort fields
 * and the sort value. The flag can be set directly, toggled, restored through
 * setStateValue/getStateValue, or forced to percent by updateFromScan when the scanner's scan type
 * is percent based. Cells take the market data's change colours unless dynamic colours are
 * prohibited. renderCell passes the contract to a PriceTextRenderer before default rendering and
 * decoration.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.AuctionData;
import jclient.CellDecorator;
import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;
import jclient.record.ChangeMode;
import jclient.record.SnapshotMarketData;
import jclient.record.SnapshotRecord;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.TextRenderer;
import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

import scanner.ScanRequest;
import scanner.ScanType;
import scanner.ScannerTableModel;

import trader.common.tag.ActionTags;

public class ChangeColumn extends SnapshotSortableTickerColumn
        implements PercentDisplayColumn, DynamicColorsColumn, OverlineDataSource, ScanDependentColumn, CellColoringColumn {


    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }
    /**
     * In absolute mode, sorting depends on these snapshot fields: the change plus the last and
     * close prices that getSortValue reads. The percent list below differs only in its first
     * field.
     */
    private final static List changeFields = asFieldList( new SnapshotMarketData[]{ SnapshotMarketData.CHANGE, SnapshotMarketData.LAST_PRICE, SnapshotMarketData.CLOSE_PRICE } );
    private final static List changePercentFields = asFieldList( new SnapshotMarketData[] { SnapshotMarketData.CHANGE_PCT, SnapshotMarketData.LAST_PRICE, SnapshotMarketData.CLOSE_PRICE } );
    /**
     * True for percent, false for absolute; read by the header, value, renderer and sort methods.
     */
    private boolean m_showPercent;
    /**
     * When true, applyColors stops after setting the default colours.
     */
    private boolean m_prohibitDynamicColors;

    public boolean isProhibitDynamicColors() {
        return m_prohibitDynamicColors;
    }

    public void setProhibitDynamicColors(boolean prohibitDynamicColors) {
        m_prohibitDynamicColors = prohibitDynamicColors;
    }

    public CellColoringRule getCellColoringRule(Object cell) {
        return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    /**
     * An absolute-mode column at index 0. create never calls this constructor; it always uses the
     * two-argument one.
     */
    private ChangeColumn() {
        super( 0, 1106, ColumnCategory.MARKET_DATA );
    }

    public TableCellRenderer getCellRenderer(ColumnedTableModel m) {
        // Percent text is rendered plain; absolute values go through the price renderer, compact
        // or not as the model asks.
        if(m_showPercent)
            return TextRenderer.PLAIN;
        else
            return PriceTextRenderer.getInstance(m.useCompactPrices());
    }

    private ChangeColumn( int colIdx, boolean showPercent ) {
        // Percent and absolute columns get separate ids, 1107 and 1106, and widths of 80 and 70.
        super( colIdx, (showPercent) ?  1107 : 1106, ColumnCategory.MARKET_DATA );
        m_showPercent = showPercent;
        setAlignment(4);
        setWidth((showPercent) ? 80 : 70);
    }

    public static ChangeColumn create( boolean percent ) {
        // Percent columns use index 0x10 (16) and absolute columns use 8.
        return (percent) ?
                new ChangeColumn( 0x10, percent ) :
                new ChangeColumn( 8, percent );
    }

    public void setup(AppContext context, Layout layout, int flags) {
        super.setup(context, layout, getColumnId() );
        // The tooltip is built from the mode's header text only at setup, so a later toggle leaves
        // it unchanged.
        setTooltip(ActionTags.CHANGE_TIP.format( new String[] { (m_showPercent) ? Language.getString( "Change_(%)" ) : Language.getString( "Change" ) }));
    }

    public String getHeaderText() {
        return (m_showPercent) ? Language.getString( "Change_(%)" ) : Language.getString( "Change" );
    }

    public void configureEditor(ColumnRow row, boolean selected, Component component) {
        applyColors(component, row.getContract(), row);
    }

    private void applyColors( Component cmp, Contract2 contract, ColumnRow row ) {
        // Defaults are applied first, so a row with no contract, or with dynamic colours
        // prohibited, does not keep colours left by a previous render.
        setCellForeground(cmp, getDefaultForeground());
        setCellBackground( cmp, getDefaultBackground());
        if( contract == null )
            return;

        if (m_prohibitDynamicColors) return;
        contract.getMarketData().applyChangeColors( cmp, row.getDataKey() );
    }

    public final Object getValue(ColumnRow row) {
        Contract2 contract = row.getContract();
        if (contract == null)
            return null;
        return contract.getMarketData().getRecord( row.getDataKey() ).formatChange( (m_showPercent) ? ChangeMode.PERCENT : ChangeMode.ABSOLUTE);
    }

    /**
     * True only for a ScannerTableModel whose request exists and whose scan type is percent based;
     * a null request or scan type counts as absolute.
     */
    private boolean isPercentScan(ColumnedTableModel m) {
        boolean percent = false;
        if( m instanceof ScannerTableModel ) {
            ScanRequest request = ((ScannerTableModel)m).getScanner().getRequest();
            ScanType scanType = (request == null) ? null : request.getSettings().getScanType();
            if(  (scanType == null) ? false : scanType.isPercentBased() )
                percent = true;
        }
        return percent;
    }

    public void renderCell(ColumnedTableModel m, Object row, Component component, boolean isSelected, boolean hasFocus) {
        final Contract2 contract = ((ColumnRow) row).getContract();
        // Gives the price renderer the row's contract before the superclass renders the value; the
        // decoration is applied after that.
        if (component instanceof PriceTextRenderer)
            ((PriceTextRenderer) component).updateEC(contract);

        super.renderCell(m, row, component, isSelected, hasFocus);
        CellDecorator.decorate((ColumnRow) row, ((ColumnRow) row).getDisplayState(), component);
    }

    public void showPercent() {
        m_showPercent = true;
    }

    public void showAbsolute() {
        m_showPercent = false;
    }

    /**
     * Switches to the opposite of the current mode and returns the new mode.
     */
    public boolean togglePercent() {
        // For example, an absolute column (false) becomes percent and returns true.
        m_showPercent = !m_showPercent;
        return m_showPercent;
    }

    public Boolean getShowPercent() {
        return m_showPercent;
    }

    public void setShowPercent(Boolean showPercent) {
        // The Boolean is unboxed, so passing null throws a NullPointerException.
        m_showPercent = showPercent;
    }

    public void updateFromScan(ColumnedTableModel m) {
        // Only moves the mode from absolute to percent. A column already in percent mode, or a
        // scan that is not percent based, leaves the flag as it is.
        if (m_showPercent)
            return;
        if( !isPercentScan(m))
            return;
        m_showPercent = true;
    }

    public boolean isShowPercent() {
        return m_showPercent;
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
        // A missing row, an invalid contract, or a last or close price that fails the validity
        // check all sort as Double.MAX_VALUE.
        if( row == null )
            return Double.MAX_VALUE;
        Contract2 contract = row.getContract();
        if (Contract2.isInvalid(contract)) return Double.MAX_VALUE;

        final SnapshotRecord record = contract.getMarketData().getRecord(row.getDataKey(contract));
        double last = record.getLast();
        // A missing close becomes MAX_VALUE and then goes through the same AuctionData.isValid
        // check as last.
        double preClose= record.hasClose() ? record.getClose() : Double.MAX_VALUE;

        // Percent mode returns a fraction: last 105 and close 100 give 0.05. Absolute mode scales
        // by the multiplier: the same prices with a multiplier of 100 give 500.
        if (m_showPercent)
            return (AuctionData.isValid(last) && AuctionData.isValid(preClose)) ? (last - preClose)/ preClose : Double.MAX_VALUE;
        else
            return AuctionData.isValid(last) && AuctionData.isValid(preClose) ? (last - preClose) * contract.getDetails().getMultiplier() : Double.MAX_VALUE;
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
