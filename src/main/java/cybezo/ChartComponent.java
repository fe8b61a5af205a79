package cybezo;

import javax.swing.JComponent;

/**
 * A chart that is shown inside another view.
 */
public interface ChartComponent extends FinancialSummaryView {

    /** The component that shows the chart. */
    JComponent getComponent();
}
