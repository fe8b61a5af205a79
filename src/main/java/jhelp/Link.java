package jhelp;

/**
 * A next-step link of a help topic: the id of the topic it opens and the text shown for it.
 */
class Link {
	/**
	 * The topic id, trimmed from the text before the first bar.
	 */
	private final String id;
	private final String label;

	Link(String id, String label) {
		this.id = id;
		this.label = label;
	}

	String getId() {
		return this.id;
	}

	String getLabel() {
		return this.label;
	}
}
