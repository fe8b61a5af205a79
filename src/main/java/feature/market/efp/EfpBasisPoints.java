package feature.market.efp;

import java.text.DecimalFormat;

import belvalio.DisplayType;

import jclient.AppContext;
import jclient.Order;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.BasisPoints;
import norrivio.attribs.BasisPointsComputationType;

/**
 * The basis points of an EFP order: the rate that its price stands for over the underlying price,
 * annualized or compounded, and how that rate is shown, entered and turned back into a price.
 */
public final class EfpBasisPoints {
    /**
     * At least two and at most four decimals: 12.5 shows as "12.50", 1.23456 as "1.2346".
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("0.00##");

    private EfpBasisPoints() {
    }

    /** The rate form of the order: its computation type when it carries one, else the preferred one. */
    public static DisplayType getDisplayType(Attributes attributes) {
        Attribute type = attributes != null ? attributes.get(BasisPointsComputationType.class) : null;
        // Also false when the attributes or the attribute are missing, which falls back to the
        // configured display type.
        if (type instanceof BasisPointsComputationType) {
            return ((BasisPointsComputationType) type).getComputationType();
        }
        return AppContext.getInstance().getConfiguration().getDisplaySettings().getBasisPointsDisplayType();
    }

    /**
     * The basis points as text; "" for none (Double.MAX_VALUE). A rate shown in percent form gets
     * a "%" after the number.
     */
    public static String format(Order order, double basisPoints, DisplayType displayType) {
        if (basisPoints == Double.MAX_VALUE) {
            return "";
        }
        String text;
        // DecimalFormat is not thread-safe, so every use of the shared instance holds its lock.
        synchronized (FORMAT) {
            text = FORMAT.format(basisPoints);
        }
        // The percent sign needs all three: a display type, one that is a rate, and an order shown
        // in percent form.
        if (displayType != null && displayType.isBasisPointsRate() && BasisPoints.INSTANCE.isPercentDisplay(order)) {
            text += "%";
        }
        return text;
    }

    /** The typed text without blanks and without the "%" of the percent form. */
    public static String normalizeInput(String field) {
        if (field == null) {
            return "";
        }
        // Every "%" is removed, not only a trailing one: " 12.5% " gives "12.5".
        return field.replace("%", "").trim();
    }

    /** Sets the price of the order from the basis points it holds and the underlying price. */
    public static void apply(Order order) {
        double basisPoints = order.getAttributes().getBasisPoints();
        double underlying = order.getUnderlyingPrice();
        ResolveTarget target = order.getContract() != null ? order.getContract().getEfpTarget() : null;
        // The order is left as it is when the contract has no EFP target or either input is
        // missing.
        if (target == null || basisPoints == Double.MAX_VALUE || underlying == Double.MAX_VALUE) {
            return;
        }
        double price = target.forOrder(order).toPrice(basisPoints, underlying);
        // A price that cannot be computed (MAX_VALUE) leaves the previous price in place.
        if (price != Double.MAX_VALUE) {
            order.setPrice(price);
        }
    }
}
