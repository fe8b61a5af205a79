package belvalio;

/** The user's colours. */
public class ColorSettings implements mivalia.DontObfuscate {
    /**
     * One instance per settings object, changed in place through the getter. The dark scheme is
     * off by default.
     */
    private final ChangeColors m_changeColors = new ChangeColors();
    private boolean m_darkScheme;

    public ChangeColors getChangeColors() {
        return m_changeColors;
    }

    public boolean isDarkScheme() {
        return m_darkScheme;
    }

    public void setDarkScheme(boolean darkScheme) {
        m_darkScheme = darkScheme;
    }
}
