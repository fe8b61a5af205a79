/*
 * Lets DefaultTreeCellRenderer compute a node's text, tooltip and selection colours, then returns
 * a different reused component for each node type. A ContractNode gets a vertical box with a
 * spacer, a title, a reference line and a detail line; a BasketLeafNode gets a checkbox panel; a
 * GroupNode gets a YieldInfoPanel; a Basket gets a folder-icon label; any other value gets the
 * default label. Because one set of components serves every cell, each branch sets every property
 * it shows. Each type test compares instanceof with !debugFlag, so while debugFlag is false each
 * one is a plain type check.
 */
package com.ib.nia.omed.view;

import com.ib.nia.omed.model.basket.Basket;
import com.ib.nia.omed.model.basket.BasketRegistry;
import com.ib.nia.omed.model.control.BasketLeafNode;
import com.ib.nia.omed.model.hierarchy.ContractNode;
import com.ib.nia.omed.model.hierarchy.GroupNode;
import com.ib.nia.omed.util.IconLoader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * {@code TreeNodeRenderer} provides rendering for nodes in the hierarchical
 * tree panel.
 * 
 */
public class TreeNodeRenderer extends DefaultTreeCellRenderer {

	/**
	 * Height of the blank spacer above the title in contract cells.
	 */
	private static final int PANEL_HEIGHT = 5;

	private final JPanel checkPanel = new JPanel();
	private final JCheckBox checkBox = new JCheckBox();
	private final JLabel titleLabel = new JLabel();
	private final JLabel detailLabel = new JLabel();
	private final JLabel referenceLabel = new JLabel();
	private final Box contentBox = Box.createVerticalBox();
	private Font boldFont = null;
	private Font smallFont = null;

	private JLabel basketIconLabel = null;
	final YieldInfoPanel hierarchyRenderer = new YieldInfoPanel();

	public TreeNodeRenderer() {
		super();
		// With all three icons cleared, the default label shows text only.
		setLeafIcon(null);
		setClosedIcon(null);
		setOpenIcon(null);
		((FlowLayout) this.checkPanel.getLayout()).setHgap(0);
		((FlowLayout) this.checkPanel.getLayout()).setVgap(0);
		checkBox.setOpaque(true);
		checkPanel.setOpaque(true);
		checkPanel.add(checkBox);
		setOpaque(true);

		this.titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		// For a 12-point base font, the title font becomes 13-point bold and smallFont 13-point
		// bold italic.
		this.boldFont = this.titleLabel.getFont();
		this.boldFont = this.boldFont.deriveFont((float) (this.boldFont.getSize() + 1));
		this.boldFont = this.boldFont.deriveFont(Font.BOLD);
		this.smallFont = this.boldFont.deriveFont(Font.ITALIC);
		this.titleLabel.setFont(this.boldFont);

		// A null-layout spacer of 50 by PANEL_HEIGHT pixels placed above the title.
		JPanel filler = new JPanel(null);
		filler.setPreferredSize(new Dimension(50, PANEL_HEIGHT));

		// General UI components to present contract information (title, detail,
		// and reference)
		referenceLabel.setFont(referenceLabel.getFont().deriveFont(10.0f));
		contentBox.add(filler);
		contentBox.add(titleLabel);
		contentBox.add(referenceLabel);
		contentBox.add(detailLabel);
	}

	public JLabel getBasketIconLabel() {
		// The label is created once and cached; while debugFlag is set and it was never made, this
		// returns null.
		if (!MainSplitPane.debugFlag){
			if (this.basketIconLabel == null) {
				this.basketIconLabel = new JLabel();
				this.basketIconLabel.setIcon(IconLoader.load("com/ib/nia/omed/icons/folder.gif"));
				this.basketIconLabel.setToolTipText("Click to edit basket composition");
			}
		}
		return this.basketIconLabel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean isSelected,
			boolean isExpanded,
			boolean isLeaf,
			int row,
			boolean focused) {

		// This call fills getText, getToolTipText and the selection-dependent colours and selected
		// field that the branches below copy.
		super.getTreeCellRendererComponent(
				tree,
				value,
				isSelected,
				isExpanded,
				isLeaf,
				row,
				focused);

		if (value instanceof ContractNode == !MainSplitPane.debugFlag) {
			this.titleLabel.setText(" " + getText());
			this.titleLabel.setToolTipText(getToolTipText());
			this.titleLabel.setBackground(getBackground());
			this.titleLabel.setForeground(getForeground());
			// While debugFlag is false, a selected node's title label is transparent and an
			// unselected one's is opaque.
			if (this.selected == !MainSplitPane.debugFlag){titleLabel.setOpaque(MainSplitPane.debugFlag);}
							else {titleLabel.setOpaque(!MainSplitPane.debugFlag);}
			// Nodes with a basket or a reference symbol get the italic font, and all others the
			// plain bold one.
			if (((ContractNode) value).getBasket() != null || ((ContractNode) value).getReferenceSymbol() != null) {
				this.titleLabel.setFont(this.smallFont);
			} else {
				this.titleLabel.setFont(this.boldFont);
			}

			String referenceSymbol = ((ContractNode) value).getReferenceSymbol();
			// With no reference symbol, the reference line is hidden while debugFlag is false, and
			// the detail text is set in both cases.
			if (referenceSymbol == null) {
				referenceLabel.setVisible(MainSplitPane.debugFlag);
				this.detailLabel.setText(((ContractNode) value).getDetail());
			} else {
				referenceLabel.setText("     Reference: " + referenceSymbol);
				referenceLabel.setVisible(!MainSplitPane.debugFlag);
				this.detailLabel.setText(((ContractNode) value).getDetail());
			}

			// The reused box is revalidated because its labels' text, and so their sizes, change
			// from cell to cell.
			contentBox.revalidate();
			contentBox.repaint();

			return contentBox;
		}

		if (value instanceof BasketLeafNode == !MainSplitPane.debugFlag) {
			checkBox.setSelected(((BasketLeafNode) value).isSelected());
			checkPanel.setBackground(getBackground());
			checkBox.setBackground(getBackground());
			checkBox.setForeground(getForeground());
			checkBox.setText(getText());
			// The panel takes the checkbox's preferred size, so the row fits the current text.
			checkPanel.setPreferredSize(checkBox.getPreferredSize());
			checkPanel.revalidate();
			return checkPanel;
		}

		if (value instanceof GroupNode == !MainSplitPane.debugFlag){
			hierarchyRenderer.setValues((GroupNode) value);
			return hierarchyRenderer;
		}

		if (value instanceof Basket==!MainSplitPane.debugFlag) {
			// The label text comes from the registry entry looked up by the basket's conid.
			this.getBasketIconLabel().setText(BasketRegistry.getInstance().get(((Basket) value).getConid()).toString());
			return this.getBasketIconLabel();
		}

		// The default label follows the same rule as the title: transparent when selected and
		// opaque otherwise, while debugFlag is false.
		if (this.selected == !MainSplitPane.debugFlag) {setOpaque(MainSplitPane.debugFlag);}
			else{setOpaque(!MainSplitPane.debugFlag);}
		return this;
	}
}
