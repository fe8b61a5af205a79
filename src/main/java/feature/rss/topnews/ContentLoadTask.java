package feature.rss.topnews;

import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import feature.rss.NewsItem;

/**
 * Reads the text of a row's story off the event thread, then stores it in the row and repaints
 * the row. The column, event and font are those of the tooltip request that started the load.
 */
class ContentLoadTask implements Runnable {
	final TopNewsColumn column;
	final TopNewsModel model;
	final TopNewsRow row;
	final MouseEvent event;
	final Font font;

	ContentLoadTask(TopNewsColumn column, TopNewsModel model, TopNewsRow row, MouseEvent event, Font font) {
		this.column = column;
		this.model = model;
		this.row = row;
		this.event = event;
		this.font = font;
	}

	public void run() {
		// A row whose text is already stored is not read again.
		if (row.isContentLoaded()) {
			return;
		}
		NewsItem item = row.getItem();
		// The item's text is read here, off the event thread.
		String text = item == null ? null : item.getText();
		// A story without text, or a row without an item, stores an empty string. Content is then
		// non-null, so the row counts as loaded.
		row.setContent(text == null ? "" : text);
		// The row update goes back onto the event thread, because table model events are Swing
		// work.
		SwingUtilities.invokeLater(() -> model.fireRowUpdated(row));
	}
}
