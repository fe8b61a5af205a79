/*
 * Draws an index arbitrage premium as a horizontal bar in a sortable ticker column.
 * getNumericValue reads the contract's auction data and returns the premium, or Double.MAX_VALUE
 * as a marker when the row, the contract or the close price is missing. toSortKey turns that
 * double into an int and maps the marker to 0, and both the display value and the bar length come
 * from that int. initialize must run before any cell is painted, because it creates the
 * PremiumBarRenderer that getCellRenderer hands out and that calls back into renderCell.
 */
package jcolumn.indexarb;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.record.SnapshotMarketData;

import jcolumn.AuctionColumnSpec;
import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.ColumnedTableModel;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

/**
 * The index arbitrage premium column.
 * This is used to represent the premium amount on index arbitrage contracts.
 */
public class IndexArbitragePremiumColumn extends SnapshotSortableTickerColumn implements AuctionColumnSpec {
    // =================================================================================================================
    // object's data members

    private static final List closePriceFields = fieldList( new SnapshotMarketData[] { SnapshotMarketData.CLOSE_PRICE });
    /**
     * The single tick stream this column subscribes to, returned by getTickTypes.
     */
    private static final TickTag[] tickTypes = new TickTag[] { TorleRelRegistry.INDEX_ARB };
    /**
     * Created in initialize and shared by every cell of the column, so it is null until initialize
     * has run. It is transient and is not serialized.
     */
    private transient PremiumBarRenderer barRenderer;

    /**
     * Static, so one value is shared by every instance and is also read by the PremiumBarRenderer
     * constructor.
     */
    public static boolean legacyMode;

    // =================================================================================================================
    // constructors

    @Override
    public boolean isSortableByValue() {
        // Always answers false for this column.
        return false;
    }

    public IndexArbitragePremiumColumn() {
        super( 303, 2350, ColumnCategory.INDEX_ARBITRAGE);
        // The default width is set after the base constructor has run.
        setWidth( 140);
    }

    // =================================================================================================================
    // initialize methods

    @Override
    public void initialize( AppContext appContext, Layout layout, int columnMode) {
        boolean oldMode = legacyMode;
        super.initialize( appContext, layout, columnMode);
        setName( ActionTags.INDEX_ARB_PREMIUM.getText());
        // Clears any tooltip text the base initialize may have set. The cast selects the String
        // overload of setToolTip.
        setToolTip( (String)null);
        // Each call to initialize builds a new renderer that replaces the earlier one, and the
        // renderer keeps this column as its owner.
        barRenderer = new PremiumBarRenderer( this);
        if ( AppFlags.flag) legacyMode = !oldMode;
    }

    // =================================================================================================================
    // gui methods

    @Override
    public TableCellRenderer getCellRenderer( ColumnedTableModel tableModel) {
        // Returns null if initialize has not run yet.
        return barRenderer;
    }

    /**
     * @return An array of the streams that this column uses.
     */
    public TickTag[] getTickTypes() {
        return tickTypes;
    }

    @Override
    public void renderCell( ColumnedTableModel tableModel, Object value, Component component,
                            boolean isSelected, boolean hasFocus) {
        ColumnRow userData = (ColumnRow) value;
        // Only the bar's length and color change here. The component argument is the renderer's
        // own progress bar, so it is not touched directly.
        barRenderer.setPercent( toSortKey( userData));
    }

    // =================================================================================================================
    // sort methods

    private int toSortKey( ColumnRow userData) {
        Integer retval;
        double rawValue = numericValue( userData);
        // diff is 1 only for positive infinity, 0 for the Double.MAX_VALUE marker, and -1 for
        // every other value, NaN included.
        int diff = (rawValue > Double.MAX_VALUE) ? 1 : ((rawValue == Double.MAX_VALUE) ? 0 : -1);
        // Outside legacy mode the marker becomes 0 and any other value is cut toward zero by the
        // int cast. For example, 12.7 gives 12 and -3.4 gives -3, and values beyond the int range
        // clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        if ( !legacyMode) retval = (0 == diff) ? 0 : (int) rawValue;
        else retval = Integer.valueOf( diff);
        return retval.intValue();
    }

    /**
     * Get the value for an entry in this column.
     * @param userData The row data containing the value.
     */
    @Override
    public Object getDisplayValue( ColumnRow userData) {
        // The cell value is a boxed Integer holding the truncated premium, not the double premium.
        return toSortKey( userData);
    }

    /**
     * Get the premium value from the row data.
     */
    @Override
    protected double getNumericValue( ColumnRow userData) {
        boolean oldMode = legacyMode;
        if ( !oldMode) {
            // A null row, or a row whose contract is empty, returns the marker before anything is
            // dereferenced.
            if ( null == userData || Contract2.isEmpty( userData.getContract())) return Double.MAX_VALUE;
        }
        AuctionData auctionData = userData.getContract().getAuctionData();
        double value = auctionData.getClosePrice();
        if ( oldMode) return value;
        // A close price of exactly 0.0 counts as no data and returns the marker, which toSortKey
        // turns into an empty bar. Any other close price returns the premium, not the close price.
        return ( value != 0.0) ? auctionData.getPremium() : Double.MAX_VALUE;
    }

    // =================================================================================================================
    // data value getters

    public List getRequiredFields() {
        // Only the close price snapshot field is requested, even though the premium is read from
        // the same auction data.
        return closePriceFields;
    }
}
