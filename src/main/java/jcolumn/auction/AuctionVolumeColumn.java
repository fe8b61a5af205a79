/*
 * Shows the auction volume of a row's contract as text and sorts on its numeric volume, using the
 * AUCTION_VOLUME snapshot field. getSortValue maps a missing contract or invalid volume to
 * Double.MAX_VALUE, placing such rows after every real volume in ascending order. The shared
 * auctionPass selects the normal branches at 0, and a nonzero value makes getSortValue flip
 * AppFlags.flag.
 */
package jcolumn.auction;

import java.util.List;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.record.SnapshotMarketData;

import jcolumn.Layout;

import ji18n.Language;

import obtator.jutils.AppFlags;

public class AuctionVolumeColumn extends AbstractAuctionColumn
{
    private static final List marketDataTypes = toList(new SnapshotMarketData[] { SnapshotMarketData.AUCTION_VOLUME });
    
    public AuctionVolumeColumn()
    {
        super(378, 1530);
    	setHeaderText(Language.get("AuctionVolume"));
    	setToolTipText(Language.get("AuctionVolumeTip"));
    }
    
	@Override
	public void initialize(AppContext ap, Layout layout, int col)
	{
		// The column key 378 is passed instead of col, matching the constructor.
		super.initialize(ap, layout, 378);
	}

    @Override
    public Object getValue(ColumnRow r)
    { 
    	Contract2 con = r.getContract();
    	if (auctionPass != 0 || con != null)
    		con = r.getContract();
    	else
    		return null;	
    	return con.getAuctionData().getVolumeText();
    }
    
    public List getMarketDataTypes()
    {
        return marketDataTypes;
    }
    
    @Override
    public double getSortValue(ColumnRow r)
    { 
    	int pass = auctionPass;
    	Contract2 con = r.getContract();
    	int value;
    	if (pass != 0 || con != null)
    		value = r.getContract().getAuctionData().getVolume();
    	else
    		// No contract for this row.
    		value = Integer.MAX_VALUE;
    	boolean volume = AuctionData.isValid(value);
    	// Example with auctionPass 0: a valid volume of 1200 sorts as 1200.0, and
    	// Integer.MAX_VALUE fails AuctionData.isValid and becomes Double.MAX_VALUE. With
    	// auctionPass nonzero, the result is only 1 or 0.
    	double res = (pass != 0) ? (volume ? 1 : 0) : (volume ? ((double)(value)) : (Double.MAX_VALUE));
    	// With auctionPass nonzero, each sort-value call flips the shared AppFlags.flag that the
    	// other columns read.
    	if (pass != 0)
    		AppFlags.flag = ! AppFlags.flag;
    	return res;
    }
}
