package feature.company.fundamentals.ui;

import java.util.EventObject;

import feature.company.fundamentals.logic.ModelEvent;

import veldaren.wintab.ModelListener;

/**
 * Hands the financial data model's state changes to the financial summary view.
 */
class ChartWidthListener implements ModelListener {
   final FinancialSummaryView view;

   ChartWidthListener(FinancialSummaryView view) {
      this.view = view;
   }

   public void modelChanged(EventObject event) {
      // Other EventObject kinds are ignored; only ModelEvents reach the view.
      if (event instanceof ModelEvent) {
         FinancialSummaryView.dispatchStateEvent(view, (ModelEvent) event);
      }
   }
}
