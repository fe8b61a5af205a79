package trader.option.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import elrelin.ContractList;

import jclient.Contract2;

import jfix.OrderUtil;
import jfix.SecurityType;

import org.junit.Test;

public class OptionComboModelTest {

    private static Contract2 option(int conid, double strike, char right) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setStrike(strike);
        contract.setRight(right);
        contract.setSecType(SecurityType.OPTION);
        contract.setExpiry("20250321");
        return contract;
    }

    /**
     * Five distinct conids. The fifth contract, call110, is one more than the four legs a combo
     * takes.
     */
    private final Contract2 call100 = option(1, 100, 'C'), call105 = option(2, 105, 'C'),
            put100 = option(3, 100, 'P'), put95 = option(4, 95, 'P'), call110 = option(5, 110, 'C');

    private OptionComboModel modelWithChain() {
        OptionComboModel model = new OptionComboModel(new OptionComboLayout());
        ContractList chain = new ContractList();
        for (Contract2 c : new Contract2[] {call100, call105, put100, put95, call110}) {
            chain.add(c);
        }
        model.setLegs(chain, true);
        return model;
    }

    @Test
    public void legsAlternateBuyAndSellUnlessGivenAndEachContractIsAddedOnce() {
        // A model without a chain refuses new legs, and after addLeg it shows one row, as a
        // cleared model does.
        OptionComboModel empty = new OptionComboModel(new OptionComboLayout());
        assertFalse(empty.canAddLeg());
        empty.addLeg(call100, null);
        assertEquals(1, empty.getRowCount());

        OptionComboModel model = modelWithChain();
        model.addLeg(call100, null);
        model.addLeg(call105, null);
        // The repeated call105 is ignored and adds no row.
        model.addLeg(call105, null);
        // An explicitly given SELL is kept, although alternation would have made this third leg a
        // BUY.
        model.addLeg(put100, OrderUtil.SELL);
        assertEquals(3, model.getRows().size());
        assertSame(OrderUtil.BUY, ((ComboLeg) model.getRows().get(0)).getAction());
        assertSame(OrderUtil.SELL, ((ComboLeg) model.getRows().get(1)).getAction());
        assertSame(OrderUtil.SELL, ((ComboLeg) model.getRows().get(2)).getAction());
        // Three legs plus the trailing placeholder row make four rows.
        assertEquals(4, model.getRowCount());
        assertTrue(model.isPlaceholder(model.getLeg(3, 0)));
    }

    @Test
    public void atMostFourLegsAreTakenAndShown() {
        OptionComboModel model = modelWithChain();
        for (Contract2 c : new Contract2[] {call100, call105, put100, put95, call110}) {
            model.addLeg(c, null);
        }
        assertEquals(4, model.getRows().size());
        assertFalse(model.canAddLeg());
        // At four legs no placeholder row is added, so the row count stays at 4.
        assertEquals(4, model.getRowCount());
        model.clearLegs();
        // A cleared model shows only the placeholder row, and that count of 1 is odd.
        assertEquals(1, model.getRowCount());
        assertTrue(model.isOddCount());
    }

    @Test
    public void comboNeedsTwoDistinctContracts() {
        OptionComboModel model = modelWithChain();
        model.addLeg(call100, null);
        // A single leg builds no combo.
        assertNull(model.buildComboOrder());
        model.addLeg(put100, null);
        assertEquals(2, model.buildComboOrder().getLegCount());
        // A separate object with put100's conid adds no third leg to the combo.
        model.addLeg(option(3, 100, 'P'), null);
        assertEquals(2, model.buildComboOrder().getLegCount());
    }
}
