package belvalio;

import feature.configure.data_holders.avgprice.AveragePriceFormater;
import feature.configure.data_holders.avgprice.ChartOrder;
import feature.configure.data_holders.layout.BaseInputPanel;
import feature.configure.data_holders.layout.ScannerLayoutConfig;
import feature.oats.dialog.HistoryRequest;
import feature.welcome.ResolvedValue;
import feature.welcome.WelcomeCheck;

import jalrotor.marketvalue.MarketValueFactory;
import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.marketvalue.MarketValueSummaryLayout;
import jalrotor.mmbalance.FlagBits;
import jalrotor.mmbalance.MMBalanceLayout;
import jalrotor.portfolio.PortfolioInfo;
import jalrotor.portfolio.PortfolioLayout;
import jalrotor.portfolio.PortfolioLayoutFactory;
import jalrotor.summary.SummaryLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Alarms;
import jclient.AppContext;
import jclient.ClearingRuleList;
import jclient.FilteredPage;
import jclient.TradingWindow;

import jcolumn.ArLayout;
import jcolumn.LayoutKind;
import jcolumn.PAndLColumn;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;
import talrenex.ExecutionFrame;

import elrelin.MapSecTypeToSorter;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnAutoResizer;
import jtable.basic.ColumnHeaderTips;
import jtable.basic.TableRegistry;
import jtable.basic.TableRepaint;
import jtable.layout.ArColumnLayout;

import jtoolbar.ToolbarContext;
import jtoolbar.ToolbarRegistry;

import veldaren.FontDefaults;
import veldaren.LookAndFeelUpdater;
import veldaren.plaf.BladeTitlePane;
import veldaren.plaf.LookAndFeelChecker;
import veldaren.plaf.ScannerLayoutNewKind;

import jutils.ArString;
import jutils.Colors;
import jutils.OrderSet;
import jutils.StringUtils;

import mivalia.XmlParser;

import scanner.ScannerPage;

import trader.common.CellContent;
import trader.common.RecordIterator;
import trader.quotematrix.QuoteMatrixLayoutMgr;
import trader.tab.AttributeValue;
import trader.tab.TabItem;
import trader.tab.TradeWindow;
import trader.workspace.Workspace;

import obtator.i18n.LocaleUtil;
import obtator.jutils.ColorUtils;
import obtator.jutils.EndEventListener;
import obtator.jutils.TimeZoneConstants;

/**
 * Manages persistent settings relating only to the user interface.
 */
public class UISettings implements CellContent
{

 
    /**
     * Starting value given to the public field m_delayForFilled; nothing else in this class reads
     * the constant.
     */
    public static final int DEFAULT_DELAY_FOR_FILLED      = 30;

    /**
     * Starting value given to the public field m_delayForCanceled.
     */
    public static final int DEFAULT_DELAY_FOR_CANCELLED   = 10;

    /**
     * Stamped into m_version as the last step of applySettings; the upgrade blocks there compare
     * the stored m_version against 1 and 2, so raising this value needs a matching block for the
     * new step.
     */
    private static final int VERSION = 2;
 
    /**
     * Five pairs chosen by row index: getBrightenedColorAt reads row m_rowBrightnessLevel +
     * offset, and getDarkenedColor reads the mirrored row length - level - 1, passing the two
     * values of the row to ColorUtils.brighten. With the default level 1, brightening uses row 1
     * and darkening uses row 3.
     */
    private static final int [][] BRIGHTEN_COLOR_MAP = {
                                                           { 0, 255 },
                                                           { 25, 260 },
                                                           { 47, 235 },
                                                           { 70, 245 },
                                                           { 80, 255 },
                                                       };
    /**
     * Six scale factors indexed by m_rowBrightnessLevel in getAlternatingColor and
     * getAlternateRowBackground; the default level 1 scales a colour by 0.97, and level 0 by 1.0.
     */
    private static float [] ALTERNATION_COLOR_MAP = { 1.0f, 0.97f, 0.95f, 0.93f, 0.90f, 0.88f };


    /** Listeners notified when a display setting changes. */
    private final transient Set m_listeners = new OrderSet();
 
    /**
     * Transient, so it is left out of the serialized state; applySettings builds it as a view over
     * m_orderRefList, and it is null until that has run.
     */
    private transient HistoryRequest       m_orderRefMemory;
    
    /**
     * Same kind of view as m_orderRefMemory but over m_customerAccountList; applySettings builds
     * it only after its headless return, so it stays null in a headless session.
     */
    private transient HistoryRequest       m_customerAccountMemory;

     /**
      * A newly built object starts at VERSION, so the upgrade blocks in applySettings run only for
      * an instance whose stored m_version is lower; applySettings restamps it at the end.
      */
     private int m_version = VERSION;
     private int m_minQuestionDlgWidth;


     /**
      * Starts at 13; the special-language upgrade in applySettings sets it to 10 at the same
      * moment it replaces the Verdana font name.
      */
     private int m_fontSize    = 13;

    private String m_fontName  = FontDefaults.DEFAULT_FONT_NAME;

 
    public boolean m_bigScalePrices;
 
    public boolean m_bigScaleSizes;

    public boolean m_contractDisplay = true;
 
    public String  m_browser         = "";
 
    public int m_delayForFilled         = DEFAULT_DELAY_FOR_FILLED;
 
    public int m_delayForCanceled       = DEFAULT_DELAY_FOR_CANCELLED;

    private String m_defaultOmsBasket   = "Untitled";

    public boolean m_autoMeter          = true;

    public int m_tipIndex         = -1;
   
     public boolean m_showTipAtStartup;

  
    public boolean m_showMultiplierInSecDef;

    public boolean m_autoRemoveFinishedOrder  = true;  
    public boolean m_enableOrderSort;

    private boolean m_keyAdded;

    private boolean m_expireDateAdded;

    private boolean m_settlingAdded;
  

    public boolean m_useRatios;
  
    public boolean m_showPct;
  
    public boolean m_colorText;
  
    private boolean m_showZeroPosition    = true;

    private boolean m_showMoreOptions;
 
    private boolean m_showDVPZeroPosition = true;

 
    private boolean m_showAwayZeroPosition = true;

  
    public boolean m_displayServerTime = true;

    public boolean m_useLargeTextForServerTime = false;

    public boolean m_alwaysOnTop = false;

    public boolean m_flashBulletin = true;

    public boolean m_lastLoginDisplay = true;

  
    private String m_rapidStkEntry = "";

    public boolean m_audit = true;

    public boolean m_autoRollover = true;

    public boolean m_useCondensedComboDesc = false;
    public boolean m_useUnderlyingForExptRpt = false;

    public boolean m_detachMainTradeWin = false;
    public boolean m_hideWorkspaceButtons = false;

    private boolean m_useOldOrderView = false;

    public boolean m_roundOrderSizes = false;

    private boolean m_volColumnsAdded = false;

    private boolean m_optionTraderVolColumnsAdded = false;

    private boolean m_showPricesOnVolatilityLayout = false;

    public boolean m_showPreviousDaysExecutions = true; 

    private boolean m_newsColumnsAdded = false; 

    private boolean m_presetsColumnsAdded = false; 

    private boolean m_scaleColumnsAdded;

    /**
     * Null until applySettings supplies PrintPageSettings.createDefault() for saved state that
     * lacks it.
     */
    private PrintPageSettings m_printPageSettings;

    /**
     * Created by applySettings when absent, and on every non-headless load set to the main-window
     * type.
     */
    private ExecTableColumnMgr m_execPrintColumMgr;

    private boolean m_columnTips = true;

    /**
     * Both portfolio layouts are created from PortfolioLayoutFactory in applySettings when absent,
     * with the FX flag applied as the comments there describe.
     */
    private PortfolioLayout m_portfolioLayout;

    private PortfolioLayout m_fxPortfolioLayout;

    private MarketValueLayout m_portfolioMktValueLayout;

    private MarketValueLayout m_marketValueLayout;

    private MMBalanceLayout m_mmBalanceLayout;

    private int m_inputPanelSetting;

    private SummaryLayout m_summaryLayout;

    private MarketValueSummaryLayout m_marketValueSummaryLayout;

    /**
     * These layout managers and the scanner config are created and initialised by initLayouts, not
     * by applySettings.
     */
    private ArLayout m_layoutMgr;

    private ArLayout m_watchListLayoutMgr;

    private ArColumnLayout m_columnLayouts;
   
    private ScannerLayoutConfig m_scannerLayoutConfig;

    /**
     * Created empty by applySettings when absent and then filled from the alarms file, so saved
     * state that already carries alarms is never reloaded from disk.
     */
    private ArAlarms m_arAlarms;

    private ClearingRuleList m_clearingRuleList;

    private MapSecTypeToSorter m_mapSecTypeToSorter;

    private boolean m_highlightHighLow = false;
    private boolean m_showLegExecOnly = false;
    private boolean m_showMouseHotkeyTip = false;
    private boolean m_showCustomerPanel = false;
    private boolean m_showCloseIcon = true;
    private boolean m_consolidateStatus = true;
    private boolean m_showCustomerPanelInPecentage = true;
    private boolean m_showCustomerPanelAsValue = false;
    private boolean m_colorCodePnl = true;
    /**
     * Defaults to the tick colours; applySettings swaps both for the position colours once for a
     * 891 user, after which the user's choice stays.
     */
    private Color m_uptickBgColor = Colors.UPTICK_BACKGROUND;
    private Color m_downtickBgColor= Colors.DOWNTICK_BACKGROUND;

    private boolean m_colorOptions = false;
    private Color m_inTheMoneyColor = new Color( 204, 255, 204);
    private Color m_outOfTheMoneyColor = new Color( 255, 204, 204);

 
    private boolean m_showVolTip = true;
    private boolean m_showOrderStatusTip = true;
    private boolean m_showTimeStampTip = true;
    
    private boolean m_instanRemovalBasketOrders = false;
    
