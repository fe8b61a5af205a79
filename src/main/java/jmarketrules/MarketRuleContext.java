/*
 * Holds a market rule as an ordered array of PriceIncrement ranges plus a count of extra display
 * decimals. Each price operation first picks the increment for the price's absolute value with
 * getIncrement, then rounds, validates, steps or formats by it. Fields are final and the array is
 * copied on construction, so adjust and withMinTick build new rules instead of changing one. The
 * formatPrice, parsePrice and format overloads ignore their context and flag arguments and funnel
 * into formatPrice(double), parsePrice(String) and the private format, which always uses US
 * symbols.
 */
package jmarketrules;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JComponent;

import ji18n.Language;

import trader.common.TraderException;

/**
 * A market rule: the price increments of a contract, by price range, and what follows from them
 * (rounding, stepping, checking, formatting and parsing of prices and sizes).
 */
public class MarketRuleContext {
    /**
     * Tolerance for floating-point noise, used when comparing a price with a range edge and when
     * testing whether a price lies on an increment.
     */
    private static final double EPSILON = 1e-9;

    /**
     * Both shared rules use a single 0.01 range starting at zero.
     */
    public static final MarketRuleContext DEFAULT = new MarketRuleContext(0.01);
    public static final MarketRuleContext COMMISSION_RULE = new MarketRuleContext(0.01);

    /** Ranges ordered by low edge; the first starts at 0. */
    private final PriceIncrement[] ranges;
    /** Extra decimals shown beyond those of the increment. */
    private final int extraDecimals;

    public MarketRuleContext(double minTick) {
        this(new PriceIncrement[] {new PriceIncrement(0, minTick)}, 0);
    }

    public MarketRuleContext(PriceIncrement[] ranges) {
        this(ranges, 0);
    }

    private MarketRuleContext(PriceIncrement[] ranges, int extraDecimals) {
        // The copy keeps later changes to the caller's array from reaching the rule, but the
        // PriceIncrement elements themselves are shared. The array must hold at least one range,
        // because ranges[0] is read directly.
        this.ranges = ranges.clone();
        this.extraDecimals = extraDecimals;
    }

    /** The rule showing more decimals than the given one. */
    public static MarketRuleContext adjust(MarketRuleContext context, int moreDecimals) {
        MarketRuleContext base = context != null ? context : DEFAULT;
        // Example: adjust(null, 2) keeps DEFAULT's 0.01 range and shows 4 decimals.
        return new MarketRuleContext(base.ranges, base.extraDecimals + moreDecimals);
    }

    /** The rule with one increment, minTick, for all prices. */
    public static MarketRuleContext withMinTick(MarketRuleContext context, double minTick) {
        // Only the extra decimals are kept from the given rule; its ranges are dropped.
        int extra = context != null ? context.extraDecimals : 0;
        return new MarketRuleContext(new PriceIncrement[] {new PriceIncrement(0, minTick)}, extra);
    }

    /** The rule in force; a context is one rule. */
    public MarketRuleContext getCurrentRule() {
        return this;
    }

    /** The price an unset price field shows: zero. */
    public double getDefaultPrice() {
        return 0;
    }

    // -------------------------------------------------------------------------------
    /** The increments of the rule as a price rule. */
    public PriceRule getPriceRule() {
        // Built anew on each call, passing this rule's own array rather than a copy.
        return this instanceof PriceRule ? (PriceRule) this : new PriceRule(ranges);
    }

    public PriceIncrement getFirstRange() {
        return ranges[0];
    }

    public PriceIncrement step() {
        return ranges[0];
    }

    public MarketRuleContext getTickRule() {
        return this;
    }

    public double getTickSize() {
        return getMinTick();
    }

    public double getMinTick() {
        // This is the first range's increment, which need not be the smallest increment across all
        // ranges.
        return ranges[0].getIncrement();
    }

