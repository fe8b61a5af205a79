package solleza.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mivalia.DontObfuscate;

/**
 * A chart time choice: a period and the kind of bar interval shown in it. A default-only item
 * names just the interval kind, to be used with the default period.
 */
public class TimePeriodData implements Comparable, DontObfuscate {

    /** Stands for "no choice". */
    public static final TimePeriodData NONE = new TimePeriodData();

    /** One item per snapping preset interval, with the period it fits. */
    public static final TimePeriodData[] all = createAll();

    private TimePeriod m_period;
    private int m_kind;
    private boolean m_defaultOnly;

    /**
     * Null period, kind 0 and not default-only. NONE uses this.
     */
    public TimePeriodData() {
    }

    public TimePeriodData(TimePeriod period, int kind, boolean defaultOnly) {
        m_period = period;
        m_kind = kind;
        m_defaultOnly = defaultOnly;
    }

    public static TimePeriodData ofDefault(int kind) {
        // Default-only items always have a null period.
        return new TimePeriodData(null, kind, true);
    }

    private static TimePeriodData[] createAll() {
        List result = new ArrayList();
        // Runs while this class initializes. The order of all follows IntervalPresets.presets.
        for (int i = 0; i < IntervalPresets.presets.length; i++) {
            TimeInterval interval = IntervalPresets.presets[i];
            // Only snapping presets get an item, so FallbackEntry never does.
            if (interval.isSnapping()) {
                result.add(new TimePeriodData(TimePeriodRegistry.getPeriodMatching(interval, false),
                        interval.getKind(), false));
            }
        }
        return (TimePeriodData[]) result.toArray(new TimePeriodData[result.size()]);
    }

    public TimePeriod getPeriod() {
        return m_period;
    }

    public int getKind() {
        return m_kind;
    }

    /**
     * Sets the same field as setIntervalKind.
     */
    public void setKind(int kind) {
        m_kind = kind;
    }

    public void setIntervalKind(int kind) {
        m_kind = kind;
    }

    public boolean isDefaultOnly() {
        return m_defaultOnly;
    }

    /** True when the item names a bar interval (kind 0 is the fallback entry). */
    public boolean hasInterval() {
        // Kind 0 or a negative kind means there is no interval.
        return m_kind > 0;
    }

    public TimeInterval getInterval() {
        // Looks up the preset by kind, not by length.
        return IntervalPresets.findBySize(m_kind);
    }

    public boolean matches(TimePeriod period, TimeInterval interval) {
        // A null interval never matches. Two null periods match.
        return Objects.equals(m_period, period) && interval != null && interval.getKind() == m_kind;
    }

    public TimePeriodData copy() {
        return new TimePeriodData(m_period, m_kind, m_defaultOnly);
    }

    /** Orders by period, then by interval length. */
    public int compareTo(Object o) {
        TimePeriodData other = (TimePeriodData) o;
        // Items with a null period sort before items with a period.
        if (m_period != null && other.m_period != null) {
            int c = m_period.compareTo(other.m_period);
            if (c != 0) {
                return c;
            }
        } else if (m_period != other.m_period) {
            return m_period == null ? -1 : 1;
        }
        // An item without an interval counts as 0 ms, so it sorts first within its period.
        long a = hasInterval() ? getInterval().getMillis() : 0;
        long b = other.hasInterval() ? other.getInterval().getMillis() : 0;
        return Long.compare(a, b);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof TimePeriodData)) {
            return false;
        }
        TimePeriodData other = (TimePeriodData) obj;
        // The default-only flag is part of equality, so a default-only item never equals a normal
        // item of the same kind.
        return Objects.equals(m_period, other.m_period) && m_kind == other.m_kind
                && m_defaultOnly == other.m_defaultOnly;
    }

    public int hashCode() {
        // Hashes on kind alone; equal items always share a kind, so this stays consistent with
        // equals.
        return m_kind;
    }

    public String toString() {
        String interval = hasInterval() ? getInterval().getName() : "";
        // Gives the period text, a slash and the interval name. With a null period it gives the
        // interval name alone; with no interval that part is empty.
        return m_period == null ? interval : m_period + "/" + interval;
    }
}
