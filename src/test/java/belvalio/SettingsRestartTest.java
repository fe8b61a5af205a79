package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import feature.rss.newswire.NewswireTab;

import jclient.LoggedInSession;

import jfix.SecurityType;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What a start shows after OK in the settings window wrote them (tws.xml): the settings writer's
 * output read back by the settings reader, as a restart and the save's own check read it.
 */
public class SettingsRestartTest {
    /**
     * One logged-in session serves every test here, so settings a test adds stay for the tests
     * that follow it.
     */
    private static LoggedInSession session;

    @BeforeClass
    public static void logIn() throws Exception {
        session = new LoggedInSession();
    }

    @AfterClass
    public static void logOut() throws Exception {
        session.close();
    }

    @Test(timeout = 60000)
    public void toolbarButtonsReadBackKeepTheirTooltips() throws Exception {
        Settings saved = session.context.getSettings();
        // The items go into the session's own settings so that the bytes written below hold them.
        saved.getToolbarSetting().getItems().addAll(Arrays.asList(JtsToolbar.compactItems));
        File file = File.createTempFile("tws", ".xml");
        try {
            Files.write(file.toPath(), saved.toXmlBytes());
            Settings read = new Settings();
            read.loadFromFile(session.context, file.getPath());
            // The count only matches if the session's toolbar held no items before the addAll
            // above.
            assertEquals(JtsToolbar.compactItems.length, read.getToolbarSetting().getItems().size());
            // Makes sure the loop below compares real tooltips, not null with null.
            assertNotNull(JtsToolbar.compactItems[0].getTooltip());
            for (int i = 0; i < JtsToolbar.compactItems.length; i++) {
                ToolbarItem item = read.getToolbarSetting().getItems().getItem(i);
                assertEquals(JtsToolbar.compactItems[i].getTooltip(), item.getTooltip());
            }
        } finally {
            // Deleted in finally, so a failed assertion still leaves no temporary file behind.
            file.delete();
        }
    }

    @Test(timeout = 60000)
    public void newswireTabReadBackIsTitledNewswire() throws Exception {
        NewswirePageContent content = NewswirePageContent.createDefault();
        NewswireTab[] tabs = new NewswireTab[2];
        // The tab is built on the event thread. The array lets the lambda hand it back.
        SwingUtilities.invokeAndWait(() -> tabs[0] = new NewswireTab(content));
        // The copy stands for the settings read back. A tab built from it must carry the same
        // title.
        NewswirePageContent read = (NewswirePageContent) WindowsSettings.copy(content);
        SwingUtilities.invokeAndWait(() -> tabs[1] = new NewswireTab(read));
        assertEquals("Newswire", tabs[0].getName());
        assertEquals("Newswire", tabs[1].getName());
    }

    @Test(timeout = 60000)
    public void chartOnAContractIsWrittenAndReadBack() throws Exception {
        jclient.Contract2 acme = new jclient.Contract2();
        acme.setConid(1001);
        acme.setSymbol("ACME");
        acme.setSecType(SecurityType.STOCK);
        TwsGraphSettings graph = new TwsGraphSettings();
        graph.setContract(acme);
        TwsChartSettings chart = new TwsChartSettings();
        chart.setGraphSettings(Collections.singletonList(graph));
        TwsChartSettings read = (TwsChartSettings) WindowsSettings.copy(chart);
        // The graph goes in as a list and comes back as a map, so its single value is taken.
        TwsGraphSettings readGraph = read.getGraphSettings().values().iterator().next();
        assertEquals("ACME", readGraph.getSymbol());
        assertSame(SecurityType.STOCK, readGraph.getSecType());
        // Reading back through a map must not give the graph a name.
        org.junit.Assert.assertNull("a graph is not named after its map entry part", readGraph.getGraphName());
    }
}
