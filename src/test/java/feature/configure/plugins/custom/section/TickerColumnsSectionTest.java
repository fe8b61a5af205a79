package feature.configure.plugins.custom.section;

import static org.junit.Assert.assertEquals;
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
    /**
     * The layout the stubbed ticker window config hands out, so the section builds its page from
     * this layout.
     */
    private final jcolumn.Layout layout = new jcolumn.Layout("tickers");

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
        jclient.TraderWindowConfig window = new jclient.TraderWindowConfig() {
            @Override
            public jcolumn.Layout getTickerLayout() {
                return layout;
            }
        };
        belvalio.TraderSettings trader = new belvalio.TraderSettings() {
            @Override
            public jclient.TraderWindowConfig getTraderWindowConfig() {
                return window;
            }
        };
        // The settings chain Settings, TraderSettings, TraderWindowConfig leads to the test's
        // layout. The previous instance is restored afterwards.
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
    public void theColumnPageIsBuiltOnceOnFirstDisplay() throws Exception {
        // Added before the page is first requested, so column 16 shows as ticked.
        layout.getColumns().addColumn(16);
        TickerColumnsSection section = new TickerColumnsSection(null);
        BasePanel first = section.getPanel();
        assertTrue(first instanceof ColumnSelectionPanel);
        // A second request returns the same panel, so the page is built only once.
        assertSame(first, section.getPanel());
        feature.selector.StockLoanKind items = ColumnSelectionPanelTest.items((ColumnSelectionPanel) first);
        StringBuilder listed = new StringBuilder();
        for (int i = 0; i < items.getSize(); i++) {
            feature.selector.ColumnItem item = (feature.selector.ColumnItem) items.getElementAt(i);
            // Each id is followed by "+ " when ticked and by " " otherwise. For example, a ticked
            // 16 gives "16+ ".
            listed.append(item.getColumnId()).append(item.isSelected() ? "+ " : " ");
        }
        // The full offered list in display order, with only 16 ticked.
        assertEquals("99 8 16+ 22 24 55 574 391 466 11 63 56 100 393 905 ", listed.toString());
    }

    @Test
    public void inAdvisorModeNoColumnPageIsBuilt() {
        // With advisor mode on, neither the ticker nor the order columns section builds a column
        // page.
        AdvisorSection.active = true;
        assertFalse(new TickerColumnsSection(null).getPanel() instanceof ColumnSelectionPanel);
        assertFalse(new OrderColumnsSection(null).getPanel() instanceof ColumnSelectionPanel);
    }
}
