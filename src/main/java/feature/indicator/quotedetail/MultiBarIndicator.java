/*
 * Draws one vertical bar per Bar constant, each bottom-aligned and horizontally centred, with
 * heights scaled from their size values. Settings live in barSettings indexed by ordinal. paint
 * derives a common value-per-pixel scale from the top and narrow bars, and drawBar turns each
 * bar's size and width ratio into a rectangle.
 */
package feature.indicator.quotedetail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import obtator.jutils.AppFlags;

public class MultiBarIndicator extends IndicatorIcon {
    /**
     * Holds one settings copy per Bar, indexed by ordinal, so edits leave the default parameters
     * untouched.
     */
    public final ChartOrder[] barSettings;
    private double widthRatio;

    private double getBarSize(Bar bar) {
        return this.barSettings[bar.ordinal()].getSize();
    }

    private ChartOrder getBarParams(Bar bar) {
        return this.barSettings[bar.ordinal()];
    }

    public void setBarColor(Bar bar, Color color) {
        this.barSettings[bar.ordinal()].setColor(color);
    }

    /**
     * Sets the bar's size value, which drawBar turns into its height.
     */
    public void setBarWidth(Bar bar, double widthRatio) {
        this.barSettings[bar.ordinal()].setSize(widthRatio);
    }

    /**
     * Sets the fraction of the image width that the bar covers.
     */
    public void setBarSpacing(Bar bar, double yGap) {
        this.barSettings[bar.ordinal()].setWidthRatio(yGap);
    }

    public void setWidthRatio(double ratio) {
        this.widthRatio = ratio;
    }

    public MultiBarIndicator() {
        this.widthRatio = 0.8;
        this.barSettings = new ChartOrder[Bar.values().length];
        Bar[] bars = Bar.values();
        int count = bars.length;

        for(int i = 0; i < count; ++i) {
            Bar bar = bars[i];
            this.barSettings[bar.ordinal()] = bar.defaultParams().copy();
            if (flag) {
                break;
            }
        }

    }

    @Override
    protected void paint(BufferedImage image, Dimension size) {
        int w = image.getWidth();
        int h = image.getHeight();
        Graphics gg = image.getGraphics();

        try {
            gg.setColor(Color.BLACK);
            gg.fillRect(0, 0, image.getWidth(), image.getHeight());
            double topBarSz = this.getBarSize(Bar.TOP_BAR);
            double narrowSz = this.getBarSize(Bar.NARROW_BAR);
            double widthRatio = this.widthRatio;
            // Caps the ratio so the narrow bar fits: with h=100, top=40 and narrow=60, 0.8*60=48
            // exceeds 40, so the ratio becomes 2/3, unitHeight becomes 0.6 and the narrow bar is
            // 100 pixels, the full height.
            if (this.widthRatio * narrowSz > topBarSz) {
                widthRatio = topBarSz / narrowSz;
            }

            // This is value units per pixel, chosen so the top bar is widthRatio*h pixels tall;
            // setting LOW_BAR to exactly one unit makes it one pixel tall.
            double unitHeight = topBarSz / (widthRatio * h);
            this.getBarParams(Bar.LOW_BAR).setSize(unitHeight);
            Bar[] bars = Bar.values();
            int count = bars.length;

            for(int i = 0; i < count; ++i) {
                Bar bar = bars[i];
                this.drawBar(gg, bar, unitHeight, w, h);
                if (flag) {
                    AppFlags.flag = !AppFlags.flag;
                    break;
                }
            }
        } finally {
            gg.dispose();
        }

    }

    private void drawBar(Graphics gg, Bar bar, double unitHeight, int w, int h) {
        ChartOrder params = this.getBarParams(bar);
        gg.setColor(params.getColor());
        // This is the side margin: w=50 with a ratio of 0.6 gives 10, leaving a 30-pixel bar.
        int barWidth = (int)(Math.floor(w - w * params.getWidthRatio()) / 2);
        int width = w - barWidth * 2;
        int barHeight = (int)Math.round(params.getSize() / unitHeight);
        int top = h - barHeight;
        gg.fillRect(barWidth, top, width, params.isLine() ? 1 : barHeight);
    }

    public String describe() {
        String LINE = "<br>";
        return "<html><body>top=" + this.getBarSize(Bar.TOP_BAR) + LINE + "narrow=" + this.getBarSize(Bar.NARROW_BAR) + LINE + "wide=" + this.getBarSize(Bar.WIDE_BAR) + "</body></html>";
    }
}
