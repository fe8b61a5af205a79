/*
 * Defines the catalog of table layout kinds. Fixed arrays of column ids feed shared kind
 * instances, and each kind turns its left, right and extra id arrays into a Layout through
 * createLayout. Layouts are looked up in the session's layout cache, first by a language name and
 * then by display name, and are created and cached when neither is found. createLayout also runs a
 * column migration that rewrites legacy ids and records its progress in the user's layout
 * settings. Static fields initialize top to bottom, so id arrays come before the kinds that use
 * them, and the kind arrays come last.
 */
package jcolumn;

import feature.blotter.BlotterLayouts;

import feature.ctt.BondTypeManager;

import feature.yieldoptimizer.YieldOptimizerLayouts;

import feature.yieldoptimizer.details.YieldOptimizerDetails;

import jclient.AppContext;

import jcolumn.bond.muni.ComparableBondsColumn;

import jutils.IntVector;

import jutils.StringUtils;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.option.combo.TradingComboOrderPanelHolder;

import trader.order.confirm.muni.BaseBondsPanel;

import trader.quotematrix.QuoteMatrixKind;

/**
 * Base class for all {@link Layout} types.
 * For each {@link Layout} type there should be one instance of {@link LayoutKind}
 */
public abstract class LayoutKind {
	/**
	 * Shared zero-length id array. Kinds that show no columns on a side pass it as that side's
	 * ids, and getExtraColumnIds returns it unless a kind overrides that method.
	 */
	public static final int[] EMPTY_COLUMN_IDS = {};
	private static final int[] CHART_COLUMNS = { 99, 14, 3, 4, 5, 6, 7, 8 };

	/**
	 * This is SCREEN_COLUMNS with 400, 402 and 401 inserted before the final 57. The two arrays
	 * are kept separately, so an edit to one is not mirrored in the other.
	 */
	public static final int[] FUNDAMENTALS_SCREEN_COLUMNS = { 99, 7, 8, 16, 400, 402, 401, 57 };

	public static final int[] SCREEN_COLUMNS = { 99, 7, 8, 16, 57 };

	private static final int[] ZONE_MIDDLE_COLUMNS = { 14, 17, 15 };

	private static final int[] ZONE_RIGHT_COLUMNS = { 7, 8, 16 };

	private static final int[] GREEK_COLUMNS = { 99, 3, 4, 5, 6, 7, 8, 58, 398, 399, 59 };

	private static final int[] CHART_LAYOUT_COLUMNS = { 3004, 3180, 3090, 3130, 3220, 3230, 3210, 3297, 3320, 3301 };

	private static final int[] CHART_TIME_SALES_COLUMNS = { 99, 14, 4, 5, 7, 20, 21, 24, 8 };

	private static final int[] TRADER_HEADER_COLUMNS = { 99, 14, 3, 4, 5, 6, 7 };

	private static final int[] ORDER_TICKET_COLUMNS = { 99, 14, 4, 5, 7 };

	private static final int[] ORDER_CONFIRM_COLUMNS = { 99, 4, 5, 7 };

	private static final int[] OPTION_TRADER_COLUMNS = { 99, 4, 5 };

	private static final int[] SPREAD_HEADER_COLUMNS = { 3004, 3090, 3210, 3220, 3130, 3180, 3301, 3294, 3270, 3370 };

	/**
	 * Starts with the same seven ids as SPREAD_HEADER_COLUMNS and then adds the bond ids of
	 * BOND_COLUMNS except 3355 and 3415. Both TRADER_HEADER_KIND and OPTION_TRADER_ORDER_KIND take
	 * this array as their right-side ids.
	 */
	private static final int[] TRADER_HEADER_EXTRA_COLUMNS = { 3004, 3090, 3210, 3220, 3130, 3180, 3301, 3350, 3380, 3400, 3410,
			3370, 3440, 3450, 3390 };

	/**
	 * Holds the same ids as OPTION_CHAIN_COLUMNS but is a separate array.
	 * COMPANY_RESEARCH_OPTION_CHAIN_KIND uses it as well.
	 */
	private static final int[] OPT_TRADER_COLUMNS = { 4, 5, 7, 8, 13, 2, 38, 39, 40, 41 };

	private static final int[] OPTION_CHAIN_COLUMNS = { 4, 5, 7, 8, 13, 2, 38, 39, 40, 41 };

	/**
	 * LEVEL2_WINDOW_KIND and INTEGRATED_TICKET_KIND both use this pair of arrays together with
	 * LEVEL2_EXTRA_COLUMNS, so a change here alters both kinds.
	 */
	private static final int[] LEVEL2_COLUMNS = { 0, 1, 2, 14, 4, 5, 7, 8, 20, 21 };

	private static final int[] LEVEL2_EXTRA_COLUMNS = { 3090, 3210, 3294, 3220, 3130, 3230, 3180, 3301 };

	private static final int[] ALGO_TRADER_COLUMNS = { 3180, 3090, 3140, 3145, 3130, 3210, 3220, 3230, 3235, 3301, 3294 };

	private static final int[] ALERT_COLUMNS = { 3590, 3004, 3180, 3090, 3130, 3210, 3220, 3230, 3301, 3010 };

	private static final int[] REBALANCE_COLUMNS = { 0, 1, 2, 14, 4, 5, 7, 8, 42, 43, 44, 45 };

	private static final int[] REBALANCE_EXTRA_COLUMNS = { 3004, 3055, 3090, 3130, 3220, 3230, 3210, 3301, 3294, 3180 };

	/**
	 * The short and long ticker sets differ only in id 15, which the long set carries before 1081.
	 * pickTickerColumns chooses between them on each call.
	 */
	private static final int[] DEFAULT_COLUMNS_SHORT = { 99, 7, 8, 16, 3, 4, 5, 6, 14, 17, 1081, 1161 };

	private static final int[] DEFAULT_COLUMNS_LONG = { 99, 7, 8, 16, 3, 4, 5, 6, 14, 17, 15, 1081, 1161 };

	private static final int[] TRADE_SUMMARY_COLUMNS = { 14, 13, 10 };

	/**
	 * BOND_COLUMNS_ALL is BOND_COLUMNS with 3355 added before 3415, giving ten ids against nine.
	 */
	public static final int[] BOND_COLUMNS_ALL = { 3350, 3380, 3400, 3410, 3370, 3440, 3450, 3390, 3355, 3415 };

	private static final int[] BOND_COLUMNS = { 3350, 3380, 3400, 3410, 3370, 3440, 3450, 3390, 3415 };

	private static final int[] CORE_COLUMNS = { 99, 4, 5 };

	private static final int[] QUOTE_COLUMNS = { 0, 1, 2, 4, 5, 7 };
	private static final int[] WRITE_OPTIONS_COLUMNS = { 3090, 3130, 3140, 3150, 3210, 3220, 3230, 3294, 3301 };
	private static final int[] PRICE_COLUMNS = { 3000, 3004, 3005, 3020, 3010, 14, 19 };

	private static final int[] ORDER_SUMMARY_COLUMNS = { 0, 1, 2, 66 };

