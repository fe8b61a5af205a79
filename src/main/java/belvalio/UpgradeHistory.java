/*
 * Holds a flat set of one-time upgrade and introduction flags, plus a few int values, two masks
 * and two string lists, each read and written through plain getters and setters with no checks or
 * side effects. Some flags start true and the rest start false, zero or null, so a new instance
 * reports those defaults until something writes to it. init passes the context to
 * applyVersionUpgrades, which reads the first version number from the context's settings, clears
 * each newNNN flag whose release number is above it, and then fills the two ArString lists if they
 * are null. Contract-entry flags are packed into one long mask indexed by ContractEditor.ID
 * ordinals rather than kept as separate fields.
 */
package belvalio;

import jclient.AppContext;

import veldaren.contract.ContractEditor;

import jutils.ArString;

import mivalia.DontObfuscate;

/**
 * Fields are independent of one another: no setter touches more than one field and none validates
 * its argument, so callers decide what any combination of values means.
 */
public class UpgradeHistory implements DontObfuscate {
	/**
	 * Fields with no initializer start false, 0 or null; the ones marked true below start true, so
	 * their getters return true on a new instance until a setter clears them.
	 */
	private boolean m_introduceBobLayout;
	private boolean m_introduceExecVolColumn;
	private boolean m_introSuperUserAcctWindow;
	private boolean m_introTraderDashboard;
	private boolean m_introOrderWizard;
	private boolean m_introOrderWizardAutoOrder;
    /**
     * One of the default-true flags; reading it before anything writes to it returns true, unlike
     * the flags around it.
     */
    private boolean m_introLookAndFeel = true;
	/**
	 * These three main-window flags also start true, alongside m_introLookAndFeel.
	 */
	private boolean m_adjustMainWinSizeToPreffered = true;
    private boolean m_createMainWinUntitledPage = true;
    private boolean m_addPortfolioPageToMainWin = true;
    private boolean m_introAccountFundsColumn;
	private boolean m_introNetDividendColumn;
	private boolean m_introMutualFundColumn;
	private boolean m_introMoneyMarketColumn;
	private boolean m_introCorpBondColumn;
	private boolean m_introTBondColumn;
	private boolean m_introTBillColumn;
	private boolean m_introWarrantColumn;
    private boolean m_introPortfolioPendingCashColumn;
    private boolean m_introMarketScanner;
    private boolean m_introSimilarProducts;
    private boolean m_introLoadCompanyResearch = false;
	
    private boolean m_introChartMoveData;
    
    private boolean m_alternatingRowBrightnessSettingMoved = false;
    private boolean m_languageFontUpdated = false;
    private boolean m_toolbarLanguageFontUpdated = false;
    
    private boolean m_introSavings;
    private boolean m_introExecSoftDollars;
    
    /**
     * Starts true, so getUpdateWarnOnExit on a new instance returns true.
     */
    private boolean m_updateWarnOnExit = true;
    /**
     * Starts null and has no setter; applyVersionUpgrades is the only place in this class that
     * assigns it, giving it an empty ArString.
     */
    private ArString m_introVolatilityModes;
    private boolean m_introPagesSorted;
    private boolean m_introIswTimePanelByVwap;
    private boolean m_introIswTimePanelByAlgo;
    private boolean m_introMidpoint;
    /**
     * Same lifecycle as m_introVolatilityModes: null until applyVersionUpgrades replaces it with
     * an empty ArString.
     */
    private ArString m_introColumnRules;
    private boolean m_autoEditOnFocus;
    
    private boolean m_introNamedDefaults = false;
    private boolean m_uptickBgUpgrated;
    private boolean m_introPrecautionaryConstraints = false;
    private boolean m_introGtdColumns = false;
    private boolean m_introOmsCustomerSide = false;
    private boolean m_introOmsContraSide = false;
    private boolean m_introPortfolioDrillDownColumn;
    private boolean m_introNewHedging;
    private boolean m_introSlbDashboard;
    private boolean m_introSlbPortfolioExchangeColumn;
    private boolean m_introSlbWindowExchangeColumn;
	private boolean m_introExecSettled;
	private boolean m_introPortfolioLendableColumn;
	
    /**
     * Two independent version ints that start at 0; nothing here compares them or keeps one in
     * step with the other.
     */
    private int m_lastVersionAnnouncedToApi;
    private int m_currentApiAnnouncementVersion;
    private boolean m_introBondSizeIncrement = false;
    private boolean m_introBondSizeIncrementApi = false;
    private boolean m_introBondYtwWarningApi;
    private boolean m_bondSizeIncrementUpgrated = false;
    private boolean m_destinationTreeIntro = false;
    private boolean m_introCompanyCalendar = false;
    private boolean m_introScannerAutoRefresh;
    private boolean m_introCommodityPreset;
    /**
     * Starts true; only setIntroUI2Menus can turn it off through this class.
     */
    private boolean m_introUI2Menus = true;
	private boolean m_introSlbColumnOrder;
   
