package feature.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;

import belvalio.SearchSettings;
import belvalio.Settings;

import feature.selector.TradingFeatures;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The search window's filter boxes: their choice is saved, and Application or Contracts always stays on. */
public class SearchResultsWindowTest {

    /**
     * Settings, feature flag and feature manager found before the test, all put back afterwards.
     */
    private Settings previous;
    private boolean fundamentals;
    private feature.selector.FeatureManager features;
    private final SearchSettings search = new SearchSettings();
    private SearchResultsWindow window;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The factory and feature manager are only set when missing, so a context made by another
        // test is reused.
        if (AppContext.getInstance().getFeatures() == null) {
            AppContext.getInstance().setFeatures(new trader.common.factory.ApplicationFactory());
        }
        previous = AppContext.getSettings();
        // The search settings are swapped for a local object, so the test can read what the boxes
        // saved.
        AppContext.getInstance().setSettings(new Settings() {
            @Override
            public SearchSettings getSearchSettings() {
                return search;
            }
        });
        features = AppContext.getInstance().getFeatureManager();
        if (features == null) {
            AppContext.getInstance().setFeatureManager(new feature.selector.FeatureManager(AppContext.getInstance()));
        }
        fundamentals = AppContext.getInstance().getFeatureRegistry().isEnabled(TradingFeatures.fundamentals);
        // The fundamentals feature is forced on for the test; its earlier state is put back in
        // restore.
        AppContext.getInstance().getFeatureRegistry().setEnabled(TradingFeatures.fundamentals, true);
        // Start with Application on and Contracts and Hidden off.
        search.setApplication(true);
        search.setContracts(false);
        search.setHidden(false);
    }

    @After
    public void restore() {
        if (window != null) {
            window.dispose();
        }
        AppContext.getInstance().getFeatureRegistry().setEnabled(TradingFeatures.fundamentals, fundamentals);
        AppContext.getInstance().setSettings(previous);
        AppContext.getInstance().setFeatureManager(features);
    }

    /**
     * The boxes are private fields read by reflection; the names must match those fields.
     */
    private JCheckBox box(String name) throws Exception {
        java.lang.reflect.Field field = SearchResultsWindow.class.getDeclaredField(name);
        field.setAccessible(true);
        return (JCheckBox) field.get(window);
    }

    @Test
    public void theFilterChoiceIsSavedAndOneOfApplicationAndContractsStaysOn() throws Exception {
        window = new SearchResultsWindow();
        JCheckBox application = box("applicationCheck");
        JCheckBox contracts = box("contractsCheck");
        assertTrue(application.isSelected());
        assertFalse(contracts.isSelected());

        // Clicking Application while it is the only box on leaves it on and saved as on.
        application.doClick();
        assertTrue(application.isSelected());
        assertTrue(search.isApplication());

        // Once Contracts is on, Application can be turned off.
        contracts.doClick();
        application.doClick();
        assertFalse(search.isApplication());
        assertTrue(search.isContracts());

        box("hiddenCheck").doClick();
        assertTrue(search.isHidden());
    }

    private java.awt.Point openedAt(java.awt.Point placed, java.awt.Component field) {
        SearchResultsWindow opened = new SearchResultsWindow();
        try {
            opened.setLocation(placed);
            opened.showFor(field);
            return opened.getLocation();
        } finally {
            opened.dispose();
        }
    }

    @Test
    public void theWindowOpensAboveTheSearchFieldUnlessItAlreadyLiesInsideTheParentWindow() {
        javax.swing.JFrame parent = new javax.swing.JFrame();
        try {
            parent.setBounds(500, 300, 1000, 900);
            parent.getContentPane().setLayout(null);
            javax.swing.JTextField field = new javax.swing.JTextField();
            field.setBounds(50, 800, 100, 20);
            parent.getContentPane().add(field);

            // x 550 is the parent's 500 plus the field's 50; the window is placed above the field,
            // whose top lies at 1100.
            assertEquals(new java.awt.Point(550, 370), openedAt(new java.awt.Point(0, 0), field));
            // A position already inside the parent's bounds, 500 to 1500 across and 300 to 1200
            // down, is kept.
            assertEquals(new java.awt.Point(600, 400), openedAt(new java.awt.Point(600, 400), field));
            field.setBounds(900, 100, 100, 20);
            // With the field near the parent's top right corner, the window does not follow the
            // field's x of 1400 but stays within the parent's bounds.
            assertEquals(new java.awt.Point(1000, 330), openedAt(new java.awt.Point(0, 0), field));
        } finally {
            parent.dispose();
        }
    }
}
