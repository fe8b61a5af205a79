/*
 * Holds API connection, logging and message preferences, several of them as public fields.
 * initConnectionSettings must run once the client's mode is known. It fills an unset port with the
 * TWS or gateway default and, for a gateway, takes the port and trusted IP addresses from
 * ConnectionConfigProvider. The log level is kept locally, pushed into the AppContext log config,
 * and read back through any override that config holds.
 */
package belvalio;

import ibgconnect.ConnectionConfigProvider;

import jclient.AppContext;

import mivalia.ListOfStrings;

public class ApiSettings {
  public boolean m_dde;
  /**
   * Zero means unset; initConnectionSettings replaces it with 7496 for TWS or 4001 for a gateway.
   */
  public int m_port;
  public boolean m_socketClient;
  /**
   * Stays null until initConnectionSettings fills it for a gateway client; a list that is already
   * set is left as it is.
   */
  public ListOfStrings m_trustedIPAddresses;
  public boolean m_autoOpenOrdDonwload = true;
  public boolean m_fireOpenOrderToAPIOnModify;
  private boolean m_includeFxPositions = true;
  private boolean m_includeContinuousUpdateChanges = true;
  private boolean m_sendMessagesInEnglish = false;
  private boolean m_sendMessagesTranslated = true;
  private int m_logLevel = 2;
  private boolean m_useNegativeAutoRange = true;
  private boolean m_overridePrecautionaryConstraints = false;
  private boolean m_bypassBondWarning = false;
  private boolean m_bypassYtwWarning;
  private ListOfStrings m_typesToSuppressMarketCap;

  private int m_masterClientID = -1;

  private boolean m_acceptLargeSize;
  private boolean m_showApiMsg;
  private boolean m_includeMktData;
  private boolean m_createApiMsgLogFile;

  private boolean m_showIBGConsole;
  
  private boolean m_aPINotAllowedShownAfterDenyAPI;

  private int m_slowBufferTimeout = 30;

  private static final int DEFAULT_PORT_TWS = 7496;
  private static final int DEFAULT_PORT_GW = 4001;

  private boolean m_syncAccounts;

  public boolean isDde() {
    return m_dde;
  }

  public boolean isIncludeFxPositions() {
    return m_includeFxPositions;
  }

  public boolean isIncludeContinuousUpdateChanges() {
    return m_includeContinuousUpdateChanges;
  }

  public boolean isSendMessagesInEnglish() {
    return m_sendMessagesInEnglish;
  }

  public boolean isSendMessagesTranslated() {
    return m_sendMessagesTranslated;
  }

  public boolean isUseNegativeAutoRange() {
    return m_useNegativeAutoRange;
  }

  public boolean isOverridePrecautionaryConstraints() {
    return m_overridePrecautionaryConstraints;
  }

  public boolean isBypassBondWarning() {
    return m_bypassBondWarning;
  }

  public void setDde(boolean dde) {
    m_dde = dde;
  }

  public void setIncludeFxPositions(boolean includeFxPositions) {
    m_includeFxPositions = includeFxPositions;
  }

  public void setIncludeContinuousUpdateChanges(boolean includeContinuousUpdateChanges) {
    m_includeContinuousUpdateChanges = includeContinuousUpdateChanges;
  }

  public void setSendMessagesInEnglish(boolean sendMessagesInEnglish) {
    m_sendMessagesInEnglish = sendMessagesInEnglish;
  }

  public void setUseNegativeAutoRange(boolean useNegativeAutoRange) {
    m_useNegativeAutoRange = useNegativeAutoRange;
  }

  public void setOverridePrecautionaryConstraints(boolean overridePrecautionaryConstraints) {
    m_overridePrecautionaryConstraints = overridePrecautionaryConstraints;
  }

  public void setBypassBondWarning(boolean bypassBondWarning) {
    m_bypassBondWarning = bypassBondWarning;
  }

  public boolean isBypassYtwWarning() {
    return m_bypassYtwWarning;
  }

  public void setBypassYtwWarning(boolean bypassYtwWarning) {
    m_bypassYtwWarning = bypassYtwWarning;
  }

  public ListOfStrings getTypesToSuppressMarketCap() {
    return m_typesToSuppressMarketCap;
  }

  public void setTypesToSuppressMarketCap(ListOfStrings typesToSuppressMarketCap) {
    m_typesToSuppressMarketCap = typesToSuppressMarketCap;
  }

  public int getMasterClientId() {
    return m_masterClientID;
  }

