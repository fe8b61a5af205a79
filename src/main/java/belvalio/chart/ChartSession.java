package belvalio.chart;

/**
 * A session of chart data: the history data connection that the charts of a window load through.
 */
public class ChartSession {

    private final String name;

    public ChartSession(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the bare name, which may be null.
        return name;
    }
}
