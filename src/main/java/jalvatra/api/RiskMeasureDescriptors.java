// Stand-in for the risk engine's risk measure descriptors (outside risk engine code, not rebuilt).
package jalvatra.api;

/**
 * The risk measures that can be reported: only the price.
 */
public final class RiskMeasureDescriptors {
    /**
     * Price values are Doubles; every measure set that reports price shares this one descriptor.
     */
    public static final ExtendedAttributeDescriptor PRICE = new ExtendedAttributeDescriptor("PRICE", Double.class);

    private RiskMeasureDescriptors() { }
}
