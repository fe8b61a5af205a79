package feature.description;

import java.awt.Component;

import feature.company.ratios.RatiosSet;

import jclient.AppContext;

/**
 * Keeps the ratios shown for the current instrument of a description view, and repaints the view
 * when they change. The application's page tells whether the ratios are shown frozen.
 */
class RatioManager {
	final AppContext panel;
	private final Component view;
	private volatile String currentSymbol;
	/**
	 * Starts UNSET, apart from EMPTY, which marks ratios cleared with null.
	 */
	private volatile RatiosSet ratios = RatiosSet.UNSET;

	RatioManager(AppContext panel, Component view) {
		this.panel = panel;
		this.view = view;
	}

	/** The instrument the view shows now; ratio updates of any other are dropped. */
	void setCurrent(String symbol) {
		currentSymbol = symbol;
	}

	boolean isCurrent(String symbol) {
		// A null symbol is never current, so updates without a symbol are dropped.
		return symbol != null && symbol.equals(currentSymbol);
	}

	void applyRatios(RatiosSet ratios) {
		this.ratios = ratios == null ? RatiosSet.EMPTY : ratios;
	}

	RatiosSet getRatios() {
		return ratios;
	}

	void refresh() {
		if (view != null) {
			view.repaint();
		}
	}
}
