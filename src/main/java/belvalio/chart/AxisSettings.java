package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * How the value axis of a graph is labelled: with whole-number ticks only, and with the chart's
 * own number format instead of the axis default.
 */
public class AxisSettings implements DontObfuscate {
    /**
     * All three flags start false: fractional ticks, the axis default format, and a scale that is
     * not fixed.
     */
    private boolean m_integerTicks;
    private boolean m_formatOverride;
    private boolean m_fixedScale;

    public boolean isIntegerTicks() { return m_integerTicks; }
    public void setIntegerTicks(boolean integerTicks) { m_integerTicks = integerTicks; }
    public boolean hasFormatOverride() { return m_formatOverride; }
    public void setFormatOverride(boolean formatOverride) { m_formatOverride = formatOverride; }
    public boolean isFixedScale() { return m_fixedScale; }
    public void setFixedScale(boolean fixedScale) { m_fixedScale = fixedScale; }
}
