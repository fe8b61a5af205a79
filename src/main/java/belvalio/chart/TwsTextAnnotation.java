package belvalio.chart;

import java.awt.Font;
import java.awt.geom.Point2D;

import cybezo.settings.AdjustableChartColor;

/**
 * A text placed on a chart at (x, y) in data coordinates, in a box with optional border.
 */
public class TwsTextAnnotation extends TwsChartMarker {

    /**
     * Starts empty rather than null, so the text can be drawn without a null check.
     */
    private String m_text = "";
    private double m_x;
    private double m_y;
    private String m_fontName;
    /**
     * Point size passed straight to java.awt.Font.
     */
    private int m_fontSize = 12;
    private AdjustableChartColor m_fontColor;
    private AdjustableChartColor m_backgroundColor;
    private AdjustableChartColor m_borderColor;
    private boolean m_borderVisible = true;
    private int m_borderWidth = 1;
    /**
     * Not saved and not copied by copy(): a copy has no corner until it is drawn.
     */
    private transient Point2D m_topRight;

    public String getText() { return m_text; }
    public void setText(String text) { m_text = text; }
    public double getX() { return m_x; }
    public void setX(double x) { m_x = x; }
    public double getY() { return m_y; }
    public void setY(double y) { m_y = y; }

    public void setPosition(double x, double y) {
        m_x = x;
        m_y = y;
    }

    public String getFontName() { return m_fontName; }
    public int getFontSize() { return m_fontSize; }

    public void setFont(String fontName, int fontSize) {
        m_fontName = fontName;
        m_fontSize = fontSize;
    }

    public Font getFont() {
        // A null name falls back to the logical "Dialog" font. The style is always plain, whatever
        // font is chosen.
        return new Font(m_fontName == null ? "Dialog" : m_fontName, Font.PLAIN, m_fontSize);
    }

    public AdjustableChartColor getFontColor() { return m_fontColor; }
    public void setFontColor(AdjustableChartColor color) { m_fontColor = color; }
    public AdjustableChartColor getBackgroundColor() { return m_backgroundColor; }
    public void setBackgroundColor(AdjustableChartColor color) { m_backgroundColor = color; }
    /** The fill of the text box, or null for none. */
    public AdjustableChartColor getBackground() { return m_backgroundColor; }
    public AdjustableChartColor getBorderColor() { return m_borderColor; }
    public void setBorderColor(AdjustableChartColor color) { m_borderColor = color; }
    public boolean isBorderVisible() { return m_borderVisible; }
    public void setBorderVisible(boolean visible) { m_borderVisible = visible; }
    public int getBorderWidth() { return m_borderWidth; }
    public void setBorderWidth(int width) { m_borderWidth = width; }

    /** The top right corner of the drawn box, in screen coordinates, as last drawn. */
    public Point2D getTopRight() { return m_topRight; }
    public void setTopRight(Point2D topRight) { m_topRight = topRight; }

    public TwsTextAnnotation copy() {
        TwsTextAnnotation copy = new TwsTextAnnotation();
        // Base marker fields are copied first, then this class's own fields.
        copyTo(copy);
        copy.m_text = m_text;
        copy.m_x = m_x;
        copy.m_y = m_y;
        copy.m_fontName = m_fontName;
        copy.m_fontSize = m_fontSize;
        // Colors are copied, so editing the copy's colors leaves the original unchanged.
        copy.m_fontColor = m_fontColor == null ? null : m_fontColor.copy();
        copy.m_backgroundColor = m_backgroundColor == null ? null : m_backgroundColor.copy();
        copy.m_borderColor = m_borderColor == null ? null : m_borderColor.copy();
        copy.m_borderVisible = m_borderVisible;
        copy.m_borderWidth = m_borderWidth;
        return copy;
    }
}
