package feature.indicator.quotedetail;

import java.awt.Color;

/**
 * How one bar of a MultiBarIndicator is drawn: its value (size), color, the share of the icon width
 * it takes, and whether it is drawn as a one-pixel line.
 */
public class ChartOrder {
    private double size;
    private Color color;
    private double widthRatio;
    private final boolean line;

    /**
     * Size is not taken here and starts at 0.0 until setSize is called.
     */
    public ChartOrder(Color color, double widthRatio, boolean line) {
        this.color = color;
        this.widthRatio = widthRatio;
        this.line = line;
    }

    /**
     * Size is set after construction because the constructor does not take it; the line flag
     * cannot change once built.
     */
    public ChartOrder copy() {
        ChartOrder copy = new ChartOrder(this.color, this.widthRatio, this.line);
        copy.size = this.size;
        return copy;
    }

    public double getSize() {
        return this.size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public Color getColor() {
        return this.color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public double getWidthRatio() {
        return this.widthRatio;
    }

    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public boolean isLine() {
        return this.line;
    }
}
