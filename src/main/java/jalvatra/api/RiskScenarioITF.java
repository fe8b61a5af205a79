// Stand-in for the risk engine's scenario interface (outside risk engine code, not rebuilt).
package jalvatra.api;

/**
 * A risk scenario: its id and type, with extended attributes.
 */
public interface RiskScenarioITF extends AttributeExtendableITF {
    int getScenarioId();

    /**
     * A type has one instance per name, so types can be compared with ==.
     */
    ScenarioType getScenarioType();
}
