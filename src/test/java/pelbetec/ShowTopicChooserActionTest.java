/*
 * Tests ShowTopicChooserAction, which turns news sources into stock-type ContractEntry topics, and
 * TopicChooserDlg, which starts with a filter on a given source. Each test installs a fresh
 * Sources in the AppContext registry before running and puts the previous one back afterwards.
 * NewsSources are added to that Sources through the source helper.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Window;
import java.util.EnumSet;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JFrame;

import belvalio.TopicChooserDlg;

import elrelin.ColumnIdEnum;
import elrelin.ColumnPanel;
import elrelin.ContractList;
import elrelin.RegistrationDelegate;

import jclient.BaseInfo;
import jclient.ContractEntry;

import feature.rss.newswire.NewsSource;
import feature.rss.newswire.SourceCapability;

import jclient.AppContext;
import jclient.Sources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jfix.SecurityType;

/** The topic chooser offers one stock topic per distinct topic of the enabled, active news sources; a topic is tied to its first such source. */
public class ShowTopicChooserActionTest {

    /**
     * The registry's Sources from before the test, restored in restore() because the registry is
     * shared through the AppContext singleton.
     */
    private Sources previous;
    private final Sources sources = new Sources();

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previous = AppContext.getInstance().getRegistry().getSources();
        AppContext.getInstance().getRegistry().setSources(sources);
    }

    @After
    public void restore() {
        AppContext.getInstance().getRegistry().setSources(previous);
    }

    /**
     * Every source has only the NEWS capability, so the enabled and active flags are the only
     * things that decide whether its topic is listed.
     */
    private NewsSource source(String name, String topic, boolean enabled, boolean active) {
        NewsSource s = new NewsSource(name, topic, EnumSet.of(SourceCapability.NEWS), enabled, active);
        sources.addSource(s);
        return s;
    }

    @Test
    public void theChooserOffersEachActiveTopicOnce() {
        // A and B share FLY, which gives one entry. D is disabled and E is inactive, so only BRF
        // and FLY remain, both as STOCK entries.
        source("A", "FLY", true, true);
        source("B", "FLY", true, true);
        source("C", "BRF", true, true);
        source("D", "OFF", false, true);
        source("E", "IDLE", true, false);
        List<ContractEntry> entries = ShowTopicChooserAction.buildTopicList();
        TreeSet<String> symbols = new TreeSet<>();
        for (ContractEntry e : entries) {
            symbols.add(e.getSymbol());
            assertEquals(SecurityType.STOCK, e.getSecurityType());
        }
        assertEquals(2, entries.size());
        assertEquals("[BRF, FLY]", symbols.toString());
    }

    @Test
    public void aTopicIsTiedToTheSourceAskedFor() {
        // The inactive source is added first with the same topic, and it must not be the one a FLY
        // topic is tied to.
        source("Idle", "FLY", true, false);
        NewsSource first = source("First", "FLY", true, true);
        NewsSource second = source("Second", "FLY", true, true);
        // toTopic keeps the source it is given, so the entry for the second active source points
        // at that source and not at the first.
        ContractEntry entry = ShowTopicChooserAction.toTopic(second);
        assertEquals("FLY", entry.getSymbol());
        assertSame(second, entry.getSource());
        assertEquals("FLY", ShowTopicChooserAction.findTopicByName("FLY").getSymbol());
        assertSame(first, ShowTopicChooserAction.toTopic(first).getSource());
    }

    @Test
    public void theChooserOpenedForASourceStartsFilteredOnIt() {
        final JFrame parent = new JFrame();
        // The current delegate is kept and then replaced by one whose parent window is the test
        // frame. The finally block puts the old delegate back and disposes of the frame.
        RegistrationDelegate before = AppContext.getInstance().getRegistrationDelegate();
        RegistrationDelegate delegate = new RegistrationDelegate() {
            @Override
            public Window getParentWindow() {
                return parent;
            }
        };
        AppContext.getInstance().setRegistrationDelegate(delegate);
        try {
            BaseInfo info = new BaseInfo();
            info.setSource("First");
            TopicChooserDlg dialog = TopicChooserDlg.create(info, new ContractList(), delegate);
            // The dialog's NEWS_SOURCE filter is a ColumnPanel whose starting value is the source
            // named in the BaseInfo.
            ColumnPanel filter = (ColumnPanel) dialog.getFilters().getModel().getFilter(ColumnIdEnum.NEWS_SOURCE);
            assertEquals("First", filter.getValue());
            dialog.dispose();
        } finally {
            AppContext.getInstance().setRegistrationDelegate(before);
            parent.dispose();
        }
    }
}
