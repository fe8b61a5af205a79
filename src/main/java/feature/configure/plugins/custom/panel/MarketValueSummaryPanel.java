package feature.configure.plugins.custom.panel;

import jclient.AppContext;

/**
 * The Market_Value_Summary_Columns page: the columns of the market value summary, ticked on or off
 * as on the market value page.
 */
class MarketValueSummaryPanel extends FundamentalsSubscriber
{
  MarketValueSummaryPanel( MarketValueSummaryColumnsPlugin owner) {
    // The same check-box page as market value, over the summary layout from the settings.
    super( AppContext.getSettings().getUISettings().getMarketValueSummaryLayout());
  }
}
