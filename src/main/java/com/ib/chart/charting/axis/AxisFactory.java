package com.ib.chart.charting.axis;

import solleza.settings.TimeSettings;

import java.awt.Color;

import jclient.AppContext;
import jclient.Contract2;

import cybezo.data.series.DataSeries;
import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartWindowConfig;

import belvalio.chart.TwsGraphSettings;

import jutils.StringUtils;

import org.jfree.chart.axis.Axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.rendering.ChartRenderContext;

public class AxisFactory {

	private ChartAxis curAxis;
	public ChartAxis getCurrentAxis(){
		return curAxis;
	}

	private static AppContext getContext() {
		return AppContext.getInstance();
	}

	public ChartAxis createAxis(ChartRenderContext rc, ChartContext2 context, DataSeries ds) {
		ChartAxis primary = buildAxis(0, context, ds, context.getWindow().getConfig().getGraphSettings(), rc.getModel().getContract());

		// only a primary pane keeps the created axis as the current one
		if (!context.isSecondary()) {
			curAxis = primary;
		}
		return primary;
	}

	/** The primary axis of a chart whose plot a series listener follows; the axis keeps no series of its own. */
	public ChartAxis createAxis(ChartRenderContext rc, ChartContext2 context, cybezo.data.series.SeriesListener listener) {
		return createAxis(rc, context, (DataSeries) null);
	}

	public ChartAxis createSecondaryAxis(TwsGraphSettings tgs, Contract2 contract, ChartContext2 context) {
		// The secondary axis always uses pane index 1 and has no data series.
		return buildAxis(1, context, null, tgs, contract);
	}

	private ChartAxis buildAxis(int paneIndex, ChartContext2 cc, DataSeries ds, TwsGraphSettings tgs, Contract2 contract) {
		// Without graph settings no axis is built and null is returned, so callers must handle
		// null.
		if (tgs == null) {
			StringUtils.logError("No primary found " + cc.getWindow().getConfig().toString());
			return null;
		}

		// create a new axis
		ChartAxis axis = null;

		TimeSettings ts = tgs.getTimeSettings();
		if (ts.isIntegerScale()) {
			axis = new IntegerAxis(paneIndex, ts.getTitle(), cc, ds, tgs, contract);
		} else {
			axis = new QuoteAxis(cc.getQuoteOptions().isRealtime(), paneIndex, contract, cc, ds, tgs);
		}

		// Tick units are sized from the close before the axis settings are applied.
		axis.updateTickUnits(contract.getMarketData().getClose());
		axis.setAxisSettings(tgs.getAxisSettings());
		// Each built axis registers a contract listener, so the factory and axis stay referenced
		// by the contract events.
		getContext().getServices().getContractEvents().addListener(contract, new AxisListener(this, axis, contract));

		return axis;
	}

	/**
	 * Applies colors to an axis.
	 *
	 * @param axis
	 * @param config
	 * @param theme
	 */
	public static void applyColors(Axis axis, ChartWindowConfig config, final ChartContext theme) {
		if (config == null) {
			return;
		}

		AdjustableChartColor ca = config.getColors().getAxisColor();
		// An explicit axis color wins and also paints the axis line; the theme text color is used
		// only without one.
		if (ca != null) {
			Color color = ca.getColor();
			axis.setAxisLinePaint(color);
			axis.setLabelPaint(color);
			axis.setTickLabelPaint(color);
			return;
		}

		if (!config.useThemeTextColor()) {
			return;
		}

		// fall back to the text color of the theme
		Color c = theme.toColor(config.getColors().getTextColor());
		// The theme fallback colors labels only, leaving the axis line paint unchanged.
		axis.setLabelPaint(c);
		axis.setTickLabelPaint(c);
	}
}
