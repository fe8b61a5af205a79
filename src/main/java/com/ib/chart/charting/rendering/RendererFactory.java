/*
 * Builds the chart's renderers from color settings and chart data. Line and bar renderers start
 * from a PaintSet that createColorScheme resolves through the context, and then get series paint
 * 0. The series renderer wraps a detail renderer and then sets two series paints and a frozen
 * paint.
 */
package com.ib.chart.charting.rendering;

import java.awt.Color;

import cybezo.settings.ChartColorMgr;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.tooltip.TooltipConfig;
import com.ib.chart.data.ChartData;

public class RendererFactory {

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private RendererFactory() {
	}

	public static ChartRenderer createLineRenderer(ChartDataset dataset, ChartColorMgr configMgr, ChartContext colorProvider) {
		PaintSet colorPalette = createColorScheme(configMgr, colorProvider);

		LineRenderer lineRenderer = new LineRenderer(dataset, colorPalette, colorProvider);
		lineRenderer.setSeriesPaint(0, colorProvider.toColor(configMgr.m()));

		return lineRenderer;
	}

	public static ChartRenderer createBarRenderer(ChartDataset dataset, ChartColorMgr colorMgr,
			ChartContext colorProvider, boolean forHistogram) {
		PaintSet colorPalette = createColorScheme(colorMgr, colorProvider);

		// Only histogram bars keep the up, down and neutral colors; other bar renderers get a
		// palette with those three set to null.
		if (!forHistogram) {
			colorPalette.setUpColor(null);
			colorPalette.setDownColor(null);
			colorPalette.setNeutralColor(null);
		}

		BarRenderer barRenderer = new BarRenderer(dataset, colorPalette, colorProvider);
		barRenderer.setSeriesPaint(0, colorProvider.toColor(colorMgr.m()));

		return barRenderer;
	}

	public static DetailRenderer createDetailRenderer(ChartSource source, TooltipConfig tipConfig,
			ChartColorMgr colorMgr, ChartData data) {
		boolean hmdsOnly = false;

		// hmdsOnly is false only for realtime data with bars of 300 seconds or more: realtime
		// 60-second bars give true, realtime 3600-second bars give false, and non-realtime data
		// always gives true.
		if (data.isRealtime()) {
			if (data.getSecondsPerBar() < 300L) {
				hmdsOnly = true;
			} else {
				hmdsOnly = false;
			}
		} else {
			hmdsOnly = true;
		}

		return new DetailRenderer(source, tipConfig, hmdsOnly, data, colorMgr);
	}

	public static ChartRenderer createSeriesRenderer(ChartSource source, ChartColorMgr colorMgr,
			ChartContext colorProvider, ChartData data) {
		ChartRenderer detailRenderer = createDetailRenderer(source, source.j(), colorMgr, data);
		detailRenderer.setSeriesPaint(0, colorProvider.toColor(colorMgr.m()));
		detailRenderer.setSeriesPaint(1, colorProvider.toColor(colorMgr.n()));
		detailRenderer.setFrozenPaint(colorProvider.toColor(colorMgr.i()));

		return detailRenderer;
	}

	/**
	 * Each logical color is mapped to an AWT color through colorProvider; the argument order must
	 * match the PaintSet constructor.
	 */
	private static PaintSet createColorScheme(ChartColorMgr colorMgr, ChartContext colorProvider) {
		// resolve logical colors to awt colors
		Color up = colorProvider.toColor(colorMgr.f());
		Color down = colorProvider.toColor(colorMgr.g());
		Color neutral = colorProvider.toColor(colorMgr.h());
		Color masked = colorProvider.toColor(colorMgr.k());
		Color unconfirmed = colorProvider.toColor(colorMgr.l());
		Color frozen = colorProvider.toColor(colorMgr.i());
		Color unhealthy = colorProvider.toColor(colorMgr.j());

		return new PaintSet(up, down, neutral, masked, unconfirmed, frozen, unhealthy);
	}
}
