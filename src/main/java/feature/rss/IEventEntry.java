package feature.rss;

/** A row of the news wire table, seen column by column. */
public interface IEventEntry {

	/** The columns of the news wire table. */
	enum Column {
		/**
		 * Declaration order fixes ordinal() and the order of values().
		 */
		DATE_TIME,
		CONTENT
	}
}
