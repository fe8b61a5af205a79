package pelbetec;

import java.awt.Component;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens the deep book (market depth) window of the selected contract.
 */
public class MarketDepthAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    /**
     * Taken from the same tag the constructor passes, so key and tag stay in step.
     */
    public static final String KEY = ActionTags.MARKET_DEPTH.getKey();
    public static final HotkeyActionFactory FACTORY =
        new HotkeyActionFactory(MarketDepthAction.class, ActionTags.MARKET_DEPTH);

    public MarketDepthAction() {
        super(ActionTags.MARKET_DEPTH, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String getLabel() {
        return ActionTags.MARKET_DEPTH.getText();
    }

    @Override
    public FeatureKey getSelector() {
        return TradingFeatures.autohideMarketDepth;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // No hotkey event is passed; handle reads only the selection. A null handler from
        // findHandler becomes HotkeyHandler.DEFAULT in MarketDepthHandler.
        new MarketDepthHandler(findHandler(source)).handle(null, new SelectionList(findSelection(source)));
    }
}
