package com.ib.chart.charting.rendering;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.LegendItem;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.AbstractRenderer;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

import com.ib.chart.charting.plot.ChartPlot2;

import trader.common.SwingUiUtils;
import trader.common.tag.TextTag;

/**
 * Utilidades para pintar marcas, leyendas y etiquetas.
 */
public class ChartLabelRenderer {

	private static final int MIN_LABEL_WIDTH = 10;
	private static final int MAX_LOOKBACK_MILLIS = 5000;

	/**
	 * Pinta marcas "?" cada barWidth a partir de j2dValue hasta el último tiempo con datos.
	 *<p>
	 * @param serieIndex índice serie 
	 * @param rangeAxis eje rango
	 */
	public static void drawTimeLabels(Graphics2D g
	 , LayoutContext layoutProps
	 , XYPlot plot
	 , Rectangle2D dataArea
	 , int serieIndex
	 , ValueAxis domainAxis
	 , ValueAxis rangeAxis
	 , double j2dValue
	 , double j2dScaledHeight
	 , long barWidth
	 , Paint foreground) {

		// Bar widths up to 5000 ms are raised to 5000 so the loop always moves forward by a real
		// step.
		if (barWidth <= MAX_LOOKBACK_MILLIS) {
			barWidth = MAX_LOOKBACK_MILLIS;
		}
		
		long seriesIntervalLength = layoutProps.getIntervalLength(serieIndex);

		long now = System.currentTimeMillis();
		long lastHmdsStartTime = layoutProps.getLastStartTime(serieIndex, now);

		double value = j2dValue + barWidth;

		Object saveHints = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

		g.setPaint(foreground);

		RectangleEdge edge = plot.getDomainAxisEdge();
		int x = (int)domainAxis.valueToJava2D(j2dValue, dataArea, edge);
		
		int intervalWidth = Math.max(MIN_LABEL_WIDTH, Math.abs(
			(int)domainAxis.valueToJava2D(j2dValue + barWidth, dataArea, edge) - x));

		Font saveFont = g.getFont();
		Font f = SwingUiUtils.deriveFontSize(saveFont, intervalWidth);
		g.setFont(f);
		
		// Permite pintar una marca pasado el final si no se pintó ninguna
		boolean draw = (barWidth <= seriesIntervalLength && lastHmdsStartTime < 0);
		boolean drawn = false;
		int lastX = x - intervalWidth / 2;

		// The last start time is used only if positive, not more than 5000 ms before j2dValue, and
		// before now; otherwise the end is capped at now.
		boolean isValid = (lastHmdsStartTime > 0 && lastHmdsStartTime >= (j2dValue - MAX_LOOKBACK_MILLIS)
			&& lastHmdsStartTime < now);
		long maxTimeInChart;
		if (isValid) {
			maxTimeInChart = lastHmdsStartTime;
		} else {
			maxTimeInChart = Math.min(now, (long) (j2dValue + seriesIntervalLength));
		}

		// When the first step would already pass the end, the single mark is moved to the middle,
		// e.g. start 0 and end 6000 gives 3000.
		if (value >= maxTimeInChart && barWidth <= seriesIntervalLength) {
			value = j2dValue + (maxTimeInChart - j2dValue) / 2.0;
		}

		while (value < maxTimeInChart || (draw && !drawn)) {

			x = (int)domainAxis.valueToJava2D(value, dataArea, edge);
			
			// With the minimum width, marks closer than one interval to the last drawn mark are
			// skipped to avoid overlap.
			if (intervalWidth > MIN_LABEL_WIDTH || x > lastX + intervalWidth) {
				int textPaintOffset = intervalWidth / 4;
				int y = (int) rangeAxis.valueToJava2D(j2dScaledHeight, dataArea, plot.getRangeAxisEdge()) + textPaintOffset;
				g.drawString("?", (float)x - textPaintOffset, y);
				lastX = x;
				drawn = true;
			}

			value += barWidth;
		} // while

		g.setFont(saveFont);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, saveHints);
	}

	/**
	 * Provee un item de leyenda para la serie.
	 *<p>
	 * @param dataset
	 * @param action índice serie
	 * @return item de leyenda
	 */
	public static LegendItem createLegendItem(XYDataset dataset, int action, AbstractXYItemRenderer renderer) {
		if (dataset == null) {
			return null;
		}

		if (!(dataset instanceof LayoutContext)) {
			return null;
		}

		LayoutContext layoutProps = (LayoutContext) dataset;

		Paint color = renderer.getSeriesPaint(action);
		
		String label = layoutProps.getLabel(action);
		long period = layoutProps.getIntervalLength(action);

		// The interval name is added only for a positive period; descr shows whole minutes, e.g.
		// 300000 ms gives 5.
		String name = period > 0L ? label + " (" + TextTag.INTERVAL_NAME.getText() + ")" : label;
		String descr = period > 0L
			? label + " (" + TextTag.INTERVAL_MINUTES.format(new String[] {String.valueOf(period / 60000L)}) + ")"
			: label;

		LegendItem retVal = null;

		// No legend item is made when the series has no paint.
		if (name != null && color != null) {
			retVal = new LegendItem(name, name, null, descr,
					AbstractRenderer.DEFAULT_SHAPE, color, ChartPlot2.THIN_STROKE, Color.BLACK);
		}
		return retVal;
	}

	/**
	 * Genera un nuevo rectángulo equivalente al recibido corrido, usado en casos que se quiere mostrar información en
	 * zonas del chart que usualmente no estás visibles.
	 *<p>
	 * @param dataArea
	 * @param vOffset
	 * @return rectangulo corrido
	 */
	public static Rectangle2D offsetRectangle(Rectangle2D dataArea, double hOffset, double vOffset) {

		// Width and height are kept; only the origin moves.
		return new Rectangle2D.Double(
				dataArea.getMinX() + hOffset, dataArea.getMinY() + vOffset,
				dataArea.getWidth(), dataArea.getHeight());
	}

	/** The bounds, measured at the origin (as string bounds are), placed at the point x, y. */
	public static Rectangle2D positionAt(Rectangle2D bounds, int x, int y) {
		return offsetRectangle(bounds, x, y);
	}

	public static void drawAntialiasedString(Graphics2D g, String label, int textPaintX, int textPaintY) {
		// set rendering hints
		Object saveHints = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// draw the label
		g.drawString(label, textPaintX, textPaintY);

		// restore hints
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, saveHints);
	}

}
