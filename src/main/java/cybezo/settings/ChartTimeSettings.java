package cybezo.settings;

import solleza.settings.TimePeriod;

/** The time period new charts open with; null leaves the chart's own period. */
public class ChartTimeSettings implements mivalia.DontObfuscate {
    /**
     * Null until set, which leaves each chart its own period.
     */
    private TimePeriod m_period;

    public TimePeriod getPeriod() {
        return m_period;
    }

    public void setPeriod(TimePeriod period) {
        m_period = period;
    }
}
