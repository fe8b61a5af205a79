package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * How a chart writes its numbers: compact, without grouping, or in the standard form.
 */
public class ChartFormatSettings implements DontObfuscate {
    private boolean m_compact;

    public boolean isCompact() { return m_compact; }
    public void setCompact(boolean compact) { m_compact = compact; }

    /**
     * Starts true. With no setter in this class, it changes only through the field.
     */
    private boolean m_hitTestEnabled = true;
    /** Whether items drawn over the plots are picked up by the mouse. */
    public boolean isHitTestEnabled() { return m_hitTestEnabled; }
}
