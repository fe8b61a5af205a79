package cybezo;

import javax.swing.JComponent;

/**
 * The view of a company's financial summary that the chart module makes: the component that
 * shows it.
 */
public interface FinancialSummaryView {

    /**
     * The Swing component that shows the summary.
     */
    JComponent getComponent();
}
