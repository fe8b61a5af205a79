package solleza.data;

/**
 * The data of one chart series: its bars, as the dataset hands them to the renderers.
 */
public class TabGroup implements BranchFlags {
    private final HighLowDataSeries series;

    public TabGroup(HighLowDataSeries series) {
        this.series = series;
    }

    @Override
    public HighLowDataSeries getSeries() {
        return series;
    }

    @Override
    public int getItemCount() {
        // A group without a series counts as empty rather than failing.
        return series == null ? 0 : series.getItemCount();
    }

    /** The bar at the index, or null. */
    public HighLowDataItem getItem(int index) {
        // The bounds are checked here as well, so a null series or a bad index gives null.
        return series == null || index < 0 || index >= series.getItemCount() ? null : series.getItem(index);
    }
}
