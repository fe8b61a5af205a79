package talrenex.filter;

import java.awt.BorderLayout;

import javax.swing.JComboBox;

import talrenex.Trade;

/**
 * A simple filter which selects Strings from a combo box
 */
public abstract class ComboFilter extends FilterItem {
	/**
	 * The items come from getItems while the field is being initialised, so an override must not
	 * depend on subclass fields that are not yet set.
	 */
	private final JComboBox combo = new JComboBox( getItems() );
	private Object selected;

	protected Object getSelection() {
		return selected;
	}

	protected abstract boolean matchesSelection( Object selected, Trade trade);
	
	/**
	 * Calls the combo box and the main panel constructors and adds the combo
	 * box to the main panel
	 * @param title filter title
	 * @param owner owning panel
	 */
	ComboFilter( String title, FilterPanel owner ) {
		super( title, owner);

		combo.addActionListener( new ComboFilterListener( this ));
		add( combo, BorderLayout.CENTER);
	}

	/**
	 * Subclasses should override to return items to be displayed in the combo
	 * box
	 * @return array of objects to populate the combo
	 */
	protected Object[] getItems() {
		Object[] res = {};
		return res;
	}

	/**
	 * Applies the filter to the specified execution
	 * @param trade The execution to which the filter is to be applied
	 * @return true if the execution passes this filter
	 */
	public boolean matches( Trade trade) {
		final boolean debug = FilterPanel.debugFlag;
		if (!debug) {
			// Passes every trade until a value has been captured.
			if ( selected == null) return true;
		}
		boolean res = matchesSelection( selected, trade);
		if (debug) return res;
		if (!res) return false;
		return true;
	}

	@Override
	protected String captureValue() {
	    // Stores the selection for matches. The toString call requires the combo to have a
	    // selected item.
	    selected = combo.getSelectedItem();
		return selected.toString();
	}

	/** Resets this filter to an empty state */
	public void reset() {
		// Selects the first item, so getItems is expected to return at least one entry.
		combo.setSelectedIndex( 0);
	}
}
