/*
 * Shows option open interest in a ticker table column. The cell text and the tooltip text both
 * come from an OpenInterestValue formatter built around this column. Sorting instead reads the raw
 * integer open interest from the contract's market data. The column also reports the open-interest
 * snapshot type and generic tick it depends on.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

public class OpenInterestColumn extends SnapshotSortableTickerColumn implements AuctionColumnSpec, OverlineDataSource
{
    /**
     * Built once and shared by all instances; getMarketDataTypes returns this same list object.
     */
    private static final List marketDataTypes = marketDataList(new SnapshotMarketData[] {
        SnapshotMarketData.OPEN_INTEREST });
    
    /**
     * Transient, so Java serialization skips it; each new instance creates its own formatter
     * during field initialization.
     */
    private final transient ValueFormatter valueSource = new OpenInterestValue(this);
    
    @Override
    public OverlineDataType getOverlineDataType()
    {
        return OverlineDataType.MARKET_DATA;
    }

    public OpenInterestColumn() {
        super(0x17, 0x51d, ColumnCategory.OPTIONS);
        setAlignment(4);
    }
    
    @Override
    public void initColumn( AppContext appContext, Layout layout, 
            int numberOfCharacters)    {
        // The numberOfCharacters argument is ignored and the fixed width value is always passed up
        // instead.
        super.initColumn( appContext, layout, 0x17);        
        setHeader( Language.get("Open_Interest") );        
        setToolTip( Language.get("Option_Open_Interest_Tip") );
    }
    
    @Override
    public final Object getValue(ColumnRow columnRow)
    {
        return valueSource.formatMkValue(columnRow);
    }

    @Override
    public String getToolTipText(ColumnedTableModel tableModel, Object value, MouseEvent mouseEvent)
    {
        return valueSource.toText(value);
    }

    @Override
    public TickTag[] getGenericTicks()
    {
        return new TickTag[] { TorleRelRegistry.OPTION_OPEN_INTEREST };
    }
    
    @Override
    protected double getSortValue( ColumnRow columnRow)    {
        // Sorting uses the raw count from market data, not the formatted cell text from
        // valueSource.
        int oi = columnRow.getContract().getMarketData().getOpenInterest();
        
        // Integer.MAX_VALUE is treated as no value and mapped to Double.MAX_VALUE, the same
        // largest sort key the other columns use for missing data, rather than widening to
        // 2147483647.
        if( oi == Integer.MAX_VALUE)
            return Double.MAX_VALUE;
        
        return oi;
    }

    @Override
    public List getMarketDataTypes()
    {
        return marketDataTypes;
    }
}
