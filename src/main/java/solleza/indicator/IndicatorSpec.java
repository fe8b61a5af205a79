package solleza.indicator;

/**
 * An indicator (study) the user asks to add to a chart: its name as the study list shows it.
 */
public class IndicatorSpec {
    private final String name;

    public IndicatorSpec(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The study list shows the spec by this name.
        return name;
    }
}
