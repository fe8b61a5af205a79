package feature.destination;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;

import jfix.PendingKind;

import jutils.StringUtils;

/**
 * Keeps a mapping of destinations by name, so we could learn about them.
 * Also holds user-specific related desk information. <br/>
 */

public class DestinationRegistry {

	/**
	 * Shared read-only empty result, so callers cannot add to it.
	 */
	private static final Set EMPTY = Collections.unmodifiableSet( new HashSet( 0 ) );

	private final Destination root;
	private final Map deskMap = new HashMap(), workgroupMap = new HashMap(), userMap = new HashMap();

	// auxilary data about selected desk and group, if applicable.
	private DestinationDescriptor selectedDesk, selectedGroup;
	private boolean defaultSelected; // true if the user's entry has no desk name

	// Related desk names, keyed by desk name.
	private Map relatedByName = new HashMap();

	// null means not loaded.
	private Set allowedSet, hiddenSet, visibleSet;


	public Destination getRoot() {
		return root;
	}


/**
 * If not null, describes the desk in which this user has been defined.
 * If null, this user has no desk defined.
 */

	public DestinationDescriptor getSelectedDesk() {
		return selectedDesk;
	}


/**
 * If not null, describes the workgroup for this user.
 */

		public DestinationDescriptor getSelectedGroup() {
		return selectedGroup;
	}


/**
 * Gets the set of allowed names for the selected desk; empty if none loaded.
 */

		public Set getAllowed() {
		// Never returns null; callers cannot tell "none loaded" apart from an empty list.
		return allowedSet != null ?
			allowedSet : EMPTY;
	}


/**
 * true if the user's entry had no desk name, so no desk is selected.
 */

		public boolean isDefaultSelected() {
		return defaultSelected;
	}


/**
 * Provides all the user IDs that we have learned about from the recent load.
 */

		public List getUserNames() {
		return new ArrayList( userMap.keySet() );
	}

	public List getWorkgroupNames() {
		return new ArrayList( workgroupMap.keySet() );
	}

	public Set getHidden() {
		// May be null before load or when the source gives none.
		return hiddenSet;
	}

	public Set getVisible() {
		return visibleSet;
	}

		public DestinationRegistry() {
		// The root holds no descriptor; the children of the root are the top level.
		root = new Destination( DestinationType.DESK, false );
	}


/**
 * Loads destinations from a map.
 */

			public synchronized void load(PendingKind pending) {

		// Clears only the tree; the name maps keep entries from earlier loads and are overwritten
		// by name.
		root.clearChildren(); // start anew

		DestinationSource ds = new DestinationSource( pending );

		// Order matters: the maps must be indexed before loadSelection reads userMap and deskMap.
		loadTree( ds );
		indexNodes( root );
		loadSelection( ds );
		
		hiddenSet = ds.getHidden();
		visibleSet = ds.getVisible();
	}


/**
 * Checks for the user's desk selection in the just-loaded data.
 */

		private void loadSelection( DestinationSource ds ) {

		DestinationDescriptor desc = (DestinationDescriptor) userMap.get( AppContext.getInstance().getUserName() );
		// If the current user is unknown, the selection from the previous load stays as it was.
		if (desc == null) return;

		if (StringUtils.isEmpty( desc.getDeskName() )) {
			this.selectedDesk = null;
			this.selectedGroup = null;
			this.defaultSelected = true;
			this.relatedByName.clear();
			this.allowedSet = null;
			return;
		}

		// May be null if the desk name is not indexed.
		this.selectedDesk = (DestinationDescriptor) deskMap.get( desc.getDeskName() );
		this.selectedGroup = StringUtils.isNotEmpty( desc.getGroupName() ) ?
			(DestinationDescriptor) workgroupMap.get( desc.getGroupName() ) : null;

		this.defaultSelected = false;

				Map manyToMany = ds.getRelations();
		this.relatedByName.clear();
		for (Iterator i = manyToMany.keySet().iterator() ; i.hasNext() ; ) {
			String key = (String) i.next();
			// Each value is copied into a fresh set so later changes to the source do not reach
			// it.
			this.relatedByName.put( key,
				new HashSet( (Collection) manyToMany.get( key ) ) );
		}

				List allows = ds.getAllowed( desc.getDeskName() );
		allowedSet = allows != null ? new HashSet( allows ) : null;
	}


/**
 * Build the main tree, divided by hierarchy.
 */

		private void loadTree( DestinationSource ds ) {
		// Desks are added first, then top-level workgroups and users, so nested ones may also be
		// indexed again below.
		addDeskNodes ( ds, root, ds.getDeskKeys() );
		addWorkgroupNodes ( ds, root, ds.getWorkgroupKeys() );
		addUserNodes ( ds, root, ds.getUserKeys() );            
	}

	private void addDeskNodes( DestinationSource ds,
		Destination parent, List keys )
	{
		if (keys == null) return;
		for (Iterator i = keys.iterator() ; i.hasNext() ; ) {
			String deskName = (String) i.next();

			String name = (String) ds.getDeskNames().get( deskName );
			// Falls back to the key when no display name exists.
			if (!StringUtils.isNotEmpty( name )) name = deskName;

			DestinationDescriptor desc = new DestinationDescriptor( DestinationType.DESK, deskName, name );
			Destination node = new Destination( desc );

			addWorkgroupNodes( ds, node, (List) ds.getWorkgroupsByDesk().get( deskName ) );
			addUserNodes ( ds, node, (List) ds.getUsersByDesk().get( deskName ) );

			List fixRoutes = ds.getFixRoutes( deskName );
			// The routes go on the descriptor, not as tree nodes.
			desc.setChildren( fixRoutes );

			parent.appendChild( node );
		}
	}


