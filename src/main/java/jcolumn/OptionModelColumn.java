/*
 * Shows the option model price for a row and colors the cell by where that price sits against the
 * session low and high. getValue reads the model price for the row's top view, divides it by the
 * price magnifier, then rounds and formats it with the market rules. customizeRenderer resets
 * colors when dynamic colors are prohibited or the contract is invalid. Otherwise, for ticking
 * rows, applyHeatColor uses the REGULAR view. computeHeatColor interpolates a hue between five
 * stops spanning five ticks below the low to five ticks above the high.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.brabeto.AnalyticsColumn;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;
import jclient.record.PriceRecord;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import jtable.basic.IColumn;
import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

import jutils.StringUtils;

import optionmodel.OptionModelUtil;
import optionmodel.OptionModelValues;

/**
 * Option Model Column
 */
public class OptionModelColumn	
extends TickerColumn
implements AnalyticsColumn, TradeWindow, OverlineDataSource
{
	/**
	 * When true, customizeRenderer only resets colors and applies no heat color.
	 */
	private boolean m_prohibitDynamicColors;
	
	public boolean getProhibitDynamicColors()	{
		return m_prohibitDynamicColors;
	}

	public void setProhibitDynamicColors(boolean newValue)	{
		m_prohibitDynamicColors = newValue;
	}
	
	@Override
	public IColumn.CellColoringRule getCellColoringRule(Object row)	{
		return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
	}
	
	@Override
	public OverlineDataType getOverlineDataType()
	{
		return OverlineDataType.MARKET_DATA;
	}
	
	OptionModelColumn(){
		super( 0xa, 0x474, ColumnCategory.OPTIONS);
		setAlignment( SwingConstants.RIGHT);
	}
    
    @Override
    public void initColumn( AppContext m_appContext, Layout layout, 
            int numberOfCharacters)    {
        super.initColumn( m_appContext, layout, 0xa);
        setHeader( Language.get("Model"));
        setToolTip( Language.get("Model_Tip") );
    }

    @Override
    public void customizeRenderer( ColumnRow columnRow, boolean selected, Component cellRenderer)	{
		Contract2 contract = columnRow.getContract();
		if( getProhibitDynamicColors() || Contract2.isInvalid( contract))	{
			resetColors( cellRenderer);
			return;
		}
		
		// Ticking is checked on the row's own top view, but the color is always computed from
		// TopView.REGULAR; non-ticking rows are left untouched.
		if( columnRow.isTicking( columnRow.getTopView()))	{
			applyHeatColor( cellRenderer, contract, TopView.REGULAR);
		}
	}
    
    public void applyHeatColor( Component cellRenderer,	Contract2 contract, TopView source) {
    	// Pink is kept if an exception is thrown; if the model is not applicable, the method
    	// returns before setting any color.
    	Color color = Color.pink;

    	try	{
    		if( !OptionModelUtil.isApplicable( contract)) {
    			return;
    		}
    		OptionModelValues model = contract.getOptionModel();
    		// Frozen model values are shown on white instead of a heat color.
    		if( model.isFrozen( source))	{
    			color = Color.white;
    		}	else  {
    			color = computeHeatColor( contract, model.getModelPrice( source), source);
    		}
    	} catch( Exception e)	{
    		StringUtils.logError( e);
    	}

    	// Reached both on success and after a logged exception, so a failure shows pink.
    	setCellColor( cellRenderer, color);
 
    	if( cellRenderer instanceof JLabel)
    		((JLabel)cellRenderer).setHorizontalAlignment( SwingConstants.RIGHT);
    }

    /**
     * Model price divided by the price magnifier, formatted by the market rules.
     */
    @Override
    public Object getValue(ColumnRow columnRow)	{
    	try	{
    		Contract2 contract = columnRow.getContract();
    		TopView source = columnRow.getTopView();

    		if( !OptionModelUtil.isApplicable( contract))
    			return null;
    		
    		// Rows whose data is unavailable for the chosen view stay blank.
    		if( !columnRow.isAvailable( source))
    			return null;
    			
    		double price = contract.getOptionModel().getModelPrice( source);
    		// Double.MAX_VALUE means no model price, so the cell stays empty.
    		if( price == Double.MAX_VALUE)
    			return null;
    		
    		// The model price is scaled by the magnifier before rounding; for example, 12345 with
    		// magnifier 100 becomes 123.45, then the market rules round it.
    		int precision = contract.getPriceFormat().getMagnifier();
               
    		return contract.getMarketRules().format( contract.getMarketRules().round( price / precision), contract);
    	}	catch( Exception e)	{
    		StringUtils.logError( e);
    		return null;
    	}
    }

	/**
	 * Below low minus five ticks, the negative position is clamped and the hue is hueStops[0]. At
	 * or above high plus five ticks, or with low or high missing, nothing is found and the hue is
	 * hueStops[4]. Example: low 10, high 12, tick 0.1 gives range {9.5, 10, 11, 12, 12.5}. Price
	 * 10.5 first satisfies price < range[2], so position = (10.5-10)/(11-10) = 0.5. The hue is
	 * then 1/6 + 0.5*(11/36 - 6/36) = 8.5/36.
	 */
	public static Color computeHeatColor(Contract2 contract, double price, TopView view) {
		PriceRecord md = contract.getMarketData().getRecord(view);
		double low = (md.hasLow()) ? md.getLow() : Double.MAX_VALUE;
		double high = (md.hasHigh()) ? md.getHigh() : Double.MAX_VALUE;
		// Falls back to MarketRuleContext.DEFAULT so a tick size is available even when the
		// contract has no market rules.
		MarketRuleContext mrconext = (contract.getMarketRules() != null) ? contract.getMarketRules() : MarketRuleContext.DEFAULT;
		double tickSize = mrconext.getTickRule().getTickSize();
		double[] range = new double[] {
				low - 5 * tickSize, 
				low, 
				( low + high) / 2, 
				high, 
				high + 5 * tickSize};
		boolean bFound = false;
		double rangePosition = 0.00, left = hueStops[2], right = hueStops[2];

		if(low == Double.MAX_VALUE || high == Double.MAX_VALUE) {
			
		} else	{
			for( int i = 1; !bFound && i < range.length; i++)	{
				if( price < range[i]) {
					rangePosition = (price - range[i - 1]) / (range[i] - range[i - 1]);
					if( rangePosition < 0.0) rangePosition = 0.0;
					left = hueStops[i - 1];
					right = hueStops[i];
					bFound = true;
				}
			}
		}
		if( !bFound) { 
			rangePosition = 0.0; left = hueStops[4]; right = hueStops[4];
		}
		// Equal stops need no interpolation; otherwise the hue moves linearly from left to right
		// by rangePosition, at full saturation and brightness.
		return( left == right ?
			Color.getHSBColor((float)(left), 1.0f, 1.0f) :
			Color.getHSBColor((float)(left + rangePosition * (right - left)), 1.0f, 1.0f) );
		
	}

	/**
	 * Hue values, as fractions of the color wheel for Color.getHSBColor; hueStops[i] is the hue at
	 * range[i] in computeHeatColor, and each stop is larger than the one before it.
	 */
	private final static float[] hueStops = new float[]{ 
			(float)(  0./6), 
			(float)(  1./6), 
			(float)( 11./36), 
			(float)( 23./36), 
			(float)( 29./36) };
}
