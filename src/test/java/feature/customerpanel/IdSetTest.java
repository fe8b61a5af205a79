package feature.customerpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.Contract2;

import org.junit.Test;

public class IdSetTest {

    /**
     * Item names in the order activate was called.
     */
    private final List<String> activated = new ArrayList<String>();

    private PanelComponentItem item(String name, boolean available, int span) {
        PanelComponentItem item = new PanelComponentItem() {
            public boolean isAvailable() {
                return available;
            }

            public TradeWindow createComponent(FormattedValueColumn column, IdSet panel) {
                TradeWindow window = new TradeWindow(this) {
                    public int getColumnSpan() {
                        return span;
                    }

                    public void activate() {
                        // activated only once it is in the panel
                        assertTrue(panel.getComponents2().contains(this));
                        activated.add(getItem().getName());
                    }
                };
                // Width per column span. pnl spans 2, so it is laid out at 2 × 80 = 160.
                window.setPreferredSize(new Dimension(80, 20));
                return window;
            }
        };
        item.setName(name);
        return item;
    }

    @Test
    public void reloadBuildsAnActivatedComponentForEachAvailableItemAndAFeatureChangeRebuilds() {
        CustomerPanelSettings settings = new CustomerPanelSettings();
        IdSet panel = new IdSet(null, settings);
        // The unavailable item gets no component and is never activated.
        panel.setItems(Arrays.asList(item("news", true, 1), item("hidden", false, 1), item("pnl", true, 2)));
        panel.reload();
        assertEquals(Arrays.asList("news", "pnl"), activated);
        assertEquals(2, panel.getComponents2().size());
        assertEquals(2, panel.getComponentCount());
        assertEquals(160, panel.getComponents2().get(1).getWidth());

        // a feature change builds the components again, unless reloading is off
        new CustomerPanelReloadListener(panel).onEvent(null);
        // The rebuild activates both items again, so activated grows from 2 to 4 while the panel
        // still holds two components.
        assertEquals(2, panel.getComponents2().size());
        assertEquals(4, activated.size());
        // With reloading off, the listener leaves the panel and the activated count as they are.
        settings.setReloadEnabled(false);
        new CustomerPanelReloadListener(panel).onEvent(null);
        assertEquals(4, activated.size());
        assertEquals(2, panel.getComponentCount());
    }

    @Test
    public void foundNewsContractGoesToTheNewsDisplayWhenThereIsOne() {
        IdSet panel = new IdSet(null, new CustomerPanelSettings());
        Contract2 contract = new Contract2();
        // With no news display set, the found contract goes nowhere. Only the call after
        // setNewsDisplay reaches shown.
        new NewsItemListener(panel, 5).onContractFound(contract);
        List<Contract2> shown = new ArrayList<Contract2>();
        panel.setNewsDisplay(shown::add);
        new NewsItemListener(panel, 5).onContractFound(contract);
        assertEquals(1, shown.size());
        assertSame(contract, shown.get(0));
    }
}
