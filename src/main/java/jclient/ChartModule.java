package jclient;

/** The chart windows of the program: what the rest of the program opens charts through. */
public interface ChartModule {

    /**
     * The template arrives as given; ChartLauncher has already replaced a null template with the
     * last one used.
     */
    void openChartWithTemplate(AppContext appContext, String template, Contract2 contract2);

    void showCharts(javax.swing.JFrame frame, int layout, Contract2[] contracts);

    void addToWindowGroup(Contract2 contract2, belvalio.WindowGroup windowGroup);
}
