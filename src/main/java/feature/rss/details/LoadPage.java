package feature.rss.details;

/**
 * Loads another page of a paged story once the news wire runs it.
 */
class LoadPage implements Runnable {
	final NewsreadContentHolder holder;
	final String page;

	LoadPage(NewsreadContentHolder holder, String page) {
		this.holder = holder;
		this.page = page;
	}

	public void run() {
		// Always the paid manager, since RSS stories have no pages to load.
		NewsreadContentMgr.PAID_NEWS.loadPage(holder, page);
	}
}
