package app.brabeto;

import java.util.concurrent.atomic.AtomicInteger;

import odmtp.OdmTransporterObserverITF;

/**
 * A PortfolioSync request for a portfolio's report. The observer is registered under the
 * request's id when the request is made, so the reply reaches it.
 */
class PortfolioRequestTask
{
  /**
   * Shared by every request kind, so ids do not repeat within a run until the int wraps; the first
   * id is 1.
   */
  private static final AtomicInteger nextId = new AtomicInteger(1);

  final PortfolioSyncClient client;
  final OdmTransporterObserverITF observer;
  final Portfolio portfolio;
  final int requestId;

  PortfolioRequestTask(PortfolioSyncClient client, OdmTransporterObserverITF observer, Portfolio portfolio)
  {
    this.client = client;
    this.observer = observer;
    this.portfolio = portfolio;
    this.requestId = newRequestId();
    // Registered in the constructor, before any query is built or sent, so even a quick reply
    // finds its observer.
    PortfolioSyncClient.getPendingRequests(client).put(Integer.valueOf(requestId), observer);
  }

  static int newRequestId()
  {
    return nextId.getAndIncrement();
  }

  public int getRequestId()
  {
    return requestId;
  }

  /** The portfolio's positions as the request's body. */
  public String getBody()
  {
    return PortfolioSyncClient.getPortfolioXml(client, portfolio);
  }

  /** The query line sent before the body. */
  public String getQuery()
  {
    // msglen counts the body's chars (String.length), not bytes; the request id reads name@number,
    // e.g. "Main@7" for request 7 of portfolio Main.
    return "otype=2&query=cmd=PortfolioSync^msglen=" + getBody().length() + "^request=report^requestId="
        + portfolio.getName() + "@" + requestId + ";\r\n";
  }

  @Override
  public String toString()
  {
    return getQuery();
  }
}
