package talrenex.filter;

import feature.date.DatePicker;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JComponent;

import talrenex.Trade;

/**
 * A filter which passes executions based upon the time they were executed
 */
public abstract class TimeRangeFilter extends FilterItem {
	/**
	 * A filter comparing the trade time with the date held in the date/time field.
	 */
	private final DateTimeField picker;

	protected abstract Date getTime( Trade trade);
	
	@Override
	protected String getFilterType() { return "TimeRange"; }

	/**
	 * The getPicker result must be a DatePicker, or this cast fails.
	 */
	public JComponent getComponent() {
		return ((DatePicker) picker.getPicker()).getEditor();
	}
	
	/**
	 * Creates the date/time field and places it in the panel
	 * @param title filter title
	 * @param owner owning panel
	 */
	TimeRangeFilter( String title, FilterPanel owner ) {
		super( title, owner);
		// The field is created after the super constructor has run, so FilterItem code called
		// during construction cannot use it.
		picker = new DateTimeField( this);
		add( picker.getPicker(), BorderLayout.CENTER);
	}
	
	@Override
	public void setToolTipText( String tooltip) {
		super.setToolTipText( tooltip);
		// Sets the same tooltip on the inner picker, which covers the panel area.
		picker.getPicker().setToolTipText( tooltip);
	}

	/**
	 * Returns the entered date/time text
	 * @return the date/time string
	 */
	@Override
	protected String captureValue() {
		return picker.getDisplayText();
	}
	
	/**
	 * Applies the filter to the specified execution
	 * @param trade The execution to which the filter is to be applied
	 * @return true if the execution passes this filter
	 */
	public boolean matches( Trade trade) {
		Date execTime = getTime( trade);
		Date filterTime = execTime;
		if (!FilterPanel.debugFlag) {
			// A trade with no time passes. A field with no parsed date also passes every trade.
			if (execTime == null) return true;
			filterTime = DateTimeField.dateOf( picker);
		}
		if (filterTime == null) 
			return true;
		return inRange( execTime, filterTime);
	}

	protected abstract boolean inRange( Date time, Date filterTime);

	/** Resets this filter to an empty state */
	public void reset() {
		// Clearing the text resets the field. This relies on the field's listener to clear the
		// stored date.
		picker.setText( "");
	}
}
