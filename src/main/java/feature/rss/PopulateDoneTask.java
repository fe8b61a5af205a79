/*
 * Finishes a populate run. It marks the source as populated or not, and when the source now holds
 * fewer entries than before, it reports in the status how many were dropped.
 */
package feature.rss;

import trader.common.tag.ActionTags;

class PopulateDoneTask implements Runnable {
	final boolean hasNews;
	final int requested;
	final NewsPopulateTask parent;

	PopulateDoneTask(final NewsPopulateTask parent, final boolean hasNews, final int requested) {
		this.parent = parent;
		this.hasNews = hasNews;
		this.requested = requested;
	}

	@Override
	public void run() {
		parent.research.setPopulated(hasNews);

		// With 50 entries before and 42 after, 8 are reported as dropped; growth gives 0 through
		// Math.max, so the status is left unchanged.
		final int shortage = Math.max(0, requested - parent.research.size());

		if (shortage > 0) {
			parent.research.setStatus(ActionTags.ENTRIES_DROPPED.format(new String[]{String.valueOf(shortage)}));
		}
	}
}