    /**
     * Bit mask held as a single int and replaced whole by its setter; unlike the contract-entry
     * mask it has no per-bit helpers.
     */
    private int m_introAdBitMask;
    private boolean m_introDynamicScannerLayout;	
    private boolean m_introAutoClosePositions;
    private boolean m_tradingResetDone;
    private boolean m_skipPagesSortedUpgrade;
    private boolean m_skipAutoEditUpgrade;
    /**
     * Starts true and has a getter but no setter, so this class's methods never change it.
     */
    private boolean m_newHotlistUser = true;
    private boolean m_introHotlist;
    private boolean m_allowFrozenMarketData;
    private boolean m_allowIndexFrozenMarketData;
    private boolean m_introClickTraderDeepColumns;
    private boolean m_introContractSingleDescColumn;
    private boolean m_introQuoteMatrix;
    private boolean m_shownContractSingleDescColumn;
    private boolean m_shownTrueTickVolumeWarning;
    private boolean m_introQuoteDetails;
    private boolean m_chameleonFaColumns;
    private boolean m_groupSnappingMigrated;
    /**
     * Stored as an int, not a flag; its setter accepts any value, negative ones included, and a
     * new instance reads 0.
     */
    private int m_workspaceDragged;
    private boolean m_introAnchorWindow = false;
    private boolean m_revertedAnchorActions;
    /**
     * This run of introduction flags starts true, including the IBIS and Mosaic announcement flags
     * below, so their getters report true until set otherwise.
     */
    private boolean m_introFundamentalSummary = true;
    private boolean m_introBrokerageIbisToolbarBtn;
   	private boolean m_introQuoteDetailColumns = true;
    private boolean m_introIBISAnnouncement = true;
	/**
	 * One bit per ContractEditor.ID, with the bit position equal to the ID's ordinal. It starts at
	 * 0, is read only by isContractEntrySet and gains bits only through setContractEntry, which
	 * never clears any.
	 */
	private long	m_introContractEntryBitMask;
	private boolean m_introIBISToolbarForTAccount = true;
	/**
	 * Held as an int and read or written whole; a new instance reads 0.
	 */
	private int m_economicValueTradeColumns;
	private boolean m_injectedOrderEntryStopColumn;
	private boolean m_introNonIBISMosaicAnnouncement = true;
	private boolean m_introIBISMosaicAnnouncement = true;
    private boolean m_introTimeAndSalesTooltip;
    private boolean m_introAutoShowLadder;
    private boolean m_introWindowsGroupMove;
    private boolean m_introBondNetPricing;
    private boolean m_introNetPrice;
    private boolean m_introNetPriceApi;
    private boolean m_introNetPriceColumn;
    private boolean m_introFinancialSummary;
    private boolean m_introDailyLineupAutoStart;
    private boolean m_introIndicativeDataChart;
    /**
     * Default-true newNNN flags: applyVersionUpgrades sets each one false when the first version
     * number is below NNN, and nothing in this class sets them back to true.
     */
    private boolean m_new882User = true;
    private boolean m_new885User = true;
    private boolean m_new886User = true;
    private boolean m_new890User = true;
    private boolean m_new891User = true;
    private boolean m_new892User = true;
    private boolean m_new894User = true;
	private boolean m_new899User = true;
	private boolean m_new901User = true;
	private boolean m_new903User = true;
	/**
	 * Sits among the newNNN flags but starts false and is not touched by applyVersionUpgrades.
	 */
	private boolean m_introduce1to1Price;
	private boolean m_new910User = true;
    private boolean m_new911User = true;
    private boolean m_new914User = true;
    private boolean m_new918User = true;
    private boolean m_new923User = true;
	
	/**
	 * Getters from here return the field as stored, with no defaulting; the two ArString getters
	 * return the field reference itself, so changes a caller makes to the list show up in later
	 * reads.
	 */
	public boolean getIntroduceBobLayout() { return m_introduceBobLayout; }
	
	public boolean getIntroduceExecVolColumn() { return m_introduceExecVolColumn; }
	
	public boolean getIntroSuperUserAcctWindow() { return m_introSuperUserAcctWindow; }
	
	public boolean getIntroTraderDashboard() { return m_introTraderDashboard; }
	
