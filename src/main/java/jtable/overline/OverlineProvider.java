package jtable.overline;

/**
 * A column whose cells feed an overline. Implementations name the data type under either
 * method; market data is the default.
 */
public interface OverlineProvider {

    default OverlineDataType getOverlineDataType() {
        // An implementation overrides either method. Overriding neither gives MARKET_DATA.
        return getOverlineType();
    }

    default OverlineDataType getOverlineType() {
        return OverlineDataType.MARKET_DATA;
    }
}
