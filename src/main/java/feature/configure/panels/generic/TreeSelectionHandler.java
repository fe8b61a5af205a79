/*
 * Handles tree selection changes. Choosing a ConfigurationNode that is not selectable puts the
 * previous lead selection back. Other ConfigContext nodes store their key as the panel's selected
 * key. Moving from a non-feature node to a FeatureNode opens a FeatureManager transaction, unless
 * one is already open. Moving from a FeatureNode to a non-feature node rolls the transaction back.
 * lastSelected carries the previously handled node from one event to the next.
 */
package feature.configure.panels.generic;

import feature.configure.ConfigContext;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.selector.FeatureManager;
import feature.selector.FeatureNode;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

final class TreeSelectionHandler implements TreeSelectionListener {  
    final ConfigTreePanel tree;  

    private Object lastSelected;

    private TreeSelectionHandler( ConfigTreePanel tree ) {  
        this.tree = tree;  
    } 
    
    public void valueChanged(TreeSelectionEvent e) {
        TreePath path = e.getNewLeadSelectionPath();
        // A null lead path means the selection was cleared, so nothing is recorded.
        if (path == null) return;

        Object node = path.getLastPathComponent();
        
        if (node instanceof ConfigContext) {
        	ConfigContext ctx = (ConfigContext)node;
        	boolean ok = ctx instanceof ConfigurationNode ? ((ConfigurationNode)ctx).isSelectable() : true;
        	if (!ok) {
        		// Returning here leaves lastSelected unchanged, so the transaction state still
        		// matches the node that stays selected.
        		ConfigTreePanel.getTree( this.tree ).setSelectionPath(e.getOldLeadSelectionPath());
        		return;
        	} else {
        		ConfigTreePanel.setSelectedKey(this.tree, ctx.getKey());
        	}
        }
        
        if (node instanceof FeatureNode)
        {     	
        	// Only entering the feature area begins a transaction. For example, config to feature
        	// A begins one, A to feature B changes only lastSelected, and B to a config node rolls
        	// back.
        	if (!(lastSelected instanceof FeatureNode))
        	{
		    	FeatureManager fm = ConfigTreePanel.getInstance().getFeatureManager();
		    	if (fm.isInTransaction())
		    	{
		    		lastSelected = node;
		    		return;
		    	}
		    	ConfigTreePanel.getInstance().getFeatureManager().beginTransaction();
            	lastSelected = node;
            	return;
        	}
        }
        else if (lastSelected instanceof FeatureNode)
        {

        	ConfigTreePanel.getInstance().getFeatureManager().rollbackTransaction();
        }
        lastSelected = node;
        
    }
}