	public boolean getIntroOrderWizard() { return m_introOrderWizard; }

	public boolean getIntroOrderWizardAutoOrder() { return m_introOrderWizardAutoOrder; }
	
	public boolean getIntroLookAndFeel() { return m_introLookAndFeel; }
	
	public boolean getIntroAccountFundsColumn() { return m_introAccountFundsColumn; }

	public boolean getIntroNetDividendColumn() { return m_introNetDividendColumn; }

	public boolean getIntroMutualFundColumn() { return m_introMutualFundColumn; }

	public boolean getIntroMoneyMarketColumn() { return m_introMoneyMarketColumn; }

	public boolean getIntroCorpBondColumn() { return m_introCorpBondColumn; }

	public boolean getIntroTBondColumn() { return m_introTBondColumn; }

	public boolean getIntroTBillColumn() { return m_introTBillColumn; }

	public boolean getIntroWarrantColumn() { return m_introWarrantColumn; }

	public boolean getIntroNamedDefaults() { return m_introNamedDefaults; }

	public boolean getIntroPortfolioPendingCashColumn() { return m_introPortfolioPendingCashColumn; }

	public boolean getAlternatingRowBrightnessSettingMoved() { return m_alternatingRowBrightnessSettingMoved; }

	public boolean getToolbarLanguageFontUpdated() { return m_toolbarLanguageFontUpdated; }

	public boolean getLanguageFontUpdated() { return m_languageFontUpdated; }

	public boolean getIntroSavings() { return m_introSavings; }
	public boolean getIntroExecSoftDollars() { return m_introExecSoftDollars; }
	
	public boolean getUpdateWarnOnExit() { return m_updateWarnOnExit; }
	/**
	 * Returns null until applyVersionUpgrades has run, because no setter exists for this list.
	 */
	public ArString getIntroVolatilityModes() { return m_introVolatilityModes; }

    public boolean getIntroPagesSorted() { return m_introPagesSorted; }
    

    public boolean getIntroIswTimePanelByVwap() { return m_introIswTimePanelByVwap; }
    public boolean getIntroIswTimePanelByAlgo() { return m_introIswTimePanelByAlgo; }
    public boolean getIntroMidpoint() { return m_introMidpoint; }
    /**
     * Like getIntroVolatilityModes, this returns null before applyVersionUpgrades and the shared
     * list object afterwards.
     */
    public ArString getIntroColumnRules() { return m_introColumnRules; }
    public boolean getAutoEditOnFocus() { return m_autoEditOnFocus; }
    public boolean getUptickBgUpgrated() { return m_uptickBgUpgrated; }

    public boolean getIntroMarketScanner() { return m_introMarketScanner; }
    public boolean getIntroPrecautionaryConstraints() { return m_introPrecautionaryConstraints; }
    public boolean getIntroGtdColumns() { return m_introGtdColumns; }
	public boolean getIntroOmsCustomerSide() { return m_introOmsCustomerSide; }
	public boolean getIntroOmsContraSide() { return m_introOmsContraSide; }
    public boolean getIntroPortfolioDrillDownColumn() { return m_introPortfolioDrillDownColumn; }
    public boolean getIntroNewHedging() { return m_introNewHedging; }

    public boolean getIntroSlbDashboard() { return m_introSlbDashboard; }
	public boolean getIntroExecSettled() { return m_introExecSettled; }
	public boolean getIntroSlbPortfolioExchangeColumn() { return m_introSlbPortfolioExchangeColumn; }
	public boolean getIntroSlbWindowExchangeColumn() { return m_introSlbWindowExchangeColumn; }
    public boolean getIntroPortfolioLendableColumn() { return m_introPortfolioLendableColumn; }
    public int getLastVersionAnnouncedToApi() { return m_lastVersionAnnouncedToApi; }
    public int getCurrentApiAnnouncementVersion() { return m_currentApiAnnouncementVersion; }
    
    public boolean getBondSizeIncrementUpgrated() { return m_bondSizeIncrementUpgrated; }
    public boolean getIntroBondSizeIncrement() { return m_introBondSizeIncrement; }
    public boolean getIntroBondYtwWarningApi() { return m_introBondYtwWarningApi; }
    public boolean getIntroBondSizeIncrementApi() { return m_introBondSizeIncrementApi; }
    public boolean getIntroLoadCompanyResearch() { return m_introLoadCompanyResearch; }
    
	public boolean getIntroSimilarProducts() { return m_introSimilarProducts;}

