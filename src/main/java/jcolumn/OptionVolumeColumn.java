/*
 * Shows option volume in a ticker table column. The cell text and tooltip text are both produced
 * by an OptionVolumeValueProvider built around this column. Sorting reads the raw integer option
 * volume from the contract's market data. The column also reports the option-volume snapshot type
 * and generic tick it depends on.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingConstants;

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

public class OptionVolumeColumn extends SnapshotSortableTickerColumn implements AuctionColumnSpec, OverlineDataSource
{
    /**
     * Built once and shared by all instances; getMarketDataTypes returns this same list.
     */
    private static final List marketDataTypes = marketDataList(new SnapshotMarketData[] {
        SnapshotMarketData.OPTION_VOLUME });

	/**
	 * Transient, so Java serialization skips it; each new instance creates its own provider during
	 * field initialization.
	 */
	private final transient ValueFormatter valueSource = new OptionVolumeValueProvider( this);
    
	@Override
	public OverlineDataType getOverlineDataType()
	{
		return OverlineDataType.MARKET_DATA;
	}
	
    public OptionVolumeColumn() {
        super(0x3d, 0x514, ColumnCategory.OPTIONS);
        setAlignment(SwingConstants.RIGHT);
    }

    @Override
    public void initColumn( AppContext appContext, Layout layout, 
            int numberOfCharacters)    {
        // The numberOfCharacters argument is ignored and the fixed width value is always used.
        super.initColumn( appContext, layout, 0x3d);
        setHeader( Language.get("Opt_Vol") );
        setToolTip( Language.get("Option_Volume_Tip") );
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
		return new TickTag[] { TorleRelRegistry.OPTION_VOLUME };
	}
	
	@Override
	protected double getSortValue( ColumnRow columnRow)    {
        // Sorting uses the raw volume from market data, not the formatted cell text.
        int oi = columnRow.getContract().getMarketData().getOptionVolume();
        
        // Integer.MAX_VALUE is treated as no value and becomes Double.MAX_VALUE, the largest sort
        // key other columns also use for missing data.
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
