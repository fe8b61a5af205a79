package feature.configure.data_holders;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.fx.PriceDisplayConfig;
import feature.fx.cell.PriceFormat;
import feature.fx.cell.PriceQuote;
import feature.fx.cell.PriceSource;

import jfix.ConidExchangePair;

import jmarketrules.PriceIncrement;

/**
 * The sample bid and ask shown in the price preview; they are set from the settings panel, not
 * from market data.
 */
class PriceStore implements PriceSource {
	/** The sample prices and tick the preview starts with. */
	private static final double SAMPLE_BID = 1.23456;
	/**
	 * The ask is 0.0001 above the bid, so the preview opens with a visible spread.
	 */
	private static final double SAMPLE_ASK = 1.23466;
	private static final PriceIncrement SAMPLE_TICK = new PriceIncrement(1, 100000);

	private final ConidExchangePair conid;
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	private PriceQuote bid;
	private PriceQuote ask;
	/**
	 * The array is kept as given; changing it afterwards alters the labels shown without any
	 * change event.
	 */
	private String[] labels;

	/** The config, when given, sets the format of both sides. */
	PriceStore(ConidExchangePair conid, String[] labels, PriceDisplayConfig config) {
		this.conid = conid;
		this.labels = labels;
		PriceFormat format = formatOf(config);
		bid = new PriceQuote(SAMPLE_BID, SAMPLE_TICK, format);
		ask = new PriceQuote(SAMPLE_ASK, SAMPLE_TICK, format);
	}

	/** The standard format for a null config or one set to the default format. */
	private static PriceFormat formatOf(PriceDisplayConfig config) {
		// A non-null config always gives a new format built from its two digit counts.
		return config == null ? PriceFormat.STANDARD
				: new PriceFormat(config.getPrimaryDigits(), config.getSecondaryDigits());
	}

	ConidExchangePair getConid() {
		return conid;
	}

	/**
	 * The getters are synchronized so a reader on another thread sees the quote a setter last
	 * swapped in.
	 */
	public synchronized PriceQuote getBid() {
		return bid;
	}

	public synchronized PriceQuote getAsk() {
		return ask;
	}

	public synchronized String[] getLabels() {
		return labels;
	}

	void setBid(double price, PriceDisplayConfig config, PriceIncrement tick) {
		// Only the swap is locked; listeners are told afterwards, so they run without holding this
		// store's lock.
		synchronized (this) {
			bid = new PriceQuote(price, tick, formatOf(config));
		}
		fireChanged();
	}

	void setAsk(double price, PriceDisplayConfig config, PriceIncrement tick) {
		synchronized (this) {
			ask = new PriceQuote(price, tick, formatOf(config));
		}
		fireChanged();
	}

	void setBidFormat(PriceDisplayConfig config) {
		synchronized (this) {
			bid = bid.withFormat(formatOf(config));
		}
		fireChanged();
	}

	void setAskFormat(PriceDisplayConfig config) {
		synchronized (this) {
			ask = ask.withFormat(formatOf(config));
		}
		fireChanged();
	}

	void setLabels(String[] labels) {
		synchronized (this) {
			this.labels = labels;
		}
		fireChanged();
	}

	public synchronized void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	private void fireChanged() {
		ChangeListener[] copy;
		synchronized (this) {
			// Listeners run on a copy, so one may add or remove listeners during the event without
			// disturbing the loop.
			copy = listeners.toArray(new ChangeListener[listeners.size()]);
		}
		// One event object serves every listener of this change.
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : copy) {
			listener.stateChanged(event);
		}
	}
}
