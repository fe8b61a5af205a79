package trader.action.rfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.SecurityDefinition;

import jalrorio.ComboLeg;

import jclient.Contract2;
import jclient.LoggedInSession;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import talrenex.ExecOrderData;
import talrenex.RowDetails;
import talrenex.RowStore;
import talrenex.TicketLegTableModel;

/** RFQ controller: size ops kept in sizeopmod.lyt across sessions, which contracts may ask for a quote, and the IBSX definition match. */
public class RfqControllerTest {
    private LoggedInSession session;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
        // The layout path ends in a separator because file names are appended to it directly, as
        // the sizeopmod.lyt check below does.
        File layouts = new File(session.context.getSettingsDir(), "layouts");
        layouts.mkdirs();
        session.context.setLayoutDirectory(layouts.getPath() + File.separator);
    }

    @After
    public void logOut() throws Exception {
        // traderCode is static, so it is cleared to keep one test's value out of the next.
        TicketLegTableModel.traderCode = null;
        session.close();
    }

    private RowStore rows() {
        return session.context.orderData().tickets().rowStore();
    }

    @Test
    public void sizeOpsAndTicketCodesSavedInOneSessionComeBackInTheNext() throws Exception {
        RowDetails leg = new RowDetails("IBM", 7);
        ExecOrderData kept = rows().newRow(leg);
        // Marked non-transient so it is saved; the store's transient starting row is not.
        kept.setTransient(false);
        kept.setOrderId("42");
        session.context.getSettings().getMibsxSettings().setTraderCode("T1");

        RfqController first = new RfqController();
        // Loading copies the trader code from the MIBSX settings into the static traderCode, and
        // saving copies it back to the settings.
        first.loadSizeOpModify();
        assertEquals("T1", TicketLegTableModel.traderCode);
        TicketLegTableModel.traderCode = "T2";
        first.saveSizeOpModify();
        assertTrue(new File(session.context.getLayoutDirectory() + "sizeopmod.lyt").isFile());
        assertEquals("T2", session.context.getSettings().getMibsxSettings().getTraderCode());

        // Emptying the rows and the static code means the next load can only get them back from
        // the saved file and settings.
        rows().setRows(leg, new ArrayList<ExecOrderData>());
        TicketLegTableModel.traderCode = null;
        RfqController next = new RfqController();
        next.loadSizeOpModify();
        assertEquals("T2", TicketLegTableModel.traderCode);
        List<ExecOrderData> back = rows().getAllRows();
        assertEquals("the transient starting row is not kept", 1, back.size());
        assertEquals("42", back.get(0).getOrderId());
        assertEquals(leg, back.get(0).getOrder());
    }

    private static Contract2 contract(SecurityType type, String symbol) {
        Contract2 contract = new Contract2();
        contract.setSecType(type);
        contract.setSymbol(symbol);
        return contract;
    }

    @Test
    public void quotesAreAllowedForCrossTradeOrSyntheticIbsxStocksAndPlainOptionCombos() {
        RfqController controller = new RfqController();
        Contract2 cross = contract(SecurityType.STOCK, "IBM");
        cross.setCrossTrade(true);
        assertTrue(controller.isRfqAllowed(cross));
        // A cross-trade stock qualifies unless its symbol is ISE or it is foreign.
        assertFalse(isAllowedCross(controller, "ISE"));
        cross.setForeign(true);
        assertFalse(controller.isRfqAllowed(cross));

        Contract2 synthetic = contract(SecurityType.STOCK, "IBM");
        synthetic.setSynthetic(true);
        // A synthetic stock qualifies only once MIBSX (or IBSX) is on, a plain stock never does,
        // and null is refused rather than thrown on.
        assertFalse("needs IBSX or MIBSX", controller.isRfqAllowed(synthetic));
        session.context.setMibsxEnabled(true);
        assertTrue(controller.isRfqAllowed(synthetic));
        assertFalse(controller.isRfqAllowed(contract(SecurityType.STOCK, "IBM")));
        assertFalse(controller.isRfqAllowed(null));

        Contract2 future = contract(SecurityType.FUTURE, "ES");
        future.setRfqOnly(true);
        // rfqOnly alone is not enough: a future is refused, and a combo qualifies only while every
        // leg is an option.
        assertFalse(controller.isRfqAllowed(future));

        Contract2 combo = contract(SecurityType.COMBO, "IBM");
        combo.setRfqOnly(true);
        combo.setLegs(Arrays.asList(new ComboLeg(contract(SecurityType.OPTION, "IBM"), 1, 1, '1', ' ')));
        assertTrue(controller.isRfqAllowed(combo));
        combo.setLegs(Arrays.asList(new ComboLeg(contract(SecurityType.OPTION, "IBM"), 1, 1, '1', ' '),
                new ComboLeg(contract(SecurityType.STOCK, "IBM"), 1, 100, '2', ' ')));
        assertFalse(controller.isRfqAllowed(combo));
    }

    @Test
    public void aQuoteIsRequestedForAContractWhoseExecutionAllowsRfqUnlessBlockedOrBothIbsxAndMibsxAreOn() {
        RfqController controller = new RfqController();
        Contract2 stock = contract(SecurityType.STOCK, "IBM");
        // With no execution context nothing can be requested. The context built here, with only
        // its last flag true, allows it.
        assertFalse(controller.canRequestQuote(stock));
        stock.setExecutionContext(new syvivio.ExecutionContext(false, false, false, false, true));
        assertTrue(controller.canRequestQuote(stock));
        stock.setRfqRequired(true);
        // rfqRequired blocks the request until rfqSent is also set.
        assertFalse("an RFQ is needed but not yet sent", controller.canRequestQuote(stock));
        stock.setRfqSent(true);
        assertTrue(controller.canRequestQuote(stock));

        Contract2 fallback = contract(SecurityType.STOCK, "XYZ");
        // A fallback symbol of IBSX allows a request even without an execution context, until the
        // contract is excluded.
        fallback.setFallbackSymbol("IBSX");
        assertTrue(controller.canRequestQuote(fallback));
        fallback.setExcluded(true);
        assertFalse(controller.canRequestQuote(fallback));

        // IBSX and MIBSX on together block every request, even for the stock allowed above.
        session.context.setIbsxEnabled(true);
        session.context.setMibsxEnabled(true);
        assertFalse(controller.canRequestQuote(stock));
    }

    private static boolean isAllowedCross(RfqController controller, String symbol) {
        Contract2 c = contract(SecurityType.STOCK, symbol);
        c.setCrossTrade(true);
        return controller.isRfqAllowed(c);
    }

    private static ComponentRequest definitions(SecurityDefinition... defs) {
        ContractList list = new ContractList();
        list.addAll(Arrays.asList(defs));
        ComponentRequest request = new ComponentRequest();
        request.setContracts(list);
        return request;
    }

    private static SecurityDefinition def(int conid, String symbol, String fullSymbol) {
        return new SecurityDefinition(conid, symbol, fullSymbol, "USD", "ISE", "", "", false, false);
    }

    @Test
    public void anIbsxRequestTakesTheIbsxDefinitionOfTheIseConidAndAllMustShareOneFullSymbol() {
        RfqController controller = new RfqController();
        Contract2 ec = contract(SecurityType.COMBO, "XYZ");
        // The fallback symbol carries spaces, so the match must trim it.
        ec.setFallbackSymbol(" IBSX ");
        SecurityDefinition match = def(11, "IBSX", "F1");
        List<Object> heard = new ArrayList<>();
        DeltaCallback callback = new DeltaCallback() {
            public void onMatch(SecurityDefinition definition) {
                heard.add(definition);
            }

            public void onError() {
                heard.add("error");
            }
        };
        // Conid 11 belongs to the ISE definition. The IBSX definition with that conid, not the one
        // with conid 10, is reported, exactly once.
        controller.handleSecurityDefinitions(definitions(def(10, "IBSX", "F1"), def(11, "ISE", "F1"), match), ec, callback);
        assertEquals(1, heard.size());
        assertSame(match, heard.get(0));
        heard.clear();
        // Without an IBSX definition for the ISE conid, the callback gets onError instead of
        // onMatch.
        controller.handleSecurityDefinitions(definitions(def(10, "IBSX", "F1"), def(11, "ISE", "F1")), ec, callback);
        assertEquals(Arrays.asList("error"), heard);

        // Every definition must be IBSX or MIBSX, and all must share one full symbol. An empty
        // list passes.
        assertTrue(controller.validateSecurityDef(definitions(def(1, "IBSX", "F1"), def(2, "MIBSX", "F1"))));
        assertFalse(controller.validateSecurityDef(definitions(def(1, "IBSX", "F1"), def(2, "MIBSX", "F2"))));
        assertFalse(controller.validateSecurityDef(definitions(def(1, "IBSX", "F1"), def(2, "ISE", "F1"))));
        assertTrue(controller.validateSecurityDef(definitions()));
    }
}
