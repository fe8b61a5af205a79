package com.ib.nia.omed.view;

import com.ib.nia.omed.model.VolatilityDataset;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The info panel of the curve view: the shown curves, ordered by their expiry time and then by
 * their curve node, one line each.
 */
public class TimeSeriesOwner extends JPanel {
	private final List items = new ArrayList();
	private final JLabel label = new JLabel();

	public TimeSeriesOwner() {
		super(new BorderLayout());
		add(label, BorderLayout.CENTER);
	}

	public synchronized void addItem(VolatilityDataset item) {
		// Items equal to a shown one are ignored. The list is sorted again on every insertion.
		if (!items.contains(item)) {
			items.add(item);
			Collections.sort(items, new TimeOrderComparator(this));
		}
		updateText();
	}

	public synchronized void removeItem(VolatilityDataset item) {
		items.remove(item);
		updateText();
	}

	/** The shown curves, in time order. */
	public synchronized List getItems() {
		// Returns a copy, so callers cannot change the shown list.
		return new ArrayList(items);
	}

	private void updateText() {
		// One line per curve; with no items the label gets an empty html body.
		StringBuilder sb = new StringBuilder("<html>");
		for (Object o : items) {
			sb.append(((VolatilityDataset) o).getHierarchy().getLabel()).append("<br>");
		}
		label.setText(sb.append("</html>").toString());
	}
}
