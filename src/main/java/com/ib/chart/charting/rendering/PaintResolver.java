package com.ib.chart.charting.rendering;

import solleza.data.HighLowDataItem;

import java.awt.Paint;

import com.ib.chart.charting.ChartContext;

/**
 * Resolves paint colors for {@link HighLowDataItem} instances based on dataset values and
 * application-defined color settings. Uses a {@link PaintSet} for default palette
 * and {@link ChartContext} for custom color resolution.
 */
public class PaintResolver {

    /** Color palette used for default rendering (e.g., up/down/neutral colors). */
    private final PaintSet palette;

    /** Provides custom color mappings for dataset items. */
    private final ChartContext colorResolver;

    /**
     * Constructs a new {@code PaintResolver} with a base palette and a color resolver.
     *
     * @param palette       the {@link PaintSet} containing default colors
     * @param colorResolver the {@link ChartContext} for dataset-specific colors
     */
    public PaintResolver(PaintSet palette, ChartContext colorResolver) {
        this.palette = palette;
        this.colorResolver = colorResolver;
    }

    /**
     * Retrieves the {@link Paint} for a given dataset item and mask state.
     * Applies overrides in the following order of precedence:
     * <ol>
     *     <li>Palette mask colors</li>
     *     <li>Custom dataset colors</li>
     *     <li>Frozen color</li>
     * </ol>
     * Returns {@code null} if no paint is found; use {@link #getItemPaintWithFallback(HighLowDataItem, boolean)}
     * for guaranteed non-null output.
     *
     * @param item   the {@link HighLowDataItem} for which color is requested
     * @param forMask flag indicating whether the item is for a mask
     * @return the resolved {@link Paint} or {@code null}
     */
    public Paint getItemPaint(HighLowDataItem item, boolean forMask) {
        // Mask colors take precedence: the e() mask color when item.a() holds, otherwise the d()
        // mask color. Both apply only when forMask is set.
        if (item.a()) {
            if (forMask && palette.getUnconfirmedColor() != null) {
                return palette.getUnconfirmedColor();
            }
        }

        if (forMask && palette.getMaskedColor() != null) {
            return palette.getMaskedColor();
        }

        // Custom dataset colors come before the frozen color. A non-null palette mask color still
        // wins over both.
        if (item.k()) {
            return colorResolver.toColor(item.t());
        }

        if (item.b()) {
            return ChartRenderer.frozen;
        }

        return null;
    }

    /**
     * Retrieves the paint for an item, falling back to a default paint selection
     * based on open/close prices if {@link #getItemPaint(HighLowDataItem, boolean)} returns {@code null}.
     *
     * @param item     the {@link HighLowDataItem} for which color is requested
     * @param forMask  flag indicating whether the item is for a mask
     * @return the resolved {@link Paint} or a fallback paint
     */
    public Paint getItemPaintWithFallback(HighLowDataItem item, boolean forMask) {
        Paint paint = getItemPaint(item, forMask);
        if (paint == null) {
            // Falls back to coloring by comparing open and close. The palette's up, down and
            // neutral colors may be null for non-histogram bar palettes, so the result can still
            // be null.
            paint = selectPaint(item.C(), item.D());
        }
        return paint;
    }

    /**
     * Selects a paint based on the relationship between open and close values.
     * Returns up-color, down-color, or neutral based on comparison:
     * <ul>
     *     <li>Close < Open → down-color</li>
     *     <li>Close > Open → up-color</li>
     *     <li>Equal → neutral</li>
     * </ul>
     *
     * @param open  the open price
     * @param close the close price
     * @return the {@link Paint} corresponding to the comparison
     */
    public Paint selectPaint(double open, double close) {
        // NaN in either value fails both comparisons and yields the neutral color.
        if (close < open) {
            return palette.getDownColor();
        } else if (open < close) {
            return palette.getUpColor();
        } else {
            return palette.getNeutralColor();
        }
    }
}
