/*
 * Base class for hotkey actions that only make sense on a chart. execute looks up the hotkey
 * handler for the focused component and, when that handler is an OrderManager, passes it to the
 * subclass's executeOnChart. The chart hotkey managers flip a public static reversed flag while
 * they register keys, and that flag decides which branches in execute end the call.
 */
package cybezo.hotkey;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;

/**
 * Base for hotkey actions that work on a chart's order manager
 */
public abstract class AbstractHotkeyAction extends HotkeyAction
{
    /**
     * switches the handler checks in execute; toggled by the hotkey managers
     */
    public static boolean reversed;

    public AbstractHotkeyAction( String tag, ApplicationMode mode)
    {
        super( tag, mode);
    }

    public AbstractHotkeyAction( String tag, String defaultText, ApplicationMode mode )
    {
        super( tag, defaultText, mode );
    }

    public AbstractHotkeyAction( String tag, ActionTag defaultTag, ApplicationMode mode )
    {
        super( tag, defaultTag, mode );
    }

    public AbstractHotkeyAction( ActionTag tag, ActionTag defaultTag, ApplicationMode mode )
    {
        super( tag, defaultTag, mode );
    }

    /**
     * The label is the translated text found under this action's online help key.
     */
    @Override
    public String getLabel()
    {
    	return Language.get(onlineHelpKey());
    }

    @Override
    public void execute( AppContext c, Component focused )
        throws HotkeyException
    {
    	// Reads the shared static once, so every check below sees the same value during this call.
    	// With it false, a missing handler logs an error and returns, a handler that is not an
    	// OrderManager logs the chart-only error and returns, and an OrderManager handler returns
    	// right after executeOnChart.
    	boolean reversed = AbstractHotkeyAction.reversed;
    	HotkeyHandler hh = getHandler( focused );

    	if (!reversed && hh == null)
    	{
		    StringUtils.logError( "can't find hotkey handler");
		    return;
    	}

    	if (hh instanceof OrderManager)
    	{
    	    executeOnChart( (OrderManager) hh );
    	    if (!reversed)
    	    return;
    	}

    	StringUtils.logError( "this action could be working with chart window only");
    	if (!reversed)
    	return;

    	StringUtils.logError( "can't find hotkey handler");
    }

    /**
     * runs the action on the chart's order manager
     */
    public abstract void executeOnChart( OrderManager mgr );
}