    private String m_titlebarText;
    
    private boolean m_includeFxPositions = false;
    
    private boolean m_showToolbarOnDetachedPages = false;

    private boolean m_displayStocksWithOptsInBold = false;

    private boolean m_allowDetachPages = true;

    private boolean m_triggerCompressedView = true;

    private boolean m_displayTableGridLines = false;

    private int m_lastVersionPrompted = 0;

    private boolean m_portfolioPageRemovedByUser = false;
    private boolean m_portfolioPageRealizedPnlIntro = false;

    private boolean m_comboExecColumnAdded = false;
    private boolean m_expandExecColumnAdded = false;

    private int m_drillDownColumn;
    private String m_orderDialogStructure;

    private boolean m_positionColumnAutoAdded = false;
    private boolean m_unrealizedPnlColumnAutoAdded = false;
    private boolean m_realizedPnlColumnAutoAdded = false;
    
    private boolean m_disabledAnimation;

    /**
     * Used directly as an index into BRIGHTEN_COLOR_MAP and ALTERNATION_COLOR_MAP, so it has to
     * stay between 0 and 4 for the brightening and darkening methods to work.
     */
    private int m_rowBrightnessLevel = 1;

    private boolean m_insertPagesSorted = true;

    private boolean m_usePeggedToPrimaryNotRelative = false;

    /**
     * Precision returned for TYPE.GENERIC; m_blotterAvgPricePrecision below is the one returned
     * for TYPE.BLOTTER, and any other type gets 2.
     */
    private int m_avgPricePrecision = 3;
    private int m_blotterAvgPricePrecision = 5;

    private boolean m_extendedQuotePanel;
    private boolean m_displayedQuotePanelHelp; 

    private boolean m_autoCreateBlotterTicket;
    private boolean m_autoModifyTicket;
    private boolean m_autoEditOnFocus = true;

    private boolean m_autoResizeColumns = true;

    private boolean m_disableGUIAnimation = false;

    private boolean m_includeOpeningPositionInPnL = true;
    private boolean m_roundValues = true;

    /**
     * May be null in older saved state; applySettings replaces it with an empty ArString, and
     * m_orderRefMemory reads this field on each call, so a later replacement of the list is seen
     * by it.
     */
    private ArString m_orderRefList;


    private ArString m_customerAccountList;

    private boolean m_pinMarketScanner = false;
    private boolean m_sortTablesOnHeaderClick = true;
    private boolean m_showQuickHeader         = true;

    private boolean m_showOrderReversalTooltip = true;

    private boolean m_disableExpandInlineEditor = false;

    private boolean m_historicalVolatalityColumnAddedToQuotePanel = false;

	private boolean m_showHedgingIconWithSize  = true;

    private boolean m_showSymbolForDerivatives  = false;

    private boolean m_showComboTypeInFrontOfDescription  = false;


	private boolean m_alwaysShowDST = false;
	private boolean m_suppressOthersAlerts;
	


    private boolean m_displayBuySellMousePointers = true;


    private boolean m_autoAlignment = true;
    private boolean m_doNotPromptForMdSubscr = false;
    private boolean m_displayAccountType;
    private boolean m_useTickDots = true;

    private boolean m_displayTrueTickVolume = false;
    private boolean m_displayAbbreviatedVolume = true;

    private boolean m_formatPricesWithCommas = false;

    private boolean m_statusBarActionButtonsDisplay = true;

    /**
     * Transient and overwritten from IniFile on every non-headless applySettings, so its value is
     * governed by that file rather than by the saved settings.
     */
    private transient boolean m_useOSTitlePane;

    private boolean m_largeMenuText;
    private boolean m_statusBarMiniIconsDisplay = true;
    private boolean m_combineWindowsOnFocusChange;

    private boolean m_displayTradingClassForDerivatives = true;

    private boolean m_windowsGroupMove;

    private boolean m_autoShowHotlist;
    private boolean m_openToolsAtActionSpot = false;
    private boolean m_pctOfAccountTotal;


   public boolean isStatusBarMiniIconsDisplay() 
   {
       return m_statusBarMiniIconsDisplay;
   }

   public boolean isStatusBarActionButtonsDisplay() 
   {
       return m_statusBarActionButtonsDisplay;
   }

   public int getMinQuestionDlgWidth()
   {
       return m_minQuestionDlgWidth;
   }

    public boolean isUseTickDots()
    {
        return m_useTickDots;
    }

    public boolean isDisplayAccountType() 
    {
        return m_displayAccountType;
    }

    public boolean isExtendedQuotePanel()   {
        return m_extendedQuotePanel;
    }

    public boolean isBigScaleSizes()
    {
        return m_bigScaleSizes;
    }

    public PrintPageSettings getPrintPageSettings()
    {
        return m_printPageSettings;
    }

    public ExecTableColumnMgr getExecPrintColumMgr()
    {
        return m_execPrintColumMgr;
    }

    /**
     * Built lazily by getExecTableColumnMgr unless a caller installs one through
     * setExecTableColumnMgr first.
     */
    private ExecTableColumnMgr m_execTableColumnMgr;

    /** The columns of the executions tables on screen; made on first use. */
    public synchronized ExecTableColumnMgr getExecTableColumnMgr()
    {
        // The method is synchronized, so two threads calling it at the same time get one manager
        // instead of each creating their own.
        if ( m_execTableColumnMgr == null )
        {
            m_execTableColumnMgr = new ExecTableColumnMgr(new ExecTableColumnCollection());
        }
        return m_execTableColumnMgr;
    }

    public void setExecTableColumnMgr(ExecTableColumnMgr mgr)
    {
        m_execTableColumnMgr = mgr;
    }

    public boolean isColumnTips()
    {
        return m_columnTips;
    }

    public ArLayout getLayoutMgr() {
        return m_layoutMgr;
    }

    public ArLayout getWatchListLayoutMgr() {
        return m_watchListLayoutMgr;
    }
    public ArColumnLayout getColumnLayouts() {
        return m_columnLayouts;
    }

    /**
     * Returns the same field as getColumnLayouts.
     */
    public ArColumnLayout getColumnLayout() {
        return m_columnLayouts;
    }

    /**
     * Returns the same field as getLayoutMgr.
     */
    public ArLayout getArLayout() {
        return m_layoutMgr;
    }

    public String getBrowser() {
        return m_browser;
    }

    /**
     * Returns m_tipIndex unchanged; it starts at -1.
     */
    public int getTipIndexOrDelay() {
        return m_tipIndex;
    }
    public ScannerLayoutConfig getScannerLayoutConfig() {
        return m_scannerLayoutConfig;
    }

    public boolean isHighlightHighLow()
    {
        return m_highlightHighLow;
    }

    public boolean isColorCodePnl()
    {
        return m_colorCodePnl;
    }

    public Color getUptickBgColor()
    {
        return m_uptickBgColor;
    }
    
    public Color getDowntickBgColor()
    {
        return m_downtickBgColor;
    }

    public boolean isShowLegExecOnly()
    {
        return m_showLegExecOnly;
    }

    public boolean isShowMouseHotkeyTip()
    {
        return m_showMouseHotkeyTip;
    }

    public boolean isShowCustomerPanel()
    {
        return m_showCustomerPanel;
    }

    public boolean isShowCustomerPanelInPecentage()
    {
        return m_showCustomerPanelInPecentage;
    }

    /**
     * Autoboxes a primitive field, so the result is never null.
     */
    public Boolean getShowCustomerPanelAsValue()
    {
        return m_showCustomerPanelAsValue;
    }

    public ArAlarms getArAlarms() {
        return m_arAlarms;
    }
    public ClearingRuleList getClearingRuleList() {
        return m_clearingRuleList;
    }
    public MapSecTypeToSorter getMapSecTypeToSorter()
    {
         return m_mapSecTypeToSorter;
    }

    public boolean isColorOptions()
    {
        return m_colorOptions;
    }

    public Color getInTheMoneyColor()
    {
        return m_inTheMoneyColor;
    }

    public Color getOutOfTheMoneyColor()
    {
        return m_outOfTheMoneyColor;
    }

    public boolean isShowPreviousDaysExecutions()
    {
        return m_showPreviousDaysExecutions;
    }

    public boolean isNewsColumnsAdded()
    {
        return m_newsColumnsAdded;
    }

    public boolean isPresetsColumnsAdded()
    {
        return m_presetsColumnsAdded;
    }

    public boolean isShowVolTip()
    {
        return m_showVolTip;
    }

    public boolean isShowOrderStatusTip()
    {
        return m_showOrderStatusTip;
    }

    public boolean isShowTimeStampTip()
    {
        return m_showTimeStampTip;
    }
    
    public boolean isInstanRemovalBasketOrders()
    {
        return m_instanRemovalBasketOrders;
    }

    public String getTitlebarText()
    {
        return m_titlebarText;
    }

    public boolean isIncludeFxPositions()
    {
        return m_includeFxPositions;
    }

    public boolean isShowToolbarOnDetachedPages()
    {
        return m_showToolbarOnDetachedPages;
    }

    public boolean isDisplayStocksWithOptsInBold()
    {
        return m_displayStocksWithOptsInBold;
    }

    public boolean isDisplayTradingClassForDerivatives()
    {
        return m_displayTradingClassForDerivatives;
    }

    public boolean isShowCloseIcon()
    {
        return m_showCloseIcon;
    }
    
    public boolean isConsolidateStatus()
    {
        return m_consolidateStatus;
    }

    public boolean isAllowDetachPages()
    {
        return m_allowDetachPages;
    }

    public int getLastVersionPrompted()
    {
        return m_lastVersionPrompted;
    }

    public boolean isPortfolioPageRemovedByUser()
    {
        return m_portfolioPageRemovedByUser;
    }

    public boolean isPortfolioPageRealizedPnlIntro()
    {
        return m_portfolioPageRealizedPnlIntro;
    }

    public boolean isScaleColumnsAdded()
    {
        return m_scaleColumnsAdded;
    }

