package jcolumn.namedef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultNode;
import belvalio.Settings;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.common.tag.ActionTags;

/** The named-default combo offers none, the row's applicable defaults, then "configure"; picking configure configures and keeps the choice. */
public class DefaultComboModelTest {

    private Settings previous;
    /**
     * Tree under root: Stock (STK), an unselectable OPT group holding Aggressive and Broken (no
     * sec type), and an unselectable FUT group holding Fut.
     */
    private final OrderDefaultNode root = new OrderDefaultNode();
    private OrderDefault stock;
    private OrderDefault future;
    private int configured;

    private static OrderDefault add(OrderDefaultNode parent, String secType, String name, boolean selectable) {
        OrderDefaultNode node = new OrderDefaultNode(parent);
        OrderDefault od = new OrderDefault();
        od.setSecType(secType);
        od.setCategory(secType);
        od.setName(name);
        od.setSelectable(selectable);
        node.setOrderDefault(od);
        return od;
    }

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The shared context's settings are replaced for the test and restored in restore().
        previous = AppContext.getSettings();
        Settings settings = new Settings();
        stock = add(root, "STK", "Stock", true);
        add(root, "OPT", null, false);
        // get(1) and get(2) depend on insertion order: they are the OPT and FUT group nodes added
        // just above.
        OrderDefaultNode options = (OrderDefaultNode) root.getChildren().get(1);
        add(options, "OPT", "Aggressive", true);
        // Broken has a null sec type and never appears in the combo lists asserted below.
        add(options, null, "Broken", true);
        add(root, "FUT", null, false);
        future = add((OrderDefaultNode) root.getChildren().get(2), "FUT", "Fut", true);
        settings.setOrderDefaultRoot(root);
        AppContext.getInstance().setSettings(settings);
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(previous);
    }

    /**
     * apply() counts configure requests. A null sec type gives a null link, which lists every
     * selectable default.
     */
    private SelectionSource source(final String secType) {
        return new SelectionSource() {
            public void apply() {
                configured++;
            }

            public OrderDefaultLink getLink() {
                return secType == null ? null : AppContext.getInstance().getOrderDefaultSet().getRoot().find(secType, null);
            }

            public NamedDefaultKey getKey() {
                return null;
            }

            public boolean isEnabled() {
                return true;
            }
        };
    }

    private static String names(DefaultComboModel model) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < model.getSize(); i++) {
            Object e = model.getElementAt(i);
            // Anything that is neither a default nor CONFIGURE is printed as "none".
            b.append(e instanceof OrderDefault ? ((OrderDefault) e).getName() : e == ActionTags.CONFIGURE ? "configure" : "none").append(',');
        }
        return b.toString();
    }

    @Test
    public void theComboOffersTheRowsDefaultsBetweenNoneAndConfigure() {
        DefaultComboModel model = new DefaultComboModel();
        model.setSource(source("OPT"));
        // With the OPT link, Fut is left out but Stock stays listed.
        assertEquals("none,Stock,Aggressive,configure,", names(model));
        model.setSource(source(null));
        assertEquals("none,Stock,Aggressive,Fut,configure,", names(model));
        // Index -1 returns the none label rather than failing.
        assertEquals(DefaultComboModel.NONE_LABEL, model.getElementAt(-1));
    }

    @Test
    public void configureKeepsTheChoiceAndAKeyOrNothingSelectsItsDefault() {
        DefaultComboModel model = new DefaultComboModel();
        model.setSource(source("FUT"));
        // A NamedDefaultKey selects the default it names.
        model.setSelectedItem(new NamedDefaultKey(future));
        assertSame(future, model.getSelectedItem());
        // Choosing CONFIGURE calls apply() once and leaves the previous selection in place.
        model.setSelectedItem(ActionTags.CONFIGURE);
        assertEquals(1, configured);
        assertSame(future, model.getSelectedItem());
        // A null selection falls back to the none label.
        model.setSelectedItem(null);
        assertEquals(DefaultComboModel.NONE_LABEL, model.getSelectedItem());
        model.setSelectedItem(stock);
        assertSame(stock, model.getSelectedItem());
    }
}
