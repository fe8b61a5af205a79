package com.ib.nia.omed.view.seriesnav;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The titles of the panes of a series browser in list view, in the order shown.
 */
class UnderlyingListModel extends AbstractListModel {
	private final List titles = new ArrayList();

	UnderlyingListModel(List titles) {
		// A null list gives an empty model; the given titles are copied in.
		if (titles != null)
			this.titles.addAll(titles);
	}

	public int getSize() {
		return titles.size();
	}

	public Object getElementAt(int index) {
		return titles.get(index);
	}

	/**
	 * The removal is announced before the new titles are added, and each event fires only when
	 * non-empty, since an interval needs at least one index. newTitles must not be null.
	 */
	void setTitles(List newTitles) {
		int old = titles.size();
		titles.clear();
		if (old > 0)
			fireIntervalRemoved(this, 0, old - 1);
		titles.addAll(newTitles);
		if (!titles.isEmpty())
			fireIntervalAdded(this, 0, titles.size() - 1);
	}

	/**
	 * Duplicates are allowed; removeTitle removes only the first match.
	 */
	void addTitle(String title) {
		titles.add(title);
		fireIntervalAdded(this, titles.size() - 1, titles.size() - 1);
	}

	void removeTitle(String title) {
		int i = titles.indexOf(title);
		if (i < 0)
			return;
		titles.remove(i);
		fireIntervalRemoved(this, i, i);
	}
}
