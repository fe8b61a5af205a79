package feature.optionhedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;

import feature.optionhedger.rollover.RolloverMath;
import feature.selector.TristateCheckBox.State;

import jalrotor.def.AccountSpec;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import org.junit.Test;

public class AccountAllocationsTest {

    @Test
    public void allocatedRequestTakesTheTickedRowsAsAProfileAndTheirSignedSum() {
        AccountSpec a = new AccountSpec("U1");
        AccountSpec b = new AccountSpec("U2");
        AccountSpec c = new AccountSpec("U3");
        AccountSpec d = new AccountSpec("U4");
        // Only SELECTED rows with a non-zero quantity enter the profile. Row c is unticked and row
        // d is zero, so the quantity is 300 + (-100) = 200 and two allocations remain.
        HedgerRequest request = new HedgerRequest(99, a, Arrays.asList(
                new AllocationRow(a, 300, State.SELECTED),
                new AllocationRow(b, -100, State.SELECTED),
                new AllocationRow(c, 500, State.NOT_SELECTED),
                new AllocationRow(d, 0, State.SELECTED)));
        AccountAllocations allocations = new AccountAllocations(request);
        assertEquals(200, allocations.getQuantity());
        // A request split over a profile carries no single account.
        assertNull(allocations.getAccount());
        AllocationProfile profile = allocations.getAllocationProfile();
        assertEquals(AllocationProfile.TYPE_THREE, profile.getType());
        assertEquals(2, profile.getAllocations().size());
        Allocation first = (Allocation) profile.getAllocations().get(0);
        Allocation second = (Allocation) profile.getAllocations().get(1);
        assertEquals(a.getId(), first.getAcct());
        assertEquals(300, first.getAmount(), 0);
        assertEquals(b.getId(), second.getAcct());
        // The profile holds magnitudes, so b's -100 is allocated as 100, while the summed quantity
        // keeps the sign.
        assertEquals(100, second.getAmount(), 0);
        assertTrue(profile.getName().startsWith("dummy_"));
    }

    @Test
    public void singleAccountRequestKeepsItsQuantityAndAccount() {
        AccountSpec account = new AccountSpec("U7");
        AccountAllocations allocations = new AccountAllocations(new HedgerRequest(-5, account, null));
        assertEquals(-5, allocations.getQuantity());
        assertSame(account, allocations.getAccount());
        assertNull(allocations.getAllocationProfile());
    }

    @Test
    public void rolloverTargetIsTheFirstOfTheMonthAheadAsYyyymmdd() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate target = first.plusMonths(3);
        // Encoded as year*10000 + month*100 + 1. The two arguments add up to the months ahead, so
        // (1, 2) gives the first of the month three ahead.
        long expected = target.getYear() * 10000L + target.getMonthValue() * 100L + 1;
        assertEquals(expected, RolloverMath.targetExpiry(1, 2));
        long current = first.getYear() * 10000L + first.getMonthValue() * 100L + 1;
        // (0, 0) stays on the first of the current month.
        assertEquals(current, RolloverMath.targetExpiry(0, 0));
    }
}
