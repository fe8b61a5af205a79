package feature.company.fundamentals.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Gives the financial summary chart the width of its view whenever the view is resized.
 */
class ChartOrder extends ComponentAdapter {
   final FinancialSummaryView view;

   ChartOrder(FinancialSummaryView view) {
      this.view = view;
   }

   public void componentResized(ComponentEvent e) {
      // Uses the view's width after the resize, so the chart always matches it.
      FinancialSummaryView.resizeChart(view, view.getWidth());
   }
}
