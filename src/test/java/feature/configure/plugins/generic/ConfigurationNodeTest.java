/*
 * Checks that a ConfigurationNode added to a second parent leaves the first. After the move, first
 * has no children, the node reports second as its parent, and second holds one child.
 */
package feature.configure.plugins.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import jclient.ApplicationMode;

import org.junit.Test;

/** The configuration tree: a node sits under one parent at a time. */
public class ConfigurationNodeTest {

    @Test
    public void aNodeAddedToAnotherParentLeavesItsFormerParent() {
        ConfigurationNode first = new ConfigurationNode(null, "First", ApplicationMode.FINANCIAL_DATA);
        ConfigurationNode second = new ConfigurationNode(null, "Second", ApplicationMode.FINANCIAL_DATA);
        // The node is made with first as its parent and also added to it, so it truly sits under
        // first before the move.
        ConfigurationNode node = new ConfigurationNode(first, "Node", ApplicationMode.FINANCIAL_DATA);
        first.addChild(node);
        second.addChild(node);
        assertEquals(0, first.getChildCount());
        assertSame(second, node.getParent());
        assertEquals(1, second.getChildCount());
    }
}
