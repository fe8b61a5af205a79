package feature.company.fundamentals.ui;

import java.util.EventObject;

import feature.company.fundamentals.logic.PeriodEvent;

import veldaren.wintab.ModelListener;

/**
 * Hands the chart model's period events to the summary table view.
 */
class PanelChartListener implements ModelListener {
   final FinancialSummaryTableView view;

   PanelChartListener(FinancialSummaryTableView view) {
      this.view = view;
   }

   public void modelChanged(EventObject event) {
      // Only period events reach the view; every other model event is ignored.
      if (event instanceof PeriodEvent) {
         FinancialSummaryTableView.dispatchPeriodEvent(view, (PeriodEvent) event);
      }
   }
}