    /** The increment that applies at the price. */
    public double getIncrement(double price) {
        // Negative prices use the increment of their absolute value, so -2 and 2 get the same
        // increment.
        double abs = Math.abs(price);
        double increment = ranges[0].getIncrement();
        for (PriceIncrement range : ranges) {
            // The loop keeps the last range whose low edge is reached, which relies on the ranges
            // being in order. EPSILON lets 0.9999999999 reach an edge at 1. With ranges 0:0.01 and
            // 1:0.05, a price of 0.50 gets 0.01 and 1.00 gets 0.05.
            if (abs + EPSILON >= range.getLowEdge()) {
                increment = range.getIncrement();
            }
        }
        return increment;
    }

    // -------------------------------------------------------------------------------
    /** The price rounded to the nearest increment. */
    public double round(double price) {
        double increment = getIncrement(price);
        // A zero or negative increment cannot define steps, so the price is returned unchanged.
        if (increment <= 0) {
            return price;
        }
        // Math.round rounds the step count half up, and the multiply is done in BigDecimal to
        // avoid binary residue: 1.237 with an increment of 0.05 is 24.74 steps, rounded to 25, and
        // 25 times 0.05 gives exactly 1.25.
        return BigDecimal.valueOf(Math.round(price / increment)).multiply(BigDecimal.valueOf(increment)).doubleValue();
    }

    public double roundPrice(double price) {
        return round(price);
    }

    public double roundToTick(double price) {
        return round(price);
    }

    public boolean isValidPrice(double price) {
        double increment = getIncrement(price);
        // The tolerance grows with the increment, 1e-8 for 0.01, but never drops below EPSILON for
        // tiny increments.
        return Math.abs(price - round(price)) < Math.max(EPSILON, increment * 1e-6);
    }

    public boolean isValidVariation(double variation) {
        return isValidPrice(variation);
    }

    /** The price one increment up or down, starting from the price rounded. */
    public double stepPrice(double price, boolean up) {
        double rounded = round(price);
        // Going down, the increment is taken just below the rounded price, so a step from a range
        // edge uses the lower range: with ranges 0:0.01 and 1:0.05, 1.00 steps down to 0.99 but up
        // to 1.05.
        double increment = up ? getIncrement(rounded) : getIncrement(rounded - EPSILON);
        return round(up ? rounded + increment : rounded - increment);
    }

    /** The size one unit up or down, never below zero. */
    public int stepSize(int size, boolean up) {
        return up ? size + 1 : Math.max(0, size - 1);
    }

    /** Throws when the price is not on an increment. */
    public void validate(double price, JComponent owner) throws TraderException {
        checkPrice(price, owner);
    }

    public void checkPrice(double price, Component owner) throws TraderException {
        if (!isValidPrice(price)) {
            // The message gets the price and the increment that applies at it, both formatted with
            // this rule's decimals.
            throw new TraderException(Language.format("Invalid_Price_Increment",
                new String[] {formatPrice(price), formatPrice(getIncrement(price))}), owner);
        }
    }

    // -------------------------------------------------------------------------------
    /** The number of decimals prices at this level are shown with. */
    public int getDecimals(double price) {
        // Decimals follow the range the price falls in, so one rule can show prices in different
        // ranges with different decimals.
        return decimalsOf(getIncrement(price)) + extraDecimals;
    }

    public String formatPrice(double price) {
        return format(price, getDecimals(price), false);
    }

    /** The price as the rules show it for the contract (or other context). */
    public String formatPrice(double price, Object context) {
        return formatPrice(price);
    }

    public String formatPrice(double price, Object context, boolean flag) {
        return formatPrice(price);
    }

    public String formatPrice(double price, Object context, Object settings, boolean flag) {
        return formatPrice(price);
    }

    /** The price with more decimals than the increment gives. */
    public String formatPriceWith(double price, boolean grouping, Object context, int moreDecimals) {
        return format(price, getDecimals(price) + moreDecimals, grouping);
    }

    public String format(double price) {
        return formatPrice(price);
    }

    public String format(double price, Object context) {
        return formatPrice(price);
    }

    /** A money amount: two decimals, grouped. */
    public String formatMonetaryValue(double value) {
        // Ignores the ranges and the extra decimals.
        return format(value, 2, true);
    }

    /** A size, as the size formatting of the rule gives it. */
    public String formatSizeOf(int size) {
        return formatSize(size);
    }

