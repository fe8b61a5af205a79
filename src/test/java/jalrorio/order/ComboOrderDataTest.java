/*
 * Covers how combo order data maps per-leg values onto legs. Executed commissions are placed by
 * leg id, the primary clearing is chosen by how many legs use it, and existing data is reused or
 * rebuilt for new legs. The net amounts behave as a pair. Legs are built from ids, and their
 * action alternates with the parity of the id.
 */
package jalrorio.order;

import static org.junit.Assert.*;

import feature.clearing.profiles.ClearingSelection;
import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jclient.Contract2;
import norrivio.attribs.Clearing;
import talrenex.LegCommission;
import talrenex.Order;

import org.junit.Test;

/** Per-leg data of a combo order (amounts, commissions, clearing), as the combo order leg table reads it. */
public class ComboOrderDataTest {

    /**
     * The value expected in a commission slot that no executed leg filled.
     */
    private static final double UNKNOWN = Double.MAX_VALUE;

    /**
     * Even ids get action '2' and odd ids get '1', each with a ratio of 1.
     */
    private static ComboLegs legs(int... ids) {
        ComboLegs legs = new ComboLegs();
        for (int id : ids) {
            legs.addLeg(new ComboLeg(new Contract2(), id, 1, id % 2 == 0 ? '2' : '1', '0'));
        }
        return legs;
    }

    /**
     * The amounts {10, 20, 30} are read by leg index, so leg 1 has 20. Commissions may be passed
     * in any order.
     */
    private static Order executed(LegCommission... commissions) {
        return new Order(0, null, "SMART", "", new double[] {10, 20, 30}, new double[] {-1000, 2000},
                null, commissions, null);
    }

    @Test
    public void anExecutedComboKeepsItsAmountsAndCommissionsInLegOrder() {
        // Commissions arrive as ids 13, 11, 12 and are matched by id to legs 11, 12, 13, giving
        // {1.1, 1.2, 1.3}.
        ComboOrderData data = ComboOrderData.fromExecData(
                executed(new LegCommission(13, 1.3), new LegCommission(11, 1.1), new LegCommission(12, 1.2)),
                legs(11, 12, 13));

        assertArrayEquals(new double[] {1.1, 1.2, 1.3}, data.getCommissions(), 0);
        assertTrue(data.hasCommissions());
        assertEquals(20, data.getAmount(1), 0);
        assertTrue(data.isNetAmountsSet());
    }

    @Test
    public void aLegWithoutACommissionKeepsItsOwnSlotUnknown() {
        // Leg 12 has no commission, so the middle slot keeps the unknown value rather than the
        // next commission sliding into it.
        ComboOrderData data = ComboOrderData.fromExecData(
                executed(new LegCommission(13, 1.3), new LegCommission(11, 1.1)), legs(11, 12, 13));
        assertArrayEquals(new double[] {1.1, UNKNOWN, 1.3}, data.getCommissions(), 0);

        data.resetCommissions();
        assertFalse(data.hasCommissions());
    }

    @Test
    public void theClearingMostLegsUseIsThePrimaryOneAndMixedClearingIsPerLeg() {
        // Two legs on one clearing against one leg on another makes the first clearing primary.
        // The profiles array belongs to the data itself, so writing into it changes the result.
        ComboOrderData data = ComboOrderData.create(new Contract2(), legs(1, 2, 3));
        Clearing ib = Clearing.of("IB", "IB");
        Clearing away = Clearing.of("GS", "Away");
        ClearingSelection[] profiles = data.getClearingProfiles();
        profiles[0] = new ClearingSelection(away, "SMART");
        profiles[1] = new ClearingSelection(ib, "SMART");
        profiles[2] = new ClearingSelection(ib, "SMART");
        assertSame(ib, data.getPrimaryClearing());

        // a tie goes to the clearing seen first
        ComboOrderData pair = ComboOrderData.create(new Contract2(), legs(1, 2));
        pair.getClearingProfiles()[0] = new ClearingSelection(away, "SMART");
        pair.getClearingProfiles()[1] = new ClearingSelection(ib, "SMART");
        assertSame(away, pair.getPrimaryClearing());
    }

    @Test
    public void dataIsReusedForTheSameLegsAndRebuiltKeepingAmountsOtherwise() {
        Contract2 bag = new Contract2();
        ComboLegs legs = legs(1, 2);
        ComboOrderData data = ComboOrderData.create(bag, legs);
        // The same bag and the same legs return the very same object. Different legs of the same
        // count build new data that carries the amount of 5 over, while a different leg count
        // starts from zero.
        data.setAmount(0, 5);
        assertSame(data, ComboOrderData.reuse(data, bag, legs));

        ComboOrderData rebuilt = ComboOrderData.reuse(data, bag, legs(7, 8));
        assertNotSame(data, rebuilt);
        assertEquals(5, rebuilt.getAmount(0), 0);
        ComboOrderData longer = ComboOrderData.reuse(data, bag, legs(7, 8, 9));
        assertEquals(0, longer.getAmount(0), 0);
    }

    @Test
    public void netAmountsAreAPairThatIsSetOnlyWhenBothAre() {
        ComboOrderData data = ComboOrderData.createEmpty();
        assertFalse(data.isNetAmountsSet());
        // Both sides of the pair must be set: after a reset, setting only the first side leaves
        // the pair unset.
        data.setNetAmount(0, 100);
        data.setNetAmount(1, -40);
        assertTrue(data.isNetAmountsSet());
        data.resetNetAmounts();
        assertFalse(data.isNetAmountsSet());
        data.setNetAmount(0, 90);
        assertFalse(data.isNetAmountsSet());
    }

    @Test
    public void anExecutedSellLegsShortSaleSlotTakesTheOrderTotalTimesTheLegRatio() {
        ComboLegs legs = new ComboLegs();
        // One leg with ratio 2 and an order total of 5: the short-sale slot for U1 receives 5 × 2
        // = 10.
        legs.addLeg(new ComboLeg(new Contract2(), 7, 2, '2', '0'));
        ComboOrderData data = ComboOrderData.create(new Contract2(), legs);
        jclient.Order order = new jclient.Order(new Contract2(), null);
        order.setTotalQuantity(5);

        data.applyExecLegs(order, new talrenex.ChartZoneKind[] {
            new talrenex.ChartZoneKind(7, 'O', 1, "IB", "IB", 0, null) }, "U1");
        assertEquals(10, data.getShortSaleSlotsFor("U1")[0].getQuantity());
    }
}
