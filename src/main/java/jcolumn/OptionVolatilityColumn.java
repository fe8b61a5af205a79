/*
 * Shows the option model's implied volatility for a row, in percent or absolute form according to
 * the owner's settings. getValue and customizeRenderer both require isVisibleFor, meaning an
 * applicable option model and available data for the row's top view. Exceptions are logged and
 * leave the cell empty or its color unchanged. The VolatilityToggle methods read and switch the
 * percent/absolute choice in those same owner settings.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingConstants;

import app.brabeto.AnalyticsColumn;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;
import jclient.VolatilityFormatter;

import jfix.VolType;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

import jutils.StringUtils;

import optionmodel.ModelConstants;
import optionmodel.OptionModelUtil;

/**
 * Option Volatility column.
 */
class OptionVolatilityColumn extends TickerColumn 
    implements AnalyticsColumn, VolatilityToggle, OverlineDataSource
{
	@Override
	public IColumn.CellColoringRule getCellColoringRule(Object row) {
    	return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
    }
	
	@Override
	public OverlineDataType getOverlineDataType()
	{
		return OverlineDataType.MARKET_DATA;
	}
   
    /**
     * Creates the implied volatility column.
     */
    OptionVolatilityColumn(){
        super( 0xd, 0x50a, ColumnCategory.OPTIONS);
        setAlignment( SwingConstants.RIGHT);
    }
    
    /**
     * Initialize the component.
     */
    @Override
    public void initColumn( AppContext m_appContext, final Layout layout, 
            int numberOfCharacters)    {
        // The width argument is ignored and the fixed value is always passed up.
        super.initColumn( m_appContext, layout, 0xd);

        setHeader( Language.get("Imp._Vol._(%)"));
        setToolTip( Language.get("Volatility_Tip") );
    }
    
    /**
     * Pink for a valid model volatility, light gray otherwise.
     */
    @Override
    public void customizeRenderer( ColumnRow columnRow, boolean selected, Component cellRenderer)	{		
		Contract2 contract = columnRow.getContract();
		TopView source = columnRow.getTopView();

		try	{
			// Rows that fail isVisibleFor keep whatever foreground the renderer already had.
			if( !isVisibleFor( columnRow, source))
				return;

			double value = contract.getOptionModel().getImpliedVolatility( source);
			// A negative value or the Double.MAX_VALUE no-value marker counts as invalid and is
			// drawn light gray.
			cellRenderer.setForeground( value >= 0.0 && value != Double.MAX_VALUE ?
					Color.pink : Color.lightGray);
		} catch( Exception e)	{
			StringUtils.logError( e);
		}
    }
    
    private boolean isVisibleFor(ColumnRow row, TopView source)
    {
    	if( !OptionModelUtil.isApplicable( row.getContract()))
    		return false;
    
    	if( !row.isAvailable( source))
    		return false;
    	
    	return true;
    }

    @Override
    public Object getValue(ColumnRow columnRow){
    	Contract2 contract = columnRow.getContract();
    	TopView source = columnRow.getTopView();
    	
        String value = null;
        
        if(!isVisibleFor( columnRow, source))
        	return value;
    
        // The setting is read on every call, so toggling percent/absolute changes the next value
        // produced.
        boolean percentage = getOwner().getSettings().isVolatilityPercent();
        try	{
            double volatility = contract.getOptionModel().getImpliedVolatility( source);
            // Double.MAX_VALUE means no implied volatility, and the cell stays empty.
            if( volatility == Double.MAX_VALUE)
            	return value;
            
            if( percentage)
            	volatility /= ModelConstants.PERCENT_FACTOR;
            value = VolatilityFormatter.format( volatility, percentage);
        } catch( Exception e)	{
        	StringUtils.logError( e);
        }
        // After a logged exception, value is still null, so the cell shows nothing.
        return value;
    }

    /**
     * Indicates whether volatility is percent or
     * standard form.
     */
    public boolean isPercentVolatility(){
    	// Reads the same setting getValue uses when deciding the format.
    	return getOwner().getSettings().isVolatilityPercent();
    }

    /**
     * Switches volatility to the percent type.
     */
    public void selectPercentVolatility(){
    	getOwner().getSettings().getVolatilitySettings().setVolType( VolType.PERCENT);
    }

    /**
     * Switches volatility to the absolute type.
     */
    public void selectAbsoluteVolatility(){
    	getOwner().getSettings().getVolatilitySettings().setVolType( VolType.ABSOLUTE);
    }
    
}