	private static final int[] SCANNER_LAYOUT_COLUMNS = { 0, 1, 2, 4, 5, 7, 20, 21, 24, 22, 16, 35, 36, 37, 48 };

	private static final int[] BASE_COLUMNS = { 0, 1, 2 };
	private static final int[] EXECUTION_COLUMNS = { 46, 1, 47, 358 };
	private static final int[] STOCK_LOAN_COLUMNS = { 0, 1, 2, 14, 4, 5, 7, 8 };

	private static final int[] ALGO_SUMMARY_COLUMNS = { 0, 1, 2, 14, 7, 8 };
	private static final int[] ALGO_SUMMARY_EXTRA_COLUMNS = { 3090, 3140, 3235, 3145, 3282, 3301 };

	private static final int[] OPTION_DETAIL_COLUMNS = { 3090, 3210, 3130, 3220, 3230, 3301 };

	private static final int[] SPREAD_COLUMNS = { 2 };

	private static final int[] SPREAD_CHAIN_COLUMNS = { 3, 4, 5, 6 };

	private static final int[] FX_HEADER_COLUMNS = { 3004, 3090, 3210, 3220, 3130, 3180, 3301, 3294 };

	private static final int[] ROLLOVER_OPTIONS_HEADER_COLUMNS = { 99, 4, 5 };
	private static final int[] ROLLOVER_OPTIONS_COLUMNS = { 3004, 3055, 3070, 3090, 3130, 3220, 3301 };

	private static final int[] WRITE_OPTIONS_HEADER_COLUMNS = { 99, 4, 5 };
	private static final int[] WRITE_OPTIONS_EXTRA_COLUMNS = { 3004, 3055, 3090, 3130, 3220, 3301 };

	private static final int[] FX_CELL_COLUMNS = { 3179, 3182, 3183, 3220, 3301 };

	/**
	 * The extended variant below matches this array except for 93, inserted after 43.
	 */
	public static final int[] BOND_ENTRY_COLUMNS = { 99, 14, 17, 43, 15, 1081, 7, 8, 16, 3, 4, 5, 6 };
	public static final int[] BOND_ENTRY_EXTENDED_COLUMNS = { 99, 14, 17, 43, 93, 15, 1081, 7, 8, 16, 3, 4, 5, 6 };

	public static final int[] NET_PRICE_COLUMNS = { 431, 420, 421, 422, 423, 424, 430, 437 };
	/**
	 * Uses mergeIds during class initialization. This works because NET_PRICE_COLUMNS is declared
	 * above and is already set when this line runs; the result is the eight net price ids followed
	 * by 14 and 17, ten ids in all.
	 */
	public static final int[] NET_PRICE_EXTENDED_COLUMNS = mergeIds(NET_PRICE_COLUMNS, new int[] { 14, 17 });

	private static final int[] COMPACT_COLUMNS = { 3, 4, 5, 6, 8, 21, 20, 22 };

	public static final int[] PORTFOLIO_COLUMNS = { 3026, 3027 };

	private static final int[] OPTION_STATISTICS_COLUMNS = { 58, 398, 399, 59, 382, 79, 61, 383, 384, 386 };

	private static final int[] SCANNER_HEADER_COLUMNS = { 3004, 3090, 3210, 3220, 3130, 3180, 3301, 3294 };

	private static final int[] FUNDAMENTALS_COLUMNS = { 3004, 3090, 3210, 3294, 3220, 3130, 3230, 3180, 3301 };

	private static final int[] TICKET_COLUMNS = { 3140, 3282, 3286, 3284, 3220, 3290 };

	private static final int[] MARKET_DATA_COLUMNS = { 530, 531, 532, 533, 534 };

	private static final int[] NET_PRICE_BOOK_COLUMNS = { 531, 532, 535 };

	private static final int[] MARKET_DEPTH_COLUMNS = { 530, 531, 532 };

	private static final int[] EXECUTION_SUMMARY_COLUMNS = { 550, 552, 553, 554, 555, 556, 565, 566, 557, 558, 559 };

	private static final int[] ACTIVITY_EXECUTION_COLUMNS = { 99, 552, 553, 554, 555, 556, 565, 566, 557 };

	private static final int[] FUTURES_EFP_COLUMNS = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	private static final int[] BID_ASK_COLUMNS = { 3, 4, 5, 6 };

	private static final int[] MODELS_SETUP_COLUMNS = { 98, 3901, 93, 43 };

	/**
	 * Both comparable-bond arrays are computed by calls into ComparableBondsColumn while
	 * LayoutKind initializes, so that class is loaded and run at that point.
	 */
	public static final int[] COMPARABLE_BONDS_ALL_COLUMNS = ComparableBondsColumn.getComplianceRequiredIds();

	private static final int[] COMPARABLE_BONDS_COLUMNS = ComparableBondsColumn.toColumnIds(BaseBondsPanel.ColIdType.COMPARABLE);

	private static final int[] MULTI_INVESTMENT_COLUMNS = { 0, 2, 955, 93, 43, 94, 95, 950, 951, 96, 97 };

	private static final int[] SINGLE_INVESTMENT_COLUMNS = { 0, 2, 93, 43, 94, 950, 951, 96, 97 };

	private static final int[] REALLOCATE_COLUMNS = { 0, 2, 955, 93, 43, 94, 95, 950, 951 };

	private static final int[] GROUP_REALLOCATE_COLUMNS = { 0, 2, 130, 43, 94, 95, 950, 951 };

	public static final int[] BLOTTER_OMS_COLUMNS = { 900, 901, 3051, 902, 3130, 3004, 3220, 3055, 903, 904 };

	private static final int[] ROLLOVER_SELECT_COLUMNS = { 2, 4, 5, 38, 39, 905 };

	private static final int[] QUOTE_MATRIX_COLUMNS = { 99, 7, 8, 16 };

	private static final int[] ANALYST_COLUMNS = { 2023 };
	private static final int[] THUMBMARKET_COLUMNS = { 99, 8 };
	private static final int[] INDEX_ARBITRAGE_COLUMNS = { 301, 302, 303 };

	private static final int[] QUOTE_DETAIL_COLUMNS = { 2000, 2001, 2002, 2003, 2004, 2005, 2007 };
	private static final int[] ORDER_ENTRY_COLUMNS = { 2020, 2021 };

	/**
	 * Extra ids of ORDER_ENTRY_KIND. Each id in COLUMN_ORDER also appears here.
	 */
	public static final int[] ORDER_ENTRY_EXTRA_COLUMNS = { 3210, 3130, 3220, 3240, 3230, 3180, 3294, 3642, 3190, 3900 };
	/** The order of the columns of an order ticket row; ids missing from a layout are skipped. */
	public static final int[] COLUMN_ORDER = { 3210, 3220, 3230, 3240, 3130, 3180, 3900 };
	private static final int[] ACTIVITY_MONITOR_COLUMNS = { 2008, 2009 };
	private static final int[] ACTIVITY_PORTFOLIO_COLUMNS = { 15, 99, 14, 43, 17, 7, 8 };
	private static final int[] ACTIVITY_ORDERS_COLUMNS = { 3692, 3004, 3090, 3210, 3211, 3900, 3131, 3274, 3301 };

