/*
 * Holds analytics preferences as a mutable bean whose enum-valued settings, the reference price
 * type and volatility units, are stored as key strings and turned back into enum constants by
 * fromKey on every read. Two setters also reach into the global AppContext, but only once it is
 * initialized. setVolUnits then fires a property change and calls VolatilityNotifier.
 * setPortfolioUpdate then writes through to the user profile setting, and initPortfolioUpdate
 * copies that profile value back into the local field.
 */
package belvalio;

import jclient.AppContext;

import jfix.RefPriceType;
import jfix.VolType;

import scanner.VolatilityNotifier;

public class AnalyticsSettings {
  /**
   * Only the key string is kept here; getReferencePriceType2 converts it back with
   * RefPriceType.fromKey on each call.
   */
  private String m_referencePriceType = RefPriceType.DEFAULT.getKey();
  private boolean m_showVolup;
  private boolean m_showVoldown;
  private boolean m_showTdown;
  private String m_report1;
  private String m_report2;
  private String m_report3;
  private String m_report4;
  private int m_actualReport = 2;
  private String m_optModEdConfig;
  /**
   * Kept as a key string like the reference price type; getVolUnits and isVolUnitsPercent convert
   * it on each call.
   */
  private String m_volUnits = VolType.DEFAULT.getKey();
  private boolean m_visibleSingleSelectedAcccount = false;
  private boolean m_showAbsoluteVolatilityChange = true;
  private int m_clonedPfType = 0;
  private boolean m_downloadGlobalRisk;
  /**
   * Starts at AUTO_OFF, but setCacheCheckRisk accepts null, which getCacheCheckRisk then maps back
   * to AUTO_OFF.
   */
  private IACheckRiskCacheType m_cacheCheckRisk = IACheckRiskCacheType.AUTO_OFF;
  private boolean m_hedgeColumn;
  private boolean m_estimateOptMdlPrice;
  private boolean m_whatifOnIbisStartup = true;
  
  public static final String PROPERTY_VOL_TYPE = "Volatility Units";

  /**
   * The portfolio update field holds one of these strings or whatever the profile setting returns;
   * only EXECUTION_REPORT makes isExecutionReport true, so the empty default counts as off.
   */
  public static final String DEFAULT_PORTFOLIO_UPDATE = "";
  public static final String PORTFOLIO_UPDATE_OFF = "off";
  public static final String EXECUTION_REPORT = "execution_report";
  private String m_portfolioUpdate = DEFAULT_PORTFOLIO_UPDATE;
  
  // getters
  public boolean isShowVolup() { return m_showVolup; }
  public boolean isShowVoldown() { return m_showVoldown;}
  public boolean isShowTdown() { return m_showTdown; }
  public String getReport1() { return m_report1; }
  public String getReport2() { return m_report2; }
  public String getReport3() { return m_report3; }
  public String getReport4() { return m_report4; }
  public int getActualReport() { return m_actualReport; }
  public String getOptModEdConfig() { return m_optModEdConfig; }

  public RefPriceType getReferencePriceType2() {
    return RefPriceType.fromKey(m_referencePriceType);
  }

  public VolType getVolUnits() {
    return VolType.fromKey(m_volUnits);
  }

  /**
   * The reference comparison works because VolType values are enum constants.
   */
  public boolean isVolUnitsPercent() {
    return getVolUnits() == VolType.PERCENT;
  }

  public boolean isVisibleSingleSelectedAccount() {
    return m_visibleSingleSelectedAcccount;
  }

  public boolean isShowAbsoluteVolatilityChange() {
    return m_showAbsoluteVolatilityChange;
  }

  public int getClonedPfType() {
    return m_clonedPfType;
  }

  public boolean isDownloadGlobalRisk() {
    return m_downloadGlobalRisk;
  }

  public IACheckRiskCacheType getCacheCheckRisk() {
    IACheckRiskCacheType x = m_cacheCheckRisk;
    return x != null ? m_cacheCheckRisk : IACheckRiskCacheType.AUTO_OFF; // null falls back to the default
  }

  public boolean isHedgeColumn() {
    return m_hedgeColumn;
  }

  public boolean isEstimateOptMdlPrice() {
    return m_estimateOptMdlPrice;
  }

