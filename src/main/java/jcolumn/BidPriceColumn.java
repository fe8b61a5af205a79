/*
 * Displays a contract's bid price, colours its cell and supplies its value for record updates.
 * Rendering lets the parent prepare the component, then applies the market record and ticker
 * colours. The display text becomes the special-bid tag while the contract is in a special state.
 * The static applyBidColors picks colours by the first matching condition in a fixed priority
 * chain and is reused by BorrowColumn. Update values fall back to Double.MAX_VALUE, the same
 * sentinel the colour checks compare quote prices against, unless the contract is available and of
 * a special security type.
 */
package jcolumn;

import feature.market.Quote;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import jclient.CellColors;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;
import jclient.record.RecordUpdate;
import jclient.record.SnapshotMarketData;

import jfix.SecurityType;

import ji18n.Language;

import jtable.basic.CellPainter;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import jutils.Colors;

import optionmodel.VolatilityPriceMethod;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotPainter;

import trader.common.tag.ActionTags;

public class BidPriceColumn extends VolatilitySensitiveTickerColumn implements ColorUpdatingColumn {
    
    /**
     * The bid-price snapshot type is wrapped once in a shared static list, and getMarketDataTypes
     * hands out that list.
     */
    private static final List marketDataTypes = marketDataList(new SnapshotMarketData[] { SnapshotMarketData.BID_PRICE });

    /**
     * Created lazily by getCellPainter and marked transient, so after deserialization it is null
     * until the next call rebuilds it.
     */
    private transient TickDotPainter tickDotRenderer;

    public BidPriceColumn() {
        this(4, 1130, ColumnCategory.MARKET);
    }

    protected BidPriceColumn( int index, int id, ColumnContext ctx) {
        super(index, id, ctx);
        setAlignment(javax.swing.SwingConstants.RIGHT);
        setTitle(Language.get("Bid_Price"));
        setTooltip(Language.get("Column_Tip_7"));
        setFlags(67);
    }
    
    @Override
    public boolean isApplicable(SecurityType type) {
        // A null security type counts as not applicable instead of being dereferenced.
        return type == null? false: type.isSpecialType();
    }
    
    @Override
    protected VolatilityPriceMethod getPriceMethod() {
        return VolatilityPriceMethod.BID;
    }

    @Override
    protected String formatValue(ColumnRow row, boolean colSelected, boolean rowSelected) {
        // Formats with the row's own precision, so the number of decimals can differ from row to
        // row.
        return row.format( this, colSelected, rowSelected, row.getPrecision());
    }

    @Override
    public void prepareRenderer( ColumnedTableModel tableModel, Object obj, Component component, boolean rowSelected, boolean hasFocus) {
        super.prepareRenderer( tableModel, obj, component, rowSelected, hasFocus);

        Contract2 ticker = ((ColumnRow)obj).getContract();
        if( ticker == null)
            return;      // can't query the ticker
        // The market record and ticker colours are applied on top of whatever the parent set up,
        // so they run only after the super call.
        ticker.getMarketRecord().applyTo( component);
        CellColors.applyTickerColors( (ColumnRow)obj, ticker, component);
    }

    @Override
    protected String getDisplayText(ColumnRow row) {
        if( row == null)
            return super.getDisplayText( row);
        Contract2 ticker = row.getContract();
        if( ticker == null)
            return super.getDisplayText( row);      // can't query the ticker
        // Only a special-state contract changes the text; null rows and rows without a contract
        // fall through to the parent text.
        if (ticker.isSpecialState()) {
            return ActionTags.SPECIAL_BID.text();
        }
        return super.getDisplayText( row);
    }

    @Override
    public CellPainter getCellPainter() {
        // The painter is built on the first request, with tick dots on the left, and the same
        // instance is returned afterwards.
        if( tickDotRenderer == null) {
            tickDotRenderer = new TickDotPainter( 
                    TickDotLocation.LEFT);
        }
        return tickDotRenderer; 
    }

    @Override
    public void updateRenderer( Component component, Contract2 underlying,
            TopView tw) {
        // The requested view is passed through, so the quote comes from that view, whereas
        // BorrowColumn always passes TopView.REGULAR.
        applyBidColors( component, underlying, m_layout, tw);
    }