	/**
	 * DEFAULT_KIND is left out of ALL_KINDS. findType checks it separately, and loadDefaultLayout
	 * goes through it directly.
	 */
	public static final LayoutKind DEFAULT_KIND = new StandardOrderColumnsLayout("Default", true);
	public static final LayoutKind PENDING_KIND = new SecondaryOrderColumnsLayout("Pending", true);
	public static final LayoutKind SCALE_TRADER_KIND = new ScaleTraderKind("ScaleTrader", true);
	public static final LayoutKind PORTFOLIO_KIND = new PortfolioKind("Portfolio", true);
	public static final LayoutKind ASSET_GROUPED_KIND = new AssetGroupedKind("Asset Grouped", true);
	public static final LayoutKind STOCK_LOAN_KIND = new StockLoanKind("Stock Loan/Borrow", true);

	public static final LayoutKind BOOK_TRADER_KIND = new BookTraderKind("BookTrader", STOCK_LOAN_COLUMNS, OPTION_DETAIL_COLUMNS);
	public static final LayoutKind CHART_LAYOUT_KIND = new ChartLayoutKind("ChartLayout", CHART_COLUMNS, CHART_LAYOUT_COLUMNS);
	public static final LayoutKind CHART_QUOTE_ZONE_RIGHT_KIND = new ChartZoneKind("ChartQuoteZoneRight", ZONE_RIGHT_COLUMNS);
	public static final LayoutKind CHART_QUOTE_ZONE_MIDDLE_KIND = new ChartZoneKind("ChartQuoteZoneMiddle", ZONE_MIDDLE_COLUMNS);
	public static final LayoutKind ORDER_CONFIRM_KIND = new StandardLayoutKind("Order confirm", ORDER_CONFIRM_COLUMNS,
			EMPTY_COLUMN_IDS);
	public static final LayoutKind GREEK_PORTFOLIO_KIND = new StandardLayoutKind("GreekPortfolio", GREEK_COLUMNS, EMPTY_COLUMN_IDS);

	public static final LayoutKind MODELS_SETUP_KIND = new StandardLayoutKind("Models Setup", MODELS_SETUP_COLUMNS,
			EMPTY_COLUMN_IDS);

	public static final LayoutKind MODELS_MULTI_INVESTMENT_KIND = new StandardLayoutKind("Models Multi Investment",
			MULTI_INVESTMENT_COLUMNS, EMPTY_COLUMN_IDS);

	public static final LayoutKind MODELS_SINGLE_INVESTMENT_KIND = new StandardLayoutKind("Models Single Investment",
			SINGLE_INVESTMENT_COLUMNS, EMPTY_COLUMN_IDS);

	public static final LayoutKind MODELS_REALLOCATE_KIND = new StandardLayoutKind("Models Reallocate",
			REALLOCATE_COLUMNS, EMPTY_COLUMN_IDS);

	public static final LayoutKind MODELS_GROUP_REALLOCATE_KIND = new StandardLayoutKind("Models Group Reallocate",
			GROUP_REALLOCATE_COLUMNS, EMPTY_COLUMN_IDS);

	public static final LayoutKind ALERTS_ORDERS_KIND = new AlertsKind("Alerts - Orders", EMPTY_COLUMN_IDS, ALERT_COLUMNS);

	public static final LayoutKind REBALANCE_KIND = new RebalanceKind("Rebalance", REBALANCE_COLUMNS,
			REBALANCE_EXTRA_COLUMNS);

	/**
	 * volatilityLayout below refers to this same instance, so that alias must stay declared after
	 * this line.
	 */
	public static final LayoutKind VOLATILITY_KIND = new VolatilityKind("Volatility", true);
	/** The volatility layout, as the feature selector names it. */
	public static final LayoutKind volatilityLayout = VOLATILITY_KIND;
	/** Layouts whose use turns on the special layout access feature. */
	public static final LayoutKind specialLayout = new StandardLayoutKind("Special", EMPTY_COLUMN_IDS, EMPTY_COLUMN_IDS);
	/** Layouts whose use turns on the extra layout access feature. */
	public static final LayoutKind extraLayout = new StandardLayoutKind("Extra", EMPTY_COLUMN_IDS, EMPTY_COLUMN_IDS);
	/**
	 * The single-argument constructor makes these kinds report isSpecial as false.
	 */
	public static final LayoutKind BASKET_LAYOUT_KIND = new BasketKind("BasketLayout");
	public static final LayoutKind COMPLETED_ORDERS_KIND = new CompletedOrdersKind();

	public static final LayoutKind SCANNER_HEADER_KIND = new StandardLayoutKind("ScannerHeader", EMPTY_COLUMN_IDS, SCANNER_HEADER_COLUMNS);
	public static final LayoutKind SCANNER_LAYOUT_KIND = new ScannerLayoutKind("ScannerLayout", SCANNER_LAYOUT_COLUMNS, EMPTY_COLUMN_IDS, true);
	public static final LayoutKind SCANNER_LAYOUT_NEW_KIND = new ScannerLayoutNewKind("ScannerLayoutNew", BASE_COLUMNS, EMPTY_COLUMN_IDS, true);
	public static final LayoutKind FUNDAMENTALS_SCANNER_KIND = new FundamentalsScannerKind("Fundamentals Scanner", FUNDAMENTALS_SCREEN_COLUMNS, EMPTY_COLUMN_IDS);

