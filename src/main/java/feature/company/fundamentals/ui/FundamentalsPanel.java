/*
 * Builds a vertical panel with a top strip for the root item, then a hidden container for
 * per-field rows, and keeps that container in step with the fundamentals model. The constructor
 * registers a listener on the model. rebuildRows clears the container and refills it from the root
 * item's fields. dispose must be called to unregister that listener and dispose every strip panel.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.ItemField;

import trader.common.SwingUiUtils;

import obtator.trader.common.traverse.ComponentTraverser;

/**
 * Panel showing the fundamentals of a company.
 */
public class FundamentalsPanel extends JPanel {

	private final CompanyFundamentalsManager model;
	private final ExpandableStripPanel       rows;
	private final JPanel                     container               = new JPanel(new BorderLayout());
	private final FundamentalsListener       listener                = new PanelListener(this);

	/**
	 * Creates a new panel.
	 */
	public FundamentalsPanel(FundamentalsContext context, CompanyFundamentalsManager model) {
		this.model = model;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		rows = new ExpandableStripPanel(context, this.model, DataStatus.ROOT_TYPE);
		JPanel stripContainer = SwingUiUtils.createBoxPanel(BoxLayout.LINE_AXIS);
		stripContainer.add(Box.createHorizontalStrut(5));
		stripContainer.add(rows);
		add(stripContainer);
		JComponent placeholder = SwingUiUtils.createPlaceholder();
		// The placeholder's visibility is bound to the container, so both show or hide together;
		// the container starts hidden until fields arrive.
		SwingUiUtils.bindVisibility(container, placeholder);
		add(placeholder);
		add(container);
		add(SwingUiUtils.createBottomSpacer());
		container.setVisible(false);
		this.model.addListener(listener);
		ComponentTraverser.create(new OpaqueComponentVisitor(this), this).run();
	}

	/**
	 * Reset rows.
	 */
	private void rebuildRows() {
		clearRows();
		container.setLayout(new BorderLayout());
		// If the loader has no root item yet, the container stays empty but keeps whatever
		// visibility it had before.
		DataStatus rootItem = (DataStatus) model.getLoader().lookup(DataStatus.ROOT_TYPE);
		if (rootItem == null)
			return;
		ItemField[] fields = rootItem.getFields();
		if (fields.length <= 0) {
			container.setVisible(false);
		} else {
			// Exactly two fields are laid out side by side, with the second indented by a
			// 100-pixel left border; any other count stacks one strip per field vertically.
			if (fields.length == 2) {
				FieldPanel westPanel = new FieldPanel(this, model, fields[0]);
				ExpandableStripPanel centerPanel = new FieldPanel(this, model, fields[1]);
				container.add(westPanel, BorderLayout.WEST);
				centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 100, 0, 0));
				container.add(centerPanel, BorderLayout.CENTER);
			} else {
				container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
				for (int i = 0; i < fields.length; i++) {
					ExpandableStripPanel row = new ExpandableStripPanel(null, model, fields[i]);
					container.add(row);
				}
			}
			container.setVisible(true);
		}
		// Queued on the event thread so it runs only after this rebuild has returned.
		SwingUtilities.invokeLater(new PostRebuildTask(this));
	}

	/**
	 * Clears rows.
	 */
	private void clearRows() {
		// Each child strip gets its dispose call before removeAll drops it; other children are
		// simply removed.
		for (int i = container.getComponentCount() - 1; i >= 0; i--) {
			Component child = container.getComponent(i);
			if (child instanceof ExpandableStripPanel)
				((ExpandableStripPanel) child).dispose();
		}
		container.removeAll();
	}

	static void callRebuildRows(FundamentalsPanel panel) {
		panel.rebuildRows();
	}

	public void dispose() {
		model.removeListener(listener);
		rows.dispose();
		clearRows();
	}

}
