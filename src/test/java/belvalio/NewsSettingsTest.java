package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** News display settings: defaults filled once, the alert switch announced, delays kept shared. */
public class NewsSettingsTest {

    private boolean restrictedWas;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // Restricted mode is shared on the app; saved here and restored after each test.
        restrictedWas = AppContext.getInstance().isRestrictedMode();
        // no RSS download is started in restricted mode
        AppContext.getInstance().setRestrictedMode(true);
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setRestrictedMode(restrictedWas);
    }

    @Test
    public void defaultsFillOnlyWhatIsMissing() {
        NewsSettings news = new NewsSettings();
        // The pattern starts out unset.
        assertNull(NewsSettings.accessArLinkPattern(news));
        assertNull(news.getNewsAlternationDelay());
        NewsAlternationDelay fast = NewsAlternationDelay.ALL_DELAYS[2];
        // A delay set before ensureDefaults must survive it.
        news.setNewsAlternationDelay(fast);
        news.ensureDefaults();
        assertNotNull(news.getArLinkPattern());
        assertNotNull(news.getRssColors());
        assertSame(RefreshInterval.RSS_DEFAULT_INTERVAL, news.getRssRefreshInterval());
        assertSame(fast, news.getNewsAlternationDelay());

        ArLinkPattern pattern = news.getArLinkPattern();
        news.setNewsAlternationDelay(null);
        news.ensureDefaults();
        // A second ensureDefaults keeps the existing pattern object and only replaces the null
        // delay, with the default of 10 seconds.
        assertSame(pattern, news.getArLinkPattern());
        assertSame(NewsAlternationDelay.ALTERNATION_DELAY_DEFAULT, news.getNewsAlternationDelay());
        assertEquals(10, news.getNewsAlternationDelay().getDelaySeconds());
    }

    @Test
    public void switchingNewsAlertsAnnouncesTheOldAndNewState() {
        List<Object[]> seen = new ArrayList<>();
        // The switch must fire exactly one DJ_ALERT_STATE change, from false to true.
        AppContext.getInstance().getPropertyChangeNotifier().addPropertyChangeListener("DJ_ALERT_STATE",
                e -> seen.add(new Object[] {e.getOldValue(), e.getNewValue()}));
        NewsSettings news = new NewsSettings();
        news.setEnableDJNewsAlerts(true);
        assertEquals(1, seen.size());
        assertEquals(Boolean.FALSE, seen.get(0)[0]);
        assertEquals(Boolean.TRUE, seen.get(0)[1]);
        assertEquals(true, news.isEnableDJNewsAlerts());
    }

    @Test
    public void restoredDelayResolvesToTheSharedOneAndAnUnknownDelayToTheDefault() throws Exception {
        // The constructor is private, so it is reached by reflection to build instances the way
        // deserialization would.
        Constructor<NewsAlternationDelay> make = NewsAlternationDelay.class.getDeclaredConstructor(int.class, String.class);
        make.setAccessible(true);
        // readResolve maps 15000 to the first shared delay and the unknown 7000 to the default.
        assertSame(NewsAlternationDelay.ALL_DELAYS[0], make.newInstance(15000, null).readResolve());
        assertSame(NewsAlternationDelay.ALTERNATION_DELAY_DEFAULT, make.newInstance(7000, null).readResolve());
        // equal by delay alone
        assertEquals(NewsAlternationDelay.ALL_DELAYS[2], make.newInstance(4000, "other"));
    }
}
