package jcolumn;

import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

/**
 * Column showing the contract's volume of the previous trading day; text comes from the value
 * formatter, sorting reads the number.
 */
public class YesterdayVolumeColumn extends SnapshotSortableTickerColumn
{
    /**
     * One formatter per column, built with this column.
     */
    private final transient ValueFormatter valueSource = new YesterdayVolumeValueColumn(this);

    public YesterdayVolumeColumn() {
        super(0x6b, 0x51f, ColumnCategory.VOLUME);
        setAlignment(4);
    }

    @Override
    public void initColumn( AppContext appContext, Layout layout, int numberOfCharacters) {
        super.initColumn( appContext, layout, 0x6b);
        // Header and tooltip are set after super, so they replace whatever super set.
        setHeader( Language.get("Yesterday_Volume") );
        setToolTip( Language.get("Yesterday_Volume_Tip") );
    }

    @Override
    public final Object getValue(ColumnRow columnRow) {
        // Returns the formatted text; sorting reads the number through getSortValue instead.
        return valueSource.formatMkValue(columnRow);
    }

    @Override
    public String getToolTipText(ColumnedTableModel tableModel, Object value, MouseEvent mouseEvent) {
        // The tooltip is the formatted text of the cell value.
        return valueSource.toText(value);
    }

    @Override
    protected double getSortValue( ColumnRow columnRow) {
        // A row without a contract or auction data also sorts to the far end.
        Contract2 contract = columnRow.getContract();
        AuctionData data = contract == null ? null : contract.getAuctionData();
        // A missing volume sorts to the far end, as in the other volume columns.
        return data == null || data.getYesterdayVolume() == Integer.MAX_VALUE ? Double.MAX_VALUE
                : data.getYesterdayVolume();
    }
}
