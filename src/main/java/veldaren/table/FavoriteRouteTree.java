/*
 * Tree view of route nodes with single selection, a hidden root, one-click expand and collapse and
 * a fixed custom tree UI. It exposes flags its listeners can read: whether a key binding is
 * running, whether expandPaths is restoring expansion, and whether the tree is suppressed.
 * Tooltips come from the selected node, and each request restarts a delayed task.
 */
package veldaren.table;

import feature.destination.FavoriteRoutes;
import feature.destination.SelectionContext;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import obtator.jutils.thread.DelayedTask;

class FavoriteRouteTree extends SelectionTree implements SelectionContext {  
	public static final int LEFT_INDENT = 4;
	
	private FavoriteTreeUI treeUI;
	
	private FavoriteRouteRenderer renderer;
	
	// set while a key binding is being processed
	private boolean keyBindingActive;
	
	private boolean suppressed;
	
	// set while expandPaths() restores the expanded state
	private boolean expandingPaths;
	
	private boolean pressed;
	
	// restarted on every tooltip request
	private DelayedTask toolTipTimer = 
			DelayedTask.create( 40, new OrderListener( this) );

	public boolean isKeyBindingActive() {
		return keyBindingActive;
	}

	public boolean isExpandingPaths() {
		return expandingPaths;
	}

	public void setSuppressed( boolean suppressed) {
		this.suppressed = suppressed;
	}

	public boolean isActive() {
		return !suppressed;
	}

	FavoriteRouteTree( RouteTreeModel model, Level1Type level, FavoriteRouteRenderer renderer) {   
		super( model);
    	this.renderer = renderer;
    	// Background matches the renderer's unselected color, so the space beside the rows looks
    	// the same.
    	setBackground( this.renderer.getBackgroundNonSelectionColor() );
    	
		setBorder( BorderFactory.createEmptyBorder( 0, 2, 0, 2) );
		setCellRenderer( this.renderer);
	    
		getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION);
		setRootVisible( false);

		putClientProperty( "JTree.lineStyle", "Horisontal");
		
		// One click on a node toggles its expansion.
		setToggleClickCount( 1);
		addListeners( level);
		
		// Expanding a node does not scroll its children into view.
		setScrollsOnExpand( false);

		// an empty tooltip registers the tree with the tooltip manager
		setToolTipText( "");
	}

	private void addListeners( Level1Type level) {
		addMouseMotionListener(	new TreeRowHoverListener( this) );
		addMouseListener( new InverseFormat( this, level) );
		addTreeWillExpandListener( new ExpandVetoListener( this) );
	}
	
	// always installs the own tree UI, whatever delegate is passed
	@Override public void setUI( TreeUI ui) {
		// One FavoriteTreeUI is reused for every call, and its indent is set again after each
		// install.
		if ( treeUI == null) {
			treeUI = new FavoriteTreeUI();
		}

		super.setUI( treeUI);
		treeUI.setLeftChildIndent( LEFT_INDENT);
	}

	/**
	 * Collapses everything and expands the given paths.
	 */ 
	void expandPaths( Enumeration paths) {
		// Expansion is cleared only when paths is non-null; a null argument leaves the tree as it
		// was, with the flag set just for the duration of the call.
		expandingPaths = true;
		
		if ( paths != null ) {
			clearToggledPaths();
			for ( ; paths.hasMoreElements(); ) {
				expandPath( (TreePath) paths.nextElement() );
			}
		}
		
		expandingPaths = false;
	}

	void refreshUI() {
		treeUI.invalidateTreeState();
	}

	@Override protected boolean processKeyBinding( KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		try {
			// The finally block resets the flag even when the binding throws.
			keyBindingActive = true;
			return super.processKeyBinding( ks, e, condition, pressed);
		}
		finally {
			keyBindingActive = false;
		}
	}

	@Override public String getToolTipText( MouseEvent event) {
		// Text comes from the selected node, not the row under the mouse; with no selection null
		// is returned, which shows no tooltip.
		TreePath firstPath = getSelectionPath();
		String labelText = null;
		
		if ( firstPath != null) {
			PointList vertex = (PointList) firstPath.getLastPathComponent();  
			int xText = getTextRightBound();  
			labelText = FavoriteRoutes.selectTagLabel( event.getX(), xText, vertex, this); 
		}

		// restart either way
		toolTipTimer.restart();
		return labelText;
	}
	
	private int getTextRightBound() {  
		// Example: width 200 and icon width 16 give 182.
		return getWidth() - FavoriteRoutes.iconWidth - 2; 
	}
	
	public boolean isPressed() {
		return pressed;
	}
}
