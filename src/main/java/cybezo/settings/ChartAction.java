package cybezo.settings;

import mivalia.DontObfuscate;

/**
 * An action a chart window offers on its toolbar, known by its id in the saved settings and by
 * its key among the window's actions.
 */
public class ChartAction implements DontObfuscate {

    /**
     * The id is what the settings keep; the key names the action in the window.
     */
    private final int m_id;
    private final String m_key;

    public ChartAction(int id, String key) {
        m_id = id;
        m_key = key;
    }

    public int getId() { return m_id; }

    public String getKey() { return m_key; }

    /**
     * Shows the key, not the id.
     */
    public String toString() {
        return m_key;
    }
}
