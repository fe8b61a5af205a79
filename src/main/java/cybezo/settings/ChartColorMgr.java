package cybezo.settings;

import java.awt.Color;

import mivalia.DontObfuscate;

/**
 * The colors of the charts: background, bars (up, down, unchanged and the states of bars whose
 * data is frozen, unhealthy, masked or unconfirmed), series lines, annotations, orders and
 * scale orders. {@link #current} holds the colors in use.
 */
public class ChartColorMgr implements DontObfuscate {

    /** Background of chart tooltips. */
    public static final ConstantChartColor TOOLTIP_BACKGROUND = ConstantChartColor.TOOLTIP_BACKGROUND;

    /** The colors in use. */
    public static ChartColorMgr current = new ChartColorMgr();

    /**
     * Each role has its own object, so changing one role leaves the others; getText and
     * getTextColor share m_text.
     */
    private AdjustableChartColor m_background = new AdjustableChartColor(Color.WHITE);
    private AdjustableChartColor m_up = new AdjustableChartColor(new Color(0, 153, 0));
    private AdjustableChartColor m_down = new AdjustableChartColor(new Color(204, 0, 0));
    private AdjustableChartColor m_neutral = new AdjustableChartColor(Color.GRAY);
    private AdjustableChartColor m_frozen = new AdjustableChartColor(new Color(0, 102, 204));
    private AdjustableChartColor m_unhealthy = new AdjustableChartColor(Color.ORANGE);
    private AdjustableChartColor m_masked = new AdjustableChartColor(Color.LIGHT_GRAY);
    private AdjustableChartColor m_unconfirmed = new AdjustableChartColor(new Color(204, 204, 0));
    private AdjustableChartColor m_series = new AdjustableChartColor(Color.BLACK);
    private AdjustableChartColor m_secondarySeries = new AdjustableChartColor(Color.BLUE);
    private AdjustableChartColor m_highlight = new AdjustableChartColor(new Color(255, 153, 0));
    private AdjustableChartColor m_crosshair = new AdjustableChartColor(Color.GRAY);
    private AdjustableChartColor m_text = new AdjustableChartColor(Color.BLACK);
    private AdjustableChartColor m_normal = new AdjustableChartColor(Color.DARK_GRAY);
    private AdjustableChartColor m_defaultText = new AdjustableChartColor(Color.BLACK);
    private AdjustableChartColor m_defaultBackground = new AdjustableChartColor(new Color(255, 255, 225));
    private AdjustableChartColor m_defaultBorder = new AdjustableChartColor(Color.GRAY);
    private AdjustableChartColor m_alertLine = new AdjustableChartColor(Color.ORANGE);
    private AdjustableChartColor m_orderLabel = new AdjustableChartColor(Color.BLACK);
    private AdjustableChartColor m_buyOrder = new AdjustableChartColor(Color.BLUE);
    private AdjustableChartColor m_buyOrderFlagged = new AdjustableChartColor(new Color(102, 153, 255));
    private AdjustableChartColor m_sellOrder = new AdjustableChartColor(Color.RED);
    private AdjustableChartColor m_sellOrderFlagged = new AdjustableChartColor(new Color(255, 102, 102));
    private AdjustableChartColor m_scaleOrder = new AdjustableChartColor(new Color(153, 0, 153));
    private AdjustableChartColor m_scaleTop = new AdjustableChartColor(new Color(0, 153, 153));
    private AdjustableChartColor m_scaleBottom = new AdjustableChartColor(new Color(153, 102, 0));
    private AdjustableChartColor m_scaleStart = new AdjustableChartColor(new Color(102, 102, 102));

    public AdjustableChartColor getBackground() { return m_background; }

    /** Bar of a rising price. */
    public AdjustableChartColor f() { return m_up; }
    /** Bar of a falling price. */
    public AdjustableChartColor g() { return m_down; }
    /** Bar of an unchanged price. */
    public AdjustableChartColor h() { return m_neutral; }
    /** Data that is frozen. */
    public AdjustableChartColor i() { return m_frozen; }
    /** Data of an unhealthy feed. */
    public AdjustableChartColor j() { return m_unhealthy; }
    /** Masked data. */
    public AdjustableChartColor k() { return m_masked; }
    /** Unconfirmed data. */
    public AdjustableChartColor l() { return m_unconfirmed; }
    /** The first series line. */
    public AdjustableChartColor m() { return m_series; }
    /** The second series line. */
    public AdjustableChartColor n() { return m_secondarySeries; }

