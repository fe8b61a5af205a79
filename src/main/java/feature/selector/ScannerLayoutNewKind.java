package feature.selector;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/** A flat list of features in a scroll pane; the selected feature is kept in view. */
class ScannerLayoutNewKind extends JPanel {

	/** Keeps the selected row of the list inside the scroll pane's view. */
	static class ScrollHandler {
		private final JList list;

		ScrollHandler(JList list) {
			this.list = list;
		}

		void adjust(JScrollPane pane) {
			int index = list.getSelectedIndex();
			// The index is -1 when nothing is selected; then only the viewport is revalidated.
			if (index >= 0) {
				list.ensureIndexIsVisible(index);
			}
			pane.getViewport().revalidate();
		}
	}

	/** The list of features. */
	static class FeatureView extends JList {
		private final ScrollHandler handler = new ScrollHandler(this);

		FeatureView(DefaultListModel model) {
			super(model);
		}

		ScrollHandler scrollHandler() {
			return handler;
		}
	}

	private final DefaultListModel model = new DefaultListModel();
	private final FeatureView view = new FeatureView(model);
	private final JScrollPane scrollPane = new JScrollPane(view);

	ScannerLayoutNewKind() {
		super(new BorderLayout());
		view.setCellRenderer(new FeatureCellRenderer(this));
		add(scrollPane, BorderLayout.CENTER);
	}

	/** Shows the features; the selected one is brought into view once laid out. */
	void setFeatures(Collection features) {
		// Read before the model is cleared, since clearing drops the selection.
		Object selected = view.getSelectedValue();
		model.clear();
		for (Object feature : features) {
			model.addElement(feature);
		}
		if (selected != null) {
			// Found again by equality and without scrolling; a value missing from the new list
			// leaves nothing selected.
			view.setSelectedValue(selected, false);
		}
		// Runs after the pending events, so the new rows are laid out before the selected one is
		// scrolled to.
		SwingUtilities.invokeLater(new ScrollSyncTask(this));
	}

	static FeatureView featureView(ScannerLayoutNewKind owner) {
		return owner.view;
	}

	static JScrollPane scrollPane(ScannerLayoutNewKind owner) {
		return owner.scrollPane;
	}
}
