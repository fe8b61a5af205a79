package feature.details.common;

import java.text.DecimalFormat;
import java.text.Format;

import norrivio.Attribute;
import norrivio.DoubleAttribute;
import norrivio.IntegerAttribute;

/**
 * The formats the values of order attributes are shown and edited with.
 */
public final class AttributeFormats {

    private AttributeFormats() {
    }

    /** Decimals for a decimal attribute, whole numbers for an integer one; null for any other. */
    public static Format forAttribute(Attribute attribute) {
        // A new format on each call, since a DecimalFormat is mutable and cannot be shared between
        // threads. In an English locale 1234.5 shows as 1,234.5 and 2 as 2.0.
        if (attribute instanceof DoubleAttribute) {
            return new DecimalFormat("#,##0.0###");
        }
        if (attribute instanceof IntegerAttribute) {
            // In an English locale 1234567 shows as 1,234,567.
            return new DecimalFormat("#,##0");
        }
        return null;
    }
}
