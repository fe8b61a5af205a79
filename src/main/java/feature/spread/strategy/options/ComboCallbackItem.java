package feature.spread.strategy.options;

import feature.spread.options.FilterValue;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrorio.MarkerFilter;

/**
 * One filter of an option spread as the filters panel shows it: the field's title and a choice
 * among the values the field offers, starting at the value the stored filter holds.
 */
class ComboCallbackItem {
	/**
	 * The first item, standing for no restriction; getValue returns null for it.
	 */
	private static final String ANY = "";

	private final FilterValue stored;
	private final JLabel label;
	private final JComboBox choice = new JComboBox();
	private final Object initial;

	ComboCallbackItem( MarkerFilter filter, FilterValue value, ActionListener listener) {
		stored = value;
		label = new JLabel( filter.getTitle());
		choice.addItem( ANY);
		for ( Object item : filter.getValueList())
			choice.addItem( item);
		// The stored filter's first value is the one shown; a value the field no longer offers
		// shows as any. Stored values are text, so they are matched by their text.
		int index = value.getValues().isEmpty() ? -1 : indexOf( value.getValues().get( 0));
		// indexOf also checks this first item, so a stored value with the same text selects it.
		initial = index >= 0 ? choice.getItemAt( index) : ANY;
		choice.setSelectedItem( initial);
		// The listener is added after the first selection, so setting it sends that listener no
		// event.
		if ( listener != null)
			choice.addActionListener( listener);
	}

	private int indexOf( Object item) {
		for ( int i=0; i<choice.getItemCount(); i++) {
			if ( String.valueOf( choice.getItemAt( i)).equals( String.valueOf( item)))
				return i;
		}
		return -1;
	}

	public void addTo( JPanel panel) {
		panel.add( label);
		panel.add( choice);
	}

	/** Back to the value the stored filter holds. */
	public void reset() {
		// setSelectedItem fires the choice's action listeners, as a user change would.
		choice.setSelectedItem( initial);
	}

	/** True when the choice differs from the stored filter's value. */
	public boolean isSelected() {
		Object current = choice.getSelectedItem();
		// Compared with equals, so choosing the initial item again counts as unchanged.
		return current != null && !current.equals( initial);
	}

	public void addListener( ActionListener l) {
		choice.addActionListener( l);
	}

	/** The filter as chosen now; null when any value is let through. */
	public FilterValue getValue() {
		Object current = choice.getSelectedItem();
		// A null selection lets any value through as well.
		if ( current == null || ANY.equals( current))
			return null;
		List values = new ArrayList();
		values.add( current);
		// The stored filter's column id and name are kept; only the value is the one chosen.
		return new FilterValue( stored.getColumnId(), stored.getName(), values);
	}
}
