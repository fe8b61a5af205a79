package feature.dividends;

import java.util.Date;

/**
 * A dividend with its amount and dates.
 */
public interface DividendEvent {

    Double getAmount();

    /**
     * May be null; Dividend returns null while its date is unset.
     */
    Date getExDate();

    Date getPayDate();
}
