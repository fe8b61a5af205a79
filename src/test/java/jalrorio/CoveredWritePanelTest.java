package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Covered write template: the option leg and the stock leg at the ratio entered, on opposite sides by the strategy. */
public class CoveredWritePanelTest {
    private AppContext context;
    private Contract2 call;
    private Contract2 stock;

    @Before
    public void setUp() {
        // Reuses the shared AppContext when one exists.
        context = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        // Both contracts share symbol, exchange and currency and differ only in type. The panel
        // finds them in the contract store.
        call = contract(901, SecurityType.OPTION);
        call.setRight(jfix.OptionRight.CALL);
        call.setExpiry("20270115");
        call.setStrike(150);
        stock = contract(902, SecurityType.STOCK);
        context.getContractStore().add(call);
        context.getContractStore().add(stock);
    }

    @After
    public void tearDown() {
        // Removed by conid so nothing added here stays in the shared store.
        context.getContractStore().remove(901);
        context.getContractStore().remove(902);
    }

    private static Contract2 contract(int conid, SecurityType type) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        c.setSymbol("CWT");
        c.setSecType(type);
        c.setExchange("SMART");
        c.setCurrency("USD");
        return c;
    }

    private static PanelContext combo() {
        // The 100 passed here reappears below as the stock leg's ratio.
        return new PanelContext("CWT", null, "SMART", 100, "USD", active -> { }, "test");
    }

    private static ComboLeg leg(BasePanel panel, int row) {
        // Each row of the leg model is a LegEntry that wraps the leg.
        return ((LegEntry) panel.getLegModel().getRow(row)).leg;
    }

    @Test(timeout = 10000)
    public void buyingACoveredCallSellsOneCallAndBuysTheSharesItCovers() throws Exception {
        CoveredWritePanel panel = new CoveredWritePanel(combo(), StrategyType.COVERED_CALL);
        // A covered call starts on the sell side.
        assertEquals("Sell", panel.firstSideLabel.getText());
        assertTrue(panel.validateLegs());
        // buildOrderLegs fills the model with the option leg at row 0 and the stock leg at row 1.
        panel.buildOrderLegs();
        assertEquals(2, panel.getLegModel().getRowCount());
        assertSame(call, leg(panel, 0).getContract());
        // In these tests '2' goes with the Sell label and '1' with Buy.
        assertEquals('2', leg(panel, 0).getSide());
        assertEquals(1, leg(panel, 0).getRatio());
        assertSame(stock, leg(panel, 1).getContract());
        assertEquals('1', leg(panel, 1).getSide());
        assertEquals(100, leg(panel, 1).getRatio());
    }

    @Test(timeout = 10000)
    public void aSyntheticPutBuysTheCallAndSellsTheStock() throws Exception {
        CoveredWritePanel panel = new CoveredWritePanel(combo(), StrategyType.SYNTHETIC_PUT);
        assertEquals("Buy", panel.firstSideLabel.getText());
        assertEquals("Sell", panel.secondSideLabel.getText());
        panel.buildOrderLegs();
        // A synthetic put reverses both sides compared with the covered call.
        assertEquals('1', leg(panel, 0).getSide());
        assertEquals('2', leg(panel, 1).getSide());
    }
}
