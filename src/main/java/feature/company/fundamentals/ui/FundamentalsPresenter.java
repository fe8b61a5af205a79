package feature.company.fundamentals.ui;

import java.net.URL;

/**
 * What the research buttons of the fundamentals window ask for: the report history, estimates,
 * actuals and details views, an export, a refresh and a print of the report, the option of the
 * check box, and a link of the information text.
 */
public interface FundamentalsPresenter {

    void showHistory();

    void showEstimates();

    void showActuals();

    void showDetails();

    void exportReport();

    void refreshReport();

    void printReport();

    /**
     * Receives the check box's state after each change of it.
     */
    void setOptionSelected(boolean selected);

    /**
     * Called with the URL of a link clicked in the information text.
     */
    void openLink(URL url);
}
