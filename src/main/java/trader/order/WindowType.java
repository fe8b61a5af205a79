/*
 * Defines a fixed set of named window types that tag where an order came from. Each instance
 * registers itself at class load in a shared label-to-instance map, which fromName reads. The
 * static predicates group these instances into categories such as DDE/socket API, ticket, blotter,
 * close and monitor windows, mostly by identity comparison. equals and hashCode use only the
 * label, so instances compare by name.
 */
package trader.order;

import java.util.HashMap;

import tordenex.PmKind;

import jclient.Order;

/**
 * 窗口类型,按名称登记以便查找.<p>
 */
public class WindowType
{
   /**
    * DDE_NAME and SOCKET_NAME are the labels of DDE and SOCKET, so fromName on either constant
    * returns those instances.
    */
   public final static String DDE_NAME = "DDE";
   public final static String SOCKET_NAME = "Socket";
    /**
     * No instance here is built with this label, so fromName(UNKNOWN_NAME) returns null.
     */
    public static final String UNKNOWN_NAME = "Unknown";

   /**
    * Matches the label of BASKET_INDEX, so fromName on it returns that instance.
    */
   public final static String BASKET_INDEX_NAME = "BasketIndex";

    /**
     * Declared before every instance so the map already exists when each constructor registers
     * itself; moving it below the first instance would make that constructor throw a
     * NullPointerException during class initialisation. It is a raw type, so fromName casts what
     * it reads.
     */
    private static final HashMap LOOKUP = new HashMap();

    /**
     * isOtherType excludes this instance alongside DDE and SOCKET.
     */
    public final static WindowType BLANK = new WindowType("");

    public static final WindowType MAIN_WIN = new WindowType("MainWin");

    public static final WindowType DDE = new WindowType(DDE_NAME);

    public static final WindowType SOCKET = new WindowType(SOCKET_NAME);

    public static final WindowType BOOK_TRADER = new WindowType("BookTrader");

    /**
     * "BookTrader" and "BookTrader1" are distinct labels, so these two are unequal, and only
     * BOOK_TRADER counts as a ticket window.
     */
    public static final WindowType BOOK_TRADER_ONE = new WindowType("BookTrader1");

    public static final WindowType CHART_TRADER = new WindowType("ChartTrader");

    public static final WindowType MARKET_DEPTH = new WindowType("MktDepth");

    public static final WindowType RAPID_ENTRY = new WindowType("RapidEntry");

    public static final WindowType OPT_TRADER = new WindowType("OptTrader");

    public static final WindowType OPT_TRADER_COMBO_PANEL = new WindowType("OptTraderComboPanel");

    public static final WindowType SPREAD_TRADER = new WindowType("SpreadTrader");

    public static final WindowType FX_TRADER = new WindowType("FxTrader");

    public static final WindowType CLOSE = new WindowType("Close");

    public static final WindowType REVERSE = new WindowType("Reverse");

    public static final WindowType REBALANCE = new WindowType("Rebalance");

    public static final WindowType ALERT = new WindowType("Alert");

    public static final WindowType RFQ = new WindowType("RFQ");

    public static final WindowType DN = new WindowType("DN");

    /** 动态波动率 */
    public static final WindowType DYNAMIC_VOL = new WindowType("DynamicVol");

    /** Oats Report */
    public static final WindowType OATS_REPORT = new WindowType("OatsReport");

    /**  账户调整 */
    public static final WindowType ACCOUNT_ADJUST = new WindowType("AccountAdjust");

    public static final WindowType CHART = new WindowType("Chart");
    public static final WindowType CLICK_TRADER = new WindowType("ClickTrader");
    public static final WindowType RISK = new WindowType("Risk");
    /** Orders placed outside this program. */
    public static final WindowType EXTERNAL = new WindowType("External");
    /** Marks an order whose origin is kept as it is when it is sent. */
    public static final WindowType PRESERVED = new WindowType("Preserved");

    public static final WindowType ORDER_TICKET = new WindowType("OrderTicket");
    /** Marks an order creator filled from defaults before the user completes it in a ticket. */
    public static final WindowType PREFILLED = new WindowType("Prefilled");

    public static final WindowType CLOSE_FROM_ACCOUNT = new WindowType("CloseFromAccount");
    public static final WindowType ADJUST_FROM_ACCOUNT = new WindowType("AdjustFromAccount");
    public static final WindowType OMS = new WindowType("Oms");
    public static final WindowType OMS_BASKET = new WindowType("OmsBasket");
    public static final WindowType SCALE = new WindowType("Scale");
    public static final WindowType COMPANY_RESEARCH = new WindowType("CompanyResearch");
    public static final WindowType SCANNER = new WindowType("Scanner");
    public static final WindowType ALGO_TRADER = new WindowType("AlgoTrader");
    /**
     * Lookup is exact and case-sensitive, so a caller must pass this label with its space and
     * slash as written.
     */
    public static final WindowType AD_SERVER = new WindowType("A/D Server");
    public static final WindowType MERGER_ARB = new WindowType("MergerArb");
    public static final WindowType TEST = new WindowType("Test");
    public static final WindowType DUMMY = new WindowType("Dummy");

