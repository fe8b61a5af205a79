package feature.rss.newswire;

import jclient.Instrument2;

import trader.tab.TabItem;
import trader.tab.TabKey;

/** Picks the newswire page that shows the instrument's news. */
class InstrumentTabFinder implements TabKey {

	final Instrument2 instrument;

	InstrumentTabFinder(Instrument2 instrument) {
		this.instrument = instrument;
	}

	public boolean matches(TabItem item) {
		// Other tab kinds never match; the conid is looked up as an Integer in the page's conid
		// set.
		return item instanceof NewswireTab
			&& ((NewswireTab) item).getContent().getConidSet().contains(Integer.valueOf(instrument.getConid()));
	}
}
