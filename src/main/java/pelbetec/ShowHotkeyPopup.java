/*
 * Opens the hotkey popup for a component. execute asks the source's hotkey handler to show its
 * popup over that source, and logs an error when no handler is found. The entry is enabled and
 * visible in every selection context, and show simply calls execute.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionAware;

import jutils.StringUtils;

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;

public class ShowHotkeyPopup extends HotkeyAction implements SelectionAware {

    private static final long serialVersionUID = 1L;
    /**
     * The tag is built here from its key rather than taken from the shared tag set, and KEY reuses
     * that same key.
     */
    public static final ActionTag tag = new ActionTag("Show_Hotkey_Popup");
    public static final String KEY = tag.getKey();
    public static final HotkeyActionFactory action = new HotkeyActionFactory(ShowHotkeyPopup.class, tag);

    public ShowHotkeyPopup() {
        super( tag, true, ApplicationMode.FINANCIAL_DATA );
    }

    @Override
    public void execute( AppContext ac, Component source ) {
        HotkeyHandler hh = getHotkeyHandler( source );
        if( hh != null ) { hh.showPopup( source ); return; }
        StringUtils.logError( "Hotkey handler is null for  " + source + " source" );
    }

    @Override
    public boolean isEnabled(ChildRegistry childRegistry) {
        return true;
    }
    @Override
    public boolean isVisible(ChildRegistry sci) {
        return true;
    }

    /** Shows the hotkey popup over the source. */
    public void show(AppContext ac, Component source) {
        execute(ac, source);
    }
}
