package jclient.page;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The actions of the main menu that open a page of the main window.
 */
public final class PageActions {
    /**
     * Each constant is built once, when the class loads. Its tag's key names the page to open.
     * Until a PageManager exists, choosing the item does nothing. If no opener is registered under
     * the key, the item only logs a line.
     */
    public static final TaggedAction settingsAction = new PageOpenAction(ActionTags.settingsTag);
    public static final TaggedAction watchlistAction = new PageOpenAction(ActionTags.watchlistTag);
    public static final TaggedAction closeAction = new PageOpenAction(ActionTags.closeTag);
    public static final TaggedAction financialsAction = new PageOpenAction(ActionTags.financialsTag);
    public static final TaggedAction tradeAction = new PageOpenAction(ActionTags.tradeTag);
    public static final TaggedAction cancelAction = new PageOpenAction(ActionTags.cancelTag);
    public static final TaggedAction alertAction = new PageOpenAction(ActionTags.alertTag);
    public static final TaggedAction aggBookAction = new PageOpenAction(ActionTags.aggBookTag);
    public static final TaggedAction orderAction = new PageOpenAction(ActionTags.orderTag);
    public static final TaggedAction financialDataAction = new PageOpenAction(ActionTags.financialDataTag);
    public static final TaggedAction portfolioAction = new PageOpenAction(ActionTags.portfolioTag);
    public static final TaggedAction marketAction = new PageOpenAction(ActionTags.marketTag);
    public static final TaggedAction newOrderAction = new PageOpenAction(ActionTags.newOrderTag);
    public static final TaggedAction watchAction = new PageOpenAction(ActionTags.watchTag);
    public static final TaggedAction toolAction = new PageOpenAction(ActionTags.toolTag);
    public static final TaggedAction layoutAction = new PageOpenAction(ActionTags.layoutTag);
    public static final TaggedAction accountAction = new PageOpenAction(ActionTags.accountTag);
    public static final TaggedAction chartAction = new PageOpenAction(ActionTags.chartTag);
    public static final TaggedAction reportAction = new PageOpenAction(ActionTags.reportTag);
    public static final TaggedAction helpAction = new PageOpenAction(ActionTags.helpTag);
    public static final TaggedAction windowAction = new PageOpenAction(ActionTags.windowTag);
    public static final TaggedAction priceAction = new PageOpenAction(ActionTags.priceTag);
    public static final TaggedAction tradesAction = new PageOpenAction(ActionTags.tradesTag);
    public static final TaggedAction tickerAction = new PageOpenAction(ActionTags.tickerTag);

    private PageActions() { }

    /** An action opening the page of the tag. */
    public static TaggedAction forTag(ActionTag tag) {
        // Returns a new action on every call, unlike the shared constants above. Two calls with
        // the same tag give two distinct actions that open the same page.
        return new PageOpenAction(tag);
    }
}
