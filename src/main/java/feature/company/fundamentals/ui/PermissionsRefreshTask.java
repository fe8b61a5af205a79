package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent2;

import jclient.TopView;

/**
 * Tells the financial summary view that the market data permissions changed, as the market data
 * event with code 80 does.
 */
class PermissionsRefreshTask implements Runnable {
   private static final int PERMISSIONS_CHANGED = 80;

   final FinancialSummaryView view;

   PermissionsRefreshTask(FinancialSummaryView view) {
      this.view = view;
   }

   public void run() {
      // The event has a null source, code 80 and the regular view, so the view treats it like any
      // market data event.
      FinancialSummaryView.dispatchMarketDataEvent(view, new FundamentalsEvent2(null, PERMISSIONS_CHANGED, TopView.REGULAR));
   }
}
