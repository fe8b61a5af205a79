package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.PercentFormat;
import jclient.TopView;

import jcolumn.model.PriceModelColumn;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jfix.VolType;

import jtable.basic.ColumnedTableModel;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import jutils.MouseInfo;
import jutils.VolatilityRequests;

import optionmodel.VolatilityPriceMethod;

/**
 * Base for price-like ticker columns that can show volatility and a percent value, sorting rows
 * without model values last.
 */
public abstract class VolatilitySensitiveTickerColumn extends SnapshotSortableTickerColumn implements OverlineSource, TradeWindow,
        VolatilityToggle, PriceModelColumn {

    public abstract void updateRenderer( Component comp, Contract2 contract, TopView topView);

    private boolean m_prohibitDynamicColors;
    
    protected abstract String formatValue( ColumnRow regData, boolean trailingZeros, boolean isFrozen);
    
    protected abstract double computeValue( ColumnRow regData);
    

    public boolean isProhibitDynamicColors() {
        return m_prohibitDynamicColors;
    }
    public void setProhibitDynamicColors( boolean isProhibit) {
        m_prohibitDynamicColors = isProhibit;
    }

    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    public VolatilitySensitiveTickerColumn( int id, int width) {
        this( id, width, ColumnCategory.PRICE);
    }

    public VolatilitySensitiveTickerColumn( int id, int width, ColumnContext columnContext) {
        super( id, width, columnContext);
    }
    
    /**
     * Uses the row's trailing-zero setting for this style and the current frozen display state.
     */
    @Override public final Object getValue( ColumnRow regData) {
        return formatValue( regData, regData.showsTrailingZeros( m_style), context().settings()
                .display().isFrozen());
    }

    @Override
    public final void decorate( ColumnRow regData, boolean percentDelayed, Component comp) {
        regData.applyColors( comp, this);
    }
    
    /**
     * Only a frozen display with isEC set gets a percent; anything else returns s unchanged.
     */
    public final String formatDisplayValue(ColumnRow regData, 
            TopView topView, boolean isFrozen, boolean isPercentShowing, boolean isEC, double d, String s) {
        if( !isFrozen) {
            return s;
        }
        if( !isEC) {
            return s;
        }
        
        final String percentValue;
        // Double.MAX_VALUE means no percent was supplied, so it is computed from the contract's
        // percent model with getPriceMethod().
        if( d != Double.MAX_VALUE) {
            percentValue = PercentFormat.format( d);
        }
        else {
            percentValue = PercentFormat.format( regData.getContract().getPercentModel().compute( regData.getContract(), 
                    getPriceMethod(), topView));
        }
        String shown;
        // With the percent showing, both values appear, e.g. "1.25 (3.40%)"; otherwise the percent
        // replaces the text.
        if( isPercentShowing) 
            shown = s + " (" + percentValue + ")"; 
        else
            shown = percentValue;
        return shown;
    }
    
    /**
     * Returns null when the row has no contract, its kind has no volatility, or volatility display
     * is off.
     */
    protected String getDisplayText( ColumnRow regData) {
        String stringValue = null;
        if( regData.getContract() != null) {
            if( regData.getContract().getKind().hasVolatility()) {
                if( context().settings().display().showVolatility()) {
                    // Starts a request for missing or unloaded data but formats at once, so the
                    // first text may lack volatility values.
                    if( regData.getContract().getVolatilityData() == null ||  ! regData.getContract().getVolatilityData().isLoaded()) {
                        // We need to go and get the volatility values            
                        refreshVolatility( regData);
                    }
                    stringValue = formatValue( regData, true, true);
                }
            }
        }
        return stringValue;
    }
    
    /** <p>Requests volatility for the row's contract unless it is already loaded.
     * 
     * @param regData
     */
    public void refreshVolatility( ColumnRow regData) {
        // Skips missing contracts, those needing no volatility, and those already loaded, so
        // repeated hovers do not resend requests.
        if (Contract2.isMissing(regData.getContract()) )
            return;
        if( ! regData.getContract().needsVolatility()) 
            return;
        // if we already have loaded volatility, don't do it again.
        if( ! VolatilityRequests.INSTANCE.isLoaded( regData.getContract()) ) 
            VolatilityRequests.INSTANCE.request( regData.getContract(), regData );
    }

    @Override
    public String getTooltipText( ColumnedTableModel model, Object regData, MouseEvent event) {
        // The mouse position is tracked before the text is built, so any request started below
        // sees the current hover.
        VolatilityRequests.INSTANCE.track( new MouseInfo( event, false));
        ColumnRow rd = (ColumnRow) regData;
        return getDisplayText( rd);
    }

    @Override
    public void configureRenderer( ColumnedTableModel model, Object regData, Component comp, boolean selected, boolean hasFocus) {
        // The EC state is set before the parent configures the renderer, and colors are applied
        // last so they win.
        if( comp instanceof PriceTextRenderer)
            ((PriceTextRenderer) comp).updateEC( ((ColumnRow) regData).getContract());
        super.configureRenderer(model, regData, comp, selected, hasFocus);
        RendererColors.apply(comp, ((ColumnRow) regData).getContract());
    }

    /**
     * Final, so every subclass draws through the shared price renderer that configureRenderer
     * expects.
     */
    @Override public final TableCellRenderer getCellRenderer( ColumnedTableModel model) {
        return PriceTextRenderer.getInstance();
    }

    /** <p>Price method used for the percent calculation; subclasses may override it.
     * @return the volatilityPriceMethod
     */
    protected VolatilityPriceMethod getPriceMethod() {
        return VolatilityPriceMethod.MID;
    }
    
    /** @return whether volatility could be applicable.
     */
    public boolean isVolatilityEnabled() {
        return context().settings().volatility().isEnabled();
    }

    /* here so that we conform to VolatilityToggle */
    public void selectDefaultVolType() {
        context().settings().volatility().setVolType( VolType.DEFAULT);
    }

    public void selectAltVolType() {
        context().settings().volatility().setVolType( VolType.ALTERNATE);
    }

    /** The column's number for the row, as computeValue gives it. */
    @Override
    protected double getNumericValue( ColumnRow regData) {
        return computeValue( regData);
    }

    /** Whether the column applies to contracts of the type; any known type by default. */
    public boolean isApplicable( jfix.SecurityType type) {
        return type != null;
    }

    /** The renderer the cells are drawn with; the shared price renderer unless a subclass has one. */
    public jtable.basic.ColumnRenderer getRenderer() {
        return null;
    }

    /** Whether the column applies to the feature set: when it is on. */
    public boolean isEnabledFor( jfix.FixFeatureSet featureSet) {
        return featureSet != null && featureSet.isEnabled();
    }

    /** Prepares the cell of a plain table the way the column's table model would. */
    public void prepareRenderer( jtable.basic.BasicTable table, Object row, Component comp, boolean selected, boolean hasFocus) {
        prepareRenderer( (ColumnedTableModel) null, row, comp, selected, hasFocus);
    }

    /** The number the row sorts by in the container; the same as without one. */
    public double getSortValue( ColumnRow row, jclient.record.RowContainer container) {
        return getSortValue( row);
    }

    /** The painter of extras over the cells, such as a tick dot; none by default. */
    public jtable.basic.CellPainter getCellPainter() {
        return null;
    }

    /** The number an update of the row's data shows; the column's number by default. */
    public double getUpdateValue( ColumnRow row, jclient.record.RecordUpdate update) {
        return computeValue( row);
    }

    @Override protected final double getSortValue( ColumnRow regData) {
        final Contract2 c = regData.getContract();
        // Double.MAX_VALUE places missing contracts and rows with no model values at the end of an
        // ascending sort.
        if( Contract2.isMissing(c)) 
            return Double.MAX_VALUE;
        final double value;
        if (c.getModelValues() != null) {
            // If we have a calculated value, return it
            value = computeValue( regData);
        }
        else {
            value = Double.MAX_VALUE;
        }
        return value;
    }
 
}
