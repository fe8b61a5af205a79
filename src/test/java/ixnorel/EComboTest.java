/*
 * Tests ECombo: findLeg looks legs up by conid, and createComboData scales a stock-hedged combo's
 * leg ratios by the underlying's delta. The hedge data registered in AppContext's HedgeDataManager
 * under XYZ on ISE lists the two options and the stock, matching the request's symbol and
 * exchange.
 */
package ixnorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import belvalio.DNUnderlyingInfo;

import elrelin.Contract2;

import jalrorio.ComboData;
import jalrorio.HedgeData;

import jclient.AppContext;
import jclient.ComboRequest;

import jfix.SecurityType;
import jfix.SymbolInfo;

import org.junit.Test;

public class EComboTest {

    @Test
    public void aConidOfNoLegFindsNoLeg() {
        ECombo combo = new ECombo();
        ComboLeg first = new ComboLeg(101, 1, '1');
        combo.addLeg(first);
        combo.addLeg(new ComboLeg(202, 1, '2'));

        assertSame(first, combo.findLeg(101));
        // 303 belongs to no leg, so findLeg returns null rather than throwing.
        assertNull(combo.findLeg(303));
    }

    /**
     * Every helper contract is on ISE, the exchange used by the request and the hedge data.
     */
    private static Contract2 contract(int conid, SecurityType type) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSecType(type);
        contract.setExchange("ISE");
        return contract;
    }

    @Test
    public void aStockHedgedComboWithAFractionalBasisGetsTheSameLegRatiosEachTimeItIsBuilt() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        HedgeData hd = new HedgeData(new SymbolInfo() { }, contract(900, SecurityType.STOCK));
        hd.getComponents().add(contract(101, SecurityType.OPTION));
        hd.getComponents().add(contract(102, SecurityType.OPTION));
        hd.getComponents().add(contract(900, SecurityType.STOCK));
        AppContext.getInstance().getHedgeDataManager().put("XYZ", "ISE", hd);
        ECombo combo = new ECombo();
        combo.addLeg(new ComboLeg(101, 1, '1'));
        combo.addLeg(new ComboLeg(102, 1, '2'));
        DNUnderlyingInfo underlying = new DNUnderlyingInfo();
        underlying.setConid(900);
        // A fractional delta of 2.5 means the ratios must be scaled up to whole numbers.
        underlying.setDelta(2.5);
        combo.setUnderlyingInfo(underlying);
        ComboRequest request = new ComboRequest();
        request.setExchange("ISE");
        request.setSymbol("XYZ");

        // Building twice checks that the first build leaves the combo's own ratios alone, which
        // would otherwise give a different result the second time.
        for (int build = 0; build < 2; build++) {
            ComboData data = combo.createComboData(request, false);
            // basis 2.5 against ratios 1:1 gives a combo ratio of 2: legs 2 and 2, underlying 5
            assertEquals(2, data.getLegs().findLeg("101").getRatio());
            assertEquals(2, data.getLegs().findLeg("102").getRatio());
            assertEquals(5, data.getLegs().findLeg("900").getRatio());
        }
    }
}