    public boolean isComboExecColumnAdded()
    {
        return m_comboExecColumnAdded;
    }

    public boolean isExpandExecColumnAdded()
    {
        return m_expandExecColumnAdded;
    }

    public int getDrillDownColumn()
    {
        return m_drillDownColumn;
    }

    public boolean isPositionColumnAutoAdded()
    {
        return m_positionColumnAutoAdded;
    }

    public String getOrderDialogStructure()
    {
        return m_orderDialogStructure;
    }

    public boolean isUnrealizedPnlColumnAutoAdded()
    {
        return m_unrealizedPnlColumnAutoAdded;
    }

    public boolean isRealizedPnlColumnAutoAdded()
    {
        return m_realizedPnlColumnAutoAdded;
    }

    public String getDefaultOmsBasket()
    {
        return m_defaultOmsBasket;
    }

    public boolean isTriggerCompressedView()
    {
        return m_triggerCompressedView;
    }

    public boolean isDisplayTableGridLines()
    {
        return m_displayTableGridLines;
    }

    public boolean isDisabledAnimation()
    {
        return m_disabledAnimation;
    }

    public int getRowBrightnessLevel()
    {
        return m_rowBrightnessLevel;
    }

    public boolean isInsertPagesSorted()
    {
        return m_insertPagesSorted;
    }

    public boolean isShowZeroPosition() 
    {
        return m_showZeroPosition;
    } 

    public boolean isShowDVPZeroPosition()
    {
        return m_showDVPZeroPosition;
    }

    public boolean isShowAwayZeroPosition()
    {
        return m_showAwayZeroPosition;
    }


    public boolean isUsePeggedToPrimaryNotRelative()
    {
        return m_usePeggedToPrimaryNotRelative;
    }


    public boolean isExpireDateAdded()
    {
        return m_expireDateAdded;
    }

    public boolean isSettlingAdded()
    {
        return m_settlingAdded;
    }

    public boolean isKeyAdded()
    {
        return m_keyAdded;
    }

    public boolean isVolColumnsAdded() 
    {
        return m_volColumnsAdded;
    }

    public boolean isOptionTraderVolColumnsAdded()
    {
        return m_optionTraderVolColumnsAdded;
    }

    public boolean isDisplayedQuotePanelHelp()
    {
        return m_displayedQuotePanelHelp;
    } 

    public boolean isAutoCreateBlotterTicket()
    {
        return m_autoCreateBlotterTicket;
    }

    public boolean isAutoModifyTicket()
    {
        return m_autoModifyTicket;
    }

    public boolean isAutoEditOnFocus()
    {
        return m_autoEditOnFocus;
    }

    public boolean isAutoResizeColumns()
    {
        return m_autoResizeColumns;
    }

    public boolean isDisableGUIAnimation()
    {
        return m_disableGUIAnimation;
    }

    public boolean isIncludeOpeningPositionInPnL()
    {
        return m_includeOpeningPositionInPnL;
    }

    public boolean isRoundValues()
    {
        return m_roundValues;
    }

    public HistoryRequest getOrderRefMemory()
    {
        return m_orderRefMemory;
    }

    public HistoryRequest getCustomerAccountMemory()
    {
        return m_customerAccountMemory;
    }

 
    public boolean isShowPricesOnVolatilityLayout()
    {
        return m_showPricesOnVolatilityLayout;
    }

    public boolean isPinMarketScanner()
    {
        return m_pinMarketScanner;
    }

    public boolean isSortTablesOnHeaderClick()
    {
        return m_sortTablesOnHeaderClick;
    }

    public boolean isShowQuickHeader()
    {
        return m_showQuickHeader;
    }

    public boolean isUseOldOrderView()
    {
        return m_useOldOrderView;
    } 

    public boolean isShowOrderReversalTooltip()
    {
        return m_showOrderReversalTooltip;
    }

    public boolean isDisableExpandInlineEditor()
    {
        return m_disableExpandInlineEditor;
    }

    /**
     * When Settings.isAlwaysFalse is false this is the negation of the disable flag, e.g.
     * disable=false gives true; when it is set, the disable flag itself is returned.
     */
    public boolean isExpandInlineEditorEnabled()
    {
        return (Settings.isAlwaysFalse == false ? m_disableExpandInlineEditor == false : m_disableExpandInlineEditor);
    }

    public boolean isHistoricalVolatalityColumnAddedToQuotePanel()
    {
        return m_historicalVolatalityColumnAddedToQuotePanel;
    }

	public boolean isShowHedgingIconWithSize()
	{
		return m_showHedgingIconWithSize;
	} 

    public boolean isShowSymbolForDerivatives()
    { 
        return m_showSymbolForDerivatives;
    } 

    public boolean isShowComboTypeInFrontOfDescription()
    {
        return m_showComboTypeInFrontOfDescription;
    }

	public boolean isAlwaysShowDST()
	{
		return m_alwaysShowDST;
	}

	public boolean isSuppressOthersAlerts()
	{
		return m_suppressOthersAlerts;
	}

    public boolean isShowMoreOptions() {
        return m_showMoreOptions;
    }

    public boolean isDisplayBuySellMousePointers()
    {
        return m_displayBuySellMousePointers;
    }

 	
   public String getRapidStkEntry()
   {
        return m_rapidStkEntry;
   }

	public boolean isAutoAlignment()
	{
		return m_autoAlignment;
	}

    public boolean isDoNotPromptForMdSubscr()
    {
        return m_doNotPromptForMdSubscr;
    }

    
    public boolean isDisplayTrueTickVolume()
    {
        return m_displayTrueTickVolume;
    }

    public boolean isDisplayAbbreviatedVolume()
    {
        return m_displayAbbreviatedVolume;
    }

    public boolean isFormatPricesWithCommas()
    {
        return m_formatPricesWithCommas;
    } 

    /**
     * Holds the value read from IniFile in applySettings or the one written later by the Runnable
     * in setUseOSTitlePane.
     */
    public boolean isUseOSTitlePane()
    {
        return m_useOSTitlePane;
    } 

    /** The UI setting kept in the start-up settings file: whether the system's title bars are used. */
    public boolean getIniSetting()
    {
        return m_useOSTitlePane;
    }

    /** Clears the short-sale state of the trading UI. */
    public void reset()
    {
        // Only these two fields are cleared; every other setting keeps its value.
        m_shortSaleFlag = false;
        m_shortSaleWarning = false;
    }

    public boolean isLargeMenuText()
    {
        return m_largeMenuText;
    }

    /** Title panes follow the large menu text setting. */
    public boolean isLargeSize()
    {
        // Reads the same field as isLargeMenuText, so both change together through
        // setLargeMenuText.
        return m_largeMenuText;
    }

    private boolean m_wbFlag;
    private boolean m_wbFlagOrder;
    private boolean m_uFlag;
    private boolean m_wFlag;
    private boolean m_xFlag;
    private int m_uiT;
    private boolean m_shortSaleFlag;
    private boolean m_shortSaleWarning;

    public boolean isWbFlag() { return m_wbFlag; }
    public boolean isWbFlagOrder() { return m_wbFlagOrder; }
    public boolean isUFlag() { return m_uFlag; }
    public boolean isWFlag() { return m_wFlag; }
    public boolean isXFlag() { return m_xFlag; }
    public int getUiT() { return m_uiT; }
    public void setShortSaleFlag(boolean shortSaleFlag) { m_shortSaleFlag = shortSaleFlag; }
    public void setShortSaleWarning(boolean shortSaleWarning) { m_shortSaleWarning = shortSaleWarning; }

    public String getFontName()
    {
        return m_fontName;
    }
    
    public int getFontSize()
    {
        return m_fontSize;
    }

    public boolean isCombineWindowsOnFocusChange()
    {
        return m_combineWindowsOnFocusChange;
    }

    public boolean isWindowsGroupMove()
    {
        return m_windowsGroupMove;
    }

    public boolean isAutoShowHotlist()
    {
        return m_autoShowHotlist;
    }

    public boolean isOpenToolsAtActionSpot()
    {
        return m_openToolsAtActionSpot;
    }

    public boolean isPctOfAccountTotal()
    {
        return m_pctOfAccountTotal;
    }
 

     public void setStatusBarMiniIconsDisplay(boolean statusBarMiniIconsDisplay) 
     {
         m_statusBarMiniIconsDisplay = statusBarMiniIconsDisplay;
     }

     public void setStatusBarActionButtonsDisplay(boolean statusBarActionButtonsDisplay) 
     {
         m_statusBarActionButtonsDisplay = statusBarActionButtonsDisplay;
     }

   public void setMinQuestionDlgWidth(int minQuestionDlgWidth)
   {
       m_minQuestionDlgWidth = minQuestionDlgWidth;
   }

    public void setUseTickDots(boolean useTickDots)
    {
        m_useTickDots = useTickDots;
    }


    public void setDisplayAccountType(boolean m_displayAccountType) 
    {
        this.m_displayAccountType = m_displayAccountType;
    }

    public void setDisplayedQuotePanelHelp(boolean displayedQuotePanelHelp)   {
        m_displayedQuotePanelHelp = displayedQuotePanelHelp;
    }


    public void setExtendedQuotePanel(boolean extendedQuotePanel)   {
        m_extendedQuotePanel = extendedQuotePanel;
    }


    public void setDisabledAnimation(boolean disabledAnimation)
    {
        m_disabledAnimation = disabledAnimation;
    }

    public void setLastVersionPrompted(int lastVersionPrompted)
    {
        m_lastVersionPrompted = lastVersionPrompted;
    }

    public void setShowCloseIcon(boolean showCloseIcon)
    {
         m_showCloseIcon = showCloseIcon;
    }

    public void setConsolidateStatus(boolean consolidateStatus)
    {
        m_consolidateStatus = consolidateStatus;
    }
    
