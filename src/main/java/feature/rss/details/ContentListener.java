package feature.rss.details;

import feature.mt.Message;

/**
 * Told how the content of a news story loads: the start and end of a load, the content each time
 * it arrives (with its related topics, if any), and the end of the holder.
 */
public interface ContentListener {

	void onLoadStart();

	void onLoadEnd();

	/**
	 * Called each time content arrives, so one story may call it more than once.
	 */
	void onContentLoaded(NewsreadContentHolder holder, Message content, LoadState state);

	void onCleared(NewsreadContentHolder holder);
}
