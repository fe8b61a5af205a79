package feature.rss.styled;

import belvalio.LinkPattern;

/** The entry of a configured link pattern, titled by its name. */
class Connection extends NewsSourceEntry {

	final LinkPattern pattern;

	Connection(LinkPattern pattern) {
		// The title is read once here, so a later rename of the pattern does not change the entry.
		super(pattern.getName());
		this.pattern = pattern;
	}
}
