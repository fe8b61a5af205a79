package feature.market.efp;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

import jclient.Contract2;
import jclient.Order;

/**
 * The EFP target of a contract: turns the price of an order for the contract into basis points
 * over the underlying, over the days left to the contract's expiry.
 */
public class ResolveTarget {

    /** The conversion for the order: its price, the days to expiry and its rate form. */
    public BasisPointsComputation forOrder(Order order) {
        return new BasisPointsComputation(order.getPrice(), daysToExpiry(order.getContract()),
                EfpBasisPoints.getDisplayType(order.getAttributes()));
    }

    /** The days from today to the expiry (yyyyMMdd) of the contract; 0 when it has none. */
    static int daysToExpiry(Contract2 contract) {
        String expiry = contract != null ? contract.getExpiry() : null;
        // Only the first eight characters are read, so an expiry with a suffix still parses; a
        // shorter one has no date.
        if (expiry == null || expiry.length() < 8) {
            return 0;
        }
        try {
            LocalDate date = LocalDate.parse(expiry.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
            // An expiry already past counts as 0 days, never negative; an expiry of tomorrow gives
            // 1.
            return (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), date));
        } catch (DateTimeParseException e) {
            // An unparseable date is treated like no expiry.
            return 0;
        }
    }
}
