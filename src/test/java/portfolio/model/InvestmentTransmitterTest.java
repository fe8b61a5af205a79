package portfolio.model;

import static org.junit.Assert.assertEquals;

import feature.market.PriceData;

import jclient.Contract2;

import org.junit.Test;

import portfolio.Portfolio;

/** The prices the rebalance values positions at: the last price, else the close, kept once known. */
public class InvestmentTransmitterTest {

    private static Contract2 contract(int conid, double last, double close) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        PriceData prices = new PriceData();
        prices.setLastPrice(last);
        prices.setClose(close);
        contract.setPriceData(prices);
        return contract;
    }

    @Test
    public void positionsArePricedAtTheLastPriceOrTheCloseAndKeepTheFirstKnownPrice() {
        InvestmentTransmitter transmitter = new InvestmentTransmitter(new Portfolio());
        Contract2 traded = contract(1, 12.5, 12);
        // The last price, 12.5, is chosen over the close.
        assertEquals(12.5, transmitter.getPositionPrice(traded), 0);
        traded.getPriceData().setLastPrice(13);
        // The first known price stays for this contract even after the last price changes.
        assertEquals(12.5, transmitter.getPositionPrice(traded), 0);

        // MAX_VALUE marks a missing last price, so the close is used.
        assertEquals(11, transmitter.getPositionPrice(contract(2, Double.MAX_VALUE, 11)), 0);

        // an unknown price is not kept, so a later price is taken
        Contract2 quiet = contract(3, Double.MAX_VALUE, Double.MAX_VALUE);
        assertEquals(Double.MAX_VALUE, transmitter.getPositionPrice(quiet), 0);
        quiet.getPriceData().setClose(7);
        assertEquals(7, transmitter.getPositionPrice(quiet), 0);
        // A null instrument yields MAX_VALUE rather than failing.
        assertEquals(Double.MAX_VALUE, transmitter.getPositionPrice((jclient.Instrument2) null), 0);
    }
}
