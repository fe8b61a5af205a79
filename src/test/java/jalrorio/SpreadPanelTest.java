package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Calendar spread template: the buy leg on the first expiry and the sell leg on a later one, each at its own quantity. */
public class SpreadPanelTest {
    private AppContext context;
    private Contract2 front;
    private Contract2 back;

    @Before
    public void setUp() {
        // The shared context is reused if there is one. The contracts added to its store are
        // removed in tearDown so later tests don't see them.
        context = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        front = future(911, "20270115");
        back = future(912, "20270219");
    }

    @After
    public void tearDown() {
        context.getContractStore().remove(911);
        context.getContractStore().remove(912);
    }

    /**
     * Each future is put in the context's store so the panel can offer its expiry.
     */
    private Contract2 future(int conid, String expiry) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        c.setSymbol("CSP");
        c.setSecType(SecurityType.FUTURE);
        c.setExchange("CFE");
        c.setCurrency("USD");
        c.setExpiry(expiry);
        context.getContractStore().add(c);
        return c;
    }

    private static ComboLeg leg(BasePanel panel, int row) {
        return ((LegEntry) panel.getLegModel().getRow(row)).leg;
    }

    /**
     * The timeout fails the test instead of letting it hang.
     */
    @Test(timeout = 10000)
    public void theFrontExpiryIsBoughtAndALaterOneSoldOnceBothAreChosen() {
        PanelContext combo = new PanelContext("CSP", null, "CFE", 1, "USD", active -> { }, "test");
        SpreadPanel panel = new SpreadPanel(combo);
        panel.firstCombo.setSelectedItem("20270115");
        // One chosen expiry is not enough; the proxy is ready only once both are chosen.
        assertFalse(combo.getProxy().isReady());
        assertEquals("only later expiries are offered for the sell leg", 2, panel.secondCombo.getItemCount());
        panel.secondCombo.setSelectedItem("20270219");
        assertTrue(combo.getProxy().isReady());

        assertTrue(panel.submitOrder());
        // submitOrder reports the template valid, and the two legs appear in the model only after
        // applyOrder.
        panel.applyOrder();
        assertEquals(2, panel.getLegModel().getRowCount());
        assertSame(front, leg(panel, 0).getContract());
        assertEquals('1', leg(panel, 0).getSide());
        assertSame(back, leg(panel, 1).getContract());
        assertEquals('2', leg(panel, 1).getSide());
        assertEquals(1, leg(panel, 1).getRatio());
    }
}
