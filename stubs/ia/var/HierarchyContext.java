// Stand-in for the risk engine's hierarchy context (outside risk engine code).
package ia.var;

/**
 * What a risk hierarchy is built for: its owner (the portfolio).
 */
public interface HierarchyContext {

    Object getOwner();
}
