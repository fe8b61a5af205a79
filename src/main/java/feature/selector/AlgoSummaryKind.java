/*
 * Builds one horizontal summary row. Titles keep their natural width while entries are fixed to a
 * given pixel width, and all labels are top aligned so labels of different heights line up.
 */
package feature.selector;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import trader.common.tag.ActionTag;

/**
 * One row of the selector summary: a title, then entries of the given widths, left to right.
 */
class AlgoSummaryKind extends JPanel {

	AlgoSummaryKind() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setAlignmentY(Component.TOP_ALIGNMENT);
	}

	/** The row's title, as wide as its text. */
	void add(ActionTag title) {
		JLabel label = title.createLabel();
		label.setAlignmentY(Component.TOP_ALIGNMENT);
		add(label);
	}

	/** An entry the given number of pixels wide, its text centred. */
	void add(ActionTag tag, int width) {
		JLabel label = tag.createLabel();
		label.setHorizontalAlignment(SwingConstants.CENTER);
		// Preferred, minimum and maximum size all get the width, so BoxLayout neither stretches
		// nor shrinks the entry; the height stays the label's own.
		Dimension size = new Dimension(width, label.getPreferredSize().height);
		label.setPreferredSize(size);
		label.setMinimumSize(size);
		label.setMaximumSize(size);
		label.setAlignmentY(Component.TOP_ALIGNMENT);
		add(label);
	}
}
