package belvalio;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;

import jfix.SecurityType;

import org.junit.Test;

/**
 * An order's defaults are those the session configured for its contract once the contract has an
 * id: the default named after its symbol, else the one of its security type; a contract without
 * an id has none yet.
 */
public class OrderDefaultOfOrderTest {

    private static OrderDefault child(OrderDefaultNode root, String category) {
        OrderDefault od = new OrderDefault(SecurityType.STOCK);
        od.setCategory(category);
        // Each child sits in its own node under the root.
        new OrderDefaultNode(root).setOrderDefault(od);
        return od;
    }

    private static Contract2 stock(int conid, String symbol) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setSecType(SecurityType.STOCK);
        contract.setExchange("SMART");
        return contract;
    }

    /**
     * The timeout guards against the session never finishing its start-up.
     */
    @Test(timeout = 20000)
    public void anOrderGetsTheDefaultOfItsSymbolElseOfItsTypeOnceItsContractHasAnId() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            // the tree as the settings file holds it: a root with the user's defaults
            OrderDefaultNode root = new OrderDefaultNode();
            root.setOrderDefault(new OrderDefault(SecurityType.STOCK));
            session.context.getSettings().setOrderDefaultRoot(root);
            OrderDefault stocks = child(root, "Stocks");
            OrderDefault ibm = child(root, "IBM");

            // Category "IBM" wins over "Stocks" for symbol IBM, and ACME falls back to the type's
            // default.
            assertSame(ibm, new Order(stock(8314, "IBM"), null).getOrderDefault());
            assertSame(stocks, new Order(stock(1001, "ACME"), null).getOrderDefault());
            // Contract id 0 counts as no id yet, so there is no default.
            assertNull(new Order(stock(0, "IBM"), null).getOrderDefault());
        }
    }
}
