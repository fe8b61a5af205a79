package com.ib.nia.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.ContractPriceOrganizer;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

import jalvatra.api.ScenarioScalar;
import jalvatra.api.ScenarioScalar.ScenarioType;

public class ContractPriceScenarioTest {

    private final Contract stock = new Contract(new ContractID(8314), "IBM", AssetType.STK, new Currency("USD"));
    private final ContractOrganizer manager = new ContractOrganizer(new RefStore());

    /**
     * From the bid: last is bid + 0.5, close is bid - 1 and mark is bid + 0.2. For bid 100 that
     * gives 100.5, 99 and 100.2.
     */
    private ContractPrice quote(double bid, double ask) {
        ContractPrice price = new ContractPrice(stock.getConid());
        price.setBid(bid);
        price.setAsk(ask);
        price.setLast(bid + 0.5);
        price.setClose(bid - 1);
        price.setMark(bid + 0.2);
        return price;
    }

    @Test
    public void theScenarioRepublishesTheUnderlyingPricesMovedByItsScalarUntilDisposed() {
        ContractPriceOrganizer live = new ContractPriceOrganizer(manager, stock);
        live.updatePrice(quote(100, 101), RefStoreKey.BASE_KEY);
        ContractPriceScenario upTenPercent = new ContractPriceScenario(manager, stock,
                new ScenarioScalar(ScenarioType.RELATIVE_OFFSET, 0.10), live);
        ContractPrice moved = upTenPercent.getPrice();
        // RELATIVE_OFFSET 0.10 multiplies every field by 1.1. 100→110, 101→111.1, 100.5→110.55,
        // 99→108.9, 100.2→110.22.
        assertEquals(110.0, moved.getBid(), 1e-9);
        assertEquals(111.1, moved.getAsk(), 1e-9);
        assertEquals(110.55, moved.getLast(), 1e-9);
        assertEquals(108.9, moved.getClose(), 1e-9);
        assertEquals(110.22, moved.getMark(), 1e-9);
        // The scenario reports the key of the underlying's latest price.
        assertSame(RefStoreKey.BASE_KEY, upTenPercent.getKey());
        // The live price is left as it was. The scenario publishes its own moved copy.
        assertEquals(100.0, live.getPrice().getBid(), 0);

        live.updatePrice(quote(200, 201), RefStoreKey.MANUAL);
        // A new live price is followed at once: 200 × 1.1 = 220. The key follows it to MANUAL.
        assertEquals(220.0, upTenPercent.getPrice().getBid(), 1e-9);
        assertSame(RefStoreKey.MANUAL, upTenPercent.getKey());

        // After dispose the scenario keeps its last price, 220, and ignores later live updates.
        upTenPercent.dispose();
        live.updatePrice(quote(300, 301), RefStoreKey.MANUAL);
        assertEquals(220.0, upTenPercent.getPrice().getBid(), 1e-9);
    }

    @Test
    public void aZeroOffsetPassesTheUnderlyingPriceThroughAndAnExplicitValueReplacesEveryField() {
        ContractPriceOrganizer live = new ContractPriceOrganizer(manager, stock);
        ContractPrice price = quote(50, 51);
        live.updatePrice(price, RefStoreKey.BASE_KEY);
        ContractPriceScenario same = new ContractPriceScenario(manager, stock,
                new ScenarioScalar(ScenarioType.ABSOLUTE_OFFSET, 0), live);
        // A zero absolute offset hands over the live price object itself, with no copy.
        assertSame(price, same.getPrice());
        ContractPriceScenario fixed = new ContractPriceScenario(manager, stock,
                new ScenarioScalar(ScenarioType.EXPLICIT_VALUE, 0), live);
        // EXPLICIT_VALUE puts its value into every field of a new price object, here 0 for ask and
        // mark alike.
        assertNotSame(price, fixed.getPrice());
        assertEquals(0.0, fixed.getPrice().getAsk(), 0);
        assertEquals(0.0, fixed.getPrice().getMark(), 0);
    }
}
