package feature.configure;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/** The action panel shown for a selected configuration node, kept in step with the tree. */
public interface Configurable {

	/**
	 * The component placed below the tree for the selected context.
	 */
	JPanel asPanel();

	/** Brings the panel's actions up to date for the selected node of the tree. */
	void updateItems(ConfigContext context, JTree tree, DefaultTreeModel model);
}
