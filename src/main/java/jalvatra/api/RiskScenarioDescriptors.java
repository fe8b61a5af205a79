// Stand-in for the risk engine's scenario descriptors (outside risk engine code, not rebuilt).
package jalvatra.api;

/**
 * The extended attributes a scenario carries by default: none beyond its id and type.
 */
public final class RiskScenarioDescriptors {
    /**
     * No entries: a default scenario has no extended attributes beyond its id and type.
     */
    public static final ExtendedAttributeDescriptor[] DEFAULT_SCENARIO_EAD = new ExtendedAttributeDescriptor[0];

    private RiskScenarioDescriptors() { }
}
