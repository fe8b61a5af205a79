package belvalio.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of a settings object and tells them of changes.
 */
public class SettingsSupport {

    /**
     * Copy-on-write list, so a listener may add or remove listeners during fireChanged without
     * disturbing the loop.
     */
    private final List m_listeners = new CopyOnWriteArrayList();

    public void addListener(SettingsListener listener) {
        // A listener already added is not added again, so it hears each change once.
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public void removeListener(SettingsListener listener) {
        m_listeners.remove(listener);
    }

    public void fireChanged() {
        for (Object listener : m_listeners) {
            ((SettingsListener) listener).settingsChanged();
        }
    }
}