	public boolean getDestinationTreeIntro() { return m_destinationTreeIntro; }
	public boolean getIntroCompanyCalendar() { return m_introCompanyCalendar; }
	public boolean getIntroduce1to1Price() { return m_introduce1to1Price; }
	public boolean getIntroCommodityPreset() { return m_introCommodityPreset; }
	public boolean getIntroScannerAutoRefresh() { return m_introScannerAutoRefresh; }

	public boolean getIntroUI2Menus() { return m_introUI2Menus; }
    public boolean getIntroSlbColumnOrder() { return m_introSlbColumnOrder; }

    /**
     * Returns the raw mask; testing one bit, for example (getIntroAdBitMask() & 4) != 0, is left
     * to the caller.
     */
    public int getIntroAdBitMask() { return m_introAdBitMask; }
	
	public boolean getIntroDynamicScannerLayout() { return m_introDynamicScannerLayout; }
    
    public boolean getIntroAutoClosePositions() { return m_introAutoClosePositions; }
    
    public boolean getAllowFrozenMarketData() { return m_allowFrozenMarketData; }
    public boolean getAllowIndexFrozenMarketData() { return m_allowIndexFrozenMarketData; }
    
    public boolean getIntroClickTraderDeepColumns() { return m_introClickTraderDeepColumns; }
	
    public boolean getIntroContractSingleDescColumn() { return m_introContractSingleDescColumn; }

    public boolean getIntroQuoteMatrix() { return m_introQuoteMatrix; }

    public boolean getShownContractSingleDescColumn() { return m_shownContractSingleDescColumn;}
	
	public boolean getShownTrueTickVolumeWarning() { return m_shownTrueTickVolumeWarning; }

    public boolean getIntroChartMoveData() { return m_introChartMoveData; }

    public boolean getIntroQuoteDetails() { return m_introQuoteDetails; }
    
    public boolean getAddPortfolioPageToMainWin() { return m_addPortfolioPageToMainWin; }
    
    public boolean getAdjustMainWinSizeToPreffered() { return m_adjustMainWinSizeToPreffered; }
    
    public boolean getCreateMainWinUntitledPage() { return m_createMainWinUntitledPage; }
    
    public boolean getChameleonFaColumns() { return m_chameleonFaColumns; }

    public boolean getGroupSnappingMigrated() { return m_groupSnappingMigrated; }

    /**
     * Returns the stored int as is, which is 0 on a new instance.
     */
    public int getWorkspaceDragged() { return m_workspaceDragged;}

    public boolean getIntroAnchorWindow() { return m_introAnchorWindow; }

    public boolean getRevertedAnchorActions() { return m_revertedAnchorActions; }
    
    public boolean getIntroFundamentalSummary() { return m_introFundamentalSummary; }
    
    public boolean getIntroBrokerageIbisToolbarBtn() { return m_introBrokerageIbisToolbarBtn; }

    public boolean getIntroQuoteDetailColumns() { return m_introQuoteDetailColumns; }
    
    public boolean getIntroIBISAnnouncement() { return m_introIBISAnnouncement; }
    
   	public boolean getIntroIBISToolbarForTAccount() { return m_introIBISToolbarForTAccount;}

    /**
     * An int like m_workspaceDragged, returned unchanged and 0 until set.
     */
    public int getEconomicValueTradeColumns() { return m_economicValueTradeColumns;}
    
    public boolean getInjectedOrderEntryStopColumn() { return m_injectedOrderEntryStopColumn; }
    
   	public boolean getIntroNonIBISMosaicAnnouncement() { return m_introNonIBISMosaicAnnouncement;}
   	public boolean getIntroIBISMosaicAnnouncement() { return m_introIBISMosaicAnnouncement;}
   	public boolean getIntroTimeAndSalesTooltip() { return m_introTimeAndSalesTooltip;}
   	public boolean getIntroAutoShowLadder() { return m_introAutoShowLadder;}
    public boolean getIntroWindowsGroupMove() { return m_introWindowsGroupMove; }
    public boolean getIntroBondNetPricing() { return m_introBondNetPricing; }
    public boolean getIntroNetPrice() { return m_introNetPrice; }
    public boolean getIntroNetPriceApi() { return m_introNetPriceApi; }
    public boolean getIntroNetPriceColumn() { return m_introNetPriceColumn;}
    public boolean getIntroFinancialSummary() { return m_introFinancialSummary; }
    public boolean getIntroDailyLineupAutoStart() { return m_introDailyLineupAutoStart; }
    public boolean getIntroIndicativeDataChart() { return m_introIndicativeDataChart;}
    /**
     * True unless applyVersionUpgrades found a first version number below 882; the newer getters
     * below follow the same rule for their own numbers.
     */
    public boolean getNew882User() { return m_new882User;}
    public boolean getNew885User() { return m_new885User;}
    public boolean getNew886User() { return m_new886User;}
    public boolean getNew890User() { return m_new890User;}
    public boolean getNew891User() { return m_new891User;}
    public boolean getNew892User() { return m_new892User;}
    public boolean getNew894User() { return m_new894User;}
    public boolean getNew899User() { return m_new899User;}
    public boolean getNew901User() { return m_new901User;}
	public boolean getNew910User() { return m_new910User;}
    public boolean getNew903User() {return m_new903User; }
    public boolean getNew911User() { return m_new911User;}
    public boolean getNew914User() { return m_new914User;}
    public boolean getNew918User() { return m_new918User;}
    public boolean getNew923User() { return m_new923User;}
    