    public void setShowLegExecOnly(boolean showLegExecOnly)
    {
        m_showLegExecOnly = showLegExecOnly;
    }
    public void setShowMouseHotkeyTip(boolean showMouseHotkeyTip)
    {
        m_showMouseHotkeyTip = showMouseHotkeyTip;
    }

    public void setShowCustomerPanelInPecentage(boolean showCustomerPanelInPecentage )
    {
        m_showCustomerPanelInPecentage = showCustomerPanelInPecentage ;
    }

    public void setShowCustomerPanelAsValue(boolean showCustomerPanelAsValue)
    {
        m_showCustomerPanelAsValue = showCustomerPanelAsValue;
    }

    public void setInTheMoneyColor(Color inTheMoneyColor)
    {
        this.m_inTheMoneyColor = inTheMoneyColor;
    }

    public void setOutOfTheMoneyColor(Color outOfTheMoneyColor)
    {
        this.m_outOfTheMoneyColor = outOfTheMoneyColor;
    }

    public void setShowPreviousDaysExecutions(boolean showPreviousDaysExecutions)
    {
        m_showPreviousDaysExecutions = showPreviousDaysExecutions;
    }

    public void setNewsColumnsAdded(boolean newsColumnsAdded) 
    {
        m_newsColumnsAdded = newsColumnsAdded;
    }

    public void setPresetsColumnsAdded(boolean presetsColumnsAdded) 
    {
        m_presetsColumnsAdded = presetsColumnsAdded;
    }

    public void setInstanRemovalBasketOrders(boolean removalBasketOrders)
    {
        m_instanRemovalBasketOrders = removalBasketOrders;
    }

    public void setPortfolioPageRemovedByUser(boolean portfolioPageRemovedByUser)
    {
        this.m_portfolioPageRemovedByUser = portfolioPageRemovedByUser;
    }

    public void setPortfolioPageRealizedPnlIntro(boolean portfolioPageRealizedPnlIntro)
    {
        this.m_portfolioPageRealizedPnlIntro = portfolioPageRealizedPnlIntro;
    }

    public void setScaleColumnsAdded(boolean scaleColumnsAdded)
    {
        this.m_scaleColumnsAdded = scaleColumnsAdded;
    }

    public void setComboExecColumnAdded(boolean comboExecColumnAdded)
    {
        this.m_comboExecColumnAdded = comboExecColumnAdded;
    }

    public void setExpandExecColumnAdded(boolean expandExecColumnAdded)
    {
        this.m_expandExecColumnAdded = expandExecColumnAdded;
    }

    public void setDrillDownColumn(int drillDownColumn)
    {
        this.m_drillDownColumn = drillDownColumn;
    }

    public void setOrderDialogStructure(String orderDialogStructure)
    {
        this.m_orderDialogStructure = orderDialogStructure;
    }

    public void setPositionColumnAutoAdded(boolean positionColumnAutoAdded)
    {
        this.m_positionColumnAutoAdded = positionColumnAutoAdded;
    }

    public void setUnrealizedPnlColumnAutoAdded(boolean unrealizedPnlColumnAutoAdded)
    {
        this.m_unrealizedPnlColumnAutoAdded = unrealizedPnlColumnAutoAdded;
    }

    public void setRealizedPnlColumnAutoAdded(boolean realizedPnlColumnAutoAdded)
    {
        this.m_realizedPnlColumnAutoAdded = realizedPnlColumnAutoAdded;
    }

    public void setDefaultOmsBasket(String defaultOmsBasket)
    {
        this.m_defaultOmsBasket = defaultOmsBasket;
    }

    public void setTriggerCompressedView(boolean triggerCompressedView)
    {
        this.m_triggerCompressedView = triggerCompressedView;
    }

    public void setShowZeroPosition(boolean showZeroPosition) 
    {
        this.m_showZeroPosition = showZeroPosition;
    }

    public void setShowDVPZeroPosition(boolean showDVPZeroPosition)
    {
        this.m_showDVPZeroPosition = showDVPZeroPosition;
    }

    public void setShowAwayZeroPosition(boolean showAwayZeroPosition)
    {
        this.m_showAwayZeroPosition = showAwayZeroPosition;
    }

     public void setUsePeggedToPrimaryNotRelative(boolean usePeggedToPrimaryNotRelative)
     {
         this.m_usePeggedToPrimaryNotRelative = usePeggedToPrimaryNotRelative;
     }

    public void setExpireDateAdded(boolean expireDateAdded) 
    {
        this.m_expireDateAdded = expireDateAdded;
    }

    public void setSettlingAdded(boolean settlingAdded)
    {
        this.m_settlingAdded = settlingAdded;
    }

    public void setKeyAdded(boolean keyAdded)
    {
        this.m_keyAdded = keyAdded;
    }

    public void setVolColumnsAdded(boolean volColumnsAdded)
    {
        this.m_volColumnsAdded = volColumnsAdded;
    }

    public void setOptionTraderVolColumnsAdded(boolean optionTraderVolColumnsAdded)
    {
        this.m_optionTraderVolColumnsAdded =  optionTraderVolColumnsAdded;
    }

 
    public void setAutoCreateBlotterTicket(boolean autoCreateTicket)
    {
        this.m_autoCreateBlotterTicket = autoCreateTicket;
    }


    public void setAutoModifyTicket(boolean autoModifyTicket)
    {
        this.m_autoModifyTicket = autoModifyTicket;
    }

    public void setAutoEditOnFocus(boolean autoEditOnFocus)
    {
        this.m_autoEditOnFocus = autoEditOnFocus;
    }

    public void setDisableGUIAnimation(boolean disableGUIAnimation)
    {
        this.m_disableGUIAnimation = disableGUIAnimation;
    }

    public void setShowPricesOnVolatilityLayout(boolean showPricesOnVolatilityLayout)
    {
        this.m_showPricesOnVolatilityLayout = showPricesOnVolatilityLayout;
    }

    public void setPinMarketScanner(boolean pinMarketScanner)
    {
        this.m_pinMarketScanner = pinMarketScanner;
    }

    public void setSortTablesOnHeaderClick(boolean sortTablesOnHeaderClick)
    {
        this.m_sortTablesOnHeaderClick = sortTablesOnHeaderClick;
    }

    public void setShowQuickHeader(boolean showQuickHeader)
    {
        this.m_showQuickHeader = showQuickHeader;
    }

    public void setUseOldOrderView(boolean useOldOrderView)
    {
        this.m_useOldOrderView =  useOldOrderView;
    } 

    public void setShowOrderReversalTooltip(boolean showOrderReversalTooltip)
    {
        this.m_showOrderReversalTooltip = showOrderReversalTooltip;
    }

    public void setHistoricalVolatalityColumnAddedToQuotePanel(boolean historicalVolatalityColumnAddedToQuotePanel)
    {
        this.m_historicalVolatalityColumnAddedToQuotePanel = historicalVolatalityColumnAddedToQuotePanel;
    }

    public void setDisableExpandInlineEditor(boolean disableExpandInlineEditor)
    {
        this.m_disableExpandInlineEditor = disableExpandInlineEditor;
    }

    public void setShowHedgingIconWithSize(boolean showHedgingIconWithSize)
    {
        this.m_showHedgingIconWithSize = showHedgingIconWithSize;
    }


    public void setSuppressOthersAlerts(boolean suppressOthersAlerts)
    {
        this.m_suppressOthersAlerts = suppressOthersAlerts;
    }

    public void setShowMoreOptions(boolean showMoreOptions) {
        this.m_showMoreOptions = showMoreOptions;
    }

    public void setDisplayBuySellMousePointers(boolean displayBuySellMousePointers)
    {
        this.m_displayBuySellMousePointers = displayBuySellMousePointers;
    }

  

    public void setRapidStkEntry(String rapidStkEntry)
    {
        this.m_rapidStkEntry = rapidStkEntry; 
    }

    public void setAutoAlignment(boolean autoAlignment) 
    {
        this.m_autoAlignment = autoAlignment;
    }


    public void setFormatPricesWithCommas(boolean formatPricesWithCommas)
    {
        this.m_formatPricesWithCommas = formatPricesWithCommas;
    }

    public void setDisplayTradingClassForDerivatives(boolean displayTradingClassForDerivatives)
    {
        this.m_displayTradingClassForDerivatives = displayTradingClassForDerivatives;
    }
     
    public void setFontName(String fontName)
    {
        this.m_fontName = fontName;
    }

    public void setFontSize(int fontSize)
    {
        this.m_fontSize = fontSize;
    } 

    public void setAutoShowHotlist(boolean autoShowHotlist)
    {
        this.m_autoShowHotlist = autoShowHotlist;
    }

    public void setOpenToolsAtActionSpot(boolean openToolsAtActionSpot)
    {
        this.m_openToolsAtActionSpot = openToolsAtActionSpot;
    }

    public void setPctOfAccountTotal(boolean pctOfAccountTotal)
    {
        this.m_pctOfAccountTotal = pctOfAccountTotal;
    }

 
    /**
     * Looks up the singleton on each call, so methods using it always see the current context
     * rather than the one passed to applySettings.
     */
    private AppContext getAppContext() { return AppContext.getInstance(); }

    /**
     * Resolved at call time, so setLargeMenuText changes whichever workspace is active at that
     * moment.
     */
    private Workspace getActiveWorkspace() { return getAppContext().getUserSession().getWorkspaceManager().getActiveWorkspace(); }

	
    // Called when the settings are loaded: applies them.
    public void init( AppContext appContext, UpgradeHistory upgradeHistory)
    {
        // Does no work of its own, so calling init or applySettings has the same effect.
        applySettings( appContext, upgradeHistory);
    }

