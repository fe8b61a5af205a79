package jclient.page;

import feature.calendars.ShowCorporateEarningsAction;
import feature.calendars.ShowEconomicEventsCalendarAction;

import pelbetec.ShowNewsInternallyAction;
import pelbetec.ShowNewsInternallyAction.NewsHotkeyMode;

import trader.common.tag.ActionTags;

/**
 * The pages the toolbar and the menus open; the calendar and news pages are hotkey actions.
 */
public final class Pages {
    /**
     * Renaming a key string changes the name its page is registered under, because PageManager
     * registers Pages constants through toString(). The main-menu tags that reuse a toolbar page
     * copy or look up the opener stored under that name.
     */
    public static final Page ACCOUNT = Page.of("ACCOUNT");
    public static final Page ACC_DIST = Page.of("ACC_DIST");
    public static final Page ADD_TICKER = Page.of("ADD_TICKER");
    public static final Page ALERTS = Page.of("ALERTS");
    public static final Page BASKET = Page.of("BASKET");
    public static final Page BLOTTER = Page.of("BLOTTER");
    public static final Page BOOK_TRADER = Page.of("BOOK_TRADER");
    public static final Page BULLETIN = Page.of("BULLETIN");
    public static final Page CANCEL = Page.of("CANCEL");
    public static final Page CANCEL_ALL = Page.of("CANCEL_ALL");
    public static final Page CANCEL_MISTRADE = Page.of("CANCEL_MISTRADE");
    public static final Page CANCEL_PAGE = Page.of("CANCEL_PAGE");
    public static final Page CHARTS = Page.of("CHARTS");
    public static final Page CONFIGURATION = Page.of("CONFIGURATION");
    public static final Page CONTRACT_SEARCH = Page.of("CONTRACT_SEARCH");
    public static final Page CS_CHAT = Page.of("CS_CHAT");
    public static final Page DETAILS = Page.of("DETAILS");
    /**
     * These constants are not Keys and carry no key string of their own. They wrap hotkey actions,
     * which are built when Pages is first loaded, before any page manager may exist.
     */
    public static final Page EARNINGS_CALENDAR = new HotkeyActionWrapper(new ShowCorporateEarningsAction());
    public static final Page ECONOMIC_CALENDAR = new HotkeyActionWrapper(new ShowEconomicEventsCalendarAction());
    /**
     * A PageHotkeyAction opens whatever page is registered under its tag's key. Without an opener
     * there, using the page only logs the key.
     */
    public static final Page FIFTH_CALENDAR = new HotkeyActionWrapper(new PageHotkeyAction(ActionTags.FIFTH_CALENDAR));
    public static final Page FOURTH_CALENDAR = new HotkeyActionWrapper(new PageHotkeyAction(ActionTags.FOURTH_CALENDAR));
    public static final Page FUNDAMENTALS = Page.of("FUNDAMENTALS");
    public static final Page FX = Page.of("FX");
    public static final Page GREEK_PORTFOLIO = Page.of("GREEK_PORTFOLIO");
    public static final Page IBISB_FUNDAMENTALS = Page.of("IBISB_FUNDAMENTALS");
    public static final Page IBISB_LAUNCH = Page.of("IBISB_LAUNCH");
    public static final Page IBIS_RESEARCH = Page.of("IBIS_RESEARCH");
    public static final Page INDEX_TRADER = Page.of("INDEX_TRADER");
    public static final Page INTEGRATED_TICKET = Page.of("INTEGRATED_TICKET");
    public static final Page MARKET = Page.of("MARKET");
    public static final Page MARKET_DEPTH = Page.of("MARKET_DEPTH");
    public static final Page MASS_COMBO = Page.of("MASS_COMBO");
    public static final Page MERGER_ARBITRAGE = Page.of("MERGER_ARBITRAGE");
    public static final Page MUTUAL_FUNDS = Page.of("MUTUAL_FUNDS");
    public static final Page NEWS = Page.of("NEWS");
    public static final Page NEW_WINDOW = Page.of("NEW_WINDOW");
    public static final Page OATS = Page.of("OATS");
    public static final Page OPTION_ROLLOVER = Page.of("OPTION_ROLLOVER");
    public static final Page OPTION_TRADER = Page.of("OPTION_TRADER");
    public static final Page OPTION_WRITE = Page.of("OPTION_WRITE");
    public static final Page ORDER = Page.of("ORDER");
    public static final Page ORDER_WIZARD = Page.of("ORDER_WIZARD");
    public static final Page PORTFOLIO_CALENDAR = Page.of("PORTFOLIO_CALENDAR");
    public static final Page QUOTE_DETAILS = Page.of("QUOTE_DETAILS");
    public static final Page QUOTE_MATRIX = Page.of("QUOTE_MATRIX");
    public static final Page REBALANCE = Page.of("REBALANCE");
    public static final Page RELEVANT_EFPS = Page.of("RELEVANT_EFPS");
    public static final Page RSS = new HotkeyActionWrapper(new ShowNewsInternallyAction(NewsHotkeyMode.NEWSWARE));
    public static final Page SCALE_TRADER = Page.of("SCALE_TRADER");
    public static final Page SCANNER = Page.of("SCANNER");
    public static final Page SECOND_CALENDAR = new HotkeyActionWrapper(new PageHotkeyAction(ActionTags.SECOND_CALENDAR));
    public static final Page SECOND_NEWS_FEED = new HotkeyActionWrapper(new PageHotkeyAction(ActionTags.SECOND_NEWS_FEED));
    public static final Page SLB = Page.of("SLB");
    public static final Page SPREAD = Page.of("SPREAD");
    public static final Page THIRD_NEWS_FEED = new HotkeyActionWrapper(new PageHotkeyAction(ActionTags.THIRD_NEWS_FEED));
    public static final Page TIME_AND_SALES = Page.of("TIME_AND_SALES");
    public static final Page TOGGLE_HELP = Page.of("TOGGLE_HELP");
    public static final Page TOPIC_CHOOSER = Page.of("TOPIC_CHOOSER");
    public static final Page TRADER_CHAT = Page.of("TRADER_CHAT");
    public static final Page TRADES = Page.of("TRADES");
    public static final Page TRANSMIT = Page.of("TRANSMIT");
    public static final Page TRANSMIT_ALL = Page.of("TRANSMIT_ALL");
    public static final Page TRANSMIT_PAGE = Page.of("TRANSMIT_PAGE");
    public static final Page TREASURIES = Page.of("TREASURIES");
    public static final Page WEB_TICKET = Page.of("WEB_TICKET");

    private Pages() { }
}