    /**
     * Setters assign the argument directly; none checks the value, reacts to the change or writes
     * any other field.
     */
    public void setIntroduceBobLayout(boolean introBobLayout) { m_introduceBobLayout = introBobLayout; }

	public void setIntroduceExecVolColumn(boolean introduceExecVolColumn) { m_introduceExecVolColumn = introduceExecVolColumn; }
	
	public void setIntroSuperUserAcctWindow(boolean introSuperUserAcctWindow) { m_introSuperUserAcctWindow = introSuperUserAcctWindow; }
	
	public void setIntroTraderDashboard(boolean introTraderDashboard) { m_introTraderDashboard = introTraderDashboard; }
	
	public void setIntroOrderWizard(boolean introOrderWizard) { m_introOrderWizard = introOrderWizard; }

	public void setIntroOrderWizardAutoOrder(boolean introOrderWizardAutoOrder) { m_introOrderWizardAutoOrder = introOrderWizardAutoOrder; }
	
	public void setIntroLookAndFeel(boolean introLookAndFeel) { m_introLookAndFeel = introLookAndFeel; }
	
	public void setIntroNamedDefaults(boolean introNamedDefaults) { m_introNamedDefaults = introNamedDefaults; }
	
	public void setIntroAccountFundsColumn(boolean introAccountFundsColumn) { m_introAccountFundsColumn = introAccountFundsColumn; }

	public void setIntroNetDividendColumn(boolean introNetDividendColumn) { m_introNetDividendColumn = introNetDividendColumn; }

	public void setIntroMutualFundColumn(boolean introMutualFundColumn) { m_introMutualFundColumn = introMutualFundColumn; }
	
	public void setIntroMoneyMarketColumn(boolean introMoneyMarketColumn) { m_introMoneyMarketColumn = introMoneyMarketColumn; }

	public void setIntroCorpBondColumn(boolean introCorpBondColumn) { m_introCorpBondColumn = introCorpBondColumn; }

	public void setIntroTBondColumn(boolean introTBondColumn) { m_introTBondColumn = introTBondColumn; }

	public void setIntroTBillColumn(boolean introTBillColumn) { m_introTBillColumn = introTBillColumn; }

	public void setIntroWarrantColumn(boolean introWarrantColumn) { m_introWarrantColumn = introWarrantColumn; }

    public void setIntroPortfolioPendingCashColumn(boolean introPortfolioPendingCashColumn) { m_introPortfolioPendingCashColumn = introPortfolioPendingCashColumn; }

    public void setAlternatingRowBrightnessSettingMoved(boolean alternatingRowBrightnessSettingMoved) { m_alternatingRowBrightnessSettingMoved = alternatingRowBrightnessSettingMoved; }

	public void setLanguageFontUpdated(boolean languageFontUpdated) { m_languageFontUpdated = languageFontUpdated; }

	public void setToolbarLanguageFontUpdated(boolean toolbarLanguageFontUpdated) { m_toolbarLanguageFontUpdated = toolbarLanguageFontUpdated; }

	public void setIntroSavings(boolean introSavings) { m_introSavings = introSavings; }
	public void setIntroExecSoftDollars(boolean introExecSoftDollars) { m_introExecSoftDollars = introExecSoftDollars; }
	
	public void setUpdateWarnOnExit(boolean updateWarnOnExit) { m_updateWarnOnExit = updateWarnOnExit; }

    public void setIntroPagesSorted(boolean introPagesSorted) { m_introPagesSorted = introPagesSorted; }

