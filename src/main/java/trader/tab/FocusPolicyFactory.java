package trader.tab;

import java.awt.FocusTraversalPolicy;

/**
 * Gives a new window the order in which its components take the focus.
 */
public interface FocusPolicyFactory {

    /**
     * Called with the window the policy is for.
     */
    FocusTraversalPolicy createPolicy(TabWindow window);
}
