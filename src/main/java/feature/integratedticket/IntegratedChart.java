package feature.integratedticket;

import belvalio.IContentProvider;

/**
 * A chart shown inside an integrated ticket, as the ticket drives it: its own toolbar on or off,
 * a refresh of all its data, and whether its data is in step with the ticket.
 */
public interface IntegratedChart extends TicketChart, IContentProvider {

    /** Shows or hides the chart's own toolbar in the ticket window. */
    void setChartToolbarShown(boolean shown);

    /** Loads all the chart's data again. */
    void onRefreshAll();

    /** True while the chart's data is up to date. */
    boolean isSynchronized();
}
