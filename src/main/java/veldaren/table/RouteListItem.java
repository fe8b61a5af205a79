/*
 * Wraps a route node as a list row with a display label and a flag for whether it opens further
 * routes. toString gives the label, which a default JList renderer shows, and equals compares
 * flag, label and node.
 */
package veldaren.table;

import jutils.StringUtils;

public class RouteListItem {
	private final PointList node;
	
	private final String label;
	
	private final boolean expandable;

	public PointList getNode() {
		return node;
	}

	public boolean isExpandable() {
		return expandable;
	}

	/** An item that opens more routes is plain: it shows no favorite marker. */
	public boolean isPlain() {
		return expandable;
	}

	/** The route or category of the item. */
	public PointList getValue() {
		return node;
	}

	public RouteListItem( PointList node, String name, boolean expandable) {
		this.node = node;
		this.label = name;
		this.expandable = expandable;
	}
	
	@Override public String toString() {
		return label;
	}
	
	@Override public boolean equals( Object queried) {
		if ( queried == this) {
			return true;
		}
		else if ( !( queried instanceof RouteListItem) ) {
			return false;
		}
		
		RouteListItem someAnchor = (RouteListItem) queried;
		// The flag is compared first; label and then node are checked only while all earlier
		// fields match.
		boolean equal = someAnchor.expandable == expandable;
		
		if ( equal) {
			equal = StringUtils.equal( label, someAnchor.label);
		}
		
		if ( equal) {
			equal = StringUtils.equal( someAnchor.getNode(), node);
		}
		
		return equal;
	}
}
