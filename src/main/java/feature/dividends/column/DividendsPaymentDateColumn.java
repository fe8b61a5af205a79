/*
 * Payment-date column: it reads and writes the dividend's payment date and checks an edited value
 * against the record date. applyExpiry first calls DividendsTable.validateDates, then throws a
 * TraderException when the payment date falls after the limit that sixMonthsAfter computes from
 * the record date.
 */
package feature.dividends.column;

import feature.dividends.DividendsTable;
import feature.dividends.Dividend;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import jclient.AppContext;

import jutils.StringUtils;
import jutils.ContractDetails;

import optionmodel.Expiry;

import trader.common.TraderException;
import trader.common.tag.Tags;

public class DividendsPaymentDateColumn extends DividendsBaseDateColumn {
	protected Expiry getExpiry( Dividend dividend) {
		return dividend.getPaymentDate();
	}

	protected void setExpiry( Dividend dividend, Expiry expiry) {
		dividend.setPaymentDate(expiry);
	}
	
	protected void applyExpiry( Dividend dividend, Expiry expiry) throws TraderException {
		DividendsTable.validateDates( null, dividend.getRecordDate(), expiry, Tags.PAYMENT_DATE_LABEL, true, AppContext.getMainFrame());
		if ( expiry != null) {
			if ( expiry.isAfter( sixMonthsAfter( dividend.getRecordDate()))) {    		
				throw new TraderException( 
					Tags.PAYMENT_DATE_TOO_LATE.format(
				        new String[] {expiry.format( ContractDetails.DATE_FORMAT), dividend.getRecordDate().format( ContractDetails.DATE_FORMAT)}), 
					AppContext.getMainFrame());
			}
		}		
	}

	public static Calendar sixMonthsAfter( Expiry expiry) {
		GregorianCalendar minDate = new GregorianCalendar();
		// Copies the record date into a fresh calendar and adds six months; GregorianCalendar
		// clamps the day, so a record date of 31 August gives a limit at the end of February.
		minDate.setTime( expiry.asCalendar().getTime() );
		minDate.add( GregorianCalendar.MONTH, 6);
		return minDate;
	}
	
	public void setValueFromText( Dividend dividend, String str) throws ParseException {
		// Empty text leaves the payment date unchanged; other text goes to the Expiry constructor,
		// which may throw ParseException.
		if (StringUtils.isNotEmpty(str)) {
			dividend.setPaymentDate( new Expiry( str));
		}
	}

	public String getHeaderText() {
		return Tags.PAYMENT_DATE.text();
	}
}
