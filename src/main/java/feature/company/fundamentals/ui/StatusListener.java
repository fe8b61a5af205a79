package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;

/**
 * Hands the manager's events to the financial summary view.
 */
class StatusListener implements FundamentalsListener {
   final FinancialSummaryView view;

   StatusListener(FinancialSummaryView view) {
      this.view = view;
   }

   /**
    * Every event is passed on unfiltered, on the thread that delivered it.
    */
   public void onUpdate(FundamentalsEvent2 event) {
      FinancialSummaryView.dispatchMarketDataEvent(view, event);
   }
}