    public void setIntroIswTimePanelByVwap(boolean introIswTimePanelByVwap) { m_introIswTimePanelByVwap = introIswTimePanelByVwap; }
    public void setIntroIswTimePanelByAlgo(boolean introIswTimePanelByAlgo) { m_introIswTimePanelByAlgo = introIswTimePanelByAlgo; }
    public void setIntroMidpoint(boolean introMidpoint) { m_introMidpoint = introMidpoint; }  
    public void setAutoEditOnFocus(boolean autoEditOnFocus) { m_autoEditOnFocus = autoEditOnFocus; }
    public void setUptickBgUpgrated(boolean uptickBgUpgrated) { m_uptickBgUpgrated = uptickBgUpgrated; }

    public void setIntroMarketScanner(boolean introMarketScanner) { m_introMarketScanner = introMarketScanner; }
    public void setIntroPrecautionaryConstraints(boolean v) { m_introPrecautionaryConstraints = v; }
    public void setIntroGtdColumns(boolean v) { m_introGtdColumns = v; }
    public void setIntroSimilarProducts(boolean introSimilarProducts) { m_introSimilarProducts = introSimilarProducts; }
    public void setIntroLoadCompanyResearch(boolean introLoadCompanyResearch) { m_introLoadCompanyResearch = introLoadCompanyResearch; }
    public void setIntroOmsCustomerSide(boolean v) { m_introOmsCustomerSide = v; }
    public void setIntroOmsContraSide(boolean v) { m_introOmsContraSide = v; }
    public void setIntroPortfolioDrillDownColumn(boolean v) { m_introPortfolioDrillDownColumn = v; }
    public void setIntroNewHedging(boolean introNewHedging) { m_introNewHedging = introNewHedging; }
    
    public void setIntroSlbDashboard(boolean v) { m_introSlbDashboard = v; }
	public void setIntroExecSettled(boolean v) { m_introExecSettled = v; }
	public void setIntroSlbPortfolioExchangeColumn(boolean v) { m_introSlbPortfolioExchangeColumn = v; }
	public void setIntroSlbWindowExchangeColumn(boolean v) { m_introSlbWindowExchangeColumn = v; }
    public void setIntroPortfolioLendableColumn(boolean v) { m_introPortfolioLendableColumn = v; }
    /**
     * Stores the value as given; keeping it consistent with the current announcement version is up
     * to the caller.
     */
    public void setLastVersionAnnouncedToApi(int v) { m_lastVersionAnnouncedToApi = v; }
    public void setCurrentApiAnnouncementVersion(int v) { m_currentApiAnnouncementVersion = v; }
    public void setBondSizeIncrementUpgrated(boolean v) { m_bondSizeIncrementUpgrated = v; }
    public void setIntroBondSizeIncrement(boolean v) { m_introBondSizeIncrement = v; }
    public void setIntroBondSizeIncrementApi(boolean v) { m_introBondSizeIncrementApi = v; }
    public void setIntroBondYtwWarningApi(boolean v) { m_introBondYtwWarningApi = v; }
    public void setDestinationTreeIntro(boolean v) { m_destinationTreeIntro = v; }
    public void setIntroCompanyCalendar(boolean v) { m_introCompanyCalendar = v; }
    public void setIntroCommodityPreset(boolean v) { m_introCommodityPreset = v; }
    public void setIntroduce1to1Price(boolean v) { m_introduce1to1Price = v; }
    public void setIntroScannerAutoRefresh(boolean v) { m_introScannerAutoRefresh = v; }
	/**
	 * Passing false is the only way within this class to clear this default-true flag.
	 */
	public void setIntroUI2Menus(boolean introUI2Menus) { m_introUI2Menus = introUI2Menus; }	
    public void setIntroSlbColumnOrder(boolean introSlbColumnOrder) { m_introSlbColumnOrder = introSlbColumnOrder; }
	
    /**
     * Replaces the whole mask, so to add one bit a caller combines it with getIntroAdBitMask
     * first; for example, 5 | 2 gives 7.
     */
    public void setIntroAdBitMask(int v) { m_introAdBitMask = v; }
   
    public void setIntroDynamicScannerLayout(boolean v) { m_introDynamicScannerLayout = v; }
    
    public void setIntroAutoClosePositions(boolean v) { m_introAutoClosePositions = v; }
    
    public void setAllowFrozenMarketData(boolean v) { m_allowFrozenMarketData = v; }
    public void setAllowIndexFrozenMarketData(boolean v) { m_allowIndexFrozenMarketData = v; }

    public void setIntroClickTraderDeepColumns(boolean v) { m_introClickTraderDeepColumns = v; }

    public void setIntroContractSingleDescColumn(boolean v) { m_introContractSingleDescColumn = v; }
    public void setIntroQuoteMatrix(boolean v) { m_introQuoteMatrix = v;}
    public void setShownContractSingleDescColumn(boolean v) { m_shownContractSingleDescColumn = v;}
	
