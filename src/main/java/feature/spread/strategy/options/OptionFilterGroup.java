/*
 * Holds the ComboCallbackItem filters of one panel in insertion order and fans each operation out
 * to all of them. The operations add their views to a panel, reset them, register listeners, check
 * for any selection and copy their non-null values into an XmlFilter.
 */
package feature.spread.strategy.options;

import feature.spread.options.FilterValue;
import feature.spread.options.XmlFilter;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

class OptionFilterGroup {
	private final List items = new ArrayList();
	
	private OptionFilterGroup() {
	}
	
	// access constructor used by OptionFiltersPanel
	OptionFilterGroup( UpdateAction unused) {
		this();
	}
	
	public void add( ComboCallbackItem item) {
		items.add( item);
	}
	
	private int size() {
		return items.size();
	}
	
	private ComboCallbackItem get( int idx) {
		return (ComboCallbackItem) items.get( idx);
	}
	
	public void addPanels( JPanel panel) {
		for ( int i=0; i<size(); i++) {
			ComboCallbackItem item = get( i);
			item.addTo( panel);
		}
	}
	
	public void reset() {
		for ( int i=0; i<size(); i++) {
			get( i).reset();
		}
	}
	
	public boolean hasSelection() {
		// Stops at the first selected item; an empty group reports no selection.
		for ( int i=0; i<size(); i++) {
			boolean selected = get( i).isSelected();
			if ( selected)
				return true;
		}
		return false;
	}
	
	public void addListeners( ActionListener l) {
		for ( int i=0; i<size(); i++) {
			get( i).addListener( l);
		}
	}
	
	public void populateFilters( XmlFilter set) {
		// The target set is cleared first, so it ends up with exactly the current non-null values;
		// items with no value add nothing.
		set.clear();
		for ( int i=0; i<size(); i++) {
			FilterValue val = get( i).getValue();
			if ( val != null)
				set.add( val);
		}
	}
}
