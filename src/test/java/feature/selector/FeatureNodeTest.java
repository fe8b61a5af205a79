package feature.selector;

import static org.junit.Assert.assertEquals;

import org.junit.Test;


/**
 * Group nodes take a tri-state from the features under them, and the root takes its state from its
 * groups.
 */
public class FeatureNodeTest {

    private static FeatureKey key(String name) {
        return new FeatureKey(name, name + "_title", null, null);
    }

    /**
     * updateChildState is called after add so the group counts the new leaf.
     */
    private static FeatureNode feature(FeatureNode group, String name, boolean on) {
        Feature feature = new Feature(key(name));
        feature.setForced(on);
        FeatureNode node = new FeatureNode(group, feature);
        group.add(node);
        group.updateChildState(node);
        return node;
    }

    /**
     * Each change goes through the parent's updateChildState; that call is what keeps the group
     * state current.
     */
    private static void set(FeatureNode node, boolean on) {
        ((Feature) node.getUserObject()).setForced(on);
        ((FeatureNode) node.getParent()).updateChildState(node);
    }

    @Test
    public void groupBoxIsTickedHalfTickedOrEmptyByItsFeaturesAndTellsItsParent() {
        FeatureNode root = new FeatureNode(null, key("root"));
        FeatureNode orders = new FeatureNode(root, key("orders"));
        root.add(orders);
        FeatureNode news = new FeatureNode(root, key("news"));
        root.add(news);
        FeatureNode opening = feature(orders, "opg", true);
        FeatureNode ioc = feature(orders, "ioc", false);
        FeatureNode wire = feature(news, "wire", false);

        assertEquals(TristateCheckBox.State.PARTIAL, orders.childrenState());
        assertEquals(TristateCheckBox.State.NOT_SELECTED, news.childrenState());
        // One partial group and one empty group make the root partial.
        assertEquals(TristateCheckBox.State.PARTIAL, root.childrenState());

        set(ioc, true);
        set(wire, true);
        assertEquals(TristateCheckBox.State.SELECTED, orders.childrenState());
        assertEquals(TristateCheckBox.State.SELECTED, root.childrenState());

        set(opening, false);
        set(ioc, false);
        assertEquals(TristateCheckBox.State.NOT_SELECTED, orders.childrenState());
        // With one group empty and the other full, the root goes back to partial.
        assertEquals(TristateCheckBox.State.PARTIAL, root.childrenState());
    }
}