	public void setShownTrueTickVolumeWarning(boolean v) { m_shownTrueTickVolumeWarning = v;}

    public void setIntroChartMoveData(boolean v) { m_introChartMoveData = v;}
    
    public void setIntroQuoteDetails(boolean v) { m_introQuoteDetails = v; }
    
    /**
     * These three main-window setters are the only way within the class to turn their default-true
     * flags off.
     */
    public void setAdjustMainWinSizeToPreffered(boolean adjustMainWinSizeToPreffered) { m_adjustMainWinSizeToPreffered = adjustMainWinSizeToPreffered; }
    
    public void setCreateMainWinUntitledPage(boolean createMainWinUntitledPage) { m_createMainWinUntitledPage = createMainWinUntitledPage; }

	public void setAddPortfolioPageToMainWin(boolean addPortfolioPageToMainWin) { m_addPortfolioPageToMainWin = addPortfolioPageToMainWin; }
    
    public void setChameleonFaColumns(boolean chameleonFaColumns) { m_chameleonFaColumns = chameleonFaColumns; }

	public void setGroupSnappingMigrated(boolean groupSnappingMigrated) { m_groupSnappingMigrated = groupSnappingMigrated;}

    /**
     * Accepts any int, with no range check.
     */
    public void setWorkspaceDragged(int v) { m_workspaceDragged = v;}
    public void setIntroAnchorWindow(boolean v) {m_introAnchorWindow = v;}
    public void setRevertedAnchorActions(boolean v) {m_revertedAnchorActions = v;}
    
    public void setIntroFundamentalSummary(boolean v){ m_introFundamentalSummary = v; }
    public void setIntroBrokerageIbisToolbarBtn(boolean v){ m_introBrokerageIbisToolbarBtn = v; }
    public void setIntroQuoteDetailColumns(boolean v) { m_introQuoteDetailColumns = v; }
    public void setIntroIBISAnnouncement(boolean v) { m_introIBISAnnouncement = v; }
   	public void setIntroIBISToolbarForTAccount(boolean v) { m_introIBISToolbarForTAccount = v;}

    public void setEconomicValueTradeColumns(int v) { m_economicValueTradeColumns = v;}
    public void setInjectedOrderEntryStopColumn(boolean v) { m_injectedOrderEntryStopColumn = v; }

	public void setIntroNonIBISMosaicAnnouncement(boolean v) { m_introNonIBISMosaicAnnouncement = v;}
   	public void setIntroIBISMosaicAnnouncement(boolean v) { m_introIBISMosaicAnnouncement = v;}
   	public void setIntroTimeAndSalesTooltip(boolean v) { m_introTimeAndSalesTooltip = v;}
   	public void setIntroAutoShowLadder(boolean v) { m_introAutoShowLadder = v; }
   	public void setIntroWindowsGroupMove(boolean v) { m_introWindowsGroupMove = v;}
   	public void setIntroBondNetPricing(boolean v) { m_introBondNetPricing = v;}
    public void setIntroNetPrice(boolean v) { m_introNetPrice = v; }
    public void setIntroNetPriceApi(boolean v) { m_introNetPriceApi = v; }
    public void setIntroNetPriceColumn(boolean v) { m_introNetPriceColumn = v; }
    public void setIntroFinancialSummary(boolean v) { m_introFinancialSummary = v; }
    public void setIntroDailyLineupAutoStart(boolean v) { m_introDailyLineupAutoStart = v; }
    public void setIntroIndicativeDataChart(boolean v) { m_introIndicativeDataChart = v; }

    
	/**
	 * Returns false for any ID that ContractEditor.ID.isNull accepts, without looking at the mask;
	 * otherwise it shifts 1 left by the ID's ordinal and tests that bit. An ID with ordinal 3
	 * tests the bit with value 8, so a mask of 8 gives true and a mask of 0 gives false.
	 */
	public boolean isContractEntrySet(ContractEditor.ID v) {
		// The && short-circuits, so ordinal() is called only for IDs that isNull rejects.
		return !ContractEditor.ID.isNull(v) && ((m_introContractEntryBitMask & 1 << v.ordinal() ) != 0);
	}
	/**
	 * ORs the ID's bit into the mask, so setting an ID that is already present leaves the mask
	 * unchanged, and there is no method to clear a bit. Because bits are keyed by ordinal,
	 * reordering the ID constants would make stored masks refer to different entries.
	 */
	public void setContractEntry(ContractEditor.ID v) {
		// IDs that isNull accepts are ignored, matching isContractEntrySet, so such an ID neither
		// sets a bit nor reports one.
		if (!ContractEditor.ID.isNull(v) ) {
		    m_introContractEntryBitMask |= 1 << v.ordinal(); 
		}
	}
	
	
	
