package feature.rss.styled;

import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.rss.RssSubscription;

/** The list of the news sources of a news browser; the entry picked filters the news shown. */
class NewsTable extends JList {

	private final DefaultListModel model = new DefaultListModel();
	private RssSubscription source;
	/**
	 * The entry passed to select, or the last entry reported by the selection listener.
	 */
	private NewsSourceEntry selected;

	NewsTable(NewsSourceEntry initial) {
		setModel(model);
		// With single selection, getSelectedValue is the one entry picked, or null.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.selected = initial;
	}

	void setEntries(NewsSourceEntry[] entries) {
		model.clear();
		for (int i = 0; i < entries.length; i++) {
			model.addElement(entries[i]);
		}
		select(selected);
	}

	void setSource(RssSubscription source) {
		this.source = source;
	}

	RssSubscription getSource() {
		return source;
	}

	/** Picks the entry; an entry that is not listed (as CLEARED) leaves none picked. */
	void select(NewsSourceEntry entry) {
		this.selected = entry;
		// indexOf uses equals, which entries leave as identity, so only this object is found.
		int index = model.indexOf(entry);
		if (index >= 0) {
			setSelectedIndex(index);
		} else {
			// Clearing the selection also reaches the selection listener, which then reports
			// CLEARED.
			clearSelection();
		}
	}

	/** The listener is told of each entry the user picks. */
	void addEntryListener(final NewsTableListener listener) {
		addListSelectionListener(new ListSelectionListener() {
			// Fires for any change of the selection, including those made by select and
			// clearSelection, not only clicks.
			public void valueChanged(ListSelectionEvent e) {
				// Adjusting events are skipped, so a drag reports once, at its end.
				if (!e.getValueIsAdjusting()) {
					// The cast holds because setEntries only adds NewsSourceEntry objects.
					selected = (NewsSourceEntry) getSelectedValue();
					// The listener never gets null: no selection is passed on as CLEARED.
					listener.onEntrySelected(selected == null ? NewsSourceEntry.CLEARED : selected);
				}
			}
		});
	}

	void applyFont(Font font) {
		setFont(font);
	}
}
