package feature.analystaction;

/**
 * The saved content of an analyst-action tab: the region and period it shows.
 */
public class AnalystActionContent {

    /**
     * Both start null. The tab's model builds its nav context from them.
     */
    private AnalystActionRegion region;
    private AnalystActionPeriod period;

    public AnalystActionRegion getRegion() {
        return region;
    }

    public void setRegion(AnalystActionRegion region) {
        this.region = region;
    }

    public AnalystActionPeriod getPeriod() {
        return period;
    }

    public void setPeriod(AnalystActionPeriod period) {
        this.period = period;
    }
}
