package feature.search.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.findBelow;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import belvalio.SearchSettings;
import belvalio.Settings;

import feature.search.local.SearchRecord;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Typing in the menu bar's search field and pressing Enter opens the one search window with the entries found. */
public class SearchWindowManagerTest {

    private Settings previous;
    private feature.selector.FeatureManager features;
    private final SearchSettings search = new SearchSettings();
    private SearchWindowManager manager;
    /**
     * The settings directory found before the test, put back afterwards; the temporary one is
     * removed.
     */
    private String settingsDir;
    private java.io.File dir;

    @Before
    public void session() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getInstance().getFeatures() == null) {
            AppContext.getInstance().setFeatures(new trader.common.factory.ApplicationFactory());
        }
        previous = AppContext.getSettings();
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
        search.setApplication(true);
        // The configuration loader keeps its index in the settings directory.
        settingsDir = AppContext.getInstance().getSettingsDir();
        dir = java.nio.file.Files.createTempDirectory("search").toFile();
        AppContext.getInstance().setSettingsDir(dir.getPath() + java.io.File.separator);
    }

    @After
    public void restore() throws Exception {
        if (manager != null) {
            // Tears down on the event thread, like the window work it undoes.
            SwingUtilities.invokeAndWait(() -> manager.destroy(false));
        }
        AppContext.getInstance().setSettings(previous);
        AppContext.getInstance().setFeatureManager(features);
        AppContext.getInstance().setSettingsDir(settingsDir);
        for (java.io.File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    @Test
    public void enterInTheSearchFieldShowsTheFoundEntries() throws Exception {
        manager = new SearchWindowManager(AppContext.getInstance());
        JPanel bar = new JPanel();
        // Two fields from one manager share its single window.
        SearchInputPanel input = manager.createSearchField(bar);
        bar.add(input);
        SearchInputPanel other = manager.createSearchField(new JPanel());
        SearchResultsWindow window = manager.getWindow();
        JTextField field = findBelow(input, JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            // Surrounding spaces and capitals in the query must not stop matches; every name found
            // still contains "query" in lower case.
            field.setText("  QUERY ");
            field.postActionEvent();
        });
        JList<?> list = findBelow(window.getContentPane(), JList.class);
        List<String> names = new ArrayList<>();
        // Results arrive later, so the test polls up to 4 seconds until the window shows and the
        // list is not empty.
        long deadline = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < deadline) {
            boolean[] done = new boolean[1];
            // The list model is read on the event thread so it is not read while being filled.
            SwingUtilities.invokeAndWait(() -> {
                names.clear();
                ListModel<?> model = list.getModel();
                for (int i = 0; i < model.getSize(); i++) {
                    SearchRecord record = (SearchRecord) model.getElementAt(i);
                    names.add(record.getName() + " " + record.getDisplayName());
                }
                done[0] = window.isVisible() && !names.isEmpty();
            });
            if (done[0]) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue(window.isVisible());
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("Confirm_Query_Disabled_Title ")));
        for (String name : names) {
            assertTrue(name, name.toLowerCase().contains("query"));
        }
        // Lets pending border updates run before the borders are checked.
        SwingUtilities.invokeAndWait(() -> { });
        // Both fields bring up the one window, and both are framed while it shows.
        assertSame(window, manager.getWindow());
        assertTrue(input.getBorder() instanceof LineBorder);
        assertTrue(other.getBorder() instanceof LineBorder);

        // Escape in the field closes the window, and the fields are no longer framed.
        SwingUtilities.invokeAndWait(() -> {
            java.awt.event.KeyEvent escape = new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ESCAPE, java.awt.event.KeyEvent.CHAR_UNDEFINED);
            // The key listeners are called directly, so the field does not need focus or a shown
            // window.
            for (java.awt.event.KeyListener l : field.getKeyListeners()) {
                l.keyPressed(escape);
            }
        });
        // Lets the closing and border updates run before checking.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(window.isVisible());
        assertFalse(input.getBorder() instanceof LineBorder);
    }
}
