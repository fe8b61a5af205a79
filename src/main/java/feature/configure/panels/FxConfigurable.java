package feature.configure.panels;

import feature.configure.ConfigTreePanel;
import feature.configure.TreeNodeAction;

import trader.common.tag.ActionTags;

/**
 * The action panel shown below the tree for an FX trader configuration node: edit (rename) and
 * delete of a sub node.
 */
public class FxConfigurable extends ConfigTreePanel {

	public FxConfigurable() {
		// The actions are offered in this order: edit, then delete.
		super(new TreeNodeAction[] { TreeNodeAction.createEditAction(ActionTags.EDIT),
				TreeNodeAction.createDeleteAction(ActionTags.DELETE) }, null);
	}
}