	// A user whose first version predates a release is not a new user of that release.
	// Brings the flags up to date when the settings are loaded.
	public void init(AppContext context) {
		// init does nothing else, so calling applyVersionUpgrades directly has the same effect.
		applyVersionUpgrades(context);
	}

	/**
	 * Reads the same field as getIntroAutoClosePositions, so the two always return the same value.
	 */
	public boolean isIntroAutoClosePositions() { return m_introAutoClosePositions; }
	/**
	 * Writes m_introBondSizeIncrementApi, the same field as setIntroBondSizeIncrementApi, so
	 * either setter changes what getIntroBondSizeIncrementApi returns.
	 */
	public void setBondSizeIncrementApi(boolean v) { m_introBondSizeIncrementApi = v; }
	public boolean isTradingResetDone() { return m_tradingResetDone; }
	public void setTradingResetDone(boolean v) { m_tradingResetDone = v; }
	/**
	 * These two skip flags have getters but no setters, so through this class's methods they keep
	 * their initial false.
	 */
	public boolean getSkipPagesSortedUpgrade() { return m_skipPagesSortedUpgrade; }
	public boolean getSkipAutoEditUpgrade() { return m_skipAutoEditUpgrade; }
	/**
	 * Starts true and, with no setter, stays true through this class's methods.
	 */
	public boolean getNewHotlistUser() { return m_newHotlistUser; }
	public boolean getIntroHotlist() { return m_introHotlist; }
	public void setIntroHotlist(boolean v) { m_introHotlist = v; }

	/**
	 * Each check compares the settings' first version number with one release number and can only
	 * clear a flag, so running the method again gives the same result. Example: a first version of
	 * 900 keeps new882 through new899 true, since 900 is not below those numbers, and clears
	 * new901, new903, new910, new911, new914, new918 and new923. A first version of 923 or higher
	 * keeps every flag true, and 881 or lower clears them all.
	 */
	public void applyVersionUpgrades(AppContext context) {
		// context, its settings and the first version are all dereferenced without checks, so each
		// must be non-null. The comparison is strict: a first version of exactly 882 keeps
		// m_new882User true.
		if (context.getSettings().getFirstVersion().getNumber() < 882) {
			m_new882User = false;
		}
	    if (context.getSettings().getFirstVersion().getNumber() < 885) {
	    	m_new885User = false;
	    }
		if (context.getSettings().getFirstVersion().getNumber() < 886) {
			m_new886User = false;
		}
		if (context.getSettings().getFirstVersion().getNumber() < 890) {
			m_new890User = false;
		}
		if (context.getSettings().getFirstVersion().getNumber() < 899) {
			m_new899User = false;
		}
		// The checks are not in release order, but each tests its own flag independently, so their
		// order does not change the result.
		if (context.getSettings().getFirstVersion().getNumber() < 891) {
			m_new891User = false;
		}
		if (context.getSettings().getFirstVersion().getNumber() < 892) {
			m_new892User = false;
		}
		if (context.getSettings().getFirstVersion().getNumber() < 894) {
			m_new894User = false;
		}
		if (context.getSettings().getFirstVersion().getNumber() < 899) {
			m_new899User = false;
		}	
		if (context.getSettings().getFirstVersion().getNumber() < 901) {
			m_new901User = false;
		}	
	    if (context.getSettings().getFirstVersion().getNumber() < 903) {
	    	m_new903User = false;
	    }
		if (context.getSettings().getFirstVersion().getNumber() < 910) {
			m_new910User = false;
		}
	  if (context.getSettings().getFirstVersion().getNumber() < 911) {
			m_new911User = false;
		}
		if (context.getSettings().getFirstVersion().getNumber() < 914) {
			m_new914User = false;
		}
	  if (context.getSettings().getFirstVersion().getNumber() < 918) {
          	m_new918User = false;
	      }
		if (context.getSettings().getFirstVersion().getNumber() < 923) {
			m_new923User = false;
		}
	    // Fills each list only when it is null, so a list already present keeps its entries; this
	    // step does not depend on the version checks above.
	    if (m_introVolatilityModes == null) {
            m_introVolatilityModes = new ArString();
        }
	    // Same null-only fill for the column rules list, so getIntroColumnRules returns a non-null
	    // list after init.
	    if (m_introColumnRules == null) {
	    	m_introColumnRules = new ArString();
	    }
	}
}
