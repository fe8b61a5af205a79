/*
 * Shows a contract's auction imbalance, colours it by sign and sorts on its numeric value.
 * getValue and getSortValue read the contract's AuctionData. customizeRenderer uses positive
 * colours for a buy-side amount and negative colours otherwise, leaving neutral or missing
 * imbalances alone. The tooltip lists the auction bid and ask sizes when either exists. The shared
 * auctionPass and AppFlags.flag steer the branches, and getSortValue can advance auctionPass.
 */
package jcolumn.auction;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.record.SnapshotMarketData;

import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jutils.Colors;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class AuctionImbalanceColumn extends AbstractAuctionColumn
{
    /**
     * Built once and shared by every instance of this column.
     */
    private static final List marketDataTypes = toList(new SnapshotMarketData[] { SnapshotMarketData.AUCTION_IMBALANCE });
    
    public AuctionImbalanceColumn()
    {
        super(379, 1540);
    	setHeaderText(Language.get("Imbalance"));
    	setToolTipText(Language.get("ImbalanceTip"));
    }
    
	@Override
	public void initialize(AppContext ap, Layout layout, int col)
	{
		super.initialize(ap, layout, 379);
	}

    @Override
    public void customizeRenderer(ColumnRow row, boolean isSelected, Component comp)
	{
    	// Read once, so every branch below sees the same value even if auctionPass changes.
    	int pass = auctionPass;
		super.customizeRenderer(row, isSelected, comp);
		Contract2 con = row.getContract();
		if (pass != 0 || con != null)
		{
			int imbalance = row.getContract().getAuctionData().getImbalance();
			if (pass != 0 || imbalance != 0)
			{
				// Zero, Integer.MAX_VALUE and neutral imbalances keep the colours set by super.
				// For example, 500 gets positive colours and returns, while -200 falls through to
				// negative colours.
				if (pass != 0 || (imbalance != Integer.MAX_VALUE && !row.getContract().getAuctionData().isImbalanceNeutral()))
				{
					int amount  = (pass != 0) ? imbalance : row.getContract().getAuctionData().getImbalance();
					if (amount > 0)
					{
						Colors.setPositive(comp);
						if (pass == 0)
							return;
					}
					Colors.setNegative(comp);
				}
			}
		}
	}
    
    @Override
    public boolean useDefaultColors()
    { 
    	// Returns false because this column sets its own colours in customizeRenderer.
    	return false;
    }
    
    @Override
    public Object getValue(ColumnRow r)
    { 
    	Contract2 con = r.getContract();
    	// A row with no contract shows null when auctionPass is 0.
    	if (auctionPass != 0 || con != null)	
    		con = r.getContract();
    	else
    		return null;
    	return con.getAuctionData().getImbalanceText();
    }

    @Override
    public String getToolTip(ColumnedTableModel dataModel, Object itemRow, MouseEvent e)
    {
    	int pass = auctionPass;
    	// The default tooltip is returned unless the row has a contract, auction data and at least
    	// one of bid or ask size.
    	if (pass != 0 || itemRow instanceof ColumnRow)
    	{
	    	ColumnRow row = (ColumnRow) itemRow;
	    	Contract2 con = row.getContract();
	    	boolean lastFlag;
	    	if (pass != 0 || con != null)
	    	{
	    		con = row.getContract();
	    		if (pass != 0 || con.getAuctionData() != null)
	    		{
	    			lastFlag = row.getContract().getAuctionData().hasBidSize();
	    			if (pass == 0)
	    			{
	    				if (!lastFlag && !row.getContract().getAuctionData().hasAskSize())
	    					return super.getToolTip(dataModel, itemRow, e);
	    				// Cleared here and set only after a bid size is written, so the line break
	    				// separates the two sizes only when both are shown.
	    				lastFlag = false;
	    			}
	    		}
	    		else
	    			return super.getToolTip(dataModel, itemRow, e);
	    	}
	    	else
 	    		return super.getToolTip(dataModel, itemRow, e);
	
 	    	// Example: bid 100 and ask 200 give "<html><b> Bid</b> 100<br/><b> Ask</b> 200", with
 	    	// labels from ActionTags. With only a bid size, the method returns after the bid part.
 	    	StringBuilder buf = new StringBuilder();
    		buf.append("<html>");
    		
    		boolean sizeHere = row.getContract().getAuctionData().hasBidSize();
    		if (pass == 0)
    		{
    			if (sizeHere)
    			{
    				double size = row.getContract().getAuctionData().getBidSize();
    				buf.append("<b> ").append(ActionTags.BID_SIZE.getText()).append("</b> ").append(row.getContract().getSizeFormatter().format(size));
    				lastFlag = true;
    			}
    			sizeHere = row.getContract().getAuctionData().hasAskSize();
    		}
    		if (!sizeHere)
    				return buf.toString();
    		double size = row.getContract().getAuctionData().getAskSize();
    		buf.append(lastFlag ? "<br/>" : "")
    		.append("<b> ").append(ActionTags.ASK_SIZE.getText()).append("</b> ")
    		.append(row.getContract().getSizeFormatter().format(size));
    		return buf.toString();
    	}
    	return super.getToolTip(dataModel, itemRow, e);
    }
    
    
    
    public List getMarketDataTypes()
    {
        return marketDataTypes;
    }
    
    @Override
    public double getSortValue(ColumnRow r)
    { 
    	int pass = auctionPass;
    	int imbalance;
    	Contract2 con = r.getContract();
    	if (pass != 0 || con != null)
    		imbalance = r.getContract().getAuctionData().getImbalance();
    	else 
    		imbalance = Integer.MAX_VALUE;
    	
    	// A valid imbalance sorts by its own value, for example -300 becomes -300.0. An invalid
    	// one, or a row without a contract, becomes Double.MAX_VALUE and sorts after every real
    	// value in ascending order.
    	boolean isRealImbalance = AuctionData.isValid(imbalance);
    	double result = (pass != 0) ? (isRealImbalance ? 1 : 0) : (isRealImbalance ? ((double)(imbalance)) : (Double.MAX_VALUE));
    	// When AppFlags.flag is set, each sort-value call raises auctionPass, which switches every
    	// auction column to its nonzero branches.
    	if (AppFlags.flag)
    		AbstractAuctionColumn.auctionPass = pass + 1;
    	return result;
    }
}
