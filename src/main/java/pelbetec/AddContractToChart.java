/*
 * Hotkey and selection action that adds the selected contracts to the chart window belonging to
 * the focused handler's frame. Its enablement depends on chart windows and the selection, and it
 * reports the autohide feature key from getKey.
 */
package pelbetec;

import java.awt.Component;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.ChartWindows;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionUtils;

import ji18n.Language;

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

public class AddContractToChart extends HotkeyAction implements SelectionAware
{
	public static final HotkeyActionFactory FACTORY = new HotkeyActionFactory(
			AddContractToChart.class, ActionTags.ADD_CONTRACT_TO_CHART);

	private static final long serialVersionUID = 1L;
	/**
	 * Serves as both the action tag and the Language key for the label.
	 */
	public static final String KEY = "AddContractToChart_HotKey";

	@Override
	public String getLabel()
	{
   		return Language.get( KEY);
	}
	
	@Override
    public FeatureKey getKey()
    {
        return TradingFeatures.autohideOverlayContractOnExistingChart;
    }

	public AddContractToChart()
	{
		super( KEY, ApplicationMode.FINANCIAL_DATA );
	}

	@Override
	public void execute( AppContext c, Component focused )
	{
		// If the focused component has no handler, the hotkey does nothing and logs nothing.
		HotkeyHandler hv = getHandler( focused );
		if (hv != null)
			ChartWindows.instance.addContracts(
				hv.getFrame(),
				getSelection( focused)
				);
	}

	public boolean isEnabledFor(SelectionContext c)
	{
	    // With flagValue zero the checks run in order and stop at the first failure: chart windows
	    // available, hasCharts true, then the selected items supported. With any other flagValue
	    // only availability is returned.
	    int flag = flagValue;
	    boolean enabled = ChartWindows.isAvailable();
	    if( flag == 0 )
	    {
	     if (!enabled)
	     return false;
	     enabled = ChartWindows.instance.hasCharts();
	    }	    
	    
	    if (flag == 0)
	    {
	        if( !enabled )
	        return false;
	        enabled = isSelectionSupported( c.getItems() );
	    }
		
		return enabled;
	}

	public boolean isVisibleFor(SelectionContext c)
	{
		return SelectionUtils.isShown( this, true, c);
	}
}
