package talrenex;

import static org.junit.Assert.*;

import jclient.AppContext;
import jfix.SecurityType;

import org.junit.Before;
import org.junit.Test;

/** The contract fields an execution row shows, taken from the execution report and kept per contract. */
public class ContractInfoTest {

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static Order report(int conid, SecurityType type, String exchange, String currency) {
        Order order = new Order(conid, null, exchange, null, null, null, null, null, null);
        order.setSymbol("IBM");
        order.setSecurityType(type);
        order.setCurrency(currency);
        order.setSettlementCurrency("EUR");
        order.setTickSize("0.01");
        return order;
    }

    @Test
    public void theReportsContractFieldsAreKeptForTheExecutionRow() {
        // getOrCreate keeps instances per contract across tests, so each test uses its own conid.
        ContractInfo info = ContractInfo.getOrCreate(Integer.valueOf(918314), report(918314, SecurityType.STOCK, "NYSE", "USD"));
        info.setFromReport(report(918314, SecurityType.STOCK, "NYSE", "USD"));
        assertEquals("IBM", info.getSymbol());
        assertEquals(SecurityType.STOCK, info.getSecurityType());
        assertEquals("NYSE", info.getExchange());
        // The display name takes the report's currency, while getCurrency gives the settlement
        // currency.
        assertEquals("USD", info.getDisplayName());
        assertEquals("EUR", info.getCurrency());
        assertEquals("", info.getUnderlying());
        assertEquals("", info.getDetailsText());
        assertFalse(info.hasDifferentCurrency());
    }

    @Test
    public void executionsOfOneContractShareTheirInfoButEachComboGetsItsOwn() {
        Order stock = report(918315, SecurityType.STOCK, "NYSE", "USD");
        assertSame(ContractInfo.getOrCreate(Integer.valueOf(918315), stock), ContractInfo.getOrCreate(Integer.valueOf(918315), stock));
        Order combo = report(918316, SecurityType.COMBO, "SMART", "USD");
        // A combo gets a new instance on every call, even for the same conid.
        assertNotSame(ContractInfo.getOrCreate(Integer.valueOf(918316), combo), ContractInfo.getOrCreate(Integer.valueOf(918316), combo));
    }

    @Test
    public void aComboHasNoExchangeAndAReportWithoutCurrencyKeepsTheEarlierOne() {
        Order combo = report(918317, SecurityType.COMBO, "SMART", "USD");
        ContractInfo info = ContractInfo.getOrCreate(Integer.valueOf(918317), combo);
        info.setFromReport(combo);
        // The exchange is blank for a combo even though the report says SMART.
        assertEquals("", info.getExchange());
        assertEquals("USD", info.getDisplayName());
        // A later report with no currency leaves the earlier display name in place.
        info.setFromReport(report(918317, SecurityType.COMBO, "SMART", null));
        assertEquals("USD", info.getDisplayName());
    }
}
