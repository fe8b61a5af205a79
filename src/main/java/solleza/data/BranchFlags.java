package solleza.data;

/**
 * A read-only view of the data of one chart series.
 */
public interface BranchFlags {

    /**
     * The interface offers no method that changes the series.
     */
    HighLowDataSeries getSeries();

    int getItemCount();
}
