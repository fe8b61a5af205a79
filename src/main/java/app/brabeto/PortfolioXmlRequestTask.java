package app.brabeto;

import odmtp.OdmTransporterObserverITF;

/**
 * A PortfolioSync request for the portfolio as XML; the reply names where the XML can be read.
 */
class PortfolioXmlRequestTask extends PortfolioRequestTask
{
  PortfolioXmlRequestTask(PortfolioSyncClient client, OdmTransporterObserverITF observer, Portfolio portfolio)
  {
    super(client, observer, portfolio);
  }

  @Override
  public String getQuery()
  {
    // Same line as the report query but with request=xml; msglen still counts the body's chars.
    return "otype=2&query=cmd=PortfolioSync^msglen=" + getBody().length() + "^request=xml^requestId="
        + portfolio.getName() + "@" + requestId + ";\r\n";
  }
}
