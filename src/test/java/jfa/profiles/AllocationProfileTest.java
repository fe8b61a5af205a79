package jfa.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import mivalia.XmlParser;
import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import org.junit.Test;

public class AllocationProfileTest {

    @Test
    public void profileSavedAsXmlLoadsBackWithItsClearings() {
        // The amounts 60 and 40 add up to the 100.0 checked against getTotalAmount below.
        Allocation away = new Allocation("U100", 60);
        away.setClearing(Clearing.of("Away", "Away"));
        Allocation firm = new Allocation("U200", 40);
        firm.setClearing(Clearing.of("GSCO", "Away"));
        ListOfAllocations allocations = new ListOfAllocations(away);
        allocations.add(firm);
        AllocationProfile profile = new AllocationProfile("Growth", allocations, AllocationProfile.TYPE_TWO);

        AllocationProfile loaded = new AllocationProfile();
        // The XML is parsed into an empty profile, so the whole round trip is through toXml.
        XmlParser.parse(loaded, profile.toXml());
        assertEquals(profile, loaded);
        assertEquals(100.0, loaded.getTotalAmount(), 0);
        ListOfAllocations read = loaded.getAllocations();
        // Clearings are checked one by one and in list order, besides the equality above.
        assertEquals(Clearing.of("Away", "Away"), ((Allocation) read.get(0)).getClearing());
        assertEquals(Clearing.of("GSCO", "Away"), ((Allocation) read.get(1)).getClearing());
    }

    @Test
    public void anAccountAddedAgainAddsToItsAmount() {
        ListOfAllocations allocations = new ListOfAllocations(new Allocation("U100", 100));
        // addOrMerge adds 50 to the existing U100 entry (100 + 50 = 150) rather than adding a row.
        allocations.addOrMerge(new Allocation("U100", 50));
        allocations.addOrMerge(new Allocation("U300", 5));
        assertEquals(2, allocations.size());
        assertEquals(150, ((Allocation) allocations.get(0)).getAmount(), 0);
        assertFalse(allocations.hasDuplicateAccounts());
        // Plain add never merges, so a second U300 entry is a duplicate.
        allocations.add(new Allocation("U300", 1));
        assertTrue(allocations.hasDuplicateAccounts());
    }

    @Test
    public void perAccountClearingIsRefused() {
        Allocation allocation = new Allocation("U100", 1);
        // PER_ACCOUNT is refused: the clearing is reset to the Clearing.NONE instance.
        allocation.setClearing(ClearingAttrib.PER_ACCOUNT);
        assertSame(Clearing.NONE, allocation.getClearing());
    }
}
