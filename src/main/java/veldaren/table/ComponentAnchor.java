package veldaren.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import veldaren.table.sparse.SparseTable;

public abstract class ComponentAnchor implements ListSource {
	private final Component component;
	
	public ComponentAnchor( Component component) {
		this.component = component;
	}
	
	/**
	 * The component bounds in a screen coordinate space.
	 * Returns null, if the component is removed from container
	 */
	public Rectangle getBounds() {
		// A component without a parent has no screen position.
		if ( component.getParent() == null) {
			return null;
		}
		
		// The location is relative to the parent, so it is converted with the parent as the
		// source.
		Point ownerSide = component.getBounds().getLocation();  
		SwingUtilities.convertPointToScreen( ownerSide, component.getParent() );
		return new Rectangle( ownerSide, component.getBounds().getSize() );
	}

	public void requestFocus() {
		component.requestFocus();
	}
	
	public boolean isSparseEditable() {
		// inside a sparse table always editable, elsewhere the application setting decides
		boolean editable = false;
		
		// The nearest enclosing SparseTable is found at any depth.
		SparseTable parentTable = (SparseTable) SwingUtilities.getAncestorOfClass( SparseTable.class, component);

		if ( parentTable == null) {
			editable = AppContext.getInstance().getSession().getSettings().isEditingAllowed();
		}
		else {
			editable = true;
		}

		return editable;
	}
}
