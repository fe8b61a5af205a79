package feature.spread.strategy;

import javax.swing.JPanel;

import jfix.SecurityType;

import trader.common.quote.QuoteUpdate;
import trader.common.tag.ActionTag;

/**
 * The strategy of an empty futures spread: no legs, no rows and no panel of its own.
 */
class EmptyFuturesStrategy extends SpreadStrategy
{
	private static final ActionTag TAG = new ActionTag( "FUTURES");

	EmptyFuturesStrategy( EmptyFuturesSpread spread)
	{
		super( spread, spread.getFlavor());
	}

	@Override
	protected ActionTag getDefaultTag() {
		return TAG;
	}

	@Override
	public void accept( OrderListener listener) {
		listener.visit( this);
	}

	@Override
	public String getName() {
		return getSpread().getName();
	}

	@Override
	public void onQuote( QuoteUpdate qu) {
	}

	@Override
	public void populatePanel( JPanel panel) {
	}

	@Override
	public int getRowCount() {
		return 0;
	}

	@Override
	public SecurityType getDisplayMode() {
		return SecurityType.FUTURE;
	}

	@Override
	protected SelectionModel getSelectionModel() {
		return null;
	}

	public void destroy() {
	}
}
