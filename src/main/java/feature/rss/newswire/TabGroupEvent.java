package feature.rss.newswire;

/** A change of a newswire tab: it was selected or closed, or its title changed. */
class TabGroupEvent {

	/**
	 * SwitchMap looks these up by ordinal, so a new type needs an entry there.
	 */
	enum Type {
		ACTIVATION,
		CONTENT
	}

	private final NewswireTab tab;
	private final Type type;

	TabGroupEvent(NewswireTab tab, Type type) {
		this.tab = tab;
		this.type = type;
	}

	NewswireTab getTab() {
		return tab;
	}

	Type getType() {
		return type;
	}
}
