package feature.company.fundamentals.logic;

import feature.mdbuttons.Toolbar;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import jclient.Contract2;

import veldaren.wintab.ModelListener;

/**
 * State of the financial summary chart: its contract, where it and its period columns lie, and
 * whether it is shown; listeners hear each change as a PeriodEvent.
 */
public class ChartModel {
	private final List<ModelListener> listeners = new ArrayList<>();
	private Contract2 contract = Contract2.NONE;
	private Rectangle2D chartBounds;
	private double[] columnPositions = new double[0];
	private boolean active;
	private Toolbar toolbar;

	public void addListener(ModelListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeListener(ModelListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/** Chart events that move the chart relayout the periods; all others change their data. */
	public void fireEvent(FinancialSummaryChartEvent$Type type) {
		fire(new PeriodEvent(this, type == FinancialSummaryChartEvent$Type.LAYOUT_CHANGED
				? PeriodEvent.Type.LAYOUT_CHANGED : PeriodEvent.Type.DATA_CHANGED));
	}

	private void fire(EventObject event) {
		List<ModelListener> snapshot;
		synchronized (listeners) {
			snapshot = new ArrayList<>(listeners);
		}
		for (ModelListener listener : snapshot) {
			listener.modelChanged(event);
		}
	}

	public Contract2 getContract() {
		return contract;
	}

	public void setContract(Contract2 contract) {
		this.contract = contract;
		fireEvent(FinancialSummaryChartEvent$Type.DATA_CHANGED);
	}

	public Rectangle2D getChartBounds() {
		return chartBounds;
	}

	/** Set by the chart as it lays out; the periods' table follows. */
	public void setLayout(Rectangle2D chartBounds, double[] columnPositions) {
		this.chartBounds = chartBounds;
		this.columnPositions = columnPositions;
		fireEvent(FinancialSummaryChartEvent$Type.LAYOUT_CHANGED);
	}

	/** The receiver of the chart's layout: the model itself. */
	public ChartModel getLayoutListener() {
		return this;
	}

	/** The chart's layout as the chart module reports it: data area, whole chart area, tick positions. */
	public void setLayout(Rectangle2D dataArea, Rectangle2D chartArea, double[] tickPositions) {
		setLayout(chartArea, tickPositions);
	}

	public double[] getColumnPositions() {
		return columnPositions;
	}

	public void attachToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	public void detachToolbar(Toolbar toolbar) {
		if (this.toolbar == toolbar) {
			this.toolbar = null;
		}
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Fonts follow the application's; the chart is laid out again. */
	public void updateFonts() {
		fireEvent(FinancialSummaryChartEvent$Type.LAYOUT_CHANGED);
	}

	public void destroy() {
		synchronized (listeners) {
			listeners.clear();
		}
		toolbar = null;
	}
}
