/*
 * Defines the ask price column of the market data table. It reads each row's ask price for value,
 * sorting and volatility pricing, formats it with the row's price format, and shows the flagged
 * tag text instead of the price for a flagged contract. The base class prepares each cell first,
 * then the contract's price data and the shared row support finish it, and all cells are drawn by
 * one lazily made tick-dot renderer. applyColors picks cell colours from the contract's quote
 * state and its bid and ask. It is static and takes its layout as an argument, and updateRenderer
 * passes the column's own layout.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import feature.market.PriceData;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;
import jclient.record.SnapshotMarketData;

import jfix.FixFeatureSet;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.ColumnRenderer;
import jtable.basic.IColumn;

import jutils.Colors;

import optionmodel.VolatilityPriceMethod;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotRenderer;

import trader.common.tag.ActionTags;

public class AskPriceColumn extends VolatilitySensitiveTickerColumn implements RendererUpdater
{
    //
    // Members
    //
    
    private static final List snapshotFields = fieldList( new SnapshotMarketData[]{
            SnapshotMarketData.ASK_PRICE});
    
    /** Created lazily by getRenderer() */
    private transient TickDotRenderer tickDotRenderer;

    //
    //
    //
    /** @return CellColoringRule */
    @Override
    public IColumn.CellColoringRule getCellColoringRule( Object specifier )
    {
        // Returns the same rule for every specifier; the argument is not read.
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    } 
    
    //
    //
    //
    public AskPriceColumn()
    {
        // The no-argument form uses index 5 and serial 1150 in the market data context; subclasses
        // pass their own values through the protected constructor.
        this( 5, 1150, ColumnContexts.MARKET_DATA);
    }
    
    //
    //
    //
    protected AskPriceColumn(int index, int serial, ColumnContext columnContext)         { 
        super( index, serial, columnContext);

        // 4 equals SwingConstants.RIGHT, so prices line up on the right edge of the cell.
        setAlignment( 4);

        // Label and tooltip are looked up through Language by key rather than fixed in code.
        setLabel( Language.get( "Ask_Price"));
        setToolTipText( Language.get( "Column_Tip_8"));
        setWidth( 67);
    }
    
    //
    //
    //
    @Override
    public ColumnRenderer getRenderer()
    {
        // A single TickDotRenderer is shared by all cells of this column.
        if( tickDotRenderer == null){
            // The field is transient, so after deserialization it is null again and this check
            // rebuilds the renderer, with its dot on the right.
            tickDotRenderer = new TickDotRenderer(TickDotLocation.RIGHT);
        }
        return tickDotRenderer;
    }
    
    //
    //
    //
    @Override
    public boolean isEnabledFor( FixFeatureSet tag)
    {
        // Make sure NullPointerException error is avoided.
        if( tag == null){
            return false;
        }
        return tag.isEnabled();
    }
    
    //
    // Method where the column can provide its own formatting
    //
    @Override
    protected String formatValue( ColumnRow row, boolean dummy0, boolean dummy1) {
        // Both flags are passed through unchanged, and the row formats this column's value with
        // the row's own price format.
        return row.formatPrice( this, dummy0, dummy1, row.getPriceFormat());
    }
    
    
    @Override
    public void prepareRenderer( final BasicTable tbl, 
                                                final Object row, 
                                                final Component rend, 
                                                final boolean mine, 
                                                final boolean focus) {
        // Let super make the basic preparation
        super.prepareRenderer( tbl, row, rend, mine, focus);

        // Let sub procedures do the rest of the job
        final ColumnRow      colRow = (ColumnRow) row;
        // The cast assumes every rendered row is a ColumnRow; a row without a contract keeps only
        // the base preparation.
        final Contract2 c = colRow.getContract();
        if ( c == null) return;
        // Price data decorates the component before RowRenderSupport runs, so the shared support
        // step is applied last, to the already decorated component.
        c.getPriceData().decorate( rend); 
        
        jclient.RowRenderSupport.prepare((ColumnRow) row, c, rend);
    }
    
    //
    //
    //
    @Override
    protected String getDisplayText( final ColumnRow row)
    {
        // A null row, or a row without a contract, falls back to the base text without checking
        // for a flag.
        if( row == null) return super.getDisplayText( row);
        final Contract2 c = row.getContract();
        if( c == null) return super.getDisplayText( row);

        // A flagged contract shows the FLAGGED tag text in place of the price; every other
        // contract shows the base text.
        if( c.isFlagged()) return ActionTags.FLAGGED.getText(); 
        else        return super.getDisplayText( row);
    }
    
    //
    //
    //

    @Override
    public void updateRenderer( Component comp, Contract2 c, TopView view) {
    	// Delegates to the static colouring, using this column's own layout.
    	applyColors(comp, c, m_layout, view);
    }
    //
    //
    //
    public static void applyColors( Component comp, Contract2 c, Layout layout, TopView view) {
        // With no contract, the component keeps whatever colours it already has.
        if( c == null) return;
		// The bid and ask tested below are read from the price data for the given view.
		final PriceData fld = c.getViewPriceData(view);
        
        // Status 1 gets only the inactive background and returns before the selection step, so
        // such a cell never shows the selected colour.
        if ( c.getQuoteState().getStatus() == 1 ) {
            applyBackground( comp, layout.getInactiveBackground());
            return;
        }
        
        // Set default colors
        if ( !c.getQuoteState().isAskActive()) {
            // Branches are tried in this order and only the first match colours the cell: inactive
            // ask, frozen, highlight, alert, fill, flagged, no spread, and finally ask against
            // bid.
            comp.setForeground( Colors.INACTIVE_FOREGROUND);
        } else if ( c.getFreezeState() != null && c.getFreezeState().isActive() && !c.getFreezeState().isComplete()) {
            // Represent frozen value
            comp.setBackground( Colors.FROZEN_BACKGROUND);
            // A freeze counts only while it is active and not complete; this branch sets the
            // background directly and uses a red foreground.
            comp.setForeground( Color.red);
        } else if ( c.getQuoteState().getHighlight() == 1) {
            applyForeground( comp, Colors.HIGHLIGHT_FOREGROUND);
        } else if ( c.getQuoteState().getAlert() == 1) {
            applyForeground( comp, layout.getAlertForeground());
            applyBackground( comp, layout.getAlertBackground());
        } else if ( fld.getAsk() != Double.MAX_VALUE && c.getQuoteState().getFillState() == 1) {
            // Double.MAX_VALUE marks a missing price, so the fill and no-spread colours both need
            // a real ask.
            applyForeground( comp, layout.getFillForeground());
            applyBackground( comp, layout.getFillBackground());

        } else if ( c.isFlagged()) {
            applyForeground( comp, layout.getFlaggedForeground());
            applyBackground( comp, layout.getFlaggedBackground());                        
        } else if ( fld.getAsk() != Double.MAX_VALUE && c.getQuoteState().getSpreadState() == 0) {
            applyForeground( comp, layout.getNoSpreadForeground());
            applyBackground( comp, layout.getNoSpreadBackground());                            
        } else if ( fld.getBid() != Double.MAX_VALUE && fld.getBid() != fld.getAsk()) {
            // Compare ask vs. bid
            if ( fld.getAsk() == Double.MAX_VALUE) {
                // This is reached only with a real bid that differs from the ask; a missing ask
                // (MAX_VALUE) is shown with the down colours.
                applyForeground( comp, layout.getDownForeground());
                applyBackground( comp, layout.getDownBackground());                            
            } else if ( fld.getAsk() > fld.getBid()) {
                // For example, ask 10.50 over bid 10.25 gives the up colours, while ask 10.20
                // under bid 10.25 falls through to the down colours below.
                applyForeground( comp, layout.getUpForeground());
                applyBackground( comp, layout.getUpBackground());                            
            } else {
                // Ask smaller than bid
                applyForeground( comp, layout.getDownForeground());
                applyBackground( comp, layout.getDownBackground());                            
            }
        }

        // Selection is checked after every colour branch, so its background replaces any branch
        // background; a selected cell that is alerting turns red instead of the layout's selected
        // colour.
        if ( c.getQuoteState().isSelected()) {
            
            // Selected cells get a highlighted background
            comp.setBackground( (c.getQuoteState().isAlerting()) ? Color.red
                                                        : layout.getSelectedBackground());
        }
    }
    
    /**
     * @return VolatilityPriceMethod
     */
    @Override
    protected VolatilityPriceMethod getPriceMethod() {
        // Volatility pricing for this column uses the ask side.
        return VolatilityPriceMethod.ASK;
    }
    
    
    //
    //
    //
    @Override
    public double computeValue( final ColumnRow c) { return c.getAskPrice(); }
    
    /**
     * Returns the same shared single-entry list, holding only ASK_PRICE, on every call.
     */
    public List getSnapshotFields() { return snapshotFields; }
    
    /**
     * Rows without a usable contract sort with Double.MAX_VALUE.
     */
    @Override
    public double getSortValue( ColumnRow row, jclient.record.RowContainer container) {
        
        // Unavailable contracts and contracts with disabled features all get Double.MAX_VALUE, the
        // value this file also uses for a missing price, so they share one sort key; every other
        // row uses the base sort value.
        Contract2 c = row.getContract();
        if ( Contract2.isUnavailable(c) || ! c.getFeatures().isEnabled()){
        	return Double.MAX_VALUE;
        }
 
        return super.getSortValue( row, container);
    }
    
}
