package feature.rss.newswire;

/** Listens to the changes of a newswire tab. */
interface TabGroup {

	/**
	 * Called with each change of a tab; the event's type tells which kind.
	 */
	void onTabChanged(TabGroupEvent event);
}
