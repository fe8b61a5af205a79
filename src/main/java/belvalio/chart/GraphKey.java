package belvalio.chart;

import java.util.Objects;

import mivalia.DontObfuscate;

import solleza.settings.TimeSettings;

/**
 * Identifies a graph of a chart: its series name and the kind of data series it shows.
 */
public class GraphKey implements Comparable, DontObfuscate {

    private String m_name;
    /**
     * Transient, and ignored by equals, hashCode and compareTo. Keys with the same name are equal
     * whatever their type.
     */
    private transient TimeSettings m_type;

    public GraphKey() {
    }

    public GraphKey(String name, TimeSettings type) {
        m_name = name;
        m_type = type;
    }

    public String getName() {
        return m_name;
    }

    public TimeSettings getType() {
        return m_type;
    }

    public int compareTo(Object o) {
        String other = ((GraphKey) o).m_name;
        // Null names sort first, and two null names compare equal. A non-GraphKey argument throws
        // ClassCastException.
        if (m_name == null || other == null) {
            return m_name == other ? 0 : (m_name == null ? -1 : 1);
        }
        return m_name.compareTo(other);
    }

    public boolean equals(Object obj) {
        return obj instanceof GraphKey && Objects.equals(m_name, ((GraphKey) obj).m_name);
    }

    public int hashCode() {
        return Objects.hashCode(m_name);
    }

    public String toString() {
        return m_name;
    }
}
