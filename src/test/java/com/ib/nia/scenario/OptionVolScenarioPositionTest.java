package com.ib.nia.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.model.data.VolatilityEntry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.OptionOrganizer;
import com.ib.nia.refstore.RefStore;

import jalvatra.api.ScenarioScalar;
import jalvatra.api.ScenarioScalar.ScenarioType;

public class OptionVolScenarioPositionTest {

    private final ContractOrganizer manager = new ContractOrganizer(new RefStore());

    @Test
    public void aRelativeScenarioFollowsTheLiveVolatilityAndSkipsAnInvalidResult() {
        OptionOrganizer live = new OptionOrganizer(manager, Right.CALL);
        live.setVolatility(new VolatilityEntry(0.20, VolSource.IV, 1000));
        OptionVolScenarioPosition upHalf = new OptionVolScenarioPosition(manager, Right.CALL,
                new ScenarioScalar(ScenarioType.RELATIVE_OFFSET, 0.5), live);
        // 0.20 × 1.5 = 0.30. The live source and timestamp are carried over.
        assertEquals(0.30, upHalf.getVolatility().getValue(), 1e-12);
        assertSame(VolSource.IV, upHalf.getVolatility().getSource());
        assertEquals(1000, upHalf.getVolatility().getTimestamp());

        live.setVolatility(new VolatilityEntry(0.40, VolSource.MODEL, 2000));
        // 0.40 × 1.5 = 0.60, following the live change.
        assertEquals(0.60, upHalf.getVolatility().getValue(), 1e-12);

        OptionVolScenarioPosition downMore = new OptionVolScenarioPosition(manager, Right.CALL,
                new ScenarioScalar(ScenarioType.ABSOLUTE_OFFSET, -0.30), live);
        // An absolute offset adds to the live value: 0.40 − 0.30 = 0.10.
        assertEquals(0.10, downMore.getVolatility().getValue(), 1e-12);
        live.setVolatility(new VolatilityEntry(0.25, VolSource.MODEL, 3000));
        // 0.25 − 0.30 would be −0.05. The position keeps its previous 0.10 instead.
        assertEquals("a negative volatility is not taken", 0.10, downMore.getVolatility().getValue(), 1e-12);

        upHalf.dispose();
        live.setVolatility(new VolatilityEntry(0.50, VolSource.MODEL, 4000));
        // Disposed after the 0.25 update, so the value stays at 0.25 × 1.5 = 0.375 and the 0.50
        // update is ignored.
        assertEquals(0.375, upHalf.getVolatility().getValue(), 1e-12);
    }

    @Test
    public void anExplicitScenarioVolatilityStaysWhateverTheLiveOneDoes() {
        OptionOrganizer live = new OptionOrganizer(manager, Right.PUT);
        live.setVolatility(new VolatilityEntry(0.20, VolSource.IV, 1000));
        OptionVolScenarioPosition fixed = new OptionVolScenarioPosition(manager, Right.PUT,
                new ScenarioScalar(ScenarioType.EXPLICIT_VALUE, 0.35), live);
        live.setVolatility(new VolatilityEntry(0.80, VolSource.IV, 2000));
        // An explicit volatility ignores the live updates. It reports source OSA and timestamp 0
        // of its own.
        assertEquals(0.35, fixed.getVolatility().getValue(), 0);
        assertSame(VolSource.OSA, fixed.getVolatility().getSource());
        assertEquals(0, fixed.getVolatility().getTimestamp());
    }
}
