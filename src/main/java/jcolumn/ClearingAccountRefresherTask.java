package jcolumn;

import trader.common.ui.Refresher;

/**
 * Gives a clearing account column its refresher once the column is configured: while paused, the
 * changes of the column's layout are held; resuming announces them.
 */
class ClearingAccountRefresherTask implements Runnable {
	final ClearingAccountColumn owner;

	ClearingAccountRefresherTask(ClearingAccountColumn owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The refresher is created only once; a later run keeps the existing one.
		if (ClearingAccountColumn.getRefresher(owner) == null) {
			ClearingAccountColumn.setRefresher(owner, new LayoutRefresher(owner));
		}
	}

	/** Pauses and resumes the announcing of the column's layout changes. */
	static final class LayoutRefresher implements Refresher {
		private final Column column;

		LayoutRefresher(Column column) {
			this.column = column;
		}

		@Override
		public void pause() {
			Layout layout = column.getLayout();
			// A column that is not in a layout yet has nothing to hold, so pause does nothing.
			if (layout != null) {
				layout.setInTransaction(true);
			}
		}

		@Override
		public void resume() {
			Layout layout = column.getLayout();
			// Without a layout, resume likewise does nothing.
			if (layout != null) {
				layout.setInTransaction(false);
			}
		}
	}
}
