package trader.workspace.predefined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import jclient.AppContext;
import jclient.LoggedInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.workspace.Workspace;

/** After login the predefined workspace is built on its own thread, filled, and made the session's workspace. */
public class WorkspaceHostTest {
    private LoggedInSession session;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
    }

    @After
    public void restore() throws Exception {
        // The registry is shared across tests. Its hosts list is cleared through reflection so
        // hosts from one test are not seen by the next.
        Field hosts = WorkspaceHost.Registry.class.getDeclaredField("hosts");
        hosts.setAccessible(true);
        ((List<?>) hosts.get(WorkspaceHost.getRegistry())).clear();
        session.close();
    }

    /**
     * The timeout bounds the polling loop below, which would otherwise spin forever if the host
     * never registers.
     */
    @Test(timeout = 20000)
    public void theDefaultWorkspaceIsFilledRegisteredAndMadeTheSessionsWorkspace() throws Exception {
        AppContext context = session.context;
        WorkspaceHost host = WorkspaceHost.openDefault();
        // The workspace is built on another thread. This waits both for the host to be registered
        // and for the session to report the workspace open.
        while (!WorkspaceHost.getRegistry().getHosts().contains(host) || !context.isPredefinedWorkspaceOpen()) {
            Thread.sleep(10);
        }
        assertSame(PredefinedWorkspace.basic, host.getPreset());
        List<Object> contents = host.getContents();
        // Exactly two contents, in this order.
        assertEquals(2, contents.size());
        assertTrue(contents.get(0) instanceof trader.quotematrix.MetaColumnContent);
        assertTrue(contents.get(1) instanceof jclient.ArTickerEntry);
        Workspace workspace = host.getWorkspace();
        assertNotNull(workspace);
        assertEquals(Workspace.DEFAULT_NAME, workspace.getName());
        // The session uses the workspace's own layout object, not an equal one.
        assertSame(workspace.getLayout(), context.getWindowsSettings());
    }

    @Test(timeout = 20000)
    public void theWideLayoutSettingGivesTheWideWorkspace() throws Exception {
        // Set before openDefault so the wide preset is chosen.
        session.context.getClientSettings().setWideLayout(true);
        WorkspaceHost host = WorkspaceHost.openDefault();
        while (!WorkspaceHost.getRegistry().getHosts().contains(host) || !session.context.isPredefinedWorkspaceOpen()) {
            Thread.sleep(10);
        }
        assertSame(PredefinedWorkspace.wide, host.getPreset());
        assertSame(host.getWorkspace().getLayout(), session.context.getWindowsSettings());
    }
}
