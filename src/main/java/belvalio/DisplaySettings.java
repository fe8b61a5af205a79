package belvalio;

/** How the program looks: its colours and its toolbar. */
public class DisplaySettings {
    /**
     * Read through on each call for market data and the toolbar. Nothing from it is copied here.
     */
    private final Settings settings;
    private final ColorSettings colorSettings = new ColorSettings();

    public DisplaySettings(Settings settings) {
        this.settings = settings;
    }

    /** How market data prices are shown: the settings of the FX trader, which hold the price display configs. */
    public feature.fx.FxConfig getMarketData() {
        // Fetched from the trader settings on every call, so a replaced FX config shows up here at
        // once.
        return settings.getTraderSettings().getFxConfig();
    }

    /**
     * Starts as the DEFAULT colour model until another is set.
     */
    private feature.fx.cell.ColorModel cellColors = feature.fx.cell.ColorModel.DEFAULT;

    /** The colour scheme of the FX cells. */
    public feature.fx.cell.ColorModel getCellColors() {
        return cellColors;
    }

    public void setCellColors(feature.fx.cell.ColorModel cellColors) {
        this.cellColors = cellColors;
    }

    /** Whether the program shows its compact layout: the session's compact mode. */
    public boolean isCompact() {
        // Checks initialization first, so no instance is asked for before the session exists.
        // Until then the answer is false.
        return jclient.AppContext.isInitialized() && jclient.AppContext.getInstance().isCompactMode();
    }

    public ColorSettings getColorSettings() {
        return colorSettings;
    }

    /** Whether price changes are coloured green/red in the tables. */
    private boolean priceColoring;

    public boolean isPriceColoring() {
        return priceColoring;
    }

    public void setPriceColoring(boolean priceColoring) {
        this.priceColoring = priceColoring;
    }

    public ToolbarSetting getToolbarSettings() {
        // Read from the settings on each call rather than held here.
        return settings.getToolbarSetting();
    }

    /** Whether text fields show their watermarks. */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Null means no colour was chosen; getHighlightColor then falls back to the theme.
     */
    private java.awt.Color highlightColor;
    private boolean flagEnabled;

    /** The colour that highlights a label; the theme's highlight unless one was chosen. */
    public java.awt.Color getHighlightColor() {
        // The theme's highlight is looked up on every call, so a theme change shows while no
        // colour is chosen.
        return highlightColor != null ? highlightColor : obtator.veldaren.plaf.DefaultTheme.getCurrent().getHighlight();
    }

    /**
     * Passing null returns to the theme's highlight.
     */
    public void setHighlightColor(java.awt.Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * Compound rate until the user chooses otherwise.
     */
    private DisplayType basisPointsDisplayType = DisplayType.COMPOUND_RATE;

    /** How basis points are shown: as a compound or as an annualized rate. */
    public DisplayType getBasisPointsDisplayType() {
        return basisPointsDisplayType;
    }

    public void setBasisPointsDisplayType(DisplayType basisPointsDisplayType) {
        this.basisPointsDisplayType = basisPointsDisplayType;
    }

    private boolean flaggedShown;

    /** Whether the flagged columns are shown. */
    public boolean isFlaggedShown() {
        return flaggedShown;
    }

    public void setFlaggedShown(boolean flaggedShown) {
        this.flaggedShown = flaggedShown;
    }

    /** Whether flag panels show their flag. */
    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    /**
     * False by default, so row heights scale with the font size unless this is set.
     */
    private boolean absoluteRowHeight;

    /** Whether fixed row heights are used as given rather than scaled with the font size. */
    public boolean isAbsoluteRowHeight() {
        return absoluteRowHeight;
    }

    public void setAbsoluteRowHeight(boolean absoluteRowHeight) {
        this.absoluteRowHeight = absoluteRowHeight;
    }
}
