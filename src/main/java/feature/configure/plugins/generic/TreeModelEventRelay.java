package feature.configure.plugins.generic;

import feature.configure.ConfigTreeModel;

import java.util.Collection;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeNode;

/**
 * Simplified tree model event relay which forward events directly to selected children
 */
public class TreeModelEventRelay extends Object implements ChangeListener {
	private final ConfigurationNode owner;

	public TreeModelEventRelay(final ConfigurationNode owner) {
		this.owner = owner;
	}

	public void stateChanged(final ChangeEvent event) {
	    // The skipChecks value is read once so the whole loop sees one mode.
	    boolean f = ConfigurationNode.skipChecks;
	    
		for (final ConfigTreeModel child : (Collection<ConfigTreeModel>) owner.getItems()) {

			if (accepts(child)) {
				final TreeStructureEvent p = (TreeStructureEvent) event;
				final TreeNode node = p.getNode();
				// The event's parent node is passed as the changed parent and its node as the
				// removed child.
				final TreeNode changed = p.getParentNode();

				// 1001: nodes inserted, 1002: nodes removed
				if (!f && p.getType() == 1001) {
					child.nodesWereInserted(changed, new int[]{p.getIndex()});
					
					continue;
				}
				
				// When skipChecks is set, inserts are relayed as removals plus a structure change,
				// and only the first child is notified.
				if (p.getType() == (f ? 1001 : 1002)) {
					child.nodesWereRemoved(changed, new int[]{p.getIndex()}, new Object[] {node});
					if (f) {
					    child.nodeStructureChanged(changed);
					}
				} else {
					child.nodeStructureChanged(changed);
				}
			}
			
			if (f) {
			    return;
			}
		}
	}

	/**
	 * Hook for subclasses to filter children; the default accepts all.
	 */
	public boolean accepts(final ConfigTreeModel node) {
		return true;
	}
}
