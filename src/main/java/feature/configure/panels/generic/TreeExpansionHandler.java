/*
 * Keeps the tree panel's set of expanded keys in step with the tree. Expanding a ConfigContext
 * node adds its key to the set, and collapsing one removes it. A collapse of the root node is
 * vetoed, so the root always stays expanded.
 */
package feature.configure.panels.generic;

import feature.configure.ConfigContext;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

final class TreeExpansionHandler implements TreeWillExpandListener {  
    final ConfigTreePanel tree;  

    private TreeExpansionHandler( ConfigTreePanel tree ) {
        this.tree = tree;  
    }

    public void treeWillExpand( TreeExpansionEvent e ) throws ExpandVetoException {  
        TreePath path = e.getPath();  
        Object node = path.getLastPathComponent();

        if( node instanceof ConfigContext ) {
            ConfigContext ctx = (ConfigContext)node;
            ConfigTreePanel.getExpandedKeys(tree).add( ctx.getKey() );
        }
    }

    public void treeWillCollapse( TreeExpansionEvent e ) throws ExpandVetoException { 
        TreePath path = e.getPath();
        Object node = path.getLastPathComponent();

        if( node instanceof ConfigContext ) { 
            ConfigContext ctx = (ConfigContext)node;
            ConfigTreePanel.getExpandedKeys(tree).remove( ctx.getKey() );
        } 
        // Compares by identity. The thrown ExpandVetoException makes JTree cancel the collapse.
        if( ConfigTreePanel.getRootNode(tree) == node )
            throw new ExpandVetoException( e, "This tree can not be collapsed" ); 
    }  

}
