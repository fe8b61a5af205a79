/*
 * Paints a range indicator into an icon image: a background, a full-height candle column centred
 * horizontally, and a wider band whose top and bottom show where the current range sits within the
 * total range. Callers set ranges, sizes and colours, then IndicatorIcon.getIcon calls paint,
 * which checks the ranges and maps the current high and low to rows through priceToY.
 */
package feature.indicator.quotedetail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import jutils.StringUtils;

import obtator.jutils.AppFlags;

public class CandleIndicator extends IndicatorIcon {
    private int lineOffset = 2;
    private int candleWidth;
    private FlagBits totalRange;
    private FlagBits currentRange;
    private Color backgroundColor = Color.BLACK;
    private Color wickColor = Color.WHITE;
    private Color candleColor = Color.GRAY;

    public void setLineOffset(int lineOffset) {
        this.lineOffset = lineOffset;
    }

    public void setCandleWidth(int candleWidth) {
        this.candleWidth = candleWidth;
    }

    public void setTotalRange(FlagBits total) {
        this.totalRange = total;
    }

    public void setCurrentRange(FlagBits current) {
        this.currentRange = current;
    }

    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
    }

    public void setWickColor(Color wickColor) {
        this.wickColor = wickColor;
    }

    public void setCandleColor(Color candleColor) {
        this.candleColor = candleColor;
    }

    @Override
    protected void paint(BufferedImage image, Dimension size) {
        // A given internal size replaces the image size as the drawing area, and y centres that
        // height in the image.
        int w = size == null ? image.getWidth() : size.width;
        int h = size == null ? image.getHeight() : size.height;
        int x = (w - this.candleWidth) / 2;
        int y = (image.getHeight() - h) / 2;
        Graphics gg = image.getGraphics();

        try {
            gg.setColor(this.backgroundColor);
            // The image is cleared before the range check, so an unset range leaves only the
            // background.
            gg.fillRect(0, 0, image.getWidth(), image.getHeight());
            if (!this.isRangeValid()) {
                return;
            }

            // Band width runs from lineOffset to the mirrored right margin: w=20 and candleWidth=6
            // give x=7, and lineOffset=2 then gives 6+10=16, covering columns 2 to 17.
            int heightWick = this.candleWidth + (x - this.lineOffset) * 2;
            gg.setColor(this.candleColor);
            // A total range of 100..110 over h=50 gives 5 rows per unit.
            double pixelPerUnit = h / (this.totalRange.getHigh() - this.totalRange.getLow());
            gg.fillRect(x, y, this.candleWidth, h);
            gg.setColor(this.wickColor);
            int fromY = this.priceToY(this.currentRange.getHigh(), pixelPerUnit, h);
            int toY = this.priceToY(this.currentRange.getLow(), pixelPerUnit, h);
            // With those numbers, a current high of 108 and low of 102 map to rows 10 and 40, a
            // 30-pixel band starting at y+10.
            gg.fillRect(this.lineOffset, fromY + y, heightWick, toY - fromY);
        } finally {
            gg.dispose();
        }

    }

    /**
     * Returns false only when a range is unset; a current range outside the total is logged but
     * accepted.
     */
    private boolean isRangeValid() {
        if (this.totalRange == null) {
            StringUtils.log("CandleIndicator total range is null");
            return false;
        } else if (this.currentRange == null) {
            StringUtils.log("CandleIndicator current range is null");
            return false;
        } else if (!(this.currentRange.getLow() < this.totalRange.getLow()) && !(this.currentRange.getHigh() > this.totalRange.getHigh())) {
            return true;
        } else {
            StringUtils.log("CandleIndicator current range " + this.currentRange + " is out of total range " + this.totalRange);
            // still painted; values outside the total range are clamped in priceToY
            return true;
        }
    }

    private int priceToY(double priceVal, double pixelPerUnit, int height) {
        // Prices above the total high give negative rows, which are clamped to 0; prices below the
        // low give rows past height, which are clamped to it.
        priceVal = this.totalRange.getHigh() - priceVal;
        long linesFromTop = Math.round(priceVal * pixelPerUnit);
        if (linesFromTop < 0L) {
            linesFromTop = 0L;
        }

        return Math.min((int)linesFromTop, height);
    }

    String describe() {
        String LINE = "<br>";
        // Needs both ranges set; substring(14) drops the "java.awt.Color" prefix of
        // Color.toString, leaving the bracketed RGB values.
        String s = "<html><body>candleWidth=" + this.candleWidth + LINE + "total=" + this.totalRange.toString() + LINE + "current=" + this.currentRange.toString() + LINE + "background=" + this.backgroundColor.toString().substring(14) + LINE + "wickColor=" + this.wickColor.toString().substring(14) + LINE + "candleColor=" + this.candleColor.toString().substring(14) + "</body></html>";
        if (AppFlags.flag) {
            IndicatorIcon.flag = !IndicatorIcon.flag;
        }

        return s;
    }
}
