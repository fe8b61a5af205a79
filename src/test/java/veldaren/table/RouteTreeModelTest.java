package veldaren.table;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;
import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The tree of routes the route combo's popup shows. */
public class RouteTreeModelTest {

    /** A route or category as the destination registry gives them. */
    private static class Route implements PointList {
        final String name;
        final FeatureKey tag;
        final boolean hidden;
        final List<PointList> children = new ArrayList<>();
        Route parent;
        boolean selected;
        boolean expanded;

        Route(String name, FeatureKey tag, boolean hidden, Route... kids) {
            this.name = name;
            this.tag = tag;
            this.hidden = hidden;
            for (Route kid : kids) {
                kid.parent = this;
                children.add(kid);
            }
        }

        public String getName() { return name; }
        public String getLabel() { return name; }
        public Iterable<PointList> getChildren() { return children; }
        public boolean hasChildren() { return !children.isEmpty(); }
        public int getChildCount() { return children.size(); }
        /**
         * Children are returned as MenuNode, so every PointList here also serves as a menu node.
         */
        public MenuNode getChildNode(int index) { return children.get(index); }
        public MenuNode getParentNode() { return parent; }
        public FeatureKey getSelector() { return tag; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public void setExpanded(boolean expanded) { this.expanded = expanded; }
        /**
         * A route with children is a category, and its item count is its child count.
         */
        public boolean isCategory() { return hasChildren(); }
        public int getItemCount() { return children.size(); }
        public boolean isHidden() { return hidden; }
        @Override public String toString() { return name; }
    }

    /**
     * setUp replaces the shared feature manager with a fresh one. The old one is kept here and put
     * back in tearDown.
     */
    private FeatureManager managerWas;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        managerWas = AppContext.getInstance().getFeatureManager();
        AppContext.getInstance().setFeatureManager(new FeatureManager(AppContext.getInstance()));
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setFeatureManager(managerWas);
    }

    @Test
    public void aRouteGroupOfAnActiveFeatureIsSelectedAndHiddenRoutesLeftOut() {
        Route smart = new Route("SMART", null, false);
        Route algo1 = new Route("VWAP", null, false);
        Route secret = new Route("DARK", null, true);
        Route algo2 = new Route("TWAP", null, false);
        // The only group tagged with a feature. The fresh manager treats TradingFeatures.standard
        // as active, so the group gets selected.
        Route algos = new Route("Algos", TradingFeatures.standard, false, algo1, secret, algo2);
        Route away = new Route("AWAY", null, true);
        Route island = new Route("ISLAND", null, false);
        Route root = new Route("root", null, false, smart, algos, away, island);

        RouteTreeModel model = new RouteTreeModel(root);

        // With a feature group present the model is not ready yet and the root is expanded.
        // Without one, below, the model is ready at once.
        assertFalse(model.isReady());
        assertTrue("the root opens", root.expanded);
        assertTrue(algos.selected);
        // Selecting the group selects all its children, the hidden DARK included.
        assertTrue(algo1.selected && secret.selected && algo2.selected);
        assertFalse(smart.selected);

        // Hidden routes are left out, and indexes count visible children only: ISLAND, fourth of
        // four, sits at 2.
        assertEquals(3, model.getChildCount(root));
        assertSame(smart, model.getChild(root, 0));
        assertSame(algos, model.getChild(root, 1));
        assertSame(island, model.getChild(root, 2));
        // An index past the end gives null rather than throwing.
        assertNull(model.getChild(root, 3));
        assertEquals(2, model.getIndexOfChild(root, island));
        assertEquals(-1, model.getIndexOfChild(root, new Route("NONE", null, false)));

        // The hidden DARK is left out inside the group too: 2 of 3.
        assertEquals(2, model.getChildCount(algos));
        assertSame(algo2, model.getChild(algos, 1));
        assertTrue(model.isLeaf(island));
        assertFalse(model.isLeaf(algos));
    }

    @Test
    public void withoutFeatureGroupsEveryRouteIsListed() {
        // With no feature-tagged group, hidden routes stay listed.
        Route hidden = new Route("AWAY", null, true);
        Route island = new Route("ISLAND", null, false);
        Route root = new Route("root", null, false, hidden, island);

        RouteTreeModel model = new RouteTreeModel(root);

        assertTrue(model.isReady());
        assertFalse(root.expanded);
        assertEquals(2, model.getChildCount(root));
        assertSame(hidden, model.getChild(root, 0));
        assertEquals(1, model.getIndexOfChild(root, island));
    }
}
