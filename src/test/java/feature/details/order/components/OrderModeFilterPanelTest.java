package feature.details.order.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import belvalio.OrderWizardMode;
import belvalio.OrderWizardSettings;
import belvalio.Settings;

import feature.details.common.ItemDescriptor;
import feature.details.order.OrderModel;
import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;

import jclient.AppContext;
import jclient.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The wizard's simple/advanced combo follows the wizard's mode, sets it when the session may, and shows only with the filter setting on and a step item whose feature is off. */
public class OrderModeFilterPanelTest {

    private Settings previousSettings;
    private FeatureManager previousFeatures;
    private boolean previousCanChange;
    private final OrderWizardSettings wizardSettings = new OrderWizardSettings();
    private FeatureManager features;
    private OrderWizardModel wizard;
    private OrderModeFilterPanel panel;
    private JComboBox combo;

    @Before
    public void setUp() {
        // AppContext is a shared singleton; one is made only if no earlier test made it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        AppContext ac = AppContext.getInstance();
        // Settings, feature manager and the mode-change flag are saved here and put back in
        // tearDown, because the singleton outlives this test.
        previousSettings = AppContext.getSettings();
        previousFeatures = ac.getFeatureManager();
        previousCanChange = ac.canChangeMode();
        // This Settings returns the test's own wizardSettings, so the test can switch the filter
        // option directly.
        ac.setSettings(new Settings() {
            @Override
            public OrderWizardSettings getOrderWizardSettings() {
                return wizardSettings;
            }
        });
        features = new FeatureManager(ac);
        ac.setFeatureManager(features);
        ac.setCanChangeMode(true);
        wizard = new OrderWizardModel();
        wizard.setContract(new Order());
        panel = new OrderModeFilterPanel();
        panel.setOrderModel(new OrderModel(wizard));
        panel.initComponents();
        // The combo is the panel's first child once initComponents has run.
        combo = (JComboBox) panel.getComponent(0);
    }

    @After
    public void tearDown() {
        panel.detachOrderModel();
        wizard.destroy();
        AppContext ac = AppContext.getInstance();
        ac.setSettings(previousSettings);
        ac.setFeatureManager(previousFeatures);
        ac.setCanChangeMode(previousCanChange);
    }

    private static OrderWizardMode selected(JComboBox combo) {
        return ((ModeItem) combo.getSelectedItem()).getMode();
    }

    @Test
    public void theComboFollowsAndSetsTheWizardMode() {
        wizard.setWizardMode(OrderWizardMode.ADVANCED);
        assertEquals(OrderWizardMode.ADVANCED, selected(combo));
        // Index 0 is SIMPLE; with mode changes allowed, picking it sets the wizard's mode.
        combo.setSelectedIndex(0);
        assertEquals(OrderWizardMode.SIMPLE, wizard.getWizardMode());

        // With mode changes disallowed, choosing index 1 leaves the wizard at SIMPLE.
        AppContext.getInstance().setCanChangeMode(false);
        combo.setSelectedIndex(1);
        assertEquals(OrderWizardMode.SIMPLE, wizard.getWizardMode());
    }

    /**
     * Each item is appended to the wizard's step structure; callers then fire an event so the
     * panel looks again.
     */
    private ItemDescriptor item(FeatureKey... keys) {
        ItemDescriptor item = new ItemDescriptor();
        item.setFeatureKeys(keys);
        wizard.getStructure().getItems().add(item);
        return item;
    }

    @Test
    public void theComboShowsOnlyWithTheSettingAndAnItemWhoseFeatureIsOff() {
        features.disableFeature(TradingFeatures.workspaceManager);
        item(TradingFeatures.standard);
        // The filter setting is still off, so the combo stays hidden.
        wizard.fireEvent(10);
        assertFalse(combo.isVisible());

        wizardSettings.getFilterOption().setBoolean(true);
        // The setting is on, but no item needs the disabled feature, so the combo stays hidden.
        wizard.fireEvent(6);
        assertFalse(combo.isVisible());

        item(TradingFeatures.standard, TradingFeatures.workspaceManager);
        wizard.fireEvent(10);
        // This item needs workspaceManager, which is off, so the combo shows.
        assertTrue(combo.isVisible());

        features.enable(TradingFeatures.workspaceManager);
        wizard.fireEvent(6);
        // With the feature enabled again, no item needs a disabled feature and the combo hides.
        assertFalse(combo.isVisible());
    }
}
