package feature.configure.plugins.custom.section;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import feature.configure.panels.generic.BasePanel;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The columns page of the ticker settings is built once, on first display, from the ticker window's layout. */
public class TickerColumnsSectionTest {
    private Object previous;
    private boolean advisor;
    private boolean flag;

    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void session() throws Exception {
        previous = instance().get(null);
        advisor = AdvisorSection.active;
        flag = obtator.jutils.AppFlags.flag;
        AdvisorSection.active = false;
        obtator.jutils.AppFlags.flag = false;
        jclient.TraderWindowConfig window = new jclient.TraderWindowConfig();
        belvalio.TraderSettings trader = new belvalio.TraderSettings() {
            @Override
            public jclient.TraderWindowConfig getTraderWindowConfig() {
                return window;
            }
        };
        new AppContext().setSettings(new belvalio.Settings() {
            @Override
            public belvalio.TraderSettings getTraderSettings() {
                return trader;
            }
        });
    }

    @After
    public void restore() throws Exception {
        AdvisorSection.active = advisor;
        obtator.jutils.AppFlags.flag = flag;
        instance().set(null, previous);
    }

    @Test
    public void theColumnPageIsBuiltOnceOnFirstDisplay() {
        TickerColumnsSection section = new TickerColumnsSection(null);
        BasePanel first = section.getPanel();
        System.out.println("PROBE " + first);
        assertTrue(first instanceof ColumnSelectionPanel);
        assertSame(first, section.getPanel());
    }

    @Test
    public void inAdvisorModeNoColumnPageIsBuilt() {
        AdvisorSection.active = true;
        assertFalse(new TickerColumnsSection(null).getPanel() instanceof ColumnSelectionPanel);
        assertFalse(new OrderColumnsSection(null).getPanel() instanceof ColumnSelectionPanel);
    }
}
