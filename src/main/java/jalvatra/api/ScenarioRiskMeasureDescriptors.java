// Stand-in for the risk engine's scenario risk measure descriptors (outside risk engine code, not rebuilt).
package jalvatra.api;

/**
 * The descriptor sets of the measures reported per asset kind: options, futures and the
 * ultimate underlyings.
 */
public final class ScenarioRiskMeasureDescriptors {
    /**
     * Each set holds only the price, at index 0; the three sets are separate objects that share
     * one descriptor.
     */
    public static final EADSeqSet GLOBAL_OPT_EAD = new EADSeqSet(new ExtendedAttributeDescriptor[] { RiskMeasureDescriptors.PRICE });
    public static final EADSeqSet GLOBAL_FUT_EAD = new EADSeqSet(new ExtendedAttributeDescriptor[] { RiskMeasureDescriptors.PRICE });
    public static final EADSeqSet GLOBAL_ULTUND_EAD = new EADSeqSet(new ExtendedAttributeDescriptor[] { RiskMeasureDescriptors.PRICE });

    private ScenarioRiskMeasureDescriptors() { }
}
