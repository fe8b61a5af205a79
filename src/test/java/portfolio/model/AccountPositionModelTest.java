package portfolio.model;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import app.brabeto.FxPosition;
import jclient.Contract2;
import jfix.TransferRequest;

import org.junit.Test;

/** One account's positions and cash in a model portfolio, as the transfer wizard moves them. */
public class AccountPositionModelTest {

    private static FxPosition position(int conid, String symbol, double amount, double value) {
        FxPosition p = new FxPosition(conid, amount);
        Contract2 contract = new Contract2();
        contract.setSymbol(symbol);
        p.setContract(contract);
        p.setPosition(amount);
        p.setMarketValue(value);
        return p;
    }

    private static String wire(TransferRequest request) {
        StringBuffer sb = new StringBuffer();
        request.appendTo(sb);
        return sb.toString().replace('\u0001', '|');
    }

    @Test
    public void positionsAndCashWhoseShareMovedByATenthAreReported() {
        AccountPositionModel before = new AccountPositionModel("U1", "Growth");
        before.addPosition(position(1, "IBM", 10, 300));
        before.addPosition(position(2, "MSFT", 10, 500));
        before.addCurrencyPosition(new CurrencyPosition("USD", 200, 200));

        AccountPositionModel after = new AccountPositionModel("U1", "Growth");
        after.addPosition(position(1, "IBM", 6, 180));
        after.addPosition(position(2, "MSFT", 11, 550));
        after.addPosition(position(3, "AAPL", 1, 20));
        after.addCurrencyPosition(new CurrencyPosition("USD", 250, 250));

        // shares of 1000 then 1000: IBM .30 -> .18, MSFT .50 -> .55, AAPL 0 -> .02, USD .20 -> .25
        assertEquals(Collections.singletonList("IBM"), before.findChangedPositions(after));
        assertEquals(Collections.emptyList(), before.findChangedPositions(null));

        AccountPositionModel cashOnly = new AccountPositionModel("U1", "Growth");
        cashOnly.addCurrencyPosition(new CurrencyPosition("EUR", 100, 100));
        assertEquals(Arrays.asList("IBM", "MSFT", "EUR", "USD"), before.findChangedPositions(cashOnly));
    }

    @Test
    public void transfersMovePositionsWithTheirSideAndCashTheWayItsSignSays() {
        AccountPositionModel model = new AccountPositionModel("U1", "Growth");
        FxPosition shortIbm = position(8314, "IBM", -10, -500);
        assertEquals("6040=90|1=U1|6100=Growth|6101=Core|6008=8314|44=50|54=2|38=10|6015=1|",
                wire(AccountPositionModel.toPositionTransferOf(model, shortIbm)));

        TransferRequest cash = AccountPositionModel.toCurrencyTransferOf(model, new CurrencyPosition("USD", 1200, 1200));
        assertEquals("Growth", cash.getFrom());
        assertEquals("Core", cash.getTo());
        TransferRequest debt = AccountPositionModel.toCurrencyTransferOf(model, new CurrencyPosition("EUR", -300, -330));
        assertEquals("Core", debt.getFrom());
        assertEquals("Growth", debt.getTo());
        assertEquals("6040=90|1=U1|6100=Core|6101=Growth|15=EUR|38=300|6015=1|", wire(debt));
    }
}
