/*
 * Column that shows a row's volume rate. The cell value and tooltip are both delegated to a
 * ResolvedValue helper built around this column. Sorting uses the rate from the row's
 * VolumeStatistics, with Double.MAX_VALUE when there are none. The cell coloring rule comes from
 * the row itself, and the column reports the VOLUME_RATE tick tag and market data type.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.MarketDataRow;
import jclient.VolumeStatistics;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

import trader.common.tag.ActionTags;

public class VolumeRateColumn extends SnapshotSortableTickerColumn 
        implements Singular, OverlineSource {

    /** Market data types of this column. */
    private static final List marketDataTypes
        = toList( new SnapshotMarketData[] { SnapshotMarketData.VOLUME_RATE });
    
    /**
     * One helper per column, holding a reference to it; transient, so it is not serialized with
     * the column.
     */
    private final transient ValueFormatter tickHelper
        = new ResolvedValue( this);

    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }
    
    VolumeRateColumn() {
        super( 467, 1284, ColumnCategory.VOLUME);
        setAlignment( 4);
    }

    @Override
    public IColumn.CellColoringRule getCellColoringRule( Object first) {
        // Each row passed in must be a MarketDataRow, or the cast throws ClassCastException.
        return ((MarketDataRow) first).getCellColoringRule();
    }
    
    @Override
    public void initColumn( AppContext ml, Layout layout, int listIndex) {
        // Uses getZeroSize() as the list index rather than listIndex.
        super.initColumn( ml, layout, this.getZeroSize());

        setHeader( ActionTags.VOLUME_RATE.text());
        setTooltip( ActionTags.VOLUME_RATE_TIP.text());
    }

    @Override
    public final Object getValue( ColumnRow regData) {
        return tickHelper.getValue( regData);
    }

    @Override
    public String getTooltipText(ColumnedTableModel model, Object regData, MouseEvent event) {
        return tickHelper.getText( regData);
    }
    

    public TickTag[] getTickTags() {
        return new TickTag[] { TorleRelRegistry.VOLUME_RATE };
    }

    public List getMarketDataTypes() {
        return marketDataTypes;
    }

    @Override
    public double getSortValue( ColumnRow regData) {
    	VolumeStatistics volStats = getVolumeStatistics( regData);
    	// With no statistics, the row sorts as Double.MAX_VALUE; otherwise, for example, a rate of
    	// 2.5 sorts as 2.5.
    	if( volStats == null) return Double.MAX_VALUE;
    	return volStats.getRate();
    }
}
