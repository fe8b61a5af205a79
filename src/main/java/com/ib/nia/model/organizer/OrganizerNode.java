package com.ib.nia.model.organizer;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of the pricing tree: a group of options under its parent, with its children by name.
 */
public class OrganizerNode {
	private final OrganizerNode parent;
	private final String name;
	/**
	 * Guarded by this node's lock through child.
	 */
	private final Map<String, OrganizerNode> children = new HashMap<String, OrganizerNode>();

	public OrganizerNode(OrganizerNode parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public OrganizerNode getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	/** The child of the name, made when missing. */
	public synchronized OrganizerNode child(String childName) {
		// Get-or-create under the lock, so two threads asking for one name get the same child.
		OrganizerNode child = children.get(childName);
		if (child == null) {
			child = new OrganizerNode(this, childName);
			children.put(childName, child);
		}
		return child;
	}
}
