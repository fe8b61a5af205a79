package feature.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import jclient.AppContext;
import syvivio.OrderType;
import syvivio.OrderTypeValue;

import org.junit.Before;
import org.junit.Test;

/** Order types a trading feature gates are offered only while the feature is on. */
public class FeatureBindingsTest {

    private FeatureManager features;
    private FeatureBindings bindings;

    @Before
    public void setUp() {
        // AppContext is shared across tests and is created only once.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        features = new FeatureManager(AppContext.getInstance());
        bindings = new FeatureBindings(features);
    }

    @Test
    public void switchingAFeatureOffDisablesEveryOrderTypeItGatesUntilItIsOnAgain() {
        // Enabling first means the off state below comes from disableFeature and not from whatever
        // the default is.
        features.enable(TradingFeatures.marketIfTouched);
        features.disableFeature(TradingFeatures.marketIfTouched);
        // One feature gates all three market-if-touched variants.
        assertFalse(bindings.isEnabled(OrderType.MARKET_IF_TOUCHED));
        assertFalse(bindings.isEnabled(OrderType.MARKET_IF_TOUCHED_SECONDARY));
        assertFalse(bindings.isEnabled(OrderType.MARKET_IF_TOUCHED_TERTIARY));
        // STOP is outside this feature's gate, so it stays enabled.
        assertTrue(bindings.isEnabled(OrderType.STOP));

        OrderTypeValue offered = new OrderTypeValue(Arrays.asList(OrderType.DEFAULT_TYPE, OrderType.MARKET_IF_TOUCHED, OrderType.STOP));
        // filterDisabled returns a new list with the survivors in their original order. The
        // offered list is left untouched.
        OrderTypeValue left = bindings.filterDisabled(offered);
        assertEquals(2, left.size());
        assertSame(OrderType.DEFAULT_TYPE, left.getType(0));
        assertSame(OrderType.STOP, left.getType(1));
        assertEquals("the offered list stays as it was", 3, offered.size());

        // Turning the feature back on restores every type it gates, with no other step.
        features.enable(TradingFeatures.marketIfTouched);
        assertTrue(bindings.isEnabled(OrderType.MARKET_IF_TOUCHED_TERTIARY));
        assertEquals(3, bindings.filterDisabled(offered).size());
    }

    @Test
    public void disablingAnOrderTypeSwitchesOffTheFeatureThatGatesIt() {
        features.enable(TradingFeatures.trailingStop);
        assertSame(TradingFeatures.trailingStop, bindings.getBinding(OrderType.TRAILING_STOP));
        // Applying the binding of a gated type switches its feature off in the manager.
        bindings.applyBinding(OrderType.TRAILING_STOP);
        assertFalse(features.isFeatureEnabled(TradingFeatures.trailingStop.getKey()));
        assertFalse(bindings.isEnabled(OrderType.TRAILING_STOP));
        // Applying the default type leaves it enabled.
        bindings.applyBinding(OrderType.DEFAULT_TYPE);
        assertTrue(bindings.isEnabled(OrderType.DEFAULT_TYPE));
    }
}