	public static final LayoutKind C_SCREEN_KIND = new CScreenKind("C-Screen", ORDER_SUMMARY_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind YELLOW_JACKET_KIND = new YellowJacketKind("Yellow Jacket", ORDER_SUMMARY_COLUMNS, EMPTY_COLUMN_IDS);
	/**
	 * The PM, Scan RFQ, Scan CTT and Scan CTT Popup kinds come in CORP and MUNI pairs. The two
	 * kinds in a pair differ in their BondType and display name, and the distinct names keep name
	 * lookups apart.
	 */
	public static final LayoutKind PM_KIND = new PmKind("PM", BondTypeManager.BondType.CORP, null);

	public static final LayoutKind PM_MUNI_KIND = new PmKind("PM Muni", BondTypeManager.BondType.MUNI, null);

	public static final LayoutKind SCAN_RFQ_KIND = new ScanRfqKind("Scan RFQ", BondTypeManager.BondType.CORP, null);
	public static final LayoutKind SCAN_RFQ_MUNI_KIND = new ScanRfqKind("Scan RFQ Muni", BondTypeManager.BondType.MUNI, null);

	public static final LayoutKind SCAN_CTT_KIND = new ScanCttKind("Scan CTT", BondTypeManager.BondType.CORP, null);
	public static final LayoutKind SCAN_CTT_MUNI_KIND = new ScanCttKind("Scan CTT Muni", BondTypeManager.BondType.MUNI, null);

	public static final LayoutKind SCAN_CTT_POPUP_KIND = new ScanCttPopupKind("Scan CTT Popup", BondTypeManager.BondType.CORP, null);
	public static final LayoutKind SCAN_CTT_POPUP_MUNI_KIND = new ScanCttPopupKind("Scan CTT Popup Muni", BondTypeManager.BondType.MUNI, null);

	public static final LayoutKind ALGO_SUMMARY_KIND = new AlgoSummaryKind("Algo Summary", ALGO_SUMMARY_COLUMNS, ALGO_SUMMARY_EXTRA_COLUMNS);
	public static final LayoutKind MARKET_STATS_KIND = new MarketStatsKind("Market Stats", EXECUTION_COLUMNS, EMPTY_COLUMN_IDS);

	public static final LayoutKind CHART_TIME_SALES_KIND = new ChartTimeSalesKind("ChartTimeSalesLayout", CHART_TIME_SALES_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind TRADER_HEADER_KIND = new ContentWindow("TraderHeader", TRADER_HEADER_COLUMNS, TRADER_HEADER_EXTRA_COLUMNS);
	public static final LayoutKind OPTION_TRADER_ORDER_KIND = new OptionTraderOrderKind("OptionTraderOrder", OPTION_TRADER_COLUMNS,
			TRADER_HEADER_EXTRA_COLUMNS);
	public static final LayoutKind OPTION_CHAIN_KIND = new OptionChainKind("Option Chain", OPTION_CHAIN_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind OPT_TRADER_KIND = new OptTraderKind("OptTrader", OPT_TRADER_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind SPREAD_TRADER_HEADER_KIND = new SpreadTraderHeaderKind("Spread Trader Header", TRADER_HEADER_COLUMNS,
			SPREAD_HEADER_COLUMNS);
	public static final LayoutKind FX_TRADER_HEADER_KIND = new StandardLayoutKind("FX Trader Header", TRADER_HEADER_COLUMNS,
			FX_HEADER_COLUMNS);

	public static final LayoutKind FX_TRADER_CELL_KIND = new FxTraderCellKind("FX Trader Cell", EMPTY_COLUMN_IDS, FX_CELL_COLUMNS);

	public static final LayoutKind WRITE_OPTIONS_HEADER_KIND = new BaseNewswireTable("Write Options Header", WRITE_OPTIONS_HEADER_COLUMNS,
			WRITE_OPTIONS_EXTRA_COLUMNS);
	public static final LayoutKind ROLLOVER_OPTIONS_HEADER_KIND = new LoadTask("Rollover Options Header", ROLLOVER_OPTIONS_HEADER_COLUMNS,
			ROLLOVER_OPTIONS_COLUMNS);

	public static final LayoutKind OPTION_STATISTICS_KIND = new OptionStatisticsKind("Option Statistics", OPTION_STATISTICS_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind SPREAD_DESCRIPTION_KIND = new SpreadDescriptionKind("Spread Description", SPREAD_COLUMNS,
			EMPTY_COLUMN_IDS);
	public static final LayoutKind SPREAD_CHAIN_KIND = new StandardLayoutKind("Spread Chain", SPREAD_CHAIN_COLUMNS, EMPTY_COLUMN_IDS);

	public static final LayoutKind LEVEL2_WINDOW_KIND = new Level2WindowKind("Level2Window", LEVEL2_COLUMNS, LEVEL2_EXTRA_COLUMNS);
	public static final LayoutKind FUNDAMENTALS_KIND = new FundamentalsKind("Fundamentals", TRADER_HEADER_COLUMNS, FUNDAMENTALS_COLUMNS);
	public static final LayoutKind ALGO_TRADER_KIND = new AlgoTraderKind("Algo Trader", TRADER_HEADER_COLUMNS, ALGO_TRADER_COLUMNS);
	public static final LayoutKind ORDER_TICKET_KIND = new OrderTicketKind("Order Ticket", ORDER_TICKET_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind EXECUTION_SUMMARY_KIND = new ExecutionSummaryKind("Execution Summary", EXECUTION_SUMMARY_COLUMNS,
			EMPTY_COLUMN_IDS);
	public static final LayoutKind INTEGRATED_TICKET_KIND = new IntegratedTicketKind("Integrated Ticket", LEVEL2_COLUMNS,
			LEVEL2_EXTRA_COLUMNS);
	public static final LayoutKind TICKET_KIND = new TicketKind("Ticket", EMPTY_COLUMN_IDS, TICKET_COLUMNS);
	/**
	 * Several kinds are handed the same MARKET_DATA_COLUMNS or MARKET_DEPTH_COLUMNS array object,
	 * so those arrays must not be modified after construction.
	 */
	public static final LayoutKind LEVEL_II_KIND = new LevelIIKind("Level II", MARKET_DATA_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind SEHK_KIND = new LevelIIKind("SEHK", MARKET_DATA_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind NET_PRICE_KIND = new NetPriceKind("NetPrice", NET_PRICE_BOOK_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind ISW_DEEP_BOOK_KIND = new IswBookKind("ISW Deep Book", MARKET_DEPTH_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind ISW_SEHK_BOOK_KIND = new IswBookKind("ISW SEHK Book", MARKET_DEPTH_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind COMPANY_RESEARCH_DEEP_BOOK_KIND = new CompanyResearchBookKind("Company Research Deep Book", MARKET_DATA_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind COMPANY_RESEARCH_SEHK_KIND = new CompanyResearchBookKind("Company Research SEHK", MARKET_DATA_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind MKT_DEPTH_KIND = new LevelIIKind("Mkt Depth", MARKET_DEPTH_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind MKT_DEPTH_SEHK_KIND = new LevelIIKind("Mkt Depth SEHK", MARKET_DEPTH_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind MKT_DEPTH_NET_PRICE_KIND = new NetPriceKind("Mkt Depth NetPrice", NET_PRICE_BOOK_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind COMPANY_RESEARCH_OPTION_CHAIN_KIND = new CompanyResearchOptionChainKind("Company Research Option Chain", OPT_TRADER_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind COMPARABLE_BONDS_ALL_KIND = new ComparableBondsAllKind("Comparable Bonds All", COMPARABLE_BONDS_ALL_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind COMPARABLE_BONDS_KIND = new ComparableBondsKind("Comparable Bonds", COMPARABLE_BONDS_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind FUTURES_EFP_KIND = new FuturesEfpKind("Futures EFP", FUTURES_EFP_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind BLOTTER_OMS_CONFIRM_KIND = new StandardLayoutKind("Blotter OMS confirm", EMPTY_COLUMN_IDS, BLOTTER_OMS_COLUMNS);
	public static final LayoutKind SELECT_ROLLOVER_OPTION_KIND = new StandardLayoutKind("Select Rollover Option", ROLLOVER_SELECT_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind QUOTE_MATRIX_KIND = new QuoteMatrixKind("Quote Matrix", QUOTE_MATRIX_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind ANALYST_ACTIONS_KIND = new AnalystActionsKind("Analyst Actions", ANALYST_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind QUOTE_DETAILS_KIND = new StandardLayoutKind("Quote Details", QUOTE_DETAIL_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind QUOTE_DETAILS_NEW_KIND = new QuoteDetailsNewKind("Quote Details New", QUOTE_DETAIL_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind THUMBMARKET_HEADER_KIND = new ThumbmarketKind("Thumbmarket Header", THUMBMARKET_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind ACTIVITY_MONITOR_KIND = new ActivityMonitorKind("Activity Monitor", ACTIVITY_MONITOR_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind ACTIVITY_MONITOR_PORTFOLIO_KIND = new ActivityMonitorPortfolioKind("Activity Monitor Portfolio", ACTIVITY_PORTFOLIO_COLUMNS, EMPTY_COLUMN_IDS, null);
	public static final LayoutKind ACTIVITY_MONITOR_ORDERS_KIND = new ActivityMonitorOrdersKind("Activity Monitor Orders", EMPTY_COLUMN_IDS, ACTIVITY_ORDERS_COLUMNS);
	public static final LayoutKind ACTIVITY_MONITOR_EXECUTION_KIND = new ActivityMonitorExecutionKind("Activity Monitor Execution Summary", ACTIVITY_EXECUTION_COLUMNS, EMPTY_COLUMN_IDS);
	public static final LayoutKind INDEX_ARBITRAGE_METER_KIND = new StandardLayoutKind("Index Arbitrage Meter", INDEX_ARBITRAGE_COLUMNS, EMPTY_COLUMN_IDS);
	/**
	 * This is the last kind constant. ALL_KINDS and PROTECTED_KINDS follow it because a static
	 * array built from a kind that is not yet initialized would hold null.
	 */
	public static final LayoutKind ORDER_ENTRY_KIND = new OrderEntryKind("Order Entry", ORDER_ENTRY_COLUMNS, ORDER_ENTRY_EXTRA_COLUMNS);

	/**
	 * All kinds of layouts except the default one.
	 */
	public static final LayoutKind[] ALL_KINDS = { LayoutKind.VOLATILITY_KIND, LayoutKind.CHART_LAYOUT_KIND, LayoutKind.CHART_TIME_SALES_KIND,
			LayoutKind.BASKET_LAYOUT_KIND, LayoutKind.SCALE_TRADER_KIND, LayoutKind.PENDING_KIND, LayoutKind.SCANNER_LAYOUT_NEW_KIND, LayoutKind.SCANNER_LAYOUT_KIND,
			LayoutKind.MARKET_STATS_KIND,
			LayoutKind.C_SCREEN_KIND, LayoutKind.YELLOW_JACKET_KIND, LayoutKind.PM_KIND, LayoutKind.PM_MUNI_KIND, LayoutKind.SCAN_RFQ_KIND, LayoutKind.SCAN_RFQ_MUNI_KIND,
			LayoutKind.SCAN_CTT_KIND,
			LayoutKind.SCAN_CTT_MUNI_KIND, LayoutKind.SCAN_CTT_POPUP_KIND, LayoutKind.SCAN_CTT_POPUP_MUNI_KIND, LayoutKind.TRADER_HEADER_KIND,
			LayoutKind.OPTION_TRADER_ORDER_KIND, LayoutKind.SPREAD_TRADER_HEADER_KIND, LayoutKind.SPREAD_DESCRIPTION_KIND, LayoutKind.SPREAD_CHAIN_KIND,
			LayoutKind.OPT_TRADER_KIND, LayoutKind.BOOK_TRADER_KIND,
			LayoutKind.LEVEL2_WINDOW_KIND, LayoutKind.ALERTS_ORDERS_KIND, LayoutKind.REBALANCE_KIND, LayoutKind.FX_TRADER_HEADER_KIND,
			LayoutKind.FX_TRADER_CELL_KIND,
			LayoutKind.PORTFOLIO_KIND, LayoutKind.ASSET_GROUPED_KIND, LayoutKind.STOCK_LOAN_KIND, LayoutKind.OPTION_STATISTICS_KIND,
			BlotterLayouts.TRADES_KIND, BlotterLayouts.ORDERS_KIND, BlotterLayouts.EXECUTIONS_KIND,
			LayoutKind.ORDER_TICKET_KIND, LayoutKind.FUNDAMENTALS_KIND, LayoutKind.GREEK_PORTFOLIO_KIND, LayoutKind.INTEGRATED_TICKET_KIND,
			LayoutKind.ALGO_TRADER_KIND, LayoutKind.ALGO_SUMMARY_KIND, LayoutKind.TICKET_KIND, LayoutKind.ISW_DEEP_BOOK_KIND, LayoutKind.LEVEL_II_KIND,
			LayoutKind.EXECUTION_SUMMARY_KIND, LayoutKind.COMPANY_RESEARCH_DEEP_BOOK_KIND, LayoutKind.COMPANY_RESEARCH_OPTION_CHAIN_KIND,
			LayoutKind.FUTURES_EFP_KIND, BlotterLayouts.ALLOCATIONS_KIND, YieldOptimizerLayouts.RESULTS_KIND,
			YieldOptimizerLayouts.CANDIDATES_KIND, YieldOptimizerLayouts.HOLDINGS_KIND, YieldOptimizerDetails.DETAILS_KIND,
			LayoutKind.MODELS_SETUP_KIND, LayoutKind.MODELS_MULTI_INVESTMENT_KIND, LayoutKind.COMPARABLE_BONDS_KIND, LayoutKind.COMPARABLE_BONDS_ALL_KIND, LayoutKind.SCANNER_HEADER_KIND, LayoutKind.BLOTTER_OMS_CONFIRM_KIND,
			LayoutKind.ORDER_CONFIRM_KIND, LayoutKind.CHART_QUOTE_ZONE_RIGHT_KIND, LayoutKind.CHART_QUOTE_ZONE_MIDDLE_KIND, LayoutKind.ROLLOVER_OPTIONS_HEADER_KIND,
			LayoutKind.WRITE_OPTIONS_HEADER_KIND, LayoutKind.SELECT_ROLLOVER_OPTION_KIND, LayoutKind.QUOTE_MATRIX_KIND,
			LayoutKind.SEHK_KIND, LayoutKind.MKT_DEPTH_KIND, LayoutKind.MKT_DEPTH_SEHK_KIND, LayoutKind.COMPANY_RESEARCH_SEHK_KIND, LayoutKind.ISW_SEHK_BOOK_KIND,
			LayoutKind.INDEX_ARBITRAGE_METER_KIND, LayoutKind.QUOTE_DETAILS_KIND, LayoutKind.QUOTE_DETAILS_NEW_KIND,
			LayoutKind.FUNDAMENTALS_SCANNER_KIND, LayoutKind.COMPLETED_ORDERS_KIND, TradingComboOrderPanelHolder.LAYOUT, LayoutKind.ORDER_ENTRY_KIND,
			LayoutKind.ACTIVITY_MONITOR_ORDERS_KIND, LayoutKind.ACTIVITY_MONITOR_PORTFOLIO_KIND, LayoutKind.ACTIVITY_MONITOR_EXECUTION_KIND,
			LayoutKind.OPTION_CHAIN_KIND, LayoutKind.ACTIVITY_MONITOR_KIND, LayoutKind.NET_PRICE_KIND, LayoutKind.MKT_DEPTH_NET_PRICE_KIND, LayoutKind.THUMBMARKET_HEADER_KIND
	};

	/**
	 * Read only by isProtectedLayoutName, which matches kinds by display name. Each of these
	 * eleven kinds also appears in ALL_KINDS.
	 */
	private static final LayoutKind[] PROTECTED_KINDS = { MARKET_STATS_KIND, C_SCREEN_KIND, YELLOW_JACKET_KIND, PM_KIND, SCAN_RFQ_KIND,
			SCAN_CTT_KIND, SCAN_CTT_POPUP_KIND,
			PM_MUNI_KIND, SCAN_RFQ_MUNI_KIND, SCAN_CTT_MUNI_KIND, SCAN_CTT_POPUP_MUNI_KIND
	};

	/**
	 * Serves as the kind's lookup name, its layout cache key through getLayout, and its toString
	 * value.
	 */
	private final String displayName;
	private final boolean builtIn;
	/**
	 * Each of these three wrappers stays null until the first call to its getter, then holds that
	 * frozen set for the life of the instance.
	 */
	private LayoutType$ProtectedColumns cachedLayoutColumns;
	private LayoutType$ProtectedColumns cachedOrderColumns;
	private LayoutType$ProtectedColumns cachedSecondaryColumns;

	/**
	 * Every session-dependent step below goes through this single accessor, so each call reads the
	 * current AppContext instance.
	 */
	protected static AppContext getSession() {
		return AppContext.getInstance();
	}

	/**
	 * The session flag is read on every call, so a change to the flag shows up in later calls.
	 */
	private static int[] pickTickerColumns() {
		return getSession().useShortTickerColumns() ? DEFAULT_COLUMNS_SHORT : DEFAULT_COLUMNS_LONG;
	}

	/**
	 * Returns false for a null layout and true for a built-in layout. Otherwise it returns true
	 * only when the name equals the name of some kind in ALL_KINDS, so a non-built-in layout named
	 * Default gives false.
	 */
	public static boolean isPredefinedLayout(final Layout layout) {
		boolean isLoaded = false;
		if (layout != null) {
			if (layout.isBuiltIn()) {
				isLoaded = true;
			} else {
				final LayoutKind[] kinds = LayoutKind.ALL_KINDS;
				for (final LayoutKind kind : kinds) {
					// The loop has no break, so it scans every kind, but the result is the same as
					// stopping at the first match.
					if (kind.getName().equals(layout.getName())) {
						isLoaded = true;
					}
				}
			}
		}
		return isLoaded;
	}

	/**
	 * With checks on, returns true only for a non-empty name equal to a PROTECTED_KINDS name. For
	 * example, "PM Muni" gives true, while "Default" and an empty name give false.
	 */
	public static boolean isProtectedLayoutName(String name) {
		boolean skip = Column.skipChecks;
		boolean result = StringUtils.isNotEmpty(name);
		if (!skip) {
			if (result) {
				for (LayoutKind kind : LayoutKind.PROTECTED_KINDS) {
					if (kind.getName().equals(name)) {
						return true;
					}
				}
			}
			result = false;
		}

		return result;
	}

	public abstract boolean isTradable();

	/**
	 * Used by createLayout to fill the left column set and by containsLeftColumn for membership
	 * tests, so both must agree on what a kind shows.
	 */
	protected abstract int[] getLeftColumnIds();

	protected abstract int[] getRightColumnIds();

	/**
	 * Unless overridden, a kind has no extra columns. createLayout passes this result to
	 * replaceIds on the layout's extra column set.
	 */
	protected int[] getExtraColumnIds() {
		return EMPTY_COLUMN_IDS;
	}

	/**
	 * createLayout passes this flag, together with the left ids, to setIds. supportsRightSide
	 * plays the same role for the right ids.
	 */
	public boolean supportsLeftSide() {
		return false;
	}

	public boolean supportsRightSide() {
		return false;
	}

	public boolean supportsTopBar() {
		return false;
	}

	/**
	 * Hook that getLayoutColumns calls once, on a copy of the ticker defaults, before freezing
	 * that copy. Changing an override later has no effect on a kind whose set is already cached.
	 */
	@SuppressWarnings("unused")
	public void addDefaultColumns(final Columns column) {
	}

	/**
	 * Hook that getOrderColumns and getQuoteColumns call on their own fresh copies of the order
	 * defaults before freezing them.
	 */
	@SuppressWarnings("unused")
	public void addProtectedColumns(final Columns column) {
	}

	/**
	 * getQuoteColumns calls this after addProtectedColumns. With this default, the quote set ends
	 * up empty whatever the protected hook added.
	 */
	public void resetColumns(Columns column) {
		column.clear();
	}

	public String getName() {
		return displayName;
	}

	/** The key of the layouts of this kind: the kind's name, as Layout.getKey gives it. */
	public String getKey() {
		return getName();
	}

	/**
	 * Kinds that take a BondType in their constructor, such as the PM and scan kinds, can report
	 * it here; every other kind reports NONE.
	 */
	public BondTypeManager.BondType getBondType() {
		return BondTypeManager.BondType.NONE;
	}

	/**
	 * Returns the flag given to the two-argument constructor, stored in builtIn.
	 */
	public boolean isSpecial() {
		return builtIn;
	}

	/**
	 * Delegates with the special flag set to false.
	 */
	public LayoutKind(final String name) {
		this(name, false);
	}

	public LayoutKind(final String displayName, final boolean specialLayout) {
		this.displayName = displayName;
		this.builtIn = specialLayout;
	}

	@Override
	public String toString() {
		return displayName;
	}

	/**
	 * Runs only when requiresUpgrade holds. The first run sets both the migrated and changed
	 * flags. Then, if the primary set holds id 0, it removes the legacy primary column and adds
	 * 99.
	 */
	protected void applyPrimaryDefaults(Columns primary) {
		if (requiresUpgrade()) {
			if (!getSession().getUserSettings().getLayoutSettings().isColumnsMigrated()) {
				getSession().getUserSettings().getLayoutSettings().setColumnsMigrated(true);
				getSession().getUserSettings().getLayoutSettings().setColumnsChanged(true);
			}
			if (primary.contains(0)) {
				primary.remove(BranchFlags.LEGACY_PRIMARY_COLUMN);
				primary.add(99);
			}
		}
	}

	/**
	 * When called from createLayout, the migrated flag is restored after applyPrimaryDefaults, so
	 * this step runs there whenever that step did.
	 */
	protected void applySecondaryDefaults(Columns secondary) {
		if (requiresUpgrade()) {
			if (!getSession().getUserSettings().getLayoutSettings().isColumnsMigrated()) {
				getSession().getUserSettings().getLayoutSettings().setColumnsMigrated(true);
				getSession().getUserSettings().getLayoutSettings().setColumnsChanged(true);
			}
			// Mirrors the primary step: when the secondary set holds 3000, the legacy secondary
			// column is removed and 3004 is added.
			if (secondary.contains(3000)) {
				secondary.remove(BranchFlags.LEGACY_SECONDARY_COLUMN);
				secondary.add(3004);
			}
		}
	}

	/**
	 * Since && binds tighter than ||, this reads as (enabled and not yet migrated) or forced. When
	 * the forced flag is set, every call returns true, so the rewrite runs on each created layout.
	 */
	private static boolean requiresUpgrade() {
		return getSession().isColumnsMigrationEnabled() && !getSession().getUserSettings().getLayoutSettings().isColumnsMigrated()
				|| getSession().getUserSettings().getLayoutSettings().isColumnsMigrationForced();
	}

	/**
	 * Builds a fresh layout from this kind's three id arrays, applies the migration to its left
	 * and right sets, and normalizes it. The new layout is neither cached nor bound to a session
	 * here.
	 */
	public Layout createLayout() {
		final Layout layout = newLayout(getName());
		layout.getLeftColumns().setIds(getLeftColumnIds(), supportsLeftSide());
		layout.getRightColumns().setIds(getRightColumnIds(), supportsRightSide());
		layout.getExtraColumns().replaceIds(getExtraColumnIds());

		// The migrated flag is recorded before the primary step because that step can set it to
		// true. Without the restore, requiresUpgrade would turn false for the secondary step
		// whenever migration is not forced, and only the left side would be migrated.
		final boolean migrated = getSession().getUserSettings().getLayoutSettings().isColumnsMigrated();
		applyPrimaryDefaults(layout.getLeftColumns());
		getSession().getUserSettings().getLayoutSettings().setColumnsMigrated(migrated);
		applySecondaryDefaults(layout.getRightColumns());
		// Normalizes after both migration steps so that ids added by the rewrites are included.
		layout.normalize();

		return layout;
	}

	/**
	 * Subclasses can override this to return their own Layout type; createLayout fills in whatever
	 * this method returns.
	 */
	protected Layout newLayout(final String name) {
		return new Layout(name);
	}

	/**
	 * Initializes the ticker columns before copying their defaults. The copy is extended by
	 * addDefaultColumns, frozen, and wrapped once; later calls return the same wrapper.
	 */
	public final Columns getLayoutColumns() {
		if (cachedLayoutColumns == null) {
			TickerColumns.ensureInitialized();
			Columns columns = TickerColumns.DEFAULTS.copy();
			addDefaultColumns(columns);
			columns.freeze();

			cachedLayoutColumns = new LayoutType$ProtectedColumns(columns);
		}
		return cachedLayoutColumns;
	}

	/**
	 * With checks on, builds the set once from a copy of the order defaults plus
	 * addProtectedColumns, freezes it, and reuses it afterward.
	 */
	public final Columns getOrderColumns() {
		LayoutType$ProtectedColumns cache = cachedOrderColumns;
		if (!Column.skipChecks) {
			if (cache == null) {
				TickerColumns.ensureInitialized();
				Columns columns = OrderColumns.DEFAULTS.copy();
				addProtectedColumns(columns);
				columns.freeze();
				cachedOrderColumns = new LayoutType$ProtectedColumns(columns);
			}
			cache = cachedOrderColumns;
		}
		return cache;
	}

	/**
	 * Built like the order set, then passed through resetColumns before freezing, and kept in its
	 * own cache field.
	 */
	public final Columns getQuoteColumns() {
		LayoutType$ProtectedColumns cache = cachedSecondaryColumns;
		if (!Column.skipChecks) {
			if (cache == null) {
				Columns columns = OrderColumns.DEFAULTS.copy();
				addProtectedColumns(columns);
				resetColumns(columns);
				columns.freeze();
				cachedSecondaryColumns = new LayoutType$ProtectedColumns(columns);
			}
			cache = cachedSecondaryColumns;
		}
		return cache;
	}

	public boolean isEnabled() {
		return true;
	}

	/**
	 * Compares against literal names, so renaming a kind's display name does not update this list.
	 */
	public static boolean isSpecialLayoutName(String layout) {
		boolean isDefault = "Default".equals(layout);
		if (Column.skipChecks) {
			return isDefault;
		}
		return isDefault || "Volatility".equals(layout) || "Pending".equals(layout) || "ScaleTrader".equals(layout) ||
				"CompletedOrders".equals(layout) || "Order confirm".equals(layout) || "Order Ticket".equals(layout);
	}

	/**
	 * A null or unknown name falls back to DEFAULT_KIND. Kinds absent from ALL_KINDS, such as
	 * Analyst Actions, also resolve to the default this way.
	 */
	public static LayoutKind findByName(final String name) {
		final LayoutKind type = findType(name);
		return type != null ? type : DEFAULT_KIND;
	}

	/**
	 * Passes the display name as both the language name and the display name, so the second cache
	 * lookup repeats the first.
	 */
	public Layout getLayout() {
		return loadOrCreateLayout(displayName, displayName);
	}

	/**
	 * Looks up the default layout by the given language name first, then by "Default", and
	 * otherwise creates it.
	 */
	public static Layout loadDefaultLayout(String langName) {
		return DEFAULT_KIND.loadLayout(langName);
	}

	private Layout loadLayout(String langName) {
		return loadOrCreateLayout(langName, displayName);
	}

	/**
	 * On a miss under both names, the new layout is created, bound to the session, and added to
	 * the cache, so the next call with either name finds it.
	 */
	private Layout loadOrCreateLayout(final String langName, final String displayName) {
		Layout layout = getLayoutCache().find(langName);
		if (layout == null) {
			layout = getLayoutCache().find(displayName);
		}
		if (layout == null) {
			layout = createLayout();
			layout.setContext(getSession());
			getLayoutCache().add(layout);
		}
		return layout;
	}

	/**
	 * The lookups and the insertion in loadOrCreateLayout go through this method, so an override
	 * changes which cache they use.
	 */
	protected ArLayout getLayoutCache() {
		return getSession().getLayouts();
	}

	/**
	 * Sets the current session as the layout's context and returns the same layout, so the call
	 * can be chained.
	 */
	public static Layout bindSession(final Layout layout) {
		layout.setContext(getSession());
		return layout;
	}

	/**
	 * Checks the default kind first because ALL_KINDS does not contain it. When kinds share a
	 * name, the first one in ALL_KINDS wins. Returns null when nothing matches.
	 */
	private static LayoutKind findType(final String name) {
		LayoutKind type = null;
		if (LayoutKind.DEFAULT_KIND.getName().equals(name)) {
			type = LayoutKind.DEFAULT_KIND;
		} else {
			for (int i = 0; i < LayoutKind.ALL_KINDS.length; ++i) {
				if (LayoutKind.ALL_KINDS[i].getName().equals(name)) {
					type = LayoutKind.ALL_KINDS[i];
					break;
				}
			}
		}
		return type;
	}

	/**
	 * With checks on, scans the ids in order and returns true at the first equal id. An empty
	 * array gives false.
	 */
	private static boolean containsId(int[] ids, final int id) {
		boolean validate = Column.skipChecks;

		for (int i = 0; i < ids.length; i++) {
			if (validate) {
				return (ids[i] & 1) != 0;
			}
			if (ids[i] == id) {
				return true;
			}
		}

		return false;
	}

	public boolean isVisibleFor() {
		return true;
	}

	public boolean allowsFiltering() {
		return true;
	}

	public boolean allowsGrouping() {
		return true;
	}

	/**
	 * By default no column is locked, whatever its index.
	 */
	public boolean isColumnLocked(int nColumn) {
		return false;
	}

	/**
	 * A null result means the kind supplies no color scheme of its own unless a subclass overrides
	 * this.
	 */
	public WintabColorSchemaStyle getColorScheme() {
		return null;
	}

	public boolean isCompact() {
		return false;
	}

	public boolean isResizable() {
		return true;
	}

	public boolean containsLeftColumn(final int colId) {
		return containsId(getLeftColumnIds(), colId);
	}

	public boolean containsRightColumn(final int colId) {
		return containsId(getRightColumnIds(), colId);
	}

	public boolean containsOtherColumn(final int colId) {
		return containsId(getExtraColumnIds(), colId);
	}

	public boolean allowsSorting() {
		return true;
	}

	/** Whether layouts of this kind may show the column; every column unless a kind says otherwise. */
	public boolean allowsColumn(int columnId, ColumnContext context) {
		return true;
	}

	/** Whether tables may keep column layouts built on layouts of this kind: the kinds whose layouts are shared. */
	public boolean supportsColumnLayout() {
		// Compares by identity, so only these four constant instances qualify, not other kinds
		// that share one of their names.
		return this == DEFAULT_KIND || this == VOLATILITY_KIND || this == SCANNER_LAYOUT_NEW_KIND || this == FUNDAMENTALS_SCANNER_KIND;
	}

	/**
	 * Builds the result from ids1 followed by ids2 through an IntVector and returns a new array.
	 * Neither input is modified.
	 */
	private static int[] mergeIds(final int[] ids1, final int[] ids2) {
		final IntVector ids = new IntVector();
		ids.addAll(ids1);
		ids.addAll(ids2);
		return ids.toArray();
	}

	/**
	 * Wraps the single id in an Integer array so it can reuse removeIdObjects.
	 */
	private static int[] removeId(int[] ids1, final int id) {
		return removeIdObjects(ids1, new Integer[] { id });
	}

	/**
	 * Copies ids1 into an IntVector and removes the ids2 values through removeAll. The input
	 * arrays are left unchanged.
	 */
	private static int[] removeIds(final int[] ids1, final int[] ids2) {
		final IntVector ids = new IntVector();
		ids.addAll(ids1);
		ids.removeAll(ids2);
		return ids.toArray();
	}

	/**
	 * Each element is unboxed with intValue, so a null element in ids2 throws
	 * NullPointerException.
	 */
	private static int[] removeIdObjects(final int[] ids1, final Integer[] ids2) {
		boolean skip = Column.skipChecks;
		final IntVector ids = new IntVector();
		ids.addAll(ids1);
		for (Integer objId : ids2) {
			if (skip) {
				break;
			}
			ids.remove(objId.intValue());
		}
		return ids.toArray();
	}

	/**
	 * With checks on, the order is 3004, then the optional ids by session flag, then a fixed block
	 * from 3090 to 3299, then 3690 when extended columns are enabled. For example, with only
	 * positions enabled the list is 3004, 3040, 3050, 3090 and so on.
	 */
	protected static int[] buildTraderColumnIds() {
		final boolean skip = Column.skipChecks;
		final AppContext session = getSession();
		final IntVector ids = new IntVector();

		ids.add(3004);
		boolean enabled = session.isPositionEnabled();
		if (!skip) {
			if (enabled) {
				ids.add(3040);
			}
			if (session.isAssetEnabled()) {
				ids.add(3055);
			}
			if (session.isLongShortEnabled()) {
				ids.add(3060);
				ids.add(3065);
			}
			// Id 3070 is added once when either the FDP or the WAP flag is on. FDP also adds 3080
			// and WAP adds 3057, both further down.
			if (session.isFdpEnabled()) {
				ids.add(3070);
			} else if (session.isWapEnabled()) {
				ids.add(3070);
			}
			if (session.isFdpEnabled()) {
				ids.add(3080);
			}
			if (session.isWapEnabled()) {
				ids.add(3057);
			}
			if (session.isPositionEnabled()) {
				ids.add(3050);
			}
			// These twelve ids are added in every call where checks are on, whatever the session
			// flags.
			ids.add(3090);
			ids.add(3130);
			ids.add(3180);
			ids.add(3220);
			ids.add(3210);
			ids.add(3301);
			ids.add(3294);
			ids.add(3297);
			ids.add(3320);
			ids.add(3310);
			ids.add(3028);
			ids.add(3299);
			enabled = session.hasExtendedTraderColumns();
		}
		// With checks on, this flag reflects hasExtendedTraderColumns, read inside the block
		// above.
		if (enabled) {
			ids.add(3690);
		}

		return ids.toArray();
	}

	/**
	 * Per-column overload of isVisibleFor. By default every column is visible in every context.
	 */
	@SuppressWarnings("unused")
	public boolean isVisibleFor(int nColumn, LayoutContext context) {
		return true;
	}

	// Package-level access to the shared column sets for the layout kinds of this package.
	static int[] defaultTickerColumns() {
		// Delegates to pickTickerColumns, so the session flag is read on each call and nothing is
		// cached.
		return pickTickerColumns();
	}

	static int[] withoutId(int[] ids, int id) {
		return removeId(ids, id);
	}

	static int[] merged(int[] ids1, int[] ids2) {
		return mergeIds(ids1, ids2);
	}

	/**
	 * Returns the shared array itself rather than a copy, so callers must treat it as read-only.
	 * The same applies to the other array accessors below.
	 */
	static int[] compactColumns() {
		return COMPACT_COLUMNS;
	}

	static int[] withoutIds(int[] ids1, int[] ids2) {
		return removeIds(ids1, ids2);
	}

	static int[] marketDepthColumns() {
		return MARKET_DEPTH_COLUMNS;
	}

	static int[] tradeSummaryColumns() {
		return TRADE_SUMMARY_COLUMNS;
	}

	static int[] bondColumns() {
		return BOND_COLUMNS;
	}

	/**
	 * Lets kinds in this package check the same migration condition that createLayout's default
	 * steps use.
	 */
	static boolean needsUpgrade() {
		return requiresUpgrade();
	}

	static int[] bidAskColumns() {
		return BID_ASK_COLUMNS;
	}

	static int[] coreColumns() {
		return CORE_COLUMNS;
	}

	static int[] withoutIdObjects(int[] ids1, Integer[] ids2) {
		return removeIdObjects(ids1, ids2);
	}

	static int[] quoteColumns() {
		return QUOTE_COLUMNS;
	}

	static int[] writeOptionsColumns() {
		return WRITE_OPTIONS_COLUMNS;
	}

	static int[] priceColumns() {
		return PRICE_COLUMNS;
	}
}
