package feature.configure.panels;

import feature.configure.ConfigTreePanel;
import feature.configure.TreeNodeAction;

/**
 * The action panel shown below the tree for an FX trader configuration node; its nodes are
 * renamed in the tree itself, so it offers no actions of its own.
 */
public class FxConfigurable extends ConfigTreePanel {

	public FxConfigurable() {
		super(new TreeNodeAction[0], null);
	}
}