  public void setMasterClientId(int masterClientID) {
    m_masterClientID = masterClientID;
  }

  public boolean isAcceptLargeSize() {
    return m_acceptLargeSize;
  }

  public boolean isShowApiMsg() {
    return m_showApiMsg;
  }
  public boolean isShowIbgConsole() {
    return m_showIBGConsole;
  }

  public boolean isCreateApiMsgLogFile() {
    return m_createApiMsgLogFile;
  }

  public void setAcceptLargeSize(boolean acceptLargeSize) {
    m_acceptLargeSize = acceptLargeSize;
  }

  public boolean isIncludeMktData() {
    return m_includeMktData;
  }

  public void setIncludeMktData(boolean includeMktData) {
    m_includeMktData = includeMktData;
  }

  public void setShowIbgConsole(boolean showIBGConsole) {
    m_showIBGConsole = showIBGConsole;
  }

  public void setCreateApiMsgLogFile(boolean createApiMsgLogFile) {
    m_createApiMsgLogFile = createApiMsgLogFile;
  }

  public void setShowApiMsg(boolean showApiMsg) {
    m_showApiMsg = showApiMsg;
  }

  public boolean isLogApiMessages() {
    // True when API messages go to a log file, to the screen, or to both.
    return m_createApiMsgLogFile || m_showApiMsg;
  }

  // Logging level
  public int getLogLevel() {
    // Integer.MAX_VALUE from the log config means no override; any other value wins. For example,
    // an override of 5 with a stored level of 2 returns 5.
    int logLevelOverride = AppContext.getInstance().getLogConfig().getLogLevelOverride();
    return logLevelOverride != Integer.MAX_VALUE ? logLevelOverride : m_logLevel;
  }

  public void setLogLevel(int logLevel) {
    m_logLevel = logLevel;
    // The new level reaches the log config immediately, but getLogLevel keeps returning an active
    // override instead of it.
    AppContext.getInstance().getLogConfig().setLogLevel(m_logLevel);
  }

  public int getSlowBufferTimeout() {
    return m_slowBufferTimeout;
  }

  public void setSlowBufferTimeout(int slowBufferTimeout) {
    m_slowBufferTimeout = slowBufferTimeout;
  }

  public boolean isApiNotAllowedShownAfterDenyApi() {
    return m_aPINotAllowedShownAfterDenyAPI;
  }

  public void setApiNotAllowedShownAfterDenyApi(boolean aPINotAllowedShownAfterDenyAPI) {
    m_aPINotAllowedShownAfterDenyAPI = aPINotAllowedShownAfterDenyAPI;
  }

  public void initConnectionSettings(AppContext client) {
    // The default port is chosen before the gateway-only steps below, which compare against
    // DEFAULT_PORT_GW.
    if (m_port == 0) {
      m_port = client.isGateway() ? DEFAULT_PORT_GW : DEFAULT_PORT_TWS;
    }

    // TWS clients stop here, so their port is never taken from the provider and their trusted
    // addresses are never filled in.
    if (!client.isGateway()) {
      return;
    }
    // a configured gateway port replaces the still unchanged default gateway port
    if (ConnectionConfigProvider.getInstance().getPort() != 0) {
      // Example: the provider reports 4002 and m_port still holds 4001, so m_port becomes 4002. A
      // port of 4005 chosen by the user is kept.
      if (ConnectionConfigProvider.getInstance().getPort() != DEFAULT_PORT_GW && m_port == DEFAULT_PORT_GW) {
        m_port = ConnectionConfigProvider.getInstance().getPort();
      }
    }
    // The port above is read from the provider before this refresh; the trusted addresses below
    // are read after it.
    ConnectionConfigProvider.getInstance().refresh();
    if (m_trustedIPAddresses != null) {
      return;
    }
    ListOfStrings strings = ConnectionConfigProvider.getInstance().getTrustedIPAddresses();
    // An empty provider list falls back to a list holding only the loopback address 127.0.0.1.
    if (strings.isEmpty()) {
      m_trustedIPAddresses = new ListOfStrings();
      m_trustedIPAddresses.add("127.0.0.1");
    } else {
      m_trustedIPAddresses = ConnectionConfigProvider.getInstance().getTrustedIPAddresses();
    }
  }

  public void setSyncAccounts(boolean syncAccounts) {
    m_syncAccounts = syncAccounts;
  }

  public boolean isSyncAccounts() {
    return m_syncAccounts;
  }
}
