package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;

/**
 * The colours of a chart's own text and marks, on top of the colour context the painters use. A
 * scheme may dim the colours it draws (a disabled or background chart) by a factor.
 */
public class ChartColorScheme extends ChartContext {

    private final AdjustableChartColor textColor = new AdjustableChartColor(Color.BLACK);
    private float intensity = 1.0f;

    public ChartColorScheme() {
        super();
    }

    public ChartColorScheme(ChartTheme theme) {
        super(theme);
    }

    /** The colour of the text drawn on the plots (labels, buttons). */
    public AdjustableChartColor getTextColor() {
        return textColor;
    }

    /** How strongly colours are drawn: 1 as set, lower values fade them towards white. */
    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        // Clamped to 0..1, so adjust always yields channels in 0..255.
        this.intensity = Math.max(0f, Math.min(1f, intensity));
    }

    /** The colour as this scheme draws it: faded towards white by the intensity. */
    public Color adjust(Color color) {
        // At full intensity the same instance comes back.
        if (color == null || intensity >= 1f) {
            return color;
        }
        // Example: red 55 at intensity 0.5 gives 255 - 200 * 0.5 = 155; at 0 every channel is 255
        // (white), and alpha is kept.
        int r = Math.round(255 - (255 - color.getRed()) * intensity);
        int g = Math.round(255 - (255 - color.getGreen()) * intensity);
        int b = Math.round(255 - (255 - color.getBlue()) * intensity);
        return new Color(r, g, b, color.getAlpha());
    }
}