	/**
	*
	* Applies the loaded settings and upgrades them to the current version.
	*
	*/
    public void applySettings( AppContext appContext, UpgradeHistory upgradeHistory)
    { 

        // Settings.isAlwaysFalse is copied into a local once, so every branch below that tests
        // alwaysFalse sees the same value during this call.
        boolean alwaysFalse = Settings.isAlwaysFalse;
 
	// Pushed before the headless return, so the stored DST choice takes effect in headless
	// sessions too.
	TimeZoneConstants.setAlwaysShowDST(m_alwaysShowDST);


        if(m_orderRefList == null)
        { // can be missing from older setting files
            m_orderRefList = new ArString();
        } 

        // Built before the headless check, so even headless sessions get the order-reference
        // memory; getEntries reads m_orderRefList each time instead of capturing the list once.
        m_orderRefMemory = new HistoryRequest()
        {
            public ArString getEntries()
            {
                return m_orderRefList;
            }
        };
        
        // Headless sessions stop here: none of the layouts, containers, upgrades or UI pushes
        // below are applied, and m_version is not restamped, so the version upgrades stay pending.
        if ( appContext.isHeadless() )
		{
		    return; 
		}
        
        if ( m_printPageSettings == null )
        { // set a new one if upgrading
            m_printPageSettings = PrintPageSettings.createDefault();
        }

        if ( m_execPrintColumMgr == null )
        { // set a new one if upgrading
            m_execPrintColumMgr = new ExecTableColumnMgr(new ExecTableColumnCollection());
        }
        // Set on every load, whether the manager was just created or came with the saved state.
        m_execPrintColumMgr.setWinType(ExecTableColumnCollection.WinType.MAIN_WIN);

        if ( m_marketValueLayout == null )
        { // set a new one if upgrading
            m_marketValueLayout = MarketValueFactory.createLayout();
        }
        // Runs for both a freshly created and a loaded layout, so loaded layouts also get their
        // columns initialised.
        m_marketValueLayout.initColumns();

         if ( m_mmBalanceLayout == null )
        { // set a new one if upgrading
            m_mmBalanceLayout = FlagBits.createLayout();
        }
        m_mmBalanceLayout.initColumns();

        // A new FX layout only gets setFx(true) when alwaysFalse is set, while a loaded one always
        // gets it. Keep this pairing if the factory call changes.
        if ( m_fxPortfolioLayout == null )
        {
            m_fxPortfolioLayout = PortfolioLayoutFactory.createLayout(PortfolioInfo.FX);
            if( alwaysFalse )
            	m_fxPortfolioLayout.setFx( true);
        } else
        	m_fxPortfolioLayout.setFx( true);	// fx

       // Runs after setFx, so validation sees the FX flag that was just applied.
       m_fxPortfolioLayout.validate();

        // Both branches here call setFx on m_portfolioLayout, not m_fxPortfolioLayout. Keep that
        // in mind before reordering these two blocks.
        if ( m_portfolioLayout == null )
        {
            m_portfolioLayout = PortfolioLayoutFactory.createLayout( PortfolioInfo.DEFAULT);
            if( alwaysFalse )
               m_portfolioLayout.setFx( false);
        } else
        	m_portfolioLayout.setFx( false);

        // Validated after setFx for the same reason as the FX layout above.
        m_portfolioLayout.validate();

        if ( m_portfolioMktValueLayout == null )
        { // set a new one if upgrading
            m_portfolioMktValueLayout = MarketValueFactory.createLayout();
        }
        m_portfolioMktValueLayout.initColumns();

        if ( m_summaryLayout == null )
        { // set a new one if upgrading
            m_summaryLayout = SummaryLayout.createDefault();
        }
        m_summaryLayout.validate();

        if ( m_marketValueSummaryLayout == null )
        { // set a new one if upgrading
            m_marketValueSummaryLayout = MarketValueSummaryLayout.createDefault();
        }
        m_marketValueSummaryLayout.validate();

        // Each of these three containers is created and loaded from disk only when the saved state
        // lacks it; an existing container is kept as is.
        if ( m_arAlarms == null )
        {
            StringUtils.log("creating new alarms container");
            m_arAlarms = new ArAlarms();
            loadAlarms( appContext);
        }

        if ( m_clearingRuleList == null )
        {
            StringUtils.log("creating new clearing list container");
            m_clearingRuleList = new ClearingRuleList();
            loadClearingRules(appContext);
        }


        if( m_mapSecTypeToSorter == null)
        {
            StringUtils.log("creating new sec type sorter container");
            m_mapSecTypeToSorter = new MapSecTypeToSorter();
            loadSecTypeSorter( appContext);
        }


        // Turns sorted page insertion off once unless the skip flag is set; e.g. skip=false and
        // intro=false sets m_insertPagesSorted to false and intro to true, and any later load with
        // intro=true leaves the field alone.
        if( !upgradeHistory.getSkipPagesSortedUpgrade() &&
            !upgradeHistory.getIntroPagesSorted() )
        {
            m_insertPagesSorted = false;

            // applied only once, so a later choice of the user is kept
            upgradeHistory.setIntroPagesSorted( true);
        }
        
        // Same one-time pattern as the page-sorting block, here turning edit-on-focus off.
        if( !upgradeHistory.getSkipAutoEditUpgrade() &&
            !upgradeHistory.getAutoEditOnFocus() )
        {
            m_autoEditOnFocus = false;

            // applied only once, so a later choice of the user is kept
            upgradeHistory.setAutoEditOnFocus( true);
        }


        //
        // apply table settings to jtable.basic
        //
        TableRepaint.setShowGridLines( m_displayTableGridLines);
        // Hands the brightness level to the cell renderer, the same call setRowBrightnessLevel
        // makes when the level changes.
        BasicCellRenderer.setSelectionMode( m_rowBrightnessLevel);
        ChartOrder.FROZEN_MARK.apply();
        // Passes the same value setAutoResizeColumns passes, so a fresh load and a later change
        // leave ColumnAutoResizer in the same state.
        ColumnAutoResizer.setIgnoreAutoResize( m_autoResizeColumns);

        if ( m_customerAccountList == null)
        { // can be missing from older setting files

            m_customerAccountList = new ArString();
        }

        // Built only after the headless return, unlike m_orderRefMemory; like it, getEntries reads
        // the field on each call.
        m_customerAccountMemory = new HistoryRequest()
        {
            public ArString getEntries()
            {
                return m_customerAccountList;
            }
        };

        // The colours are swapped only when the 891 flag is set and the uptick upgrade has not yet
        // been recorded; recording it right away keeps any colour the user picks later.
        boolean new891User = upgradeHistory.getNew891User();
        if (new891User)
        { // switch once to the position color codes
            boolean uptickBgUpgrated = upgradeHistory.getUptickBgUpgrated();
            if (!uptickBgUpgrated)
            {
                m_uptickBgColor = Colors.UPTICK_POSITION_BACKGROUND;
                m_downtickBgColor = Colors.DOWNTICK_POSITION_BACKGROUND;
                upgradeHistory.setUptickBgUpgrated(true);
            }
        }

        boolean new892User = upgradeHistory.getNew892User();
        // For a history without the 892 flag, the setting is derived from column index 15 of the
        // default layout: if that column counts daily only, opening positions are excluded, e.g.
        // isCountDailyOnly() true gives false; a null column leaves the field unchanged.
        if (!new892User)
        {
            PAndLColumn column = (PAndLColumn) LayoutKind.DEFAULT_KIND.getLayout().getColumns().getColumn(15);
            if (column != null)
            {
                m_includeOpeningPositionInPnL = !column.isCountDailyOnly();
            }
        }

        //
        // set default font name for language support
        //
        if (LocaleUtil.isSpecialLanguage())
        {
            // The history flag is set only when the font was actually switched, so for any font
            // other than Verdana this check runs again on the next load.
            if( !getAppContext().getUserSession().getUpgradeHistory().getLanguageFontUpdated())
            {
                if( StringUtils.equals( "Verdana", m_fontName))
                {
                    getAppContext().getUserSession().getUpgradeHistory().setLanguageFontUpdated( true);
                    m_fontName = ToolbarContext.DEFAULT_FONT;
                    m_fontSize = 10;
                }
            }
        }

        // Derives the value-display flag from the older percentage flag, e.g. percentage true
        // gives value display false.
        if ( m_version < 1)
        {
            // derive the value display from the older percentage flag
            m_showCustomerPanelAsValue =
                    ( m_showCustomerPanelInPecentage == false );
        }

        // Builds below 914 or exactly 9999 turn tick dots off; any other build keeps the stored
        // value, e.g. build 900 gives false and build 950 leaves it unchanged.
        if ( m_version < 2)
        { 
            int buildNumber = appContext.getUserSession().getBuildInfo().getBuildNumber();
            if( buildNumber < 914)
                m_useTickDots = false;
            else
            if ( buildNumber == 9999)
                m_useTickDots = false;
        }

        // New users get window combining and tools opened at the action spot turned on each time
        // this runs while WelcomeCheck reports them as new.
        if ( WelcomeCheck.isNewUser( appContext))
        {
            m_combineWindowsOnFocusChange = true;
            m_openToolsAtActionSpot = true;
        }

        // Group move implies combining; this runs after the new-user block and before the
        // ResolvedValue push, so the pushed value reflects both.
        if ( m_windowsGroupMove)
        {
            m_combineWindowsOnFocusChange = true;
        }

        ResolvedValue.getInstance().setCombineWindowsOnFocusChange(
            m_combineWindowsOnFocusChange);
         
        LookAndFeelChecker.getInstance().setWindowsGroupMove( m_windowsGroupMove);

        // Read before BladeTitlePane.applySettings(this) below, which then sees the value from the
        // file.
        m_useOSTitlePane = IniFile.isUseOSTitlePane( IniFile.getDefault());

        // Guarded because the main frame or its status bar may not exist yet; in that case both
        // status-bar settings are left unapplied.
        if ( appContext.getMainFrame() != null &&
             appContext.getMainFrame().getStatusBar() != null)
        {
             appContext.getMainFrame().getStatusBar().setActionButtonsDisplay(
                 m_statusBarActionButtonsDisplay);

             appContext.getMainFrame().getStatusBar().setMiniIconsDisplay(
                 m_statusBarMiniIconsDisplay);
        }  

        // Receives this object once every field above has its final value for this load.
        BladeTitlePane.applySettings( this);

        // Turns the hotlist on at most once per history: the intro flag is set in the same step,
        // so a later choice to turn it off survives.
        if ( appContext.getUserSession().getUpgradeHistory().getNewHotlistUser() )
        {
            if( !appContext.getUserSession().getUpgradeHistory().getIntroHotlist())
            {   // opens upon first login
                appContext.getUserSession().getUpgradeHistory().setIntroHotlist( true);
                m_autoShowHotlist = true;
            }
        }

        // Last step, so every version check above sees the old stored version.
        m_version = VERSION;
    }

    
    public void setCombineWindowsOnFocusChange(boolean combineWindowsOnFocusChange)
    {
        this.m_combineWindowsOnFocusChange = combineWindowsOnFocusChange; 
        // Keeps ResolvedValue in step with the field; applySettings and setWindowsGroupMove both
        // reach it so the two never diverge.
        ResolvedValue.getInstance().setCombineWindowsOnFocusChange(
            m_combineWindowsOnFocusChange);
    }

