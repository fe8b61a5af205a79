package jalrorio;

import static org.junit.Assert.*;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import trader.common.data.ComboId;

import org.junit.Test;

/** Looking up the conid of an EFP combo: only an answer with exactly one definition is kept for the combo. */
public class EfpQueryCallbackTest {

    /**
     * Builds a reply with one definition per given conid, in the given order; no conids gives an
     * empty reply.
     */
    private static ComponentRequest answer(int... conids) {
        ComponentRequest request = new ComponentRequest();
        for (int conid : conids) {
            Contract2 contract = new Contract2();
            contract.setConid(conid);
            request.getContracts().add(contract);
        }
        return request;
    }

    @Test
    public void aSingleDefinitionIsCachedUnderTheComboAndOthersAreNot() {
        ContractGroup group = new ContractGroup();
        ComboId esDec = new ComboId("ES", "DEC26");
        ComboId esMar = new ComboId("ES", "MAR27");
        ComboId nqDec = new ComboId("NQ", "DEC26");

        new EfpQueryCallback(group, "EFP", esDec).process(answer(495512563), null, null);
        // Two definitions are ambiguous and an empty reply has nothing to keep, so neither combo
        // gets a conid.
        new EfpQueryCallback(group, "EFP", esMar).process(answer(1, 2), null, null);
        new EfpQueryCallback(group, "EFP", nqDec).process(answer(), null, null);

        assertEquals(Integer.valueOf(495512563), group.getConid("EFP", esDec));
        assertNull(group.getConid("EFP", esMar));
        assertNull(group.getConid("EFP", nqDec));
        // The name is part of the key, so the same combo under another name stays empty.
        assertNull(group.getConid("EFS", esDec));
    }
}
