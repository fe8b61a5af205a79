package feature.rss.configure;

import belvalio.LinkPattern;

/**
 * Stores a link pattern that was edited and checked.
 */
public interface AttributeWriter {

	/**
	 * PatternEditListener extends this, so the dialog's listener stores through it.
	 */
	void save(LinkPattern pattern);
}
