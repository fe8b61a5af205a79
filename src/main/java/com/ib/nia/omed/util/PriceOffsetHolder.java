/*
 * Holds one price offset for a hierarchy node and tells weakly held listeners each time the offset
 * is set, passing them the node and the new offset. describe turns the offset into a short label.
 */
package com.ib.nia.omed.util;

import com.ib.nia.model.data.OffsetDecorator.OffsetType;
import com.ib.nia.model.data.PriceOffset;
import com.ib.nia.omed.model.control.OffsetValueListener;
import com.ib.nia.omed.model.hierarchy.HierarchyNode;

import java.util.WeakHashMap;

/**
 * This provides a holder and notifier for price offset lists.
 */
public class PriceOffsetHolder {
	
	private HierarchyNode hierarchy = null;
	
	private PriceOffset offset = null;
	
	private static final Object lock = new Object(); 

	/**
	 * Listeners are the keys, so a listener no longer referenced elsewhere drops out; the value is
	 * only the shared lock object.
	 */
	private WeakHashMap listeners = null;
	
	public PriceOffsetHolder(HierarchyNode hierarchy) {
		listeners = new WeakHashMap();
		this.hierarchy = hierarchy;
	}

	public HierarchyNode getHierarchy() {
		return hierarchy;
	}
	
	public void setHierarchy(HierarchyNode hierarchy) {
		this.hierarchy = hierarchy;
	}

	public PriceOffset getOffset() {
		return offset;
	}
	
	/**
	 * Notifies even when the new offset equals the old one or is null.
	 */
	public void setOffset(PriceOffset offset) {
		this.offset = offset;
		notifyListeners();
	}

	public synchronized void addListener(OffsetValueListener l) {
		if (l == null)
			throw new NullPointerException();
				
		if (listeners.containsKey(l))
			return;
				
		listeners.put(l, lock);
	}

	public synchronized void removeListener(OffsetValueListener l) {
		listeners.remove(l);
	}
	
	private synchronized void notifyListeners() {
		Object listenersCopy[] = null;
		synchronized (this) {
			listenersCopy = listeners.keySet().toArray();
		}
		
		for (int i = listenersCopy.length - 1; i >= 0; i--) {
			if (listenersCopy[i] != null) {
				((OffsetValueListener) listenersCopy[i]).offsetChanged(hierarchy, offset);
			}
		}
	}	
	
	/**
	 * Example: a Percentage offset whose value prints as 5 gives " Price Offset: 5%", other types
	 * omit the %, and no offset gives an empty label.
	 */
	public String describe() {
		String label = "";
		if (offset != null) {
			StringBuilder bld = new StringBuilder();
			bld.append(" Price Offset: ");
			String percentAppend = "";
			bld.append(offset.getValue());
			percentAppend = offset.getType() == OffsetType.Percentage ? "%" : "";
			label = bld.append(percentAppend).toString();
		}
		return label;
	}
}
