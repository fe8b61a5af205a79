package feature.selector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belvalio.SettingsVersion;
import belvalio.Settings;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

/** A feature that asks whether any of the user's workspaces holds a ClickTrader window. */
public class ClickTraderWorkspaceCheckTest {

    /**
     * The settings in place before this test, put back in restore() so later tests that share the
     * AppContext instance see them again.
     */
    private Settings previous;
    private final WorkspaceCollection workspaces = new WorkspaceCollection();

    @Before
    public void session() {
        // AppContext is shared across the run, so one is created only when no earlier test has
        // made it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previous = AppContext.getSettings();
        // These settings serve this test's own collection, so workspaces added after the check is
        // built are visible to it.
        AppContext.getInstance().setSettings(new Settings() {
            @Override
            public WorkspaceCollection getWorkspaceCollection() {
                return workspaces;
            }
        });
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(previous);
    }

    private Workspace workspace(String... windowTypes) {
        WindowsSettings layout = new WindowsSettings();
        for (String type : windowTypes) {
            layout.add(new WindowConfiguration(type, "tab"));
        }
        // The count before adding makes the names w0, w1, and so on, so no two are equal.
        Workspace w = new Workspace("w" + workspaces.count(), layout, null);
        workspaces.add(w);
        return w;
    }

    @Test
    public void aClickTraderWindowInAnyWorkspaceCounts() {
        // The check is built while no workspace exists. The later true result shows its answer is
        // not fixed at construction.
        ClickTraderWorkspaceCheck check = new ClickTraderWorkspaceCheck("clickTrader", new SettingsVersion(), true);
        assertFalse(check.hasClickTraderWindow());
        workspace("BookTrader", "Tabs");
        workspace();
        assertFalse(check.hasClickTraderWindow());
        // Only a window typed exactly "ClickTrader" counts. A later workspace without one does not
        // undo the result.
        workspace("Tabs", "ClickTrader");
        workspace("Tabs");
        assertTrue(check.hasClickTraderWindow());
    }
}
