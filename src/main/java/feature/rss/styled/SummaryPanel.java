package feature.rss.styled;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.rss.FeedPlaceholder;
import feature.rss.FeedSource;

/**
 * The news items of the feed shown by the browser, newest as the feed gives them; the placeholder
 * row is shown only while hidden rows are shown.
 */
class SummaryPanel extends JPanel {

	private final DebuggableComponent controller;
	private final DefaultListModel model = new DefaultListModel();
	private final JList list = new JList(model);
	private boolean showHidden;
	/**
	 * -1 means no row was taken; JList returns -1 when none is selected.
	 */
	private int savedIndex = -1;

	SummaryPanel(DebuggableComponent controller) {
		super(new BorderLayout());
		this.controller = controller;
		JScrollPane scroller = new JScrollPane(list);
		scroller.setBorder(null);
		add(scroller, BorderLayout.CENTER);
	}

	/** Lists the items of the feed again. */
	void refresh() {
		// The list is cleared first, so a null source leaves it empty.
		model.clear();
		FeedSource source = controller.getSource();
		if (source == null) {
			return;
		}
		for (Iterator it = source.getItems().iterator(); it.hasNext();) {
			Object item = it.next();
			// The placeholder is compared by identity with the shared INSTANCE.
			if (showHidden || item != FeedPlaceholder.INSTANCE) {
				model.addElement(item);
			}
		}
	}

	void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
		// The list is rebuilt at once; clearing the model also drops the selected row.
		refresh();
	}

	/** Takes the row picked. */
	void scrapeSettings() {
		savedIndex = list.getSelectedIndex();
	}

	/** Picks the row taken last again, as far as it still exists. */
	void applySettings() {
		// The list may have shrunk since the scrape, e.g. 3 rows left and row 5 saved: nothing is
		// selected.
		if (savedIndex >= 0 && savedIndex < model.size()) {
			list.setSelectedIndex(savedIndex);
		}
	}

	void updateFont() {
		// Takes the panel's own font, so set the panel's font first.
		list.setFont(getFont());
	}

	void dispose() {
		model.clear();
		removeAll();
	}
}
