package belvalio;

/** How the program looks: its colours and its toolbar. */
public class DisplaySettings {
    private final Settings settings;
    private final ColorSettings colorSettings = new ColorSettings();

    public DisplaySettings(Settings settings) {
        this.settings = settings;
    }

    public ColorSettings getColorSettings() {
        return colorSettings;
    }

    public ToolbarSetting getToolbarSettings() {
        return settings.getToolbarSetting();
    }

    private java.awt.Color highlightColor;
    private boolean flagEnabled;

    /** The colour that highlights a label; the theme's highlight unless one was chosen. */
    public java.awt.Color getHighlightColor() {
        return highlightColor != null ? highlightColor : obtator.veldaren.plaf.DefaultTheme.getCurrent().getHighlight();
    }

    public void setHighlightColor(java.awt.Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    /** Whether flag panels show their flag. */
    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }
}
