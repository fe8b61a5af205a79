/*
 * Base for market-data columns that show auction values. Each subclass supplies a column key and
 * field; all share the market-data category, alignment 4 (SwingConstants.RIGHT), the AUCTION tick
 * type and the arcaAuction feature.
 */
package jcolumn.auction;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

import jcolumn.AuctionColumnSpec;
import jcolumn.ColumnCategory;
import jcolumn.sort.SnapshotSortableTickerColumn;

public abstract class AbstractAuctionColumn extends SnapshotSortableTickerColumn implements AuctionColumnSpec
{
    /**
     * Static counter read by the auction columns; zero selects their normal behaviour, and
     * AuctionImbalanceColumn.getSortValue can raise it.
     */
    public static 		   int		   auctionPass;

	
	public AbstractAuctionColumn(int key, int field)
    {
        super(key, field, ColumnCategory.MARKET_DATA);
        this.m_alignment = 4;
    }

	
    public TickTag[] getTickTypes()
    {
        return new TickTag[] { TorleRelRegistry.AUCTION };
    }

    @Override
    public FeatureKey getFeature()
    {
         return TradingFeatures.arcaAuction;
    }

}
