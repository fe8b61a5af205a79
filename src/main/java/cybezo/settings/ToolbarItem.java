package cybezo.settings;

import mivalia.DontObfuscate;

/**
 * An item of a window's toolbar as the settings keep it: whether it is shown.
 */
public class ToolbarItem implements DontObfuscate {

    /**
     * An item is shown until setShown(false) hides it.
     */
    private boolean m_shown = true;

    public boolean isShown() { return m_shown; }

    public void setShown(boolean shown) { m_shown = shown; }
}
