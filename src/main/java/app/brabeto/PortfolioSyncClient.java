/*
 * Lazily created singleton that hands PortfolioSync request tasks to the shared OdmTransporter and
 * subscribes itself as that transporter's observer on first use. Replies are routed by request id
 * through the synchronized pending map. Each entry is removed as it is delivered, so a reply
 * reaches its observer at most once, and replies with no entry are dropped. The static helpers
 * build the position XML and VaR query text and expose the pending map to the package.
 */
package app.brabeto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jclient.AppContext;

import odmtp.OdmTransporter;
import odmtp.OdmTransporterITF;
import odmtp.OdmTransporterObserverITF;

import riskenv.IaAdapterIf.VarScenarioType;

/**
 * Sends PortfolioSync queries through the OdmTransporter and passes each reply to the observer
 * registered for its request id.
 */
public class PortfolioSyncClient implements OdmTransporterObserverITF {
  private static PortfolioSyncClient instance;
  private OdmTransporterITF transporter;
  /**
   * Keys are Integer request ids and values are observers; the callbacks look up with
   * Integer.valueOf, so entries must be stored under Integer keys.
   */
  private final Map pendingRequests = Collections.synchronizedMap(new HashMap());
  /**
   * Synchronized so that callers racing on the first call all get the same instance.
   */
  public static synchronized PortfolioSyncClient getInstance() {
    if (instance == null) {
      instance = new PortfolioSyncClient();
    }
    return instance;
  }

  private PortfolioSyncClient() {
  }

  /** Listener methods */

  public void onRequestRejected(final int requestId, final String errMsg) {
    // Uses remove, not get, so a repeated callback for the same id finds nothing and returns.
    OdmTransporterObserverITF obs = (OdmTransporterObserverITF) pendingRequests.remove(Integer.valueOf(requestId));
    if (obs == null) return;
    obs.onRequestRejected(requestId, errMsg);
  }

  public void onURLReady(final int requestId, final String url) {
    OdmTransporterObserverITF obs = (OdmTransporterObserverITF) pendingRequests.remove(Integer.valueOf(requestId));
    if (obs == null) return;
    obs.onURLReady(requestId, url);
  }

  public void requestPortfolio(final Portfolio portfolio, final OdmTransporterObserverITF pcb) {
    // The first request creates the transporter and subscribes this client to it before the task
    // is queued.
    getTransporter().requestOnDemand(new PortfolioRequestTask(this, pcb, portfolio));
  }

  public void requestPortfolioXml(final Portfolio portfolio, final OdmTransporterObserverITF pcb) {
    getTransporter().requestOnDemand(new PortfolioXmlRequestTask(this, pcb, portfolio));
  }

  /** Request VaR Scenario for portfolio */
  public void requestVarScenario(final Portfolio portfolio, final VarScenarioType scenarioType,
      final BigDecimal[] volatilities, final Integer projectionDays, final OdmTransporterObserverITF pcb) {
    getTransporter().requestOnDemand(
        new VarScenarioRequestTask(this, pcb, portfolio, scenarioType, volatilities, projectionDays));
  }

  private OdmTransporterITF getTransporter() {
    if (transporter == null) {
      transporter = OdmTransporter.getInstance();
      transporter.addOdmTransporterObserver(this);
    }
    return transporter;
  }

  /**
   * The account number comes from the application context and the base currency is fixed to USD.
   * Each position becomes one Position element, for example conid 8314 with quantity 100 gives
   * <Position conid="8314">100</Position>.
   */
  private String buildPortfolioXml(Portfolio p) {
    StringBuilder sb = new StringBuilder();
    String accountName = AppContext.getInstance().getAccountNumber();
    String base_currency = "USD";
    sb.append("<CustAcctList>\r\n").append("<CustAcct acct_number=\"").append(accountName)
        .append("\" base_currency=\"").append(base_currency).append("\" trading_type=\"STKNOPT\">\r\n")
        .append("<Portfolio>\n");
    for (Iterator it = p.getPositions().iterator(); it.hasNext();) {
      final FxPosition fxpos = (FxPosition) it.next();
      sb.append("<Position conid=\"" + fxpos.getConid() + "\"");
      sb.append(">" + fxpos.getQuantity() + "</Position>\r\n");
    }
    sb.append("</Portfolio>\r\n").append("</CustAcct>\r\n").append("</CustAcctList>\r\n");

    return sb.toString();
  }

  static String buildVarScenarioQuery(final int msgLen, final VarScenarioType scenarioType,
      final BigDecimal[] volatilities, final Integer projectionDays, final String syncId, final int requestId) {
    // Fields are joined by ^ and the query ends with a semicolon and CRLF. Volatilities are
    // rounded half-up to three decimals and joined by commas, so 0.12345 becomes 0.123 and 2
    // becomes 2.000. The horizon is left out when projectionDays is null, and requestId joins the
    // sync id and numeric id with @, as in abc@7.
    String query = "otype=2&query=cmd=PortfolioSync";
    StringBuilder sb = new StringBuilder(query);
    sb.append("^msglen=").append(Integer.toString(msgLen));
    sb.append("^request=var");
    sb.append("^scenType=").append(scenarioType.name());
    sb.append("^varPcts=");
    for (int i = 0; i < volatilities.length; i++) {
      if (i > 0) sb.append(",");
      sb.append(volatilities[i].setScale(3, RoundingMode.HALF_UP).toPlainString());
    }
    if (projectionDays != null) {
      sb.append("^horizon=").append(projectionDays);
    }
    sb.append("^requestId=").append(syncId + "@" + Integer.toString(requestId));
    sb.append(";\r\n");
    return sb.toString();
  }

  static Map getPendingRequests(PortfolioSyncClient client) {
    return client.pendingRequests;
  }

  static String getPortfolioXml(PortfolioSyncClient client, Portfolio portfolio) {
    return client.buildPortfolioXml(portfolio);
  }

}
