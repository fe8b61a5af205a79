package feature.search.local.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import feature.search.SearchContext;
import feature.search.local.SearchRecord;
import feature.search.local.SearchSession;
import feature.search.recorder.RecorderState;
import feature.search.recorder.SearchDB;
import feature.selector.TradingFeatures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Search over the settings: the configuration tree is indexed once, stored, and read back from the store. */
public class ConfigurationLoaderTest {
    private SearchLoaderSession session;
    private File dir;

    @Before
    public void start() throws Exception {
        session = new SearchLoaderSession();
        // A new temporary settings directory for each test, so every test starts with no stored
        // index.
        dir = Files.createTempDirectory("configdb").toFile();
        session.client.setSettingsDir(dir.getPath() + File.separator);
        // the hotkeys page lists the hotkeys the session's permissions allow
        session.client.setPermissions(new jfix.AccessRights());
    }

    @After
    public void restore() throws Exception {
        session.restore();
        // A directory is only deleted once empty, so its files go first.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    private List<SearchRecord> load() throws Exception {
        List<SearchRecord> found = new ArrayList<>();
        ConfigurationLoader loader = new ConfigurationLoader();
        loader.begin(new SearchSession(session.client, new SearchContext("", false)));
        loader.loadSearchEntries(found::add, null);
        return found;
    }

    /**
     * Building the index walks the whole configuration tree; the timeout turns a hang into a
     * failure.
     */
    @Test(timeout = 60000)
    public void theIndexIsWrittenOnceAndReadBackFromItsFile() throws Exception {
        List<SearchRecord> built = load();
        List<String> titles = new ArrayList<>();
        for (SearchRecord record : built) {
            titles.add(record.getDisplayName());
        }
        // A page is found by its title, and each of its fields by the page title, " - " and the
        // field's name.
        assertTrue(titles.contains("Hotkeys"));
        assertTrue(titles.contains("Hotkeys - Enable hotkeys"));
        // The index is stored as config_db.dat in the settings directory.
        File stored = new File(dir, "config_db.dat");
        assertTrue(stored.isFile());
        // Building must clear the recorder's loading state when it finishes.
        assertFalse(RecorderState.getInstance().isLoading());
        SearchDB db = SearchDB.load(stored.getPath());
        // The stored index needs no rebuild and holds exactly the rows found, and a second load
        // returns the same number.
        assertFalse(db.needsRebuild());
        assertEquals(built.size(), db.size());
        assertEquals(built.size(), load().size());
    }

    @Test
    public void aStoredIndexIsUsedAsItIsWithoutRebuildingTheTree() throws Exception {
        String file = new File(dir, "config_db.dat").getPath();
        // With no file yet, the store comes back empty and marked for rebuild. After one row is
        // added and saved, the file is no longer marked for rebuild.
        SearchDB db = SearchDB.load(file);
        assertTrue(db.needsRebuild());
        db.add(new ConfigDBRow(feature.search.local.EntryType.SETTING, null, "Only", "Only one", null,
                new feature.configure.ConfigContext() {
                    public String getKey() {
                        return "Page";
                    }

                    public String getId() {
                        return "Page";
                    }

                    public feature.configure.panels.generic.BasePanel getPanel() {
                        return null;
                    }
                }, null));
        db.save(file);

        List<SearchRecord> found = load();
        // Only the stored row comes back, so the loader used the file without walking the tree.
        assertEquals(1, found.size());
        assertEquals("Only one", found.get(0).getDisplayName());
    }

    @Test
    public void storedRowsOfAFeatureThatIsOffAreLeftOut() throws Exception {
        // The registry state is shared beyond this test, so the flag's prior value is saved here
        // and put back in finally.
        session.client.setFeatureManager(new feature.selector.FeatureManager(session.client));
        boolean fundamentals = session.client.getFeatureRegistry().isEnabled(TradingFeatures.fundamentals);
        try {
            String file = new File(dir, "config_db.dat").getPath();
            SearchDB db = SearchDB.load(file);
            // One row is tied to the feature and one to none; a row with no feature key stays
            // whatever the flags are.
            db.add(row("Ratios", TradingFeatures.fundamentals));
            db.add(row("Colors", null));
            db.save(file);

            session.client.getFeatureRegistry().setEnabled(TradingFeatures.fundamentals, true);
            assertEquals(2, load().size());
            // With the feature off, its row is dropped when the stored index is read.
            session.client.getFeatureRegistry().setEnabled(TradingFeatures.fundamentals, false);
            List<SearchRecord> found = load();
            assertEquals(1, found.size());
            assertEquals("Colors", found.get(0).getDisplayName());
        } finally {
            session.client.getFeatureRegistry().setEnabled(TradingFeatures.fundamentals, fundamentals);
        }
    }

    private static ConfigDBRow row(String title, feature.selector.FeatureKey key) {
        return new ConfigDBRow(feature.search.local.EntryType.SETTING, null, title, title, null, PAGE, key);
    }

    /**
     * A stub page shared by the stored rows; key and id are both "Page", and it has no panel.
     */
    private static final feature.configure.ConfigContext PAGE = new feature.configure.ConfigContext() {
        public String getKey() {
            return "Page";
        }

        public String getId() {
            return "Page";
        }

        public feature.configure.panels.generic.BasePanel getPanel() {
            return null;
        }
    };
}