    // -------------------------------------------------------------------------------
    public double parsePrice(String text) {
        // Unlike parseSize, this accepts no grouping commas or K/M suffixes, so "1,234.5" throws
        // NumberFormatException.
        return Double.parseDouble(text.trim());
    }

    /** Reads a typed price of the contract; the two further flags are not needed to read a plain number. */
    public double parsePrice(String text, Object context, boolean flag, boolean flag2, boolean flag3) {
        return parsePrice(text, context, flag);
    }

    public double parsePrice(String text, Object context, boolean flag) {
        return parsePrice(text);
    }

    // -------------------------------------------------------------------------------
    /** Whole sizes without decimals, fractional ones with up to four. */
    public static String formatSize(double size) {
        // The Long.MAX_VALUE bound stops the long cast from clamping huge values, which go to the
        // decimal path instead; 2.0 gives "2" and 2.5 gives "2.5".
        if (size == Math.rint(size) && Math.abs(size) < Long.MAX_VALUE) {
            return Long.toString((long) size);
        }
        return format(size, -4, false);
    }

    public static String formatSize(long size) {
        return Long.toString(size);
    }

    public static String formatSize(double size, Object contract) {
        return formatSize(size);
    }

    /** An FX size in thousands (K) or millions (M): 1500000 gives 1.5M, 250000 gives 250K. */
    public static String formatFxSize(double size, Object contract) {
        // The thresholds test the absolute size, so -1500000 gives "-1.5M". The quotient keeps up
        // to three decimals, so 1234000 gives "1.234M".
        double abs = Math.abs(size);
        if (abs >= 1000000) {
            return format(size / 1000000, -3, false) + "M";
        }
        if (abs >= 1000) {
            return format(size / 1000, -3, false) + "K";
        }
        return formatSize(size);
    }

    /** Reads a size, which may end in K (thousands) or M (millions), to the nearest unit. */
    public static int parseSize(String text, Object contract) {
        // Upper-casing with Locale.US makes "k" and "m" work whatever the default locale.
        String value = text.trim().toUpperCase(Locale.US);
        double factor = 1;
        if (value.endsWith("K")) {
            factor = 1000;
            value = value.substring(0, value.length() - 1);
        } else if (value.endsWith("M")) {
            factor = 1000000;
            value = value.substring(0, value.length() - 1);
        }
        // Commas are stripped after the suffix is cut, so "2,500" gives 2500 and "1.5m" gives
        // 1500000. Text that is still not a number throws NumberFormatException.
        return (int) Math.round(Double.parseDouble(value.replace(",", "").trim()) * factor);
    }

    // -------------------------------------------------------------------------------
    /** The decimals of an increment: 0.01 gives 2, 0.25 gives 2, 5 gives 0. */
    private static int decimalsOf(double increment) {
        if (increment <= 0) {
            return 2;
        }
        // stripTrailingZeros can give a negative scale, as 10 does with 1E+1, hence the floor at
        // 0.
        return Math.max(0, BigDecimal.valueOf(increment).stripTrailingZeros().scale());
    }

    /** decimals below zero mean "up to -decimals, trailing zeros dropped". */
    private static String format(double value, int decimals, boolean grouping) {
        // Positive decimals give fixed '0' places and negative ones give optional '#' places:
        // format(1234.5, 2, true) gives "1,234.50" and format(1.5, -4, false) gives "1.5".
        StringBuilder pattern = new StringBuilder(grouping ? "#,##0" : "0");
        int count = Math.abs(decimals);
        if (count > 0) {
            pattern.append('.');
            for (int i = 0; i < count; i++) {
                pattern.append(decimals > 0 ? '0' : '#');
            }
        }
        // US symbols keep '.' as the decimal mark and ',' as the grouping mark whatever the
        // default locale, matching what parsePrice and parseSize read. DecimalFormat rounds
        // half-even here.
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (PriceIncrement range : ranges) {
            // Ranges are joined with ";" in array order.
            sb.append(sb.length() > 0 ? ";" : "").append(range);
        }
        return sb.toString();
    }
}
