package trader.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jclient.Contract2;
import jclient.Order;
import jclient.record.ChangeMode;
import jmarketrules.MarketRuleContext;
import syvivio.OrderType;

/**
 * Price helpers shared by the order and market data views. Double.MAX_VALUE and NaN stand for a
 * price that is not set.
 */
public interface ScannerLayoutKind {
    /** The smallest difference between two prices that counts when no tick rule is known. */
    double DEFAULT_PRECISION = 1e-9;

    /** Whether the price is set. */
    static boolean isValid(double price) {
        // Double.MAX_VALUE, NaN and both infinities all count as unset.
        return price != Double.MAX_VALUE && !Double.isNaN(price) && !Double.isInfinite(price);
    }

    /** Compares two prices; prices closer than DEFAULT_PRECISION are equal. */
    static int compareDefault(double price, double other) {
        return compareWithin(price, other, DEFAULT_PRECISION);
    }

    /** Compares two prices; prices closer than half a tick of the rule are equal. */
    static int compareWithRule(MarketRuleContext rule, double price, double other) {
        double increment = rule.getFirstRange().getIncrement();
        // The tolerance is half the first range's increment. With 0.01 ticks, 1.004 equals 1.00
        // but 1.006 does not. A zero or negative increment falls back to DEFAULT_PRECISION.
        return compareWithin(price, other, increment > 0 ? increment / 2 : DEFAULT_PRECISION);
    }

    /**
     * The change from the reference price to the price, as an amount or as a percentage of the
     * reference (with a leading + for a rise when the mode asks for the sign); null while either
     * price is not set, or for a percentage of a zero reference.
     */
    static String formatChange(int marketRule, Contract2 contract, ChangeMode mode, double price, double ref) {
        if (!isValid(price) || !isValid(ref)) {
            return null;
        }
        double change = price - ref;
        if (mode == ChangeMode.ABSOLUTE) {
            // Rounded to four decimals, trailing zeros dropped: 10.5 against 10.25 gives "0.25",
            // and no change gives "0".
            return BigDecimal.valueOf(change).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
        if (ref == 0) {
            return null;
        }
        // Example: 11 against 10 gives "10.00%", or "+10.00%" with the sign. A fall always gets
        // its "-" from the format. The default locale may use a comma as the separator.
        String percent = String.format("%.2f%%", change / ref * 100);
        return mode == ChangeMode.PERCENT_WITH_SIGN && change > 0 ? "+" + percent : percent;
    }

    /**
     * The price typed for the contract: read with the format when one is given, else as a plain
     * number; a negative price only when signed. Throws NumberFormatException for text that is
     * no such price.
     */
    static double parsePrice(MarketRuleContext rules, String text, java.text.NumberFormat format, Contract2 contract,
            boolean signed) {
        // Null text reads as empty, which then fails as no number.
        String value = text == null ? "" : text.trim();
        double price;
        if (format != null) {
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Number number = format.parse(value, position);
            // The whole text must be consumed: with a format, "1.5x" fails rather than reading as
            // 1.5.
            if (number == null || position.getIndex() != value.length()) {
                throw new NumberFormatException(value);
            }
            price = number.doubleValue();
        } else {
            price = Double.parseDouble(value);
        }
        // Parsed NaN, infinity or Double.MAX_VALUE is refused like bad text, so the unset markers
        // cannot be typed in.
        if (!isValid(price) || (!signed && price < 0)) {
            throw new NumberFormatException(value);
        }
        return price;
    }

    /**
     * The price typed in a field for the contract, as a plain number; text that is no such price
     * throws a TraderException shown over the field.
     */
    static double parsePrice(jclient.PriceAdjuster adjuster, String text, java.awt.Component field, Contract2 contract,
            boolean signed) throws trader.common.TraderException {
        try {
            // No NumberFormat is passed, so the text is read with Double.parseDouble.
            return parsePrice(adjuster == null ? null : adjuster.getRules(), text, (java.text.NumberFormat) null, contract, signed);
        } catch (NumberFormatException e) {
            // The message shows the trimmed text; null shows as empty.
            throw new trader.common.TraderException("Invalid price: " + (text == null ? "" : text.trim()), field);
        }
    }

    /** Whether orders of the type carry a limit price beside their stop price. */
    static boolean isStopLimit(OrderType type) {
        return type == OrderType.STOP_LIMIT || type == OrderType.TRAIL_STOP_LIMIT;
    }

    /** The limit price of the order. */
    static double getLimitPrice(Order order) {
        return order.getLimitPrice();
    }

    /** The amount the order's type prices the order at, with its source. */
    static AmountValue forOrder(Order order) {
        return order.getOrderType().getStopPrice(order);
    }

    /** Tells the order's listeners that a price changed; an unchanged price tells nobody. */
    static void onPriceChanged(Order order, double oldPrice, double newPrice) {
        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, so two unset NaN prices
        // fire nothing.
        if (Double.compare(oldPrice, newPrice) != 0) {
            order.fireUpdate();
        }
    }

    /**
     * The price a trailing child stands at: the trail amount away from the reference price (the
     * parent's trigger price while no reference is known), below it for a sell and above it for a
     * buy, on the tick; the order's own price while the amounts are not set.
     */
    static double computeTrailPrice(Order order, Object type, double trigger, double reference, double step,
            double tickSize) {
        // The reference wins when set; otherwise the trigger is used.
        double anchor = isValid(reference) ? reference : trigger;
        if (!isValid(anchor) || !isValid(step)) {
            return order.getPrice();
        }
        // Side '1' puts the price above the anchor, every other side below it.
        double price = order.getSide() == '1' ? anchor + step : anchor - step;
        // Snapped to the nearest tick multiple. Example: anchor 50, step 0.3, tick 0.25 gives
        // 50.25 for side '1'. A zero or negative tick leaves the price unsnapped.
        return tickSize > 0 ? Math.round(price / tickSize) * tickSize : price;
    }

    private static int compareWithin(double price, double other, double tolerance) {
        double diff = price - other;
        // A difference exactly equal to the tolerance already counts as unequal.
        return Math.abs(diff) < tolerance ? 0 : (diff < 0 ? -1 : 1);
    }

    /** Whether a typed price is set and can be shown by the formatter; the cell's value is the one it replaces. */
    static boolean isValidPrice(double price, jclient.PriceFormatter formatter, Object currentValue) {
        // A formatter that gives empty text marks the price as not showable.
        return isValid(price) && (formatter == null || !formatter.format(price).isEmpty());
    }

    /**
     * The expiry ("yyyyMMdd" or "yyyyMM") in the given date pattern; the expiry as it is when it
     * cannot be read, or the pattern is null.
     */
    static String formatExpiry(jfix.SecurityType type, String pattern, String expiry) {
        if (expiry == null || pattern == null) {
            // A null expiry gives empty text; a null pattern returns the expiry as is.
            return expiry == null ? "" : expiry;
        }
        String digits = expiry.trim();
        // Eight or more characters are read as yyyyMMdd from the first eight only; shorter text is
        // read as yyyyMM.
        String inputPattern = digits.length() >= 8 ? "yyyyMMdd" : "yyyyMM";
        try {
            java.text.SimpleDateFormat in = new java.text.SimpleDateFormat(inputPattern);
            // Non-lenient, so a month of 13 fails instead of rolling into the next year.
            in.setLenient(false);
            java.util.Date date = in.parse(digits.length() >= 8 ? digits.substring(0, 8) : digits);
            return new java.text.SimpleDateFormat(pattern).format(date);
        } catch (java.text.ParseException | IllegalArgumentException e) {
            return expiry;
        }
    }
}
