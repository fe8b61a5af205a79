package jcolumn;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

/**
 * Column showing a contract's average option volume; text comes from the value formatter, sorting
 * reads the delivered number.
 */
public class AverageOptionVolumeColumn extends SnapshotSortableTickerColumn implements AuctionColumnSpec
{
    /**
     * Built once for the class and shared by every instance; the list cannot be changed through
     * it.
     */
    private static final List marketDataTypes = marketDataList(new SnapshotMarketData[] {
        SnapshotMarketData.AVERAGE_OPTION_VOLUME });

    /**
     * One formatter gives both the cell value and the tooltip text, so the two always agree.
     */
    private final transient ValueFormatter valueSource = new AverageOptionVolumeValue(this);

    public AverageOptionVolumeColumn() {
        super(0x6a, 0x51e, ColumnCategory.OPTIONS);
        // 4 is SwingConstants.RIGHT.
        setAlignment(4);
    }

    @Override
    public void initColumn( AppContext appContext, Layout layout, int numberOfCharacters) {
        // The numberOfCharacters passed in is not used; the column always asks for 0x6a.
        super.initColumn( appContext, layout, 0x6a);
        setHeader( Language.get("Average_Option_Volume") );
        setToolTip( Language.get("Average_Option_Volume_Tip") );
    }

    @Override
    public final Object getValue(ColumnRow columnRow) {
        return valueSource.formatMkValue(columnRow);
    }

    @Override
    public String getToolTipText(ColumnedTableModel tableModel, Object value, MouseEvent mouseEvent) {
        return valueSource.toText(value);
    }

    @Override
    public TickTag[] getGenericTicks() {
        return new TickTag[] { TorleRelRegistry.AVERAGE_OPTION_VOLUME };
    }

    @Override
    protected double getSortValue( ColumnRow columnRow) {
        // A row without a contract or without market data has no value and sorts like an absent
        // one.
        Object value = columnRow.getContract() == null || columnRow.getContract().getMarketData() == null ? null
                : TickTag.getInfo(columnRow.getContract().getMarketData(), jccp.MarketDataType.TOP)
                        .getValue(TorleRelRegistry.AVERAGE_OPTION_VOLUME.getEffectiveTag());
        // An absent value sorts to the far end, as in the other volume columns
        return value instanceof Number && ((Number) value).intValue() != Integer.MAX_VALUE
                ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    @Override
    public List getMarketDataTypes() {
        return marketDataTypes;
    }
}