    public void setWindowsGroupMove(boolean windowsGroupMove) 
    {
        this.m_windowsGroupMove = windowsGroupMove;
        // When Settings.isAlwaysFalse is false, turning group move on also turns combining on
        // through the setter above, but turning it off leaves combining as it was; when it is set,
        // only the field is written.
        if ( !Settings.isAlwaysFalse)
        {
            if ( m_windowsGroupMove)
            {
                setCombineWindowsOnFocusChange(
                    m_windowsGroupMove);
            }
            LookAndFeelChecker.getInstance().setWindowsGroupMove( m_windowsGroupMove);
        }
    }
	
	/**
	 * When Settings.isAlwaysFalse is false, the field is stored and listeners are told only if it
	 * changed; when it is set, the field is left alone and listeners are told anyway.
	 */
	public void setAlwaysShowDST(boolean alwaysShowDST)
	{
        boolean alwaysFalse = Settings.isAlwaysFalse;
		boolean changed = (m_alwaysShowDST != alwaysShowDST);
        if( !alwaysFalse)
        {
            m_alwaysShowDST = alwaysShowDST;
            if( !changed)
                return;
        }
		fireStateChanged();
	}


    public void initDefaultWindowsGroup()
    {
        // The default group-move value from getAppContext().getDefaults() is applied only once, and the
        // history flag then keeps any later choice by the user.
        UpgradeHistory upgradeHistory = getAppContext().getUserSession().getUpgradeHistory();
        if (!upgradeHistory.getIntroWindowsGroupMove())
        {
            // Going through setWindowsGroupMove means a true default also turns on window
            // combining.
            setWindowsGroupMove(
                getAppContext().getDefaults().isWindowsGroupMove());
				
			upgradeHistory.setIntroWindowsGroupMove( true);
        }
    }


    /**
     * When Settings.isAlwaysFalse is set or sorting is turned off, only the field changes; turning
     * it on also sorts the existing pages.
     */
    public void setInsertPagesSorted( boolean insertPagesSorted)
    {
	boolean alwaysFalse = Settings.isAlwaysFalse;
        m_insertPagesSorted = insertPagesSorted;
        if( alwaysFalse ||
            !m_insertPagesSorted)
            return;

        // Sorting is skipped until the context reports itself initialised, so a call during
        // start-up only records the value.
        if ( alwaysFalse ||
            getAppContext().isInitialized())
        {
            try
            {
                // Uses the tab manager's own sort action with the "ALL" command; a failure is only
                // logged, and the field keeps the new value.
                getAppContext().getTabManager().getActions().
                    getSortPagesAction().actionPerformed(
                        new ActionEvent(
                            getAppContext().getTabManager(),
                            0,
                            "ALL")); // sort all
            } catch (Exception e)
            {
                StringUtils.log("Unable to sort pages");
            }
        }
    }

    public void setRowBrightnessLevel(int rowBrightness)
    {
        // Does nothing when the level is unchanged, which spares a repaint of every table; no
        // range check is made, so an out-of-range level reaches the colour maps unchecked.
        if( (m_rowBrightnessLevel != rowBrightness))
        {
            m_rowBrightnessLevel = rowBrightness;
            BasicCellRenderer.setSelectionMode( m_rowBrightnessLevel);
            // Every table in TableRegistry is repainted so rows pick up the new brightness at
            // once.
            TableRegistry.forEachTable(
                new TableRegistry.ActionOnTable() {
                    public void actionOn(JTable table) 
                    {
                        table.repaint();
                    }
                });
        }
    }

    /**
     * Chooses by type, e.g. BLOTTER returns m_blotterAvgPricePrecision (5 by default), GENERIC
     * returns 3 by default, and any other type returns 2.
     */
    public int getAvgPricePrecision(AveragePriceFormater.TYPE type)
    {
        if( type == AveragePriceFormater.TYPE.GENERIC)
            return m_avgPricePrecision;
         else
        if( type == AveragePriceFormater.TYPE.BLOTTER)
            return m_blotterAvgPricePrecision;

        return 2;
    }

    public void setAvgPricePrecision(AveragePriceFormater.TYPE type, int precision)
    {
        boolean alwaysFalse = Settings.isAlwaysFalse;
        // When Settings.isAlwaysFalse is set, both precisions take the value whatever the type;
        // otherwise only the one matching the type is written, and other types change nothing.
        if( alwaysFalse ||
            type == AveragePriceFormater.TYPE.GENERIC)
            m_avgPricePrecision = precision;
        if( alwaysFalse ||
            type == AveragePriceFormater.TYPE.BLOTTER)
            m_blotterAvgPricePrecision = precision;
    }

    public void setColorCodePnl(boolean colorCodePnl)
    {
    	m_colorCodePnl = colorCodePnl;
    	// The field is written before the repaint, so the tables read the new value while
    	// redrawing; the setters down to setHighlightHighLow follow the same order.
    	getAppContext().getTableManager().repaintTables();
    }
    
    public void setUptickBgColor(Color uptickBgColor)
    {
        m_uptickBgColor = uptickBgColor;
        getAppContext().getTableManager().repaintTables();
    }

    public void setDowntickBgColor(Color downtickBgColor)
    {
        m_downtickBgColor = downtickBgColor;
        getAppContext().getTableManager().repaintTables();
    }

    public void setShowVolTip(boolean showVolTip)
    {
        m_showVolTip = showVolTip;
        getAppContext().getTableManager().repaintTables();
    }

    public void setShowOrderStatusTip(boolean showOrderStatusTip)
    {
        m_showOrderStatusTip = showOrderStatusTip;
        getAppContext().getTableManager().repaintTables();
    }

    public void setShowTimeStampTip(boolean showTimeStampTip)
    {
        m_showTimeStampTip = showTimeStampTip;
        getAppContext().getTableManager().repaintTables();
    }

    public void setHighlightHighLow(boolean highlightHighLow)
    {
        m_highlightHighLow = highlightHighLow;
        getAppContext().getTableManager().repaintTables();
    }

 

    public void setIncludeOpeningPositionInPnL(boolean includeOpeningPositionInPnL)
    {
        // Unchanged values are ignored, which avoids a full recalculation of the quote tables.
        if (includeOpeningPositionInPnL != m_includeOpeningPositionInPnL)
        {
            m_includeOpeningPositionInPnL = includeOpeningPositionInPnL;
            // Recalculation runs before refreshQuoteViews, so the repaint and the execution frame
            // show the recomputed P&L.
            getAppContext().getMainFrame().getQuoteTables().recalculate();
            refreshQuoteViews();
        }
    }
 
    public void setUseOSTitlePane(final boolean useOSTitlePane)
    {
        // When Settings.isAlwaysFalse is false, an unchanged value returns at once; when it is
        // set, the title pane is applied again even if nothing changed.
        if ( Settings.isAlwaysFalse == false)
        {
            if (useOSTitlePane == m_useOSTitlePane)
                return;
        }

        ScannerLayoutNewKind.applyTitlePane(
            useOSTitlePane, new Runnable()
            {
                public void run()
                {
                    // The field is written only inside the Runnable, so it changes only when
                    // applyTitlePane runs it, followed by a full look-and-feel update.
                    m_useOSTitlePane = useOSTitlePane;
                    refreshLookAndFeel();
                }
            });

    }

    public void setLargeMenuText(boolean largeMenuText)
    {
        // Compared through isLargeMenuText, so the menu bar update and the change event happen
        // only on a real change.
        if( largeMenuText != isLargeMenuText())
        {
            m_largeMenuText = largeMenuText;
            getActiveWorkspace().getMenuBar().setLargeText( largeMenuText);
            fireStateChanged();
        }
    } 

    public void setRoundValues(boolean roundValues)
    {
        if (roundValues != m_roundValues)
        {
            m_roundValues = roundValues;
            
            // Same order as setIncludeOpeningPositionInPnL: recalculate, then refresh the views.
            getAppContext().getMainFrame().getQuoteTables().recalculate();
            refreshQuoteViews();
        }
    }

    private void refreshQuoteViews()
    {
    	getAppContext().getTableManager().repaintTables();

        // Tables are repainted first; the execution frame is refreshed afterwards when one exists.
        ExecutionFrame execFrame =
            getAppContext().getMainFrame().getExecutionWindows().getExecutionFrame();
        // When Settings.isAlwaysFalse is false and no execution frame exists, only the table
        // repaint is done.
        if ( false== Settings.isAlwaysFalse && execFrame == null)
			return;
        
        execFrame.refresh();
    }
 
    
 
