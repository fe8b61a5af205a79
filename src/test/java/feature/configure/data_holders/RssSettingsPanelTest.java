/*
 * Tests the RSS link pattern page, where edits stay in the page's table until onOK writes them to
 * preferences. setUp saves the settings, restricted mode and feature manager, then installs
 * settings parsed from XML with a news section, restricted mode on, and a feature manager whose
 * refresh only records its key. It also resets the preference patterns to Yahoo and Google with
 * RSS enabled. tearDown clears the patterns and puts the saved values back. The tests cover delete
 * and add before and after OK, OK without changes, the order of storing against refreshing, and
 * cell edits.
 */
package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.ArLinkPattern;
import belvalio.LinkPattern;
import belvalio.Settings;
import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;
import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The RSS link pattern page: add, edit and delete supplier patterns, stored only on OK. */
public class RssSettingsPanelTest {

    /**
     * Context values saved in setUp so tearDown can put them back.
     */
    private Settings settingsWere;
    private boolean restrictedWas;
    private ArLinkPattern stored;
    private FeatureManager featuresWere;
    /**
     * Keys passed to the stub feature manager's refresh, in call order.
     */
    private final List<FeatureKey> refreshed = new ArrayList<>();

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        settingsWere = AppContext.getSettings();
        restrictedWas = AppContext.getInstance().isRestrictedMode();
        Settings settings = new Settings();
        // settings read with a news section, which keeps the page's links and switch
        mivalia.XmlParser.parse(settings, "<Settings><NewsSettings name=\"m_newsSettings\"/></Settings>");
        AppContext.getInstance().setSettings(settings);
        AppContext.getInstance().setRestrictedMode(true);
        featuresWere = AppContext.getInstance().getFeatureManager();
        AppContext.getInstance().setFeatureManager(new FeatureManager(AppContext.getInstance()) {
            @Override
            public void refresh(FeatureKey key) {
                refreshed.add(key);
            }
        });
        // The preferences' pattern list, against which the tests check what onOK has written.
        stored = AppContext.getInstance().getPreferences().getRssSettings().getLinkPatterns();
        // Cleared first so patterns left from earlier runs cannot add rows.
        stored.clear();
        stored.addPattern(pattern("Yahoo", "http://y/$TAG"));
        stored.addPattern(pattern("Google", "http://g/$TAG"));
        AppContext.getInstance().getPreferences().getRssSettings().setEnabled(true);
    }

    @After
    public void tearDown() {
        // The patterns are cleared, not restored to what they held before setUp.
        stored.clear();
        AppContext.getInstance().setFeatureManager(featuresWere);
        AppContext.getInstance().setSettings(settingsWere);
        AppContext.getInstance().setRestrictedMode(restrictedWas);
    }

    private static LinkPattern pattern(String name, String link) {
        LinkPattern p = new LinkPattern();
        p.setName(name);
        p.setPattern(link);
        return p;
    }

    /**
     * The page is built on the event thread and handed back to the test thread through the array.
     */
    private static RssSettingsPanel panel() throws Exception {
        RssSettingsPanel[] made = new RssSettingsPanel[1];
        SwingUtilities.invokeAndWait(() -> made[0] = new RssSettingsPanel());
        return made[0];
    }

    @Test
    public void deleteAndAddStayOnThePageUntilOkStoresThem() throws Exception {
        RssSettingsPanel page = panel();
        LinkPatternTableModel table = RssSettingsPanel.tableModelOf(page);
        assertEquals(2, table.getRowCount());
        assertEquals("Yahoo", table.getValueAt(0, 0));
        // Column 0 holds the supplier name and column 1 the link, while column 2 reads as null;
        // the table reports two columns.
        assertEquals("http://g/$TAG", table.getValueAt(1, 1));
        assertNull(table.getValueAt(1, 2));

        RssSettingsPanel.tableOf(page).setRowSelectionInterval(0, 0);
        // Deleting the selected row 0 removes Yahoo, and Reuters is then appended, so Google moves
        // up to row 0 and Reuters takes row 1.
        RssSettingsPanel.delete(page);
        new AddPatternListener(page).save(pattern("Reuters", "http://r/$TAG"));
        assertEquals(2, table.getRowCount());
        assertEquals("Google", table.getValueAt(0, 0));
        assertEquals("Reuters", table.getValueAt(1, 0));
        // nothing is stored yet
        assertEquals("Yahoo", stored.getPattern(0).getName());

        // The list switch is turned off before OK, so OK must store RSS as disabled.
        RssSettingsPanel.setListEnabled(page, false);
        page.onOK();
        assertEquals(2, stored.size());
        assertEquals("Google", stored.getPattern(0).getName());
        assertEquals("Reuters", stored.getPattern(1).getName());
        assertFalse(AppContext.getInstance().getPreferences().getRssSettings().isEnabled());
        // changed patterns refresh the news feature
        assertEquals(List.of(TradingFeatures.newsAndResearch), refreshed);
    }

    @Test
    public void okWithoutChangesRefreshesNothing() throws Exception {
        // With nothing changed, OK must call refresh for no feature and keep both stored patterns.
        panel().onOK();
        assertEquals(List.of(), refreshed);
        assertEquals(2, stored.size());
    }

    @Test
    public void theNewsFeatureIsRefreshedWithTheStoredPatternsAlreadyNew() throws Exception {
        RssSettingsPanel page = panel();
        new AddPatternListener(page).save(pattern("Reuters", "http://r/$TAG"));
        List<Integer> storedAtRefresh = new ArrayList<>();
        // The feature manager is swapped after the add, so refresh records how many patterns are
        // stored at that moment. Expecting 3, the two originals plus Reuters, means onOK writes
        // the patterns before it refreshes.
        AppContext.getInstance().setFeatureManager(new FeatureManager(AppContext.getInstance()) {
            @Override
            public void refresh(FeatureKey key) {
                storedAtRefresh.add(stored.size());
            }
        });
        page.onOK();
        assertEquals(List.of(3), storedAtRefresh);
    }

    @Test
    public void cellEditsSetTheSupplierNameOrLink() throws Exception {
        RssSettingsPanel page = panel();
        LinkPatternTableModel table = RssSettingsPanel.tableModelOf(page);
        // Cell edits go straight through the table model, column 0 for the name and column 1 for
        // the link.
        table.setValueAt("Yahoo Finance", 0, 0);
        table.setValueAt("http://yf/$TAG", 0, 1);
        assertEquals("Yahoo Finance", table.getValueAt(0, 0));
        assertEquals("http://yf/$TAG", table.getValueAt(0, 1));
        assertEquals(2, table.getColumnCount());
    }
}
