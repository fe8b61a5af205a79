/*
 * Hotkey and selection action that adds a sub chart for the current selection to the chart window
 * of the focused handler's frame. One ActionTag supplies its label, its factory tag and its
 * constructor key.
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

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class AddSubChartAction extends HotkeyAction implements SelectionAware
{
	private static final long serialVersionUID = 1L;    
	private static final ActionTag TAG = ActionTags.ADD_SUB_CHART;

    public static final HotkeyActionFactory FACTORY =
        new HotkeyActionFactory( AddSubChartAction.class, TAG);

	@Override
	public String getLabel()
	{
		return TAG.getText();
	}

	@Override
	public FeatureKey getKey()
	{
	    return TradingFeatures.autohideNewChartInExistingWindow;
	}
	
	public AddSubChartAction()
	{
		super( TAG.getKey(), ApplicationMode.FINANCIAL_DATA );
	}

	@Override
	public void execute( AppContext c, Component focused )
	{
		HotkeyHandler hv = getHandler( focused );
		// If the focused component has no handler, nothing happens.
		if (hv != null)
		ChartWindows.instance.addSubChart(
				hv.getFrame(),
				getSelection( focused)
				);
	}

	public boolean isEnabledFor(SelectionContext c)
	{
        // With flagValue zero, unavailable chart windows give false at once; otherwise
        // ChartWindows decides from the data records taken out of the selected items. With any
        // other flagValue only availability counts.
        int flag = flagValue;
        boolean enabled = ChartWindows.isAvailable();
        if( flag == 0 )
        {
         if (!enabled)
         return false;
         enabled = ChartWindows.instance.canAddSubChart( SelectionUtils.getRecords( c.getItems() ) );
        }
		
		return enabled;
	}

	public boolean isVisibleFor(SelectionContext c)
	{
		// Visibility is left to SelectionUtils.isShown, called with this action and a true
		// argument.
		return SelectionUtils.isShown( this, true, c);
	}
}