    public static final WindowType OPTIMIZER = new WindowType("Optimizer");

    /** 组合 */
    public static final WindowType BASKET = new WindowType("Basket");
    /** Basket反向 */
    public static final WindowType BASKET_REVERSE = new WindowType("BasketReverse");
    /** Basket对冲 */
    public static final WindowType BASKET_HEDGE = new WindowType("BasketHedge");
    /** Basket自动交易 */
    public static final WindowType BASKET_AUTO = new WindowType("BasketAuto");
    /** 指数组合 */
    public static final WindowType BASKET_INDEX = new WindowType("BasketIndex");

    public static final WindowType BLOTTER = new WindowType("Blotter");

    /** 期权组合 */
    public static final WindowType OPTION_PORTFOLIO = new WindowType("OptionPortfolio");

    /** 对组合进行时间切割 */
    public static final WindowType PORTFOLIO_TIME_SLICE = new WindowType("PortfolioTimeSlice");
    /** 对组合进行VWAP切割 */
    public static final WindowType PORTFOLIO_VWAP_SLICE = new WindowType("PortfolioVWAPSlice");

    public static final WindowType TIME_AND_SALES = new WindowType("TimeAndSales");

   public static final WindowType INTEGRATED_TICKET = new WindowType("IntegratedTicket");
   public static final WindowType BLOTTER_SCALE = new WindowType("BlotterScale");

   public static final WindowType IMPORT_TICKET = new WindowType("ImportTicket");
   public static final WindowType ORDER_WIZARD = new WindowType("OrderWizard");
   public static final WindowType BLOTTER_CROSS_ORDER = new WindowType("BlotterCrossOrder");

   /** SBL页面 */
   public static final WindowType SBL_PAGE = new WindowType("SBLPage");

   /**
    * These labels start in lower case and must be looked up exactly that way.
    */
   public static final WindowType I_TWS = new WindowType("iTWS");
   public static final WindowType I_PAD = new WindowType("iPad");
   public static final WindowType BB_TWS = new WindowType("bbTWS");
   public static final WindowType M_TWS = new WindowType("mTWS");
   public static final WindowType A_TWS = new WindowType("aTWS");

   public static final WindowType PORTFOLIO_HEDGE = new WindowType("PortfolioHedge");

   public static final WindowType TRADE_FROM_WHATIF = new WindowType("TradeFromWhatif");

   public static final WindowType QUOTE_RESPONSE = new WindowType("QuoteResponse");


   public static final WindowType CTT = new WindowType("CTT");

   /**
    * The label is all capitals, so fromName("Portfolio") returns null while fromName("PORTFOLIO")
    * returns this instance.
    */
   public static final WindowType PORTFOLIO = new WindowType("PORTFOLIO");


   public static final WindowType INVESTMENT = new WindowType("Investment");
   public static final WindowType DIVESTMENT = new WindowType("Divestment");
   public static final WindowType REALLOCATION = new WindowType("Reallocation");

   /** 期权移仓 */
   public static final WindowType OPTION_ROLL = new WindowType("OptionRoll");

   /** 卖权开仓 */
   public static final WindowType OPTION_WRITE = new WindowType("OptionWrite");

   /** 行情明细的窗口 */
   public static final WindowType QUOTE_DETAILS = new WindowType("QuoteDetails");

   public static final WindowType OPTION_EXERCISE = new WindowType("OptionExercise");
   public static final WindowType STREET_CALENDAR = new WindowType("StreetCalendar");
   public static final WindowType MARKET_CAP = new WindowType("MarketCap");
   public static final WindowType ORDER_ENTRY = new WindowType("OrderEntry");
   public static final WindowType AGG_BOOK = new WindowType("AggBook");


   public static final WindowType ACTIVITY_MONITOR = new WindowType("ActivityMonitor");
   public static final WindowType ANALYST_ACTION_TOOL = new WindowType("AnalystActionTool");
   public static final WindowType OPTION_CHAIN = new WindowType("OptionChain");
   public static final WindowType WATCHLIST = new WindowType("Watchlist");
   public static final WindowType FX_MATRIX = new WindowType("FxMatrix");
   public static final WindowType TOP_NEWS = new WindowType("TopNews");
   public static final WindowType THUMB_MARKET = new WindowType("ThumbMarket"); //行情的缩略图


   /**
    * The only state of an instance; equality, hashing, lookup and every name accessor use it.
    */
   private final String label; // 文本名称

