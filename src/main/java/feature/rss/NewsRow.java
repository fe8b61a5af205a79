package feature.rss;

/**
 * A row of the news wire table. Besides news items the table holds placeholder rows (shown
 * while nothing is loaded) and a row that loads more news; an ordinary item is neither.
 */
public interface NewsRow {

	String getTitle();

	/** The id of the news event shown in this row. */
	String getEventId();

	boolean isHot();

	/** True when the row is flagged as hot news, for the hot news icon. */
	boolean isHotNews();

	/** True when the title is already markup and must be shown as is. */
	default boolean hasCustomTitle() {
		return false;
	}

	/**
	 * Ordinary items keep all three defaults false; only special rows override them.
	 */
	default boolean isPlaceholder() {
		return false;
	}

	default boolean isLoadMore() {
		return false;
	}
}
