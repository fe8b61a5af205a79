package feature.calendars.content.data;

/**
 * A figure of a company's guidance, such as the earnings it expects for the next period.
 */
public class GuideItem {
    private final String label;
    private final double value;

    /**
     * The label names the figure; the value carries no unit of its own.
     */
    public GuideItem(String label, double value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public double getValue() {
        return value;
    }
}
