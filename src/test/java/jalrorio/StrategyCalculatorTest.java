package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import jfix.SecurityType;

public class StrategyCalculatorTest {

    private static Contract2 contract(SecurityType type, String symbol, String exchange) {
        Contract2 c = new Contract2();
        c.setSecType(type);
        c.setSymbol(symbol);
        c.setExchange(exchange);
        return c;
    }

    private static ComponentRequest reply(Contract2... contracts) {
        ComponentRequest r = new ComponentRequest();
        for (Contract2 c : contracts) {
            r.getContracts().add(c);
        }
        return r;
    }

    @Test
    public void theConversionContractIsTheIdealproCashOneElseTheFirstCashOne() {
        StrategyCalculator calc = new StrategyCalculator();
        Contract2 stock = contract(SecurityType.STOCK, "EUR", "SMART");
        Contract2 cash = contract(SecurityType.CASH, "EUR", "FXCONV");
        Contract2 idealpro = contract(SecurityType.CASH, "EUR", "IDEALPRO");
        Contract2 other = contract(SecurityType.CASH, "EUR", "ECN");

        // Among the cash contracts the idealpro one wins even though another is listed first, and
        // the stock is never picked.
        calc.createReplyHandler().process(reply(stock, cash, idealpro, other), null, null);
        assertSame(idealpro, StrategyCalculator.getContract(calc));
        // The contract field shows the cash description of the chosen contract.
        assertEquals(SecurityType.CASH.describe(idealpro, false), calc.getContractField().getText());

        // Without an idealpro contract, the first cash contract in reply order is taken: here the
        // ECN one, ahead of FXCONV.
        calc.createReplyHandler().process(reply(stock, other, cash), null, null);
        assertSame(other, StrategyCalculator.getContract(calc));

        // no cash contract: nothing is chosen
        calc.createReplyHandler().process(reply(stock), null, null);
        assertNull(StrategyCalculator.getContract(calc));
    }

    @Test
    public void aLegCountBelowOneIsRefused() {
        StrategyCalculator calc = new StrategyCalculator();
        // Zero legs are refused; three are accepted and stored.
        assertEquals(false, calc.applyLegCount(0));
        assertEquals(true, calc.applyLegCount(3));
        assertEquals(3, calc.getLegCount());
        calc.setRatio(1.5);
        // clear sets both the leg count and the ratio back to zero.
        calc.clear();
        assertEquals(0, calc.getLegCount());
        assertEquals(0, calc.getRatio(), 0);
    }
}
