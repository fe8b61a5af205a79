package talrenex;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

import feature.optionhedger.write.OptionHedgeWriter;
import jalrotor.def.AccountSpec;
import jalrotor.position.PositionRecord;
import jclient.Contract2;
import jclient.ContractSpec;

public class HedgeWriterTest {

    private static Contract2 contract(int conid) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        return c;
    }

    private static PositionEntry held(int conid, double size) {
        PositionEntry e = new PositionEntry(new AccountSpec("U1"), conid, "SMART", false);
        e.addPosition(new PositionRecord(conid, null, size, 0, 10));
        return e;
    }

    private static ContractSpec spec(int conid) {
        ContractSpec s = new ContractSpec();
        s.setConId(conid);
        return s;
    }

    /**
     * Sizes are cut to whole units and added to the sheet: 2.7 writes 2, then -5 brings the total
     * to 2 - 5 = -3.
     */
    @Test
    public void writesTheWholeUnitsOfPermittedPositionsOfTheSheetsContract() {
        OptionHedgeWriter sheet = new OptionHedgeWriter(spec(7), null);
        RowVisitor w = new HedgeWriter(null, new HedgeOwner('W', null, null), sheet);
        w.accept(contract(7), held(7, 2.7));
        assertEquals(2, sheet.getPositionSize());
        w.accept(contract(7), held(7, -5));
        assertEquals(-3, sheet.getPositionSize());
        // another contract, and a flat position, are not written
        w.accept(contract(8), held(8, 100));
        // 0.4 cuts to 0, so this flat position leaves the total at -3.
        w.accept(contract(7), held(7, 0.4));
        assertEquals(-3, sheet.getPositionSize());
    }

    @Test
    public void aSheetForAnyContractTakesOnlyPermittedOnes() {
        // A sheet without a spec takes any contract, so only the owner's permitted set {8}
        // decides: contract 7's 10 is dropped and 8's 4 is the whole size.
        OptionHedgeWriter sheet = new OptionHedgeWriter(null, null);
        RowVisitor w = new HedgeWriter(null, new HedgeOwner('W', Collections.singleton(8), null), sheet);
        w.accept(contract(7), held(7, 10));
        w.accept(contract(8), held(8, 4));
        assertEquals(4, sheet.getPositionSize());
    }
}
