package talrenex.filter;

import java.awt.BorderLayout;

import javax.swing.JTextField;

import talrenex.Trade;

/**
 * A simple filter which selects Strings from a text field
 */
public abstract class TextFilter extends FilterItem {
	/**
	 * A filter that matches the trade value against the typed text, ignoring case.
	 */
	private final JTextField field;
	private String text = "";

	protected String getText() {
		return text;
	}

	protected abstract String getValue(Trade trade);
	
	/**
	 * Calls the text field and the main panel constructors and adds the text
	 * field to the main panel
	 * @param title filter title
	 * @param owner owning panel
	 */
	TextFilter( String title, FilterPanel owner ) {
		super( title, owner);
		field = new JTextField( "", 6);

		field.getDocument().addDocumentListener( new TextFilterListener( this));
		add( field, BorderLayout.CENTER);
	}

	/**
	 * Applies the filter to the specified execution
	 * @param trade The execution to which the filter is to be applied
	 * @return true if the execution passes this filter
	 */
	public boolean matches(Trade trade) {
		final boolean debug = FilterPanel.debugFlag;
		{
			String searchTextLC = text;
			if (!debug) {
				// Blank criteria pass every trade.
				if (searchTextLC.length() <= 0) return true;
				searchTextLC = text.toLowerCase();
			}
			String value = getValue( trade);
			if (debug) {
				return value.toLowerCase().contains( searchTextLC);
			}
			// A trade with no value is treated as empty text, so it fails any criteria that are
			// not blank.
			if (value == null) value = "";
			String valueLC = value.toLowerCase();
			return valueLC.contains( searchTextLC);
		}
	}

	@Override
	protected String captureValue() {
		// Stored trimmed, so text with only spaces counts as blank.
		text = field.getText().trim();
		return text;
	}

	/** Resets this filter to an empty state */
	public void reset() {
		field.setText("");
	}
	
	public void setText( String text) {
		field.setText( text );
	}

    public String getFieldText() {
        return field.getText();
    }
}
