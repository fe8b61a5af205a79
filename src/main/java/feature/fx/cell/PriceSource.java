package feature.fx.cell;

import javax.swing.event.ChangeListener;

/**
 * The bid and ask a cell grid shows, with the labels of its header; listeners hear of every
 * change.
 */
public interface PriceSource {

	PriceQuote getBid();

	PriceQuote getAsk();

	String[] getLabels();

	/**
	 * Listeners are told of every change to the bid, the ask or the labels.
	 */
	void addChangeListener(ChangeListener listener);

	void removeChangeListener(ChangeListener listener);
}