    /** The crosshair lines. */
    public AdjustableChartColor getCrosshair() { return m_crosshair; }
    /** Axis and plot label text. */
    public AdjustableChartColor getText() { return m_text; }
    /** The same as getText: the color of the chart's texts. */
    public AdjustableChartColor getTextColor() { return m_text; }

    /** The color set for the axes, or null when they take the theme's text color. */
    private AdjustableChartColor m_axis;
    public AdjustableChartColor getAxisColor() { return m_axis; }
    public void setAxisColor(AdjustableChartColor color) { m_axis = color; }
    public AdjustableChartColor getHighlightColor() { return m_highlight; }
    public AdjustableChartColor getNormalColor() { return m_normal; }
    public AdjustableChartColor getDefaultTextColor() { return m_defaultText; }
    public AdjustableChartColor getDefaultBackgroundColor() { return m_defaultBackground; }
    public AdjustableChartColor getDefaultBorderColor() { return m_defaultBorder; }
    public AdjustableChartColor getAlertLineColor() { return m_alertLine; }
    public AdjustableChartColor getOrderLabelColor() { return m_orderLabel; }

    public AdjustableChartColor getBuyOrderColor(boolean flagged) {
        // A flagged order gets a lighter shade of its side's color.
        return flagged ? m_buyOrderFlagged : m_buyOrder;
    }

    public AdjustableChartColor getSellOrderColor(boolean flagged) {
        return flagged ? m_sellOrderFlagged : m_sellOrder;
    }

    /** The color of an order of the side ('B' buy, else sell) and type, with its label. */
    public OrderColor getOrderColor(char side, Object type) {
        // Any side but 'B' is sell, lowercase 'b' too.
        boolean buy = side == 'B';
        // e.g. side 'B' and type LMT give "Buy LMT"; a null type gives just "Buy".
        String label = (buy ? "Buy" : "Sell") + (type == null ? "" : " " + type);
        // Always the unflagged color.
        return new OrderColor(buy ? getBuyOrderColor(false) : getSellOrderColor(false), label);
    }

    /** A color the orders of one side and type are drawn in, named by its label. */
    public static class OrderColor {
        private final AdjustableChartColor color;
        private final String label;

        public OrderColor(AdjustableChartColor color, String label) {
            this.color = color;
            this.label = label;
        }

        public AdjustableChartColor getColor() { return color; }
        public String getLabel() { return label; }
        /** Same as getLabel. */
        public String getName() { return label; }
    }

    /** The colors kept per symbol, by group and symbol. */
    private java.util.Map<String, AdjustableChartColor> m_symbolColors = new java.util.HashMap<String, AdjustableChartColor>();

    /**
     * The color kept for the symbol in the group (such as a security type), named by the symbol and
     * group; made from the series color when none is kept yet.
     */
    public synchronized OrderColor findColor(String symbol, String group) {
        // A null and an empty group share a key: e.g. "STK/XYZ", or "/XYZ" without a group.
        String key = (group == null ? "" : group) + "/" + symbol;
        // The map is touched only in this synchronized method.
        AdjustableChartColor color = m_symbolColors.get(key);
        if (color == null) {
            // A copy, so a later change of the series color leaves kept colors as they are, and
            // the reverse.
            color = m_series.copy();
            m_symbolColors.put(key, color);
        }
        // Label e.g. "XYZ (STK)", or just "XYZ" with a null or empty group.
        return new OrderColor(color, group == null || group.length() == 0 ? symbol : symbol + " (" + group + ")");
    }

    public AdjustableChartColor getScaleOrderColor() { return m_scaleOrder; }
    public AdjustableChartColor getScaleTopColor() { return m_scaleTop; }
    public AdjustableChartColor getScaleBottomColor() { return m_scaleBottom; }
    public AdjustableChartColor getScaleStartColor() { return m_scaleStart; }
    /**
     * The same objects as getScaleTopColor and getScaleBottomColor.
     */
    public AdjustableChartColor getTopScaleColor() { return m_scaleTop; }
    public AdjustableChartColor getBottomScaleColor() { return m_scaleBottom; }

    /** The background as an html color, such as "#FFFFFF". */
    public String getBackgroundHex() {
        // Expects the background to hold a color; it starts as white.
        Color c = m_background.getColor();
        // White gives #FFFFFF.
        return String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
    }

    public String getHtmlBackground() {
        // Same result as getBackgroundHex.
        return getBackgroundHex();
    }
}
