package belvalio;

import java.awt.Color;

/** The colours of a rising and a falling price; used only while enabled. */
public class ChangeColors implements mivalia.DontObfuscate {
    /**
     * Each instance owns its two settings. The getters hand them out to be changed in place, so no
     * colour setters are needed.
     */
    private final ColorSetting m_upColor = new ColorSetting(new Color(0, 160, 0));
    private final ColorSetting m_downColor = new ColorSetting(Color.RED);
    /**
     * Starts false, so the colours take no effect until the switch is turned on.
     */
    private boolean m_enabled;

    public ColorSetting getUpColor() {
        return m_upColor;
    }

    public ColorSetting getDownColor() {
        return m_downColor;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
}
