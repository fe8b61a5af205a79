/*
 * Number formats for header cells: each constant sends a double to a different StringUtils
 * formatter, PRICE to formatDouble, SIZE to formatVolume and VWAP to formatPlain.
 */
package feature.integratedticket.header;

import jutils.StringUtils;

/**
 * How a header cell shows its number: a price, a size or volume, or a VWAP with more decimals.
 */
enum ResolveTarget {
    PRICE {
        @Override
        String format(double value) {
            return StringUtils.formatDouble(value);
        }
    },
    SIZE {
        @Override
        String format(double value) {
            return StringUtils.formatVolume(value);
        }
    },
    VWAP {
        @Override
        String format(double value) {
            return StringUtils.formatPlain(value);
        }
    };

    abstract String format(double value);
}
