package belvalio.chart;

import mivalia.DontObfuscate;

import solleza.data.DurationParser;

/**
 * The bar step of a graph: a duration text such as "5 min", or auto (null), which leaves the step
 * to the server.
 */
public class StepSetting implements DontObfuscate {
    private String m_step;

    public StepSetting() {
    }

    public StepSetting(String step) {
        m_step = step;
    }

    /**
     * Only null counts as auto.
     */
    public boolean isAuto() {
        return m_step == null;
    }

    public String getStep() {
        return m_step;
    }

    public void setStep(String step) {
        m_step = step;
    }

    /** The unit of the step; the default unit for an auto step. */
    public DurationParser getUnit() {
        // For an auto step, null is passed to DurationParser.parse.
        return DurationParser.parse(m_step);
    }
}
