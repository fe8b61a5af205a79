/*
 * Opens the arbitrage meter for the current selection. execute finds the hotkey handler of the
 * clicked component and hands it to that component's selection dispatcher, together with the
 * arbitrage-meter selection kind and a shared handler. The menu checks split on menu context. In
 * the main menu the entry is always shown but is enabled only when the selection filter accepts
 * the selection. Elsewhere it is always enabled but is shown only when the filter accepts the
 * selection.
 */
package pelbetec;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.MenuContext;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionDispatcher;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.TargetHandler;
import pelbetec.selection.thSelectionFilter;

import jutils.StringUtils;

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Implementation of functionality for <b>Show arbitrage meter</b> hot key action
 */
    public class ShowArbitrageMeterAction extends HotkeyAction implements SelectionAware
    {
    private static final long serialVersionUID = 1L;
    public static final ActionTag tag = ActionTags.ARBITRAGE_METER;
    public static final String KEY = tag.getKey();
    public static final HotkeyActionFactory action = new HotkeyActionFactory(ShowArbitrageMeterAction.class, tag);
    /**
     * Returns the feature selector associated with ShowArbitrageMeterAction.
     */
    @Override
    public FeatureKey getSelector() {
        return TradingFeatures.autohideMergerArbitrage;
    }

    @Override
    public String getLabel() { return tag.getText(); }

    public ShowArbitrageMeterAction(  )
    {
        super( tag, tag, ApplicationMode.TRADING );
    }

    /**
     * The field is static, so one handler instance is shared by every action object. execute
     * passes that same handler to the dispatcher on each run.
     */
    private static final TargetHandler handler = new ArbitrageMeterHandler();
    @Override
    public void execute(AppContext ac, Component source) throws ActionException {
        HotkeyHandler hh = getHotkeyHandler( source );
        // Returning right after the dispatch means the error below is logged only when no hotkey
        // handler is found for the source.
        if( hh != null ) { SelectionDispatcher.of( source ).dispatch( hh, SelectionKind.ARBITRAGE_METER, handler ); return; }
        StringUtils.logError( "can't find hotkey handler for ["+source+"}" );
    }

    public boolean isEnabled( ChildRegistry sci )  { return sci.getMenuContext() != MenuContext.MAIN_MENU || thSelectionFilter.accepts( sci.getSelection(), SelectionKind.ARBITRAGE_METER); }
    public boolean isVisible( ChildRegistry sci )  { return sci.getMenuContext() == MenuContext.MAIN_MENU || thSelectionFilter.accepts( sci.getSelection(), SelectionKind.ARBITRAGE_METER); }

    }
