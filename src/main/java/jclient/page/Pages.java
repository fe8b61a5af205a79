package jclient.page;

/**
 * The pages the toolbar and the menus open.
 */
public final class Pages {
    public static final Page ACCOUNT = new Page("ACCOUNT");
    public static final Page ACC_DIST = new Page("ACC_DIST");
    public static final Page ADD_TICKER = new Page("ADD_TICKER");
    public static final Page ALERTS = new Page("ALERTS");
    public static final Page BASKET = new Page("BASKET");
    public static final Page BLOTTER = new Page("BLOTTER");
    public static final Page BOOK_TRADER = new Page("BOOK_TRADER");
    public static final Page BULLETIN = new Page("BULLETIN");
    public static final Page CANCEL = new Page("CANCEL");
    public static final Page CANCEL_ALL = new Page("CANCEL_ALL");
    public static final Page CANCEL_MISTRADE = new Page("CANCEL_MISTRADE");
    public static final Page CANCEL_PAGE = new Page("CANCEL_PAGE");
    public static final Page CHARTS = new Page("CHARTS");
    public static final Page CONFIGURATION = new Page("CONFIGURATION");
    public static final Page CONTRACT_SEARCH = new Page("CONTRACT_SEARCH");
    public static final Page CS_CHAT = new Page("CS_CHAT");
    public static final Page DETAILS = new Page("DETAILS");
    public static final Page EARNINGS_CALENDAR = new Page("EARNINGS_CALENDAR");
    public static final Page ECONOMIC_CALENDAR = new Page("ECONOMIC_CALENDAR");
    public static final Page FIFTH_CALENDAR = new Page("FIFTH_CALENDAR");
    public static final Page FOURTH_CALENDAR = new Page("FOURTH_CALENDAR");
    public static final Page FUNDAMENTALS = new Page("FUNDAMENTALS");
    public static final Page FX = new Page("FX");
    public static final Page GREEK_PORTFOLIO = new Page("GREEK_PORTFOLIO");
    public static final Page IBISB_FUNDAMENTALS = new Page("IBISB_FUNDAMENTALS");
    public static final Page IBISB_LAUNCH = new Page("IBISB_LAUNCH");
    public static final Page IBIS_RESEARCH = new Page("IBIS_RESEARCH");
    public static final Page INDEX_TRADER = new Page("INDEX_TRADER");
    public static final Page INTEGRATED_TICKET = new Page("INTEGRATED_TICKET");
    public static final Page MARKET = new Page("MARKET");
    public static final Page MARKET_DEPTH = new Page("MARKET_DEPTH");
    public static final Page MASS_COMBO = new Page("MASS_COMBO");
    public static final Page MERGER_ARBITRAGE = new Page("MERGER_ARBITRAGE");
    public static final Page MUTUAL_FUNDS = new Page("MUTUAL_FUNDS");
    public static final Page NEWS = new Page("NEWS");
    public static final Page NEW_WINDOW = new Page("NEW_WINDOW");
    public static final Page OATS = new Page("OATS");
    public static final Page OPTION_ROLLOVER = new Page("OPTION_ROLLOVER");
    public static final Page OPTION_TRADER = new Page("OPTION_TRADER");
    public static final Page OPTION_WRITE = new Page("OPTION_WRITE");
    public static final Page ORDER = new Page("ORDER");
    public static final Page ORDER_WIZARD = new Page("ORDER_WIZARD");
    public static final Page PORTFOLIO_CALENDAR = new Page("PORTFOLIO_CALENDAR");
    public static final Page QUOTE_DETAILS = new Page("QUOTE_DETAILS");
    public static final Page QUOTE_MATRIX = new Page("QUOTE_MATRIX");
    public static final Page REBALANCE = new Page("REBALANCE");
    public static final Page RELEVANT_EFPS = new Page("RELEVANT_EFPS");
    public static final Page RSS = new Page("RSS");
    public static final Page SCALE_TRADER = new Page("SCALE_TRADER");
    public static final Page SCANNER = new Page("SCANNER");
    public static final Page SECOND_CALENDAR = new Page("SECOND_CALENDAR");
    public static final Page SECOND_NEWS_FEED = new Page("SECOND_NEWS_FEED");
    public static final Page SLB = new Page("SLB");
    public static final Page SPREAD = new Page("SPREAD");
    public static final Page THIRD_NEWS_FEED = new Page("THIRD_NEWS_FEED");
    public static final Page TIME_AND_SALES = new Page("TIME_AND_SALES");
    public static final Page TOGGLE_HELP = new Page("TOGGLE_HELP");
    public static final Page TOPIC_CHOOSER = new Page("TOPIC_CHOOSER");
    public static final Page TRADER_CHAT = new Page("TRADER_CHAT");
    public static final Page TRADES = new Page("TRADES");
    public static final Page TRANSMIT = new Page("TRANSMIT");
    public static final Page TRANSMIT_ALL = new Page("TRANSMIT_ALL");
    public static final Page TRANSMIT_PAGE = new Page("TRANSMIT_PAGE");
    public static final Page TREASURIES = new Page("TREASURIES");
    public static final Page WEB_TICKET = new Page("WEB_TICKET");

    private Pages() { }
}
