package cybezo.settings;

import java.awt.Color;

/**
 * A chart color of a fixed role (backgrounds, dividend and news markers), known by name.
 */
public final class ConstantChartColor extends AdjustableChartColor implements ChartDisplayColor {

    public static final ConstantChartColor BACKGROUND = new ConstantChartColor("Background", Color.WHITE);
    public static final ConstantChartColor PLOT_BACKGROUND = new ConstantChartColor("Plot background", Color.WHITE);
    public static final ConstantChartColor PANEL_BACKGROUND = new ConstantChartColor("Panel background", new Color(238, 238, 238));
    public static final ConstantChartColor TOOLTIP_BACKGROUND = new ConstantChartColor("Tooltip background", new Color(255, 255, 225));
    public static final ConstantChartColor DIVIDEND = new ConstantChartColor("Dividend", new Color(0, 102, 204));
    public static final ConstantChartColor NEWS_MARKER = new ConstantChartColor("News", new Color(153, 102, 0));
    public static final ConstantChartColor NEWS_MARKER_HIGHLIGHTED = new ConstantChartColor("News highlighted", new Color(255, 153, 0));

    private final String m_name;

    /**
     * Private, so the constants above are the only named colors.
     */
    private ConstantChartColor(String name, Color color) {
        super(color);
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    /** The name of a fixed color, else the color as an html color. */
    public static String getName(AdjustableChartColor color) {
        if (color instanceof ConstantChartColor) {
            // Fixed colors give their name rather than their current color value.
            return ((ConstantChartColor) color).m_name;
        }
        Color c = color == null ? null : color.getColor();
        // A null color, or one whose getColor gives null, yields ""; red 255, green 153, blue 0
        // gives "#FF9900".
        return c == null ? "" : String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
    }
}
