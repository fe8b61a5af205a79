/*
 * Shows the auction borrow size of SLB data through BaseSizeColumn. The displayed value is the
 * borrow size from the contract's SLB size data. The numeric value comes from the contract's quote
 * state and is replaced by Double.MAX_VALUE when AuctionData rejects it as a size. The column's
 * feature key is the stock loan borrow selector, and its tickers are the SLB tick tags.
 */
package jcolumn;

import feature.market.ISizeDisplay;
import feature.market.SizeData;
import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;
import feature.slb.SlbSizeData;

import java.util.List;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.record.SnapshotMarketData;

import torlerel.TickTag;

import trader.common.tag.ActionTags;

/**
 * Size column for SLB
 */
public class AuctionBorrowSizeColumn extends BaseSizeColumn implements TickerProvider
{

    private static final List snapshotFields = fieldList( new SnapshotMarketData[]{
            SnapshotMarketData.AUCTION_BORROW_SIZE});

    public AuctionBorrowSizeColumn() {
        // Index 425 and serial 1108 in the SLB context; alignment 4 equals SwingConstants.RIGHT.
        super(425, 1108, ColumnContexts.SLB);
        
        setAlignment( 4);
        setWidth( 40);
    }
    
    //
    //
    //
    @Override
    public void initColumn( AppContext context, Layout layout, int index)
    {
        // The index argument is ignored, so the column always registers at 425, matching its
        // constructor.
        super.initColumn( context, layout, 425);  // To provide fixed index
        
        //
        // Base UI appearance
        //
        setLabel( ActionTags.AUCTION_BORROW_SIZE.getText());
        setToolTipText( ActionTags.AUCTION_BORROW_SIZE_TIP.getText());
    }
    
    //
    //
    //
    @Override
    public Object getValue( ColumnRow row) {

        Contract2 c = row.getContract();
        if (c == null )
            return null;
        
        SizeData mktData = c.getSizeData();
        
        // Only SLB size data has a borrow size; any other size data gives null.
        if( mktData instanceof SlbSizeData )
            return ((SlbSizeData)row.getContract().getSizeData()).getBorrowSize();
        else
            return null;
    }
    
    /**
     * SLB specific.
     */
    @Override
    protected ISizeDisplay.UpdateType getUpdateType( SizeData fld) {
        return fld.getBorrowUpdateType();
    }
    
    @Override
    protected double getSizeValue( ColumnRow row) {
        final Contract2 c = row.getContract();
        
        // A missing contract feeds Integer.MAX_VALUE into the same validity check below instead of
        // bypassing it.
        int size = ( c == null) ? 
                Integer.MAX_VALUE : 
                c.getQuoteState().getAuctionBorrowSize();
                
        // Sizes that are not valid are hidden.
        return 
        ( ! AuctionData.isValidSize( size)) ? Double.MAX_VALUE 
                                  : size;
    }
    
    
    @Override
    public FeatureKey getSelector() {
        return TradingFeatures.stockLoanBorrow;
    }
    
    public TickTag[] getTickers() {
        // Reuses the SLB tick tag array declared by SlbTickerColumn.
        return SlbTickerColumn.SLB_TICK_TAGS;
    }

    public List getSnapshotFields() {
        return snapshotFields;
    }
    

}