   public String getLabel()
      { return label; }

   /**
    * Private, so only the constants above exist. Each registers under its label, and a later
    * instance with a repeated label would replace the earlier map entry while equals would still
    * treat the two as equal.
    */
   private WindowType(String pLabel)
   {
      label = pLabel;
      LOOKUP.put(label, this);
   }

   /**
    * getLabel, getName, getCode and toString all return the same label.
    */
   public String getName()
      { return label; }

   public String getCode()
      { return label; }

   /** Orders from the DDE or socket API keep the origin they came with. */
   public static boolean keepsOrigin(Object origin)
   {
      // instanceof is false for null, so a null or non-WindowType origin gives false.
      return origin instanceof WindowType && isDdeOrSocket((WindowType) origin);
   }

   public static boolean isDdeOrSocket(WindowType windowType)
   {
      return windowType == DDE || windowType == SOCKET;
   }

   /**
    * 判断一个窗口类型是否既非空白也非DDE/Socket.
    */
   public static boolean isOtherType(WindowType windowType)
   {
      // A null argument passes both checks and returns true.
      return windowType != BLANK && !isDdeOrSocket(windowType);
   }

   /**
    * 判断订单是否从本软件的窗口发送.
    * */
   public static boolean isOwnWindow(Order order)
   {
      // The order must be non-null; a PmKind order counts as own whatever window type it carries.
      WindowType orderType = order.getWindowType();

      return orderType == MAIN_WIN
         || orderType == PORTFOLIO
         || orderType == ORDER_WIZARD
         || orderType == OPT_TRADER
         || orderType == DDE
         || orderType == SOCKET
         || order instanceof PmKind;
   }

   /**
    * 判断一个窗口类型是否开单窗口.
    */
   public static boolean isTicketWindow(WindowType windowType)
   {
      // Identity comparison works here because the private constructor leaves exactly one instance
      // per constant.
      return windowType == MAIN_WIN
          || windowType == PORTFOLIO
          || windowType == BOOK_TRADER
          || windowType == MARKET_DEPTH
          || windowType == CHART_TRADER
          || windowType == RAPID_ENTRY
          || windowType == OPT_TRADER
          || windowType == SPREAD_TRADER
          || windowType == FX_TRADER
          || windowType == ORDER_TICKET
          || windowType == ORDER_WIZARD;
   }

   /**
    * 判断一个窗口类型是否Blotter类.
    */
   public static boolean isBlotterWindow(WindowType windowType)
   {
      // Unlike the ticket check, this set leaves out BOOK_TRADER and adds REBALANCE,
      // INTEGRATED_TICKET, BLOTTER and BASKET.
      return windowType == MAIN_WIN
          || windowType == PORTFOLIO
          || windowType == MARKET_DEPTH
          || windowType == CHART_TRADER
          || windowType == RAPID_ENTRY
          || windowType == OPT_TRADER
          || windowType == SPREAD_TRADER
          || windowType == FX_TRADER
          || windowType == ORDER_TICKET
          || windowType == ORDER_WIZARD
          || windowType == REBALANCE
          || windowType == INTEGRATED_TICKET
          || windowType == BLOTTER
          || windowType == BASKET;
   }

   /**
    * 判断一个窗口类型是否Integrated/Blotter窗口.
    */
   public static boolean isIntegratedOrBlotter(WindowType windowType)
   {
      // Both types also count as blotter windows in isBlotterWindow.
      return windowType == INTEGRATED_TICKET || windowType == BLOTTER;
   }

   /**
    * 判断是否平仓窗口,如Close/CloseFromAccount/AdjustFromAccount.
    */
   public static boolean isCloseWindow(WindowType windowType)
   {
      return windowType == CLOSE
          || windowType == CLOSE_FROM_ACCOUNT
          || windowType == ADJUST_FROM_ACCOUNT;
   }

   public static WindowType fromName(String tradeType)
   {
      // Returns null for any name that is not registered, including null, since HashMap accepts a
      // null key in get.
      return (WindowType) LOOKUP.get(tradeType);
   }
   
   public static boolean isMonitorWindow(WindowType windowType) {
	   // Compares with equals, that is by label, so a null argument returns false.
	   return ACTIVITY_MONITOR.equals(windowType) || WATCHLIST.equals(windowType)
	     || ANALYST_ACTION_TOOL.equals(windowType) 
	     || OPTION_CHAIN.equals(windowType) 
	     || AGG_BOOK.equals(windowType) 
	     || FX_MATRIX.equals(windowType);
   }
     

   @Override
   public boolean equals(Object obj)
      { return obj instanceof WindowType && label.equals(((WindowType) obj).label); }

   @Override
   public int hashCode()
      { return label.hashCode(); }
   
   @Override
   public String toString()
      { return label; }

}
