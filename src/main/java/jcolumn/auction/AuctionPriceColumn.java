/*
 * Shows the auction price of a row's contract as text and sorts on its numeric price, using the
 * AUCTION_PRICE snapshot field. With auctionPass 0, a row without a contract shows null and gets a
 * sort value of Double.MAX_VALUE, which places it after every priced row in ascending order.
 */
package jcolumn.auction;

import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.record.SnapshotMarketData;

import jcolumn.Layout;

import ji18n.Language;

public class AuctionPriceColumn extends AbstractAuctionColumn
{
    private static final List marketDataTypes = toList(new SnapshotMarketData[] { SnapshotMarketData.AUCTION_PRICE });
    
    public AuctionPriceColumn()
    {
        super(377, 1520);
    	setHeaderText(Language.get("AuctionPrice"));
    	setToolTipText(Language.get("AuctionPriceTip"));
    }

	@Override
	public void initialize(AppContext ap, Layout layout, int col)
	{
		// The column key 377 is passed instead of col, matching the constructor.
		super.initialize(ap, layout, 377);
	}
    
    @Override
    public Object getValue(ColumnRow r)
    { 
    	Contract2 con = r.getContract();
    	if (auctionPass != 0 || con != null)
    		con = r.getContract();
    	else
    		return null;	
    	return con.getAuctionData().getPriceText();
    }
    
     public List getMarketDataTypes()
    {
        return marketDataTypes;
    }
    
    @Override
    public double getSortValue(ColumnRow r)
    { 
    	Contract2 con = r.getContract();
    	if (auctionPass != 0 || con != null)
    		return r.getContract().getAuctionData().getPrice();
    	return Double.MAX_VALUE;
   }
}
