// Stand-in for the risk engine's risk measure interface (outside risk engine code, not rebuilt).
package jalvatra.api;

/**
 * One risk measure: its values are extended attributes.
 */
public interface RiskMeasureITF extends AttributeExtendableITF {
}
