package solleza.freechartbridge;

/**
 * The bars of one series as a chart dataset reads them: the count of bars and each bar's close.
 */
public interface FreeChartBridge {

    int getItemCount();

    /**
     * item is an index from 0 to getItemCount() - 1.
     */
    double getClose(int item);
}
