package pelbetec;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.thSelectionFilter;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

/**
 * Implementation of Show AggBook hotkey action to display quotes as Aggregate Book
 */
    public class ShowAggBookAction extends HotkeyAction implements SelectionAware
    {
    /**
     * Factory registered under the AGG_BOOK tag, while the action itself is built with
     * SHOW_AGG_BOOK.
     */
    public static final HotkeyActionFactory action = new HotkeyActionFactory(ShowAggBookAction.class, ActionTags.AGG_BOOK);

    public static boolean isAvailable()
    {
        return getAppContext().getPermissions().isAggBookAllowed();
    }

    /**
     * Returns the feature selector associated with ShowAggBookAction.
     */
    @Override
    public FeatureKey getSelector() {
        return TradingFeatures.autohideMarketDepth;
    }


    @Override
    public String getLabel() { return ActionTags.SHOW_AGG_BOOK.getText(); }

    public ShowAggBookAction()
    {
        super( ActionTags.SHOW_AGG_BOOK, true, ApplicationMode.FINANCIAL_DATA );
    }

    /**
     * Implementation of Show AggBook hotkey functionality
     */
    @Override
    public void execute( AppContext ac, Component source ) throws ActionException
    {
        // Checked again here because a hotkey can fire without going through isEnabled or
        // isVisible.
        if( !isAvailable() ) return;  //skip if feature is unavailable
        performOnFirst( source, new NetPriceKind( this ));
    }

    /**
     * True when the aggregate book applies to the selection
     */
    public static boolean canShowAggBook( ChildRegistry sci )
    {
        // True only when checkAggBook passes, so this matches isVisible for the same
        // registry.
        return checkAggBook( sci );
    }

    private static boolean checkAggBook( ChildRegistry sci )
    {
        // The aggregate book is offered only outside both market-depth contexts.
        boolean notFullQuoteTable = (sci.getContext() != Context.MARKET_DEPTH) && (sci.getContext() != Context.MARKET_DEPTH_QUOTE_TABLE);
        // All four conditions must hold; isAvailable is evaluated first, so the selection is not
        // filtered when the permission is missing.
        return isAvailable() && sci.getContext().preferAggBook() && notFullQuoteTable && thSelectionFilter.accepts( sci.getSelection(), SelectionKind.AGG_BOOK );
    }

    public boolean isEnabled( ChildRegistry sci )
    {
        // Enabled only with permission and exactly one selected item: empty and multiple
        // selections are both rejected.
        boolean resultb = isAvailable();
        resultb = resultb && !sci.isEmpty();
        return resultb && !sci.isMultiple();
    }
    public boolean isVisible( ChildRegistry sci )
    {
        return checkAggBook( sci );
    }

    }
