/*
 * Tree model over a PointList hierarchy that can hide nodes. While ready is true, children are
 * served straight from the nodes; once it is false, every child lookup counts only nodes that are
 * not hidden. The constructor clears selection on the root's children, marks tagged subtrees
 * selected and turns ready off when the feature manager does not disable a tag. Listeners are kept
 * in an EventListenerList and told of structure changes and removals.
 */
package veldaren.table;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import feature.selector.FeatureManager;
import jclient.AppContext;

public class RouteTreeModel implements TreeModel {
	private PointList root;
	
	// while false, hidden children are left out of the model
	private boolean ready;

	private double scale = 1.; 
	
	protected EventListenerList listeners = new EventListenerList();

	public boolean isReady() {
		return ready;
	}

	public void setReady() {
		ready = true;
	}

	public void setScale( double scale) {
		this.scale = scale;
	}
	
	double getScale() {
		return scale;
	}

	private FeatureManager getSelector() {
		return AppContext.getInstance().getFeatureManager();
	}

	RouteTreeModel( PointList docRoot) {
		// ready starts true and initNodes may turn it off; the root is then expanded only when it
		// did.
		ready = true;

		initNodes( docRoot);
		root = docRoot;
		
		root.setExpanded( !ready);
	}
	
	private void initNodes( PointList docRoot) {
		// Only the root's direct children are cleared and checked; a tag whose feature is not
		// disabled selects that child's whole subtree.
		for ( PointList anchor: docRoot.getChildren() ) {
			anchor.setSelected( false);
			
			if ( anchor.getTag() != null ) {
				if ( !getSelector().disableFeatureByTag( anchor.getTag() ) ) {
					ready = false;
					setSubtreeSelected( true, anchor);
				}
			}
		}
	}
	
	private void setSubtreeSelected( boolean selected, PointList node) {
		node.setSelected( selected);
		
		if ( node.getChildCount() > 0) {
			for ( PointList childNode: node.getChildren() ) {
				setSubtreeSelected( selected, childNode);
			}
		}
	}
	
	// optionally reports the last child of the root as removed
	void setRootSelected( boolean selected) {
		// Expects the root to have at least one child, since the index is the count minus one; the
		// removal event names the root as its own parent path.
		int selector = root.getChildCount() - 1; 
		PointList selectedNode = root.getChildAt( selector);
		root.setExpanded( !ready);
		
		if ( selected) {
			fireTreeNodesRemoved( root, new Object[]{ root }, new int[]{ selector}, new Object[]{ selectedNode } );
		}
	}
		
	public PointList childAt( Object parent, int index) {
		PointList node = (PointList) parent;
		
		if ( ready) {
			return node.getChildAt( index);
		}
		
		PointList difference = null;
		int visibleCount = 0;

		for ( PointList child: node.getChildren() ) {
			// hidden children are skipped and not counted
			if ( !(child.isHidden() || visibleCount++ != index) ) {
				difference = child;
				break;
			}
		}
		return difference;
	}

	@Override public int getChildCount( Object parent) {
		PointList node = (PointList) parent;
		
		if ( ready) {
			return node.getChildCount();
		}
		
		int realCount = 0;

		for ( PointList child: node.getChildren() ) {
			if ( !child.isHidden() ) {
				realCount++;
			}
		}
		return realCount;
	}

	public int getIndexOfChild( Object parent, Object child) {
		PointList node = (PointList) parent;

		// Stays -1 when the child is not found; otherwise it becomes the raw position while ready,
		// or the position among visible children when not.
		int realCount = -1;
		int index = 0;
		
		int visibleIndex = -1;
		
		for ( PointList childNode: node.getChildren() ) {
			if ( !childNode.isHidden() ) {
				visibleIndex++;
			}
			
			if ( childNode.equals( child) ) {
				if ( ready) { 
					realCount = index;
				}
				else {
					realCount = visibleIndex;
				}
				break;
			}

			index++;
		}
		return realCount;
	}

	public PointList getRootNode() {
		return root;
	}

	public boolean isLeaf( Object node) {
		// A leaf has no children at all, hidden ones included.
		return ( (PointList) node).getChildCount() == 0; 
	}

	public void valueForPathChanged( TreePath path, Object newValue) {
	}

	public void addTreeModelListener( TreeModelListener l) {
		listeners.add( TreeModelListener.class, l);
	}

	public void removeTreeModelListener( TreeModelListener l) {
		listeners.remove( TreeModelListener.class, l);
	}

	protected void fireTreeStructureChanged() {
		TreePath path = new TreePath( root);

		// fire "tree structure changed" event
		Object[] eventListeners = listeners.getListenerList();
		TreeModelEvent e = null;

		// EventListenerList stores class and listener pairs, so the loop steps by two from the
		// end; the event is built once, on the first matching listener.
		for ( int i=eventListeners.length-2; i>=0; i-=2) {
			if ( eventListeners[i] == TreeModelListener.class) {
				if ( e == null) {
					e = new TreeModelEvent( root, path);
				}
				
				( (TreeModelListener) eventListeners[i+1] ).treeStructureChanged( e);
			}
		}
	}

	protected void fireTreeNodesRemoved( PointList source, Object[] path, int[] childIndices, Object[] removedKids) {
		// fire "tree removal" event
		Object[] eventListeners = listeners.getListenerList();
		TreeModelEvent e = null;

		for ( int i=eventListeners.length-2; i>=0; i-=2) {
			if ( eventListeners[i] == TreeModelListener.class) {
				if ( e == null) {
					e = new TreeModelEvent( source, path, childIndices, removedKids);
				}
				
				( (TreeModelListener) eventListeners[i+1] ).treeNodesRemoved( e);
			}
		}
	}

	public Object getChild( Object parent, int index) {
		return childAt( parent, index);
	}

	public Object getRoot() {
		return getRootNode();
	}
}
