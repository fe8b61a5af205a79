package feature.rss.newswire;

import java.util.Date;

/**
 * A news source row, as the SYSTEM4 source is declared.
 */
class FlagBits extends NewsWireSource {

	FlagBits(String key, String title, Date date, NewsSelection selection) {
		// Adds nothing to NewsWireSource; the selection is passed straight through.
		super(key, title, date, selection);
	}
}
