/*
 * Shows a contract's bid size in a market column. It supplies the size object for display, its
 * double value for numeric use, and the bid-side update type and text that the size base class
 * works with.
 */
package jcolumn;

import feature.market.ISizeDisplay;
import feature.market.SizeQuote;

import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.record.SnapshotMarketData;

import jfix.SecurityType;

import ji18n.Language;

import jtable.basic.IColumn;

import trader.common.tag.ActionTags;

class BidSizeColumn extends BaseSizeColumn {
    
    /**
     * Built once as a shared static list holding only the bid-size snapshot type.
     */
    private static final List marketDataTypes = marketDataList(new SnapshotMarketData[] { SnapshotMarketData.BID_SIZE });
    
    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object field) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    BidSizeColumn() {
        super(3, 1120, ColumnCategory.MARKET);
        setFlags(67);
    }

    /**
     * The tableType argument is ignored, and the parent always receives 3, matching the
     * constructor's index.
     */
    @Override
    public void initColumn( AppContext appContext, Layout layout, int tableType) {
        // let parent initialize
        super.initColumn(appContext, layout, 3);

        // and make BidSize specific changes
        setTitle( ActionTags.BID_SIZE.text() );
        setTooltip( Language.get("Column_Tip_6"));
    }

    @Override
    public boolean isApplicable(SecurityType type) {
        // A null security type is treated as not applicable.
        return type == null? false: type.isSpecialType();
    }

    @Override
    public final Object getValue( ColumnRow row) {
        return row.getBidSize();
    }

    @Override
    protected double getDoubleValue( ColumnRow row) {
        // getValue returns the row's bid size object, while this method gives its numeric form.
        return row.getBidSizeValue();
    }

    @Override
    protected ISizeDisplay.UpdateType getUpdateType(SizeQuote marketData) {
        // Only the bid side of the size quote is read, here and in getSizeText.
        return marketData.getBidUpdateType();
    }
    
    @Override
    protected String getSizeText(SizeQuote marketData) {
        return marketData.getBidSizeText();
    }

    public List getMarketDataTypes() {
        return marketDataTypes;
    }
}
