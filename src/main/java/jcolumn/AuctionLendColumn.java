/*
 * Shows the auction lend quote from SLB price data. Its SLB hooks give the base class the quote
 * object, its text, and a number read from the contract's quote state; a row lacking a contract or
 * SLB price data yields null or Double.MAX_VALUE. Cell text goes through the shared price text
 * renderer, and a lazily made tick-dot renderer places its dot on the right. updateRenderer
 * colours a cell by comparing the auction lend value with the lend size from the contract's SLB
 * sizes.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import feature.market.PriceData;
import feature.slb.SlbPriceData;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;

import torlerel.TickTag;

import jtable.basic.BasicTable;
import jtable.basic.ColumnRenderer;

import jutils.Colors;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotRenderer;

import trader.common.tag.ActionTags;

/**
 * Auction lend column.
 */
public class AuctionLendColumn extends SlbFlipableColumn implements TickerProvider, DynamicColorColumn 
{
	
	/**
	 * Created lazily by {@link #getRenderer()}.
	 */
	private transient TickDotRenderer tickDotRenderer;

    private boolean m_prohibitDynamicColors;

    public AuctionLendColumn() {
        // Default index 427 and serial 1111 in the SLB context.
        this( 427, 1111, ColumnContexts.SLB);
    }
    
    protected AuctionLendColumn( int index, int serial, ColumnContext columnContext) { 
        
        super( index, serial, columnContext);
        
        m_alignment = 4;    // RIGHT
        m_width     = 40;
        // Label and tooltip are stored in the inherited SLB fields rather than set through
        // setLabel.
        m_slbLabel = ActionTags.AUCTION_LEND.getText();
        m_slbToolTip = ActionTags.AUCTION_LEND_TIP.getText();
    }
    
    //
    // Operations
    //

    /**
     * A single TickDotRenderer is shared by all cells of this column.
     */
	@Override
	public ColumnRenderer getRenderer() {
		if (tickDotRenderer == null) {
			// The field is transient, so this check also rebuilds the renderer after
			// deserialization; here the dot sits on the right, unlike in the borrow column.
			tickDotRenderer = new TickDotRenderer(TickDotLocation.RIGHT);
		}
		return tickDotRenderer;
	}

	@Override
	public final TableCellRenderer getCellRenderer(BasicTable owner) {
		// Declared final, so every cell's text goes through the single PriceTextRenderer instance.
		return PriceTextRenderer.getInstance();
	}
	/**
     * SLB specific.
     * @param row the row to read
     * @return the lend quote, or null without SLB market data
     */
    @Override
    protected Object getSlbValue( ColumnRow row) {
    	
    	Contract2 c = row.getContract();
    	if (c == null )
    		return null;
    	
    	PriceData mktData = c.getPriceData();
    	
    	// Only SLB price data carries a lend quote; any other kind of price data gives null.
    	if( mktData instanceof SlbPriceData )
    		return ((SlbPriceData)row.getContract().getPriceData()).getLendQuote();
    	else
    		return null;
    }
    
    /**
     * SLB specific.
     */
    @Override
    protected String getSlbText( SlbPriceData fld) {
        
        return fld.getLendQuoteText();
    }
    
    /**
     * SLB specific.
     * @return Double.MAX_VALUE when there is no contract
     */
    @Override
    protected double getSlbNumber( ColumnRow row) {
        // A row without a contract yields Double.MAX_VALUE from getLendValue.
        return getLendValue( row.getContract());
    }

    private double getLendValue( final Contract2 c) {
        return (c == null) ? 
                         Double.MAX_VALUE 
                       : c.getQuoteState().getAuctionLendValue();
    }
    
    /**
     * SLB specific.
     * @return Double.MAX_VALUE when there is no contract
     */
    private double getLendSizeValue( final Contract2 c) {
        return (c == null) ? 
                         Double.MAX_VALUE 
                       : c.getSlbSizes().getLendSize();
    }
    
    
    /**
     * Lets the row prepare the renderer for this column.
     */
    @Override
    public void prepareCell( ColumnRow row, boolean dummy, Component rend) {

        // The boolean is not read; the row itself configures the renderer for this column.
        row.applyRenderer( rend, this);
    }
    
    public TickTag[] getTickers() {
        // Returns the inherited SLB tick tag array itself.
        return SLB_TICK_TAGS;
    }
    
    public void updateRenderer( Component comp, Contract2 c, TopView topview) {
        // Without a contract, the cell keeps its current colours.
        if( c == null) return;
        
        // Status 1 gets only the inactive background, and no further colouring is done.
        if ( c.getQuoteState().getStatus() == 1 ) {
            applyBackground( comp, m_layout.getInactiveBackground());
            return;
        }
        
        // Set default colors
        if ( !c.getQuoteState().isSlbActive()) {
            // An inactive SLB quote gets the inactive foreground and skips the comparison below.
            comp.setForeground( Colors.INACTIVE_FOREGROUND);
            return;
        }

        // Both values use Double.MAX_VALUE to mean missing, including when there is no contract.
        final double size = getLendSizeValue( c);
        final double value= getLendValue( c);
        
        // Colours change only when a size is present and differs from the value. For example, with
        // size 200, a value of 250 gives the up colours, and a value of 120 or a missing value
        // gives the down colours; equal values leave the colours untouched.
        if ( size == Double.MAX_VALUE) {
            // No size, default colors are kept.
        } else if ( size == value) {
            
        } else if ( value == Double.MAX_VALUE) {
            applyForeground( comp, m_layout.getDownForeground());
            applyBackground( comp, m_layout.getDownBackground());                            
        } else if ( value > size) {
            applyForeground( comp, m_layout.getUpForeground());
            applyBackground( comp, m_layout.getUpBackground());                            
            
        } else {
            applyForeground( comp, m_layout.getDownForeground());
            applyBackground( comp, m_layout.getDownBackground());                            
        }

    }
    
    /**
	 * @return Returns the prohibitDynamicColors.
	 */
	public boolean isProhibitDynamicColors() {
		return m_prohibitDynamicColors;
	}
	/**
	 * @param prohibitDynamicColors The prohibitDynamicColors to set.
	 */
	public void setProhibitDynamicColors(boolean prohibitDynamicColors) {
		m_prohibitDynamicColors = prohibitDynamicColors;
	}
}