    @Override
    public double computeValue(ColumnRow row) {
        // The numeric value comes straight from the row's bid value, not from the formatted text.
        return row.getBidValue();
    }

    /**
     * Only the first matching branch applies colours, in priority order: selected, not loaded,
     * price check out of bounds, marked, pending, up tick, special state, down tick, then a
     * two-sided quote.
     */
    public static void applyBidColors( Component component, Contract2 underlying, Layout l, TopView tw) {
        if( underlying == null) {
            return;
        }
        Quote market = underlying.getMarket( tw);

        // row selected?
        int selection = underlying.getState().getSelection();

        // A selected row gets only the selected foreground and returns at once, so dynamic colours
        // are never applied to it.
        if( selection == 1) {      // yes
            setForegroundColor( component, l.selectedForeground());
            return;
        }

        // not selected - we have to do some work...
        // not loaded ?
        if( !underlying.getState().isLoaded()) {
            // A row that is not loaded changes only its foreground, and the background stays as
            // the renderer left it.
            component.setForeground( Colors.NOT_LOADED_FG);
        }
        else if( underlying.getPriceCheck() != null
                && underlying.getPriceCheck().isEnabled()
                && underlying.getPriceCheck().isOutOfBounds()) {
            // price out of bounds ? - make the bid price text red
            component.setBackground( Colors.OUT_OF_BOUNDS_BG);
            // Out-of-bounds prices use fixed colours set directly on the component, not colours
            // from the layout.
            component.setForeground( Color.red);
        }
        else if( underlying.getState().getMarkState() == 1) {
            setBackgroundColor( component, Colors.MARKED_BG);
        }
        else if( underlying.getState().getPendingState() == 1) {
            setBackgroundColor( component, l.pendingBackground());
            setForegroundColor( component, l.pendingForeground());
        }
        else if( market.getBid() != Double.MAX_VALUE && underlying.getState().getBidTick() == 1) {
            setBackgroundColor( component, l.upBackground());
            setForegroundColor( component, l.upForeground());
        }
        else if( underlying.isSpecialState() ) {
            setBackgroundColor( component, l.specialBackground());
            setForegroundColor( component, l.specialForeground());
        }
        else if( market.getBid() != Double.MAX_VALUE && underlying.getState().getBidTick() == 0) {
            setBackgroundColor( component, l.downBackground());
            setForegroundColor( component, l.downForeground());
        }
        else if( market.getAsk() != Double.MAX_VALUE && market.getAsk() != market.getBid()) {
            if( market.getBid() == Double.MAX_VALUE)
            {  // no valid bid
                setBackgroundColor( component, l.normalBackground());
                setForegroundColor( component, l.normalForeground());
            }
            else if( market.getBid() > market.getAsk())
            {  // bid crossed ask?
                setBackgroundColor( component, l.crossedBackground());
                setForegroundColor( component, l.crossedForeground());
            }
            else
            {  // normal
                setBackgroundColor( component, l.normalBackground());
                setForegroundColor( component, l.normalForeground());
            }
        }

        // have dynamic colors been requested ?
        if( underlying.getState().hasDynamicColors() ) {
            // Dynamic colours replace only the background chosen above, red while an alert is
            // active, and keep the chain's foreground.
            component.setBackground( (underlying.getState().isDynamicAlert() 
                    ? Color.red 
                    :  l.dynamicBackground()));
        }
    }

    public List getMarketDataTypes() {
        return marketDataTypes;
    }
    @Override
    public IColumn.CellColoringRule getCellColoringRule( Object rowKey) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }
    @Override
    public double getUpdateValue(ColumnRow row, RecordUpdate update) {
        Contract2 contract = row.getContract();
        // Short-circuit evaluation skips the security-type lookup when the availability check
        // fails.
        if (!Contract2.isUnavailable(contract) && contract.getSecType().isSpecialType()) {
            return super.getUpdateValue(row, update);
        }
        // Unavailable contracts and contracts that are not of a special type report
        // Double.MAX_VALUE instead of the parent's update value.
        return Double.MAX_VALUE;
    }
}
