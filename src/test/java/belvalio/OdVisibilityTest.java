package belvalio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import feature.selector.FeatureKey;
import jclient.AppContext;
import jclient.SessionFeatureManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OdVisibilityTest {

    /** Which features the user has switched on: all but those tagged off. */
    private boolean featuresOn = true;

    private SessionFeatureManager sessionFeatures;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        sessionFeatures = AppContext.getInstance().featureManager();
        // Untagged fields are always visible and tagged ones follow featuresOn; the session's own
        // manager is put back after each test.
        AppContext.getInstance().setFeatureManager2(new SessionFeatureManager() {
            @Override
            public boolean isVisible(FeatureKey[] tags) {
                return tags == null || featuresOn;
            }
        });
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setFeatureManager2(sessionFeatures);
    }

    @Test
    public void aFieldOfAnOrderDefaultIsHiddenWhenItsFeatureIsOffOrItIsTakenFromTheParent() {
        OrderDefault stocks = new OrderDefault();
        stocks.setSecType("STK");
        OdVisibility visibility = new OdVisibility(stocks);
        assertTrue(visibility.getTimeInForce().isVisible());
        assertTrue(visibility.getDisplaySize().isVisible());

        featuresOn = false;
        // Time in force stays visible with features off, while display size hides because it is
        // tagged.
        assertTrue(visibility.getTimeInForce().isVisible());
        assertFalse(visibility.getDisplaySize().isVisible());
        // the default order shows every field, whatever features are on
        stocks.setDefaultOrder(true);
        assertTrue(visibility.getDisplaySize().isVisible());

        featuresOn = true;
        stocks.setDefaultOrder(false);
        // With a parent, a field stays visible until it is marked as taken from the parent.
        stocks.setParent(new OrderDefault());
        assertTrue(visibility.getTimeInForce().isVisible());
        visibility.getTimeInForce().setSameAsParent(true);
        assertFalse(visibility.getTimeInForce().isVisible());
    }

    @Test
    public void aComboOrCashDefaultOfItsOwnAlwaysShowsItsQuantity() {
        OrderDefault combos = new OrderDefault();
        combos.setSecType("BAG");
        combos.setParent(new OrderDefault());
        OdVisibility visibility = new OdVisibility(combos);
        // A BAG default of its own shows its quantity even when the quantity is taken from the
        // parent.
        visibility.getQuantity().setSameAsParent(true);
        assertTrue(visibility.getQuantity().isVisible());

        combos.setGeneric(true);
        // Once generic, or once the type is STK, the inherited quantity hides.
        assertFalse(visibility.getQuantity().isVisible());
        combos.setSecType("STK");
        combos.setGeneric(false);
        assertFalse(visibility.getQuantity().isVisible());
    }
}
