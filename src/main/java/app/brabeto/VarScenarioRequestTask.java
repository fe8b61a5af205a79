package app.brabeto;

import java.math.BigDecimal;

import odmtp.OdmTransporterObserverITF;

import riskenv.IaAdapterIf.VarScenarioType;

/**
 * A PortfolioSync request for the VaR scenario of a portfolio, with the volatilities and the
 * horizon asked for.
 */
class VarScenarioRequestTask extends PortfolioRequestTask
{
  final VarScenarioType scenarioType;
  final BigDecimal[] volatilities;
  /**
   * Integer, not int, so it may be null; the volatilities array is kept as given, not copied, and
   * both are passed as they are.
   */
  final Integer projectionDays;

  VarScenarioRequestTask(PortfolioSyncClient client, OdmTransporterObserverITF observer, Portfolio portfolio,
      VarScenarioType scenarioType, BigDecimal[] volatilities, Integer projectionDays)
  {
    super(client, observer, portfolio);
    this.scenarioType = scenarioType;
    this.volatilities = volatilities;
    this.projectionDays = projectionDays;
  }

  @Override
  public String getQuery()
  {
    // msglen is the body's char count, as in the other request kinds; the rest of the line is
    // built by the client.
    return PortfolioSyncClient.buildVarScenarioQuery(getBody().length(), scenarioType, volatilities,
        projectionDays, portfolio.getName(), requestId);
  }
}
