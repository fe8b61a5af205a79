package talrenex.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.Contract2;
import talrenex.Trade;

public class PnlCalculatorTest {

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    /**
     * Puts the contract in the shared cache, where the calculator finds its multiplier and last
     * price.
     */
    private static void listContract(int conid, double multiplier, double last) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        c.setSymbol("ES");
        c.setExchange("GLOBEX");
        c.setMultiplier(multiplier);
        c.getQuote().setLastPrice(last);
        c.setMarketData(new jclient.AuctionData());
        AppContext.getInstance().getContractCache().put(c);
    }

    private static Trade fill(int conid, char side, double size, double price) {
        return new Trade("E" + conid + side, conid, "ES", "USD", "GLOBEX", "U1", side, size, price, 0, null, 1, null,
                false, null, null);
    }

    @Test
    public void anExecutionsPnlIsItsSignedSizeTimesTheMoveToTheLastPriceTimesTheMultiplier() {
        listContract(880011, 50, 4012.5);
        Trade buy = fill(880011, Trade.BUY, 2, 4000);
        Trade sell = fill(880011, Trade.SELL, 3, 4010);
        PnlCalculator calculator = new PnlCalculator();
        calculator.calculate(buy);
        calculator.calculate(sell);
        // The buy gives 2 * (4012.5 - 4000) * 50 = 1250; a sale counts as negative size, -3 *
        // (4012.5 - 4010) * 50 = -375.
        assertEquals(2 * 12.5 * 50, buy.getPnl(), 1e-9);
        assertEquals(-3 * 2.5 * 50, sell.getPnl(), 1e-9);
    }

    @Test
    public void withoutAPriceNoPnlIsSet() {
        // A last price of Double.MAX_VALUE means none, so the PnL stays unset.
        listContract(880012, 0, Double.MAX_VALUE);
        Trade buy = fill(880012, Trade.BUY, 2, 4000);
        new PnlCalculator().calculate(buy);
        assertEquals(Double.MAX_VALUE, buy.getPnl(), 0);
    }
}
