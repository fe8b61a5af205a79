/*
 * Records one opening of Fx Trader content: it marks the feature and ad tool as used, then either
 * rebinds a given FxContext to this session through open, or creates a new FxContext that reads
 * its tab and content from this session. Either way, the given ListFactory is set on the context's
 * cell manager. As a LegSelector, it supplies the content's cell loaders.
 */
package feature.fx;

import feature.ad.AdToolDescriptor;
import feature.selector.TradingFeatures;

import jclient.AppContext;

import belvalio.FxContent;

import trader.tab.TradeWindow;

/**
 * Holds the content and the tab used to open an Fx Trader window
 */
public class FxSession implements LegSelector {
	public static final ListFactory defaultListener = new DefaultFxModelListener();
	private final AppContext appModel;
	private final FxContent content;
	private final TradeWindow tab;
	private FxContext owner;

	public FxContent getContent() {
		return content;
	}

	public TradeWindow getTab() {
		return tab;
	}

	public FxSession(FxContext fxGui, TradeWindow tab, FxContent c2) {
		this(fxGui, tab, c2, defaultListener);
	}

	public FxSession(FxContext owner, TradeWindow tab,
			FxContent content, ListFactory listener) {
		boolean is = FxContext.patchFlag != 0;
		this.tab = tab;
		appModel = AppContext.getInstance();
		this.owner = owner;
		this.content = content;
		appModel.getFeatureUsage().markUsed(TradingFeatures.fxTrader);
		appModel.getAdManager().getToolUsage().add(AdToolDescriptor.FX_TRADER);
		// With patchFlag nonzero, a new context is built even when an owner was passed in.
		if (!is && this.owner != null) {
			releaseOwner();
			this.owner.getCellManager().setListener(listener);
		} else {
			this.owner = new FxContext(this);
			this.owner.getCellManager().setListener(listener);
		}
	}

	protected void releaseOwner() {
		owner.open(this);
	}

	public ArCellLoader getLoader() {
		boolean is = FxContext.patchFlag != 0;
		// With patchFlag zero, missing content yields ArCellLoader.EMPTY.
		if (!is && content == null)
			return ArCellLoader.EMPTY;
		return content.getArCellLoader();
	}
}