    public void initLayouts()
    { 
	boolean alwaysFalse = Settings.isAlwaysFalse;
        // Each manager is kept from the saved state when present and created new when absent, or
        // always created new when Settings.isAlwaysFalse is set.
        if ( alwaysFalse  || m_layoutMgr == null)
            m_layoutMgr = new ArLayout();

        if ( alwaysFalse || m_watchListLayoutMgr == null)
            m_watchListLayoutMgr = new QuoteMatrixLayoutMgr();

        AppContext hc = getAppContext();
	m_layoutMgr.init( hc);
        // Both managers are initialised before m_columnLayouts below, which receives them already
        // set up.
        m_watchListLayoutMgr.init(hc);

        if ( alwaysFalse || m_scannerLayoutConfig == null)
            m_scannerLayoutConfig = new ScannerLayoutConfig();
        m_scannerLayoutConfig.init( hc);
        // The input panel singleton gets the same config instance, so changes made through either
        // are shared.
        BaseInputPanel.getInstance().setScannerLayoutConfig( m_scannerLayoutConfig);

        if ( alwaysFalse || m_columnLayouts == null)
            m_columnLayouts = new ArColumnLayout();
        // Needs the two layout managers, so it must stay after their init calls.
        m_columnLayouts.init(  hc, 
            m_layoutMgr, 
            m_watchListLayoutMgr);

        // Headless sessions have no main frame to wire, so the layouts are built but never handed
        // to the quote tables.
        if( hc.isHeadless() )
        {
            return;
        }

        // Hands the quote layout and the column layouts to the quote tables.
        hc.getMainFrame().getQuoteTables().setLayouts(
            m_layoutMgr, 
                m_columnLayouts);
    }

    private void loadAlarms( AppContext appContext)
	{
		    // A file under the plain name is read as a stream of serialized Alarms objects; only
		    // if it does not exist is the same name with ".xml" tried.
		    String fn = appContext.getAlarmsFileName();
         
                    if ( EndEventListener.fileExists( fn))
                    {  // can be absent on the first boot up
                    ObjectInputStream os = null;
                    try
                    {
                        os = new ObjectInputStream(new FileInputStream(
                            appContext.getAlarmsFileName()));

                        Alarms alarms;

                        // Reads objects until a null one or the end of the stream; each is added
                        // to m_arAlarms as it arrives, so alarms read before a failure are kept.
                        for (;;)
                        {
                            alarms = (Alarms) os.readObject();
                            if (alarms == null) break;

                            m_arAlarms.add( alarms);
                        }
                        // Reaching the end of the stream throws EOFException, which the empty
                        // catch below treats as a normal finish with no log entry.
                        os.close();
                    } catch (EOFException eofe)
                    {}
                    catch (Exception e)
                    {
                        StringUtils.log("Error - " + e);
                    } finally
                    {
                        // The finally block closes the stream on every path, including after an
                        // error part-way through.
                        try
                        {
                            if ( os != null)
                            {
                                os.close();
                            }
                        } catch (Exception e)
                        {}
                    } 
                    return;
                }
            // XML fallback: for a name N the file N.xml is tried next.
            fn += ".xml";

                    if ( EndEventListener.fileExists( fn))
                    {
                        try
                        { 
                        File f = new File( fn);
                        FileInputStream fis = new FileInputStream( f);
                       ArAlarms alarms = new ArAlarms();

                        // Parsed into a separate ArAlarms first and then added as a whole, so the
                        // alarms already in m_arAlarms are kept.
                        XmlParser.parse( alarms, fis);
                        m_arAlarms.addAll( alarms);
                    }
                    catch (Exception x)
                    {
                        StringUtils.logException(x);
                    }
                    return;
                    }
                // Reached only when neither the serialized nor the XML file exists; m_arAlarms
                // then stays empty.
                StringUtils.log("no alarms file");
    }

	
	private void loadClearingRules( AppContext appContext)
	{
		    // Unlike alarms, a single serialized ClearingRuleList is read and replaces the field;
		    // the ".xml" fallback is tried only when the plain file is absent.
		    String fn = appContext.getClearingRulesFileName();

                    if ( EndEventListener.fileExists( fn))
                    {  // can be absent on the first boot up
                    try
                    {
                        FileInputStream fis = new FileInputStream( fn);
                        ObjectInputStream os = new ObjectInputStream( fis);

                        m_clearingRuleList  = (ClearingRuleList) os.readObject();
                        os.close();

                        // A null object read from the file is replaced by an empty list, so the
                        // field is never left null by this path.
                        if (m_clearingRuleList == null)
                        {
                            StringUtils.log("failed to load clearing rule from file [" + fn + "]");
                            m_clearingRuleList = new ClearingRuleList(); 
                        }  
                    } 

                    catch( Exception e)
                    {
                        // On any exception the field keeps the empty list applySettings created,
                        // unless readObject had already succeeded.
                        StringUtils.logStackTrace(e);
                    }  
                    return;
                }
            fn += ".xml";
                    if ( EndEventListener.fileExists( fn))
                    {
                        try
                        {
                            File f = new File( fn);
                            FileInputStream fis = new FileInputStream( f);
                        // A new list replaces the field before parsing, so a parse error leaves
                        // whatever rules were read up to that point.
                        m_clearingRuleList = new ClearingRuleList();

                        XmlParser.parse( m_clearingRuleList, fis);
                    }
                    catch (Exception x)
                    {
                        StringUtils.logException(x);
                    }
                    return;
                    }
                StringUtils.log("no clearing rule file");
		
	}

    private void loadSecTypeSorter(AppContext appContext)
    {
            // Reads one serialized MapSecTypeToSorter; there is no XML fallback for this file.
            String fn = appContext.getSecTypeSorterFileName();
	            if ( EndEventListener.fileExists( fn))
	            {
	              try
	              {
	                FileInputStream fis =
	                new FileInputStream( fn);
	                ObjectInputStream ois =
	                new ObjectInputStream( fis);
	                m_mapSecTypeToSorter  = (MapSecTypeToSorter) ois.readObject();
	              } catch (Exception e)
	              { 
	              	  StringUtils.log("Error reading SecDefSettings file - " + e);
	              }
                // Covers both a failed read and a null object, e.g. a read error leaves the map
                // applySettings made, or a null read is swapped for a new empty map.
                if ( m_mapSecTypeToSorter == null)
                {
                    StringUtils.log("failed to load sorter map from file [" + fn + "]");
                    m_mapSecTypeToSorter = new MapSecTypeToSorter();
                } 
                return;
            }
               StringUtils.log("no sorter map file");
    }
 
    /** @return the PortfolioLayout used for the portfolio table
      and the trader's portfolio window  */
        public PortfolioLayout getPortfolioLayout()
        {
            // Registers the layout with the account window on each call before returning it; the
            // FX, market-value, money-market and market-value summary getters below do the same,
            // while getSummaryLayout does not.
            getAppContext().getAccountWindow().getLayouts().registerPortfolioLayout(
                m_portfolioLayout);
            return m_portfolioLayout;
        }

    /** @return the PortfolioLayout used for the fx portfolio */
    public PortfolioLayout getFxPortfolioLayout() {

        getAppContext().getAccountWindow().getLayouts().registerFxPortfolioLayout(m_fxPortfolioLayout);
        return m_fxPortfolioLayout;
    }

    /** @return the MarketValueLayout used for the portfolio market value */
    public MarketValueLayout getPortfolioMktValueLayout() 
    {
        // Same registration as the other layout getters, reaching the context through
        // AppContext.getInstance() directly.
        AppContext.getInstance().getAccountWindow().getLayouts().
            registerPortfolioMktValueLayout(m_portfolioMktValueLayout);
        return m_portfolioMktValueLayout;
    }

    /** @return the MarketValueLayout used for the portfolio marketValue table */
    public MarketValueLayout getMarketValueLayout()
    {
        getAppContext().getAccountWindow().getLayouts().registerMarketValueLayout(
            m_marketValueLayout);
        return m_marketValueLayout;
    }

    public int getInputPanelSetting()
    {
        return m_inputPanelSetting;
    }

    public void setInputPanelSetting(int inputPanelSetting)
    {
        m_inputPanelSetting = inputPanelSetting;
    }

    public MMBalanceLayout getMMBalanceLayout()
    {
        getAppContext().getAccountWindow().getLayouts().registerMMBalanceLayout(
            m_mmBalanceLayout);
        return m_mmBalanceLayout;
    }

    /** @return the SummaryLayout used for the summary display */
    public SummaryLayout getSummaryLayout()
    {
        // Returns the field without registering it with the account window.
        return m_summaryLayout;
    }

    /** @return the MarketValueSummaryLayout used for the summary display */
    public MarketValueSummaryLayout getMarketValueSummaryLayout()
    {
        getAppContext().getAccountWindow().getLayouts().registerMarketValueSummaryLayout(
            m_marketValueSummaryLayout);
        return m_marketValueSummaryLayout;
    }

    public void setColorOptions(boolean colorOptions)
    {
        m_colorOptions = colorOptions;
    }

    public void setDisplayStocksWithOptsInBold(boolean displayStocksWithOptsInBold)
    {
        m_displayStocksWithOptsInBold = displayStocksWithOptsInBold;
        // The quote display is refreshed at once so stocks with options switch to or from bold.
        getAppContext().getQuoteDisplay().refresh();
    }

    public void setTitlebarText(String titlebarText)
    {
        this.m_titlebarText = titlebarText;
        // The title is not set here directly; updateTitleBar defers that work.
        updateTitleBar();
    }

