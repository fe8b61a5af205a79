package feature.spread.strategy.efp;

import feature.spread.EfpSpread;
import feature.spread.strategy.OrderListener;
import feature.spread.strategy.SelectionModel;
import feature.spread.strategy.SpreadStrategy;

import javax.swing.JPanel;

import jfix.SecurityType;

import trader.common.InstrumentList2;
import trader.common.quote.QuoteUpdate;
import trader.common.tag.ActionTag;

/**
 * The strategy of an EFP spread: the chosen contract first, then the futures it is paired with,
 * one row per future. It has no filter panel of its own.
 */
public class EfpSelection extends SpreadStrategy
{
	private static final ActionTag TAG = new ActionTag( "EFP");
	private final InstrumentList2 instruments;

	public EfpSelection( EfpSpread spread, InstrumentList2 instruments)
	{
		super( spread, spread.getFlavor());
		this.instruments = instruments;
	}

	public InstrumentList2 getInstruments() {
		return instruments;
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
		// The spread's name followed by the tag name in parentheses.
		return getSpread().getName() + " (" + getTagName() + ")";
	}

	@Override
	public void onQuote( QuoteUpdate qu) {
		// The pairs are fixed when the selection is made, so a quote changes none of them.
	}

	@Override
	public void populatePanel( JPanel panel) {
	}

	@Override
	public int getRowCount() {
		// The first instrument is the chosen contract, so rows are one fewer: three instruments
		// give two rows, and an empty list gives 0, not -1.
		return Math.max( 0, instruments.size() - 1);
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