	private void addWorkgroupNodes( DestinationSource ds,
		Destination parent, List keys )
	{
		if (keys == null) return;
		for (Iterator i = keys.iterator() ; i.hasNext() ; ) {
			String groupName = (String) i.next();

			String name = (String) ds.getWorkgroupNames().get( groupName );
			if (!StringUtils.isNotEmpty( name )) name = groupName;

			// We add the parent's desk name to workgroup destinations.

			DestinationDescriptor desc = (parent.getRoute() != null) ?
				new DestinationDescriptor( DestinationType.WORKGROUP,
					parent.getRoute().getDeskName(), parent.getRoute().getShortName(), groupName, name ) :
				new DestinationDescriptor( DestinationType.WORKGROUP, null, null, groupName, name );

			Destination node = new Destination( desc );

			addUserNodes( ds, node, (List) ds.getUsersByWorkgroup().get( groupName ) );

			parent.appendChild( node );
		}
	}

	private void addUserNodes( DestinationSource ds,
		Destination parent, List keys )
	{
		if (keys == null) return;
		for (Iterator i = keys.iterator() ; i.hasNext() ; ) {
			String userName = (String) i.next();

			String name = (String) ds.getUserNames().get( userName );
			if (!StringUtils.isNotEmpty( name )) name = userName;

			// Users under a desk or workgroup inherit its desk, group and firm fields.
			DestinationDescriptor desc = (parent.getRoute() != null) ?
				new DestinationDescriptor( DestinationType.USER,
					parent.getRoute().getDeskName(), parent.getRoute().getShortName(),
					parent.getRoute().getGroupName(), parent.getRoute().getFirmName(), userName, name ) :
				new DestinationDescriptor( DestinationType.USER, null, null, null, null, userName, name );

			Destination node = new Destination( desc );

			parent.appendChild( node );
		}
	}


/**
 * Recursively index everything for find().
 */

		private void indexNodes( Destination node ) {
		// The root's own descriptor is never indexed; only its descendants are.
		if (!node.hasChildren()) return;
		for (Iterator children = node.getChildren().iterator() ; children.hasNext() ; ) {
			Destination child = (Destination) children.next();
			indexEntry( child.getRoute() );
			indexNodes( child );
		}
	}

	private void indexEntry( DestinationDescriptor desc )
	{
		// Entries with an empty display name are skipped; a later entry with the same name
		// replaces an earlier one.
		if (!StringUtils.isNotEmpty( desc.getDisplayName() )) return;
		Map m = getMapFor( desc.getType() );
		if (m != null) m.put( desc.getDisplayName(), desc );
	}

	private Map getMapFor( DestinationType type )
	{
		switch (type) {
			case DESK: return deskMap;
			case WORKGROUP: return workgroupMap;
			case USER: return userMap;
			default: StringUtils.reportError( "Unexpected type:" + type ) ; return null;
		}
	}


/**
 * Finds a destination by the name it is displayed in listes.
 * Requires you to specify its type, because you may use the same name on multiple spaces (desk, workgroup, person).
 */

		public synchronized DestinationDescriptor find( String displayName, DestinationType type ) {

		if (!StringUtils.isNotEmpty( displayName )) return null;
		Map m = getMapFor( type );
		if (m == null) return null;
		return (DestinationDescriptor) m.get( displayName );
	}


/**
 * Returns the destinations tree, after the load() was done.
 */

		public synchronized Destination getTree() {
		return buildTree( TreeVisitor.DEFAULT );
	}

/**
 * Returns the destinations tree, after the load() was done.
 * The given visitor is applied to every node of the copy.
 */

		public synchronized Destination buildTree( TreeVisitor param ) {

		// This is a new root, so callers may change the copy without touching the registry tree.
		// The descriptors are still shared with it.
		Destination copy = new Destination( DestinationType.DESK, false );

		// The root is visited first; every other node is visited only after its subtree has been
		// copied and it has been attached.
		param.visit( copy );
		copyTree( root, copy, param );

		return copy;
	}


		private void copyTree( Destination src, Destination dst, TreeVisitor param ) {
		for (Iterator i = src.getChildren().iterator() ; i.hasNext() ; ) {
			Destination o = (Destination) i.next();
			Destination next = new Destination( o.getRoute() );
			copyTree( o, next, param );
			dst.appendChild( next );
			param.visit( next );
		}
	}


/**
 * Gets names of desks that are related names with a given desk.
 */

	public Set getRelatedNames( String deskName ) {
		Set result = (Set) relatedByName.get( deskName );
		return (result != null) ? result : EMPTY;
	}


/**
 * Related to our own desk - if the user has any.
 */

		public Set getSelectedRelated() {
			// Both a null desk and an unnamed desk give the empty set.
			if ((selectedDesk != null) && StringUtils.isNotEmpty( selectedDesk.getDeskName() ) ) {
			Set singleSet = (Set) relatedByName.get( selectedDesk.getDeskName() );
			return singleSet != null ? singleSet : EMPTY;
		} else {
			return EMPTY;
		}
	}




}
