package feature.company.fundamentals.ui;

import java.util.EventObject;

import feature.company.fundamentals.logic.ModelEvent;

import veldaren.wintab.ModelListener;

/**
 * Hands the financial data model's events to the summary table view.
 */
class PanelDataListener implements ModelListener {
   final FinancialSummaryTableView view;

   PanelDataListener(FinancialSummaryTableView view) {
      this.view = view;
   }

   public void modelChanged(EventObject event) {
      // Only model events reach the view; every other event is ignored.
      if (event instanceof ModelEvent) {
         FinancialSummaryTableView.dispatchModelEvent(view, (ModelEvent) event);
      }
   }
}
