/*
 * Date/time input for a TimeRangeFilter whose text edits go to a DateTimeFieldListener. The date
 * stored through setDate is read back by TimeRangeFilter.matches through dateOf, where null passes
 * every trade.
 */
package talrenex.filter;

import feature.date.DateTimeInput;

import java.text.ParseException;
import java.util.Date;

class DateTimeField extends DateTimeInput {
	private Date date;
	final TimeRangeFilter owner;

	private Date getDate() {
		return date;
	}

	DateTimeField( TimeRangeFilter owner) {
		super();
		this.owner = owner;
		getTextField().getDocument().addDocumentListener( new DateTimeFieldListener( this, owner));
	}
	
	/**
	 * Tries the input's own parsing first, then the general format; text that neither accepts
	 * leaves the result null.
	 */
	private Date parseDate( String text) {
		Date date = (Date)parseValue( text);
		if (!FilterPanel.debugFlag) {
			if (date==null) {
				// fall back to the general format
				try {
					date = (Date)getFormat().parseObject( text);
				} catch (ParseException ex) {
				}
			}
		}
		return date;
	}

	static Date dateOf( DateTimeField field) {
		return field.getDate();
	}

	static Date setDate( DateTimeField field, Date date) {
		field.date = date;
		return date;
	}

	static Date parse( DateTimeField field, String text) {
		return field.parseDate( text);
	}
}
