package feature.configure.plugins.custom.panel;

import jclient.AppContext;

/**
 * The MM_Balance_Columns page: the columns of the money-market balance table, ticked on or off as
 * on the market value page.
 */
class ClearList extends FundamentalsSubscriber
{
  ClearList( MmBalanceColumnsPlugin owner) {
    // Settings must be present here, since the call chain reads the layout without a null check.
    super( AppContext.getSettings().getUISettings().getMMBalanceLayout());
  }
}
