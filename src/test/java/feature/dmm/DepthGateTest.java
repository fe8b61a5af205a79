package feature.dmm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;

import org.junit.Test;

/** The depth (DMM) order gate: offered only for a contract that is not active and whose rules allow it. */
public class DepthGateTest {

    /**
     * The conid is fixed; only the active flag and the rules' allowed flag vary.
     */
    private static Contract2 contract(boolean active, boolean allowed) {
        Contract2 contract = new Contract2();
        contract.setConid(8314);
        contract.setActive(active);
        contract.getRules().setAllowed(allowed);
        return contract;
    }

    @Test
    public void depthOrdersAreOfferedOnlyForAnInactiveAllowedContract() {
        DepthGate gate = new DepthGate();
        // Being eligible needs both inactive and allowed; failing either one blocks it.
        assertTrue(gate.isEligible(contract(false, true)));
        assertFalse(gate.isEligible(contract(true, true)));
        assertFalse(gate.isEligible(contract(false, false)));
    }
}
