package feature.spread.strategy;

import javax.swing.JPanel;

import jfix.SecurityType;

import feature.spread.SpreadBase;

import trader.common.quote.QuoteUpdate;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The strategy of an empty options spread: no legs, no rows and no panel of its own. The empty
 * futures strategy is the same under its own tag and display mode.
 */
class EmptyOptionsStrategy extends SpreadStrategy
{
	private final ActionTag tag;
	private final SecurityType displayMode;

	EmptyOptionsStrategy( EmptyOptionsSpread spread)
	{
		this( spread, ActionTags.OPTIONS, SecurityType.OPTION);
	}

	/**
	 * Takes any SpreadBase so the futures strategy can pass its own spread, tag and mode.
	 */
	protected EmptyOptionsStrategy( SpreadBase spread, ActionTag tag, SecurityType displayMode)
	{
		super( spread, spread.getFlavor());
		this.tag = tag;
		this.displayMode = displayMode;
	}

	@Override
	protected ActionTag getDefaultTag() {
		return tag;
	}

	@Override
	public void accept( OrderListener listener) {
		listener.visit( this);
	}

	@Override
	public String getName() {
		// The spread's name as it is, with no tag added.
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
		// No rows, as the strategy has no legs.
		return 0;
	}

	@Override
	public SecurityType getDisplayMode() {
		return displayMode;
	}

	@Override
	protected SelectionModel getSelectionModel() {
		return null;
	}

	public void destroy() {
	}
}