    public void updateTitleBar()
    {
        // The work goes through StringUtils.invokeLater, and the Runnable reads getTitlebarText
        // when it runs, so it shows the value current at that time, not the one at the call.
        StringUtils.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    AppContext appContext = AppContext.getInstance();
                    TradeWindow tradeWindow =
                        appContext.getUserSession().getWorkspaceManager().getActiveWorkspace().getTradeWindow();
                    if ( tradeWindow != null)
                    {
                        String titlebar = getTitlebarText();
                        // A null text clears the title to an empty string; without an active trade
                        // window nothing is changed.
                        tradeWindow.setTitle( titlebar != null ? titlebar : "");
                    }
                }
            });
    }

    private void refreshLookAndFeel()
    {
        LookAndFeelUpdater.getInstance().updateAll();
    }

    public void setIncludeFxPositions(boolean includeFxPositions)
    {
        boolean alwaysFalse = Settings.isAlwaysFalse;
		// changed is computed before any write; when Settings.isAlwaysFalse is false the field is
		// stored and listeners are told only on a change, e.g. true over false fires once, while
		// true over true returns quietly.
		boolean changed
			= (m_includeFxPositions != includeFxPositions);
        if( !alwaysFalse)
        {
            m_includeFxPositions = includeFxPositions;
            if( !changed)
                return;
        }
		fireStateChanged();
    }

    public void setShowSymbolForDerivatives(boolean showSymbolForDerivatives)
    {
        boolean alwaysFalse = Settings.isAlwaysFalse;
		// Same store-then-notify rule as setIncludeFxPositions; the next four setters repeat it
		// for their own fields.
		boolean changed
			= (m_showSymbolForDerivatives != showSymbolForDerivatives);
        if( !alwaysFalse)
        {
            m_showSymbolForDerivatives = showSymbolForDerivatives;
            if( !changed)
                return;
        }
		fireStateChanged();
    }
    public void setShowComboTypeInFrontOfDescription(boolean showComboTypeInFrontOfDescription)
    {
        boolean alwaysFalse = Settings.isAlwaysFalse;
		boolean changed
			= (m_showComboTypeInFrontOfDescription != showComboTypeInFrontOfDescription);
        if( !alwaysFalse)
        {
            m_showComboTypeInFrontOfDescription = showComboTypeInFrontOfDescription;
            if( !changed)
                return;
        }
		fireStateChanged();
    }
    public void setDoNotPromptForMdSubscr(boolean doNotPromptForMdSubscr)
    {
        boolean alwaysFalse = Settings.isAlwaysFalse;
		boolean changed
			= (m_doNotPromptForMdSubscr != doNotPromptForMdSubscr);
        if( !alwaysFalse)
        {
            m_doNotPromptForMdSubscr = doNotPromptForMdSubscr;
            if( !changed)
                return;
        }
		fireStateChanged();
    }
    public void setDisplayTrueTickVolume(boolean displayTrueTickVolume)
    {
        boolean alwaysFalse = Settings.isAlwaysFalse;
		boolean changed
			= (m_displayTrueTickVolume != displayTrueTickVolume);
        if( !alwaysFalse)
        {
            m_displayTrueTickVolume = displayTrueTickVolume;
            if( !changed)
                return;
        }
		fireStateChanged();
    }

    public void setDisplayAbbreviatedVolume(boolean displayAbbreviatedVolume)
    {
        boolean alwaysFalse = Settings.isAlwaysFalse;
		boolean changed
			= (m_displayAbbreviatedVolume != displayAbbreviatedVolume);
        if( !alwaysFalse)
        {
            m_displayAbbreviatedVolume = displayAbbreviatedVolume;
            if( !changed)
                return;
        }
		fireStateChanged();
    }

    public void setShowToolbarOnDetachedPages(boolean showToolbarOnDetachedPages)
    {
        m_showToolbarOnDetachedPages = showToolbarOnDetachedPages;
        // ToolbarRegistry refreshes its windows so detached pages show or hide the toolbar at
        // once.
        ToolbarRegistry.refreshWindows();
    }

    public void setAllowDetachPages(boolean allowDetachPages)
    {
        m_allowDetachPages = allowDetachPages;
        // When Settings.isAlwaysFalse is false, allowing detached pages only records the value;
        // disallowing them also pulls filter and scanner pages out of detached windows. When it is
        // set, the pages are always pulled out.
        if( Settings.isAlwaysFalse == false)
        {
            if (allowDetachPages)
                return;
        }

        removeFilteredTabs();
    }

    public void setDisplayTableGridLines(boolean displayTableGridLines)
    {
        // When Settings.isAlwaysFalse is false, an unchanged value returns early; otherwise the
        // field is stored and pushed. When it is set, the field is left as it was and TableRepaint
        // gets that earlier value again.
        boolean cached_m_displayTableGridLines = m_displayTableGridLines;
        if( Settings.isAlwaysFalse == false)
        {
            if( cached_m_displayTableGridLines == displayTableGridLines)
                return;
            m_displayTableGridLines = displayTableGridLines;
            cached_m_displayTableGridLines = m_displayTableGridLines;
        }
        TableRepaint.setShowGridLines( cached_m_displayTableGridLines);
    }

    // moves filter and scanner pages out of detached trade windows and disposes those windows
    private void removeFilteredTabs()
	{
		// Walks every window the window manager holds, collecting the trade windows that lost a
		// page so they can be disposed afterwards.
		RecordIterator iterator 
			= getAppContext().getMainFrame().getWindowManager().getWindows().iterator();
		
		Set tradeWindows = new HashSet();
		while( iterator.hasNext())
		{
			Object window 
				= iterator.next().getWindow();
			
			// TradingWindow instances are skipped, so only the other trade windows lose their
			// filter and scanner pages.
			if( window instanceof TradeWindow &&
			    !( window instanceof TradingWindow ) )
			{
				TradeWindow tradeWindow = ( TradeWindow )window;
				
				// Runs from the last tab to the first, so removing a tab never shifts the index of
				// a tab still to be visited.
				for( int i = tradeWindow.getTabs().getTabCount() - 1; i >= 0; i-- )
				{
					TabItem tabItem = tradeWindow.getTabs().getTab( i );
					if ( tabItem instanceof FilteredPage )
					{
						tradeWindow.removeTab( tabItem);
						getAppContext().getTabManager().closeTab( tabItem, AttributeValue.CLOSED );
						// A Set holds each window once, however many pages it lost, so each is
						// disposed a single time.
						tradeWindows.add( tradeWindow );
					} else
					if( tabItem instanceof ScannerPage)
					{
						tradeWindow.removeTab( tabItem);
						getAppContext().getTabManager().closeTab( tabItem, AttributeValue.CLOSED );
						tradeWindows.add( tradeWindow );
                    }
				}    
			}
		}
		
        // Windows are disposed only after the scan, so none is disposed while the window list is
        // still being walked; windows that lost no page stay open.
        Iterator tradeWindowIterator 
			= tradeWindows.iterator();
			
		while( tradeWindowIterator.hasNext())
		{
			( ( TradeWindow )tradeWindowIterator.next()).dispose();
		}
	}

    public Color getBrightenedColor(Color color)
    {
        // Offset 0 uses the row for the current brightness level.
        return getBrightenedColorAt(color, 0 );
    }

    public Color getBrightenedColorAt(Color color, int offset) {

        // Row index is level + offset and must fall within 0 to 4, e.g. level 1 with offset 1
        // reads row 2.
        return ColorUtils.brighten(
            color,
            BRIGHTEN_COLOR_MAP[ m_rowBrightnessLevel + offset][0],
                BRIGHTEN_COLOR_MAP[ m_rowBrightnessLevel + offset][1]);
    }

    public Color getDarkenedColor(Color color)
    {
        // Picks the mirrored row, e.g. 5 - 1 - 1 = 3 for the default level 1 and 5 - 4 - 1 = 0 for
        // level 4, so a brighter level darkens with an earlier row.
        int i = BRIGHTEN_COLOR_MAP.length - m_rowBrightnessLevel-1;

        return ColorUtils.brighten(
            color,
                BRIGHTEN_COLOR_MAP[i][0],
                    BRIGHTEN_COLOR_MAP[i][1]);
    }


    public Color getAlternatingColor(
            Color color, boolean odd)
    {
        // When Settings.isAlwaysFalse is false, even rows scale by the factor for the current
        // level; odd rows at level 0 scale by 0.97 and at any other level use the same factor as
        // even rows, e.g. level 2 gives 0.95 for both.
        if( Settings.isAlwaysFalse == false &&
            odd == false)
        {
            return ColorUtils.scale(
                color,
                    ALTERNATION_COLOR_MAP[m_rowBrightnessLevel]);
        } else
        {
            // When Settings.isAlwaysFalse is set, every row scales by the factor at index 1.
            if( Settings.isAlwaysFalse || m_rowBrightnessLevel == 0)
            {
                return ColorUtils.scale(
                    color,
                        ALTERNATION_COLOR_MAP[1]);
            }
        }
        return ColorUtils.scale(
            color,
                ALTERNATION_COLOR_MAP[m_rowBrightnessLevel]);

    }

    public Color getAlternateRowBackground()
    {
        // Same factor as an even row in getAlternatingColor, applied to the table background
        // colour.
        return ColorUtils.scale(
            Colors.TABLE_BACKGROUND,
                ALTERNATION_COLOR_MAP[m_rowBrightnessLevel]);
    }  
    public void setAutoResizeColumns(boolean autoResizeColumns)
    {
        m_autoResizeColumns = autoResizeColumns;

        // Passes the same value applySettings passes, so the resizer follows this field whether it
        // came from a load or from this setter.
        ColumnAutoResizer.setIgnoreAutoResize( m_autoResizeColumns);
    }

    public void setColumnTips(boolean columnTips)
    {
        m_columnTips = columnTips;
        // Writes a static flag on ColumnHeaderTips, so the change applies to every table header at
        // once, not only to new ones.
        ColumnHeaderTips.enabled = columnTips;
    }

    public void addChangeListener(ChangeListener l)
    {
        m_listeners.add(l);
    }

    public void removeChangeListener(ChangeListener l)
    {
        m_listeners.remove(l);
    } 

    private void fireStateChanged()
    {
        // One ChangeEvent whose source is this object is shared by every listener in the set.
        final ChangeEvent event = new ChangeEvent(this);
        final Set listeners = m_listeners;

        for (Iterator it = listeners.iterator(); it.hasNext();)
        {
            ((ChangeListener) it.next()).stateChanged(event);
        }
    } 
}