  public boolean isWhatifOnIbisStartup() {
    return m_whatifOnIbisStartup;
  }
  
  // setters

  public void setReferencePriceType(RefPriceType p) {
    // Only the key is stored, so a null p throws a NullPointerException here and leaves the old
    // value in place.
    m_referencePriceType = p.getKey();
  }

  public void setShowVolup(boolean m_showVolup) { this.m_showVolup = m_showVolup; }
  public void setShowVoldown(boolean m_showVoldown) { this.m_showVoldown = m_showVoldown; }
  public void setShowTdown(boolean m_showTdown) { this.m_showTdown = m_showTdown; }
  public void setReport1(String report1) { m_report1 = report1;}
  public void setReport2(String report2) { m_report2 = report2;}
  public void setReport3(String report3) { m_report3 = report3;}
  public void setReport4(String report4) { m_report4 = report4;}
  public void setActualReport(int x) { m_actualReport = x; }
  public void setOptModEdConfig(String s) { m_optModEdConfig = s; }

  public void setVolUnits(VolType type) {
    // The old type is read before the key is overwritten, so the change event carries both the old
    // and the new value.
    final VolType originalType = getVolUnits();
    m_volUnits = type.getKey();
    // Without an initialized context only the stored key changes. With one, VolatilityNotifier is
    // called even when the new type equals the old one.
    if (AppContext.isInitialized()) {
      AppContext.getInstance().getPropertyChangeNotifier().firePropertyChange(PROPERTY_VOL_TYPE, originalType, type);
      VolatilityNotifier.onVolatilityTypeChanged();
    }
  }

  public void setVisibleSingleSelectedAccount(boolean visibleSingleSelectedAcccount) {
    m_visibleSingleSelectedAcccount = visibleSingleSelectedAcccount;
  }

  public void setShowAbsoluteVolatilityChange(boolean showAbsoluteVolatilityChange) {
    m_showAbsoluteVolatilityChange = showAbsoluteVolatilityChange;
  }

  public void setClonedPfType(int clonedPfType) {
    m_clonedPfType = clonedPfType;
  }

  public void setDownloadGlobalRisk(boolean downloadGlobalRisk) {
    m_downloadGlobalRisk = downloadGlobalRisk;
  }

  public void setCacheCheckRisk(IACheckRiskCacheType cacheCheckUserRisk) {
    m_cacheCheckRisk = cacheCheckUserRisk;
  }

  public void setHedgeColumn(boolean b) {
    m_hedgeColumn = b;
  }

  public void setEstimateOptMdlPrice(boolean estimateOptMdlPrice) {
    m_estimateOptMdlPrice = estimateOptMdlPrice;
  }

  public void setWhatifOnIbisStartup(boolean whatifOnIbisStartup) {
    this.m_whatifOnIbisStartup = whatifOnIbisStartup;
  }

  public AnalyticsSettings() {
    m_hedgeColumn = false;
  }
  
  // Portfolio update
  
  public void setPortfolioUpdate(String portfolioUpdate) {
    // The local field is always updated, but the profile setting only when AppContext is
    // initialized, so an early call leaves the two out of step until initPortfolioUpdate runs.
    m_portfolioUpdate = portfolioUpdate;
    if (AppContext.isInitialized())
      AppContext.getInstance().getUserProfile().getPortfolioUpdateSetting().setValue(portfolioUpdate);
  }

  public void setExecutionReportEnabled(boolean enabled) {
    // true stores "execution_report" and false stores "off", both going through setPortfolioUpdate
    // so the profile is updated too.
    setPortfolioUpdate(enabled ? EXECUTION_REPORT : PORTFOLIO_UPDATE_OFF);
  }

  public void initPortfolioUpdate(AppContext context) {
    // Overwrites the local value from the profile without writing anything back, using the passed
    // context rather than checking AppContext.isInitialized.
    m_portfolioUpdate = context.getUserProfile().getPortfolioUpdateSetting().getValue();
  }

  public boolean isExecutionReport() {
    // The constant is on the left, so a null value read from the profile gives false instead of
    // throwing.
    return EXECUTION_REPORT.equals(m_portfolioUpdate);
  }

  private boolean m_analyticsL;

  public boolean isAnalyticsL() {
    return m_analyticsL;
  }
}
