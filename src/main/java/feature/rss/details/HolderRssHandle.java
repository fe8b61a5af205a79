package feature.rss.details;

import feature.mt.client.rss.RssHandle;
import feature.mt.shared.reuters.ReutersItem;

/**
 * Hands what the news service sends for a story to its holder.
 */
class HolderRssHandle implements RssHandle {
	final NewsreadContentHolder holder;

	HolderRssHandle(NewsreadContentHolder holder) {
		this.holder = holder;
	}

	public void onItem(ReutersItem item) {
		// Each callback forwards to a static handler of the holder, so the holder's state changes
		// only there.
		NewsreadContentHolder.reutersResponse(holder, item);
	}

	public void onPdf(byte[] pdf) {
		NewsreadContentHolder.contentBytes(holder, pdf);
	}

	public void onFile(String fileName) {
		NewsreadContentHolder.contentLoaded(holder, fileName);
	}

	public void onError(String message) {
		NewsreadContentHolder.loadFailed(holder, message);
	}
}
