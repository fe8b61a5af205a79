package feature.company.fundamentals.ui;

/**
 * Lays the summary table's columns out under the chart once the table has its size.
 */
class ColumnsRefreshTask implements Runnable {
   final FinancialSummaryTableView view;

   ColumnsRefreshTask(FinancialSummaryTableView view) {
      this.view = view;
   }

   /**
    * Runs later, so the table already has the width the columns are laid out to.
    */
   public void run() {
      FinancialSummaryTableView.requestLayoutUpdate(view);
   }
}
