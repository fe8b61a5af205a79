/*
 * Tests clearing profiles, which are named, ordered lists of exchange priorities that each pair a
 * firm with a clearing type. It checks an XML round trip through the generator and parser, and
 * that the firm is dropped unless the clearing type is Away. It also checks that copies of a
 * profile and of a profile collection share no priority lists. Finally, it checks how a profile
 * fills an order's clearing selections and labels per combo leg, and that profiles are looked up
 * by name ignoring case.
 */
package feature.clearing.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import feature.clearing.ClearingAccount2;
import feature.clearing.ClearingRuleSet;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrorio.order.OrderTableListener;

import jclient.AppContext;
import jclient.Contract2;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import norrivio.attribs.Clearing;

import org.junit.Test;

public class ClearingProfileTest {

    private static ClearingProfile options() {
        ClearingProfile profile = new ClearingProfile("Options");
        profile.addPriority(new ClearingPriority("CBOE", "GSCO", "Away"));
        profile.addPriority(new ClearingPriority("ISE", "GSCO", "IB"));
        return profile;
    }

    @Test
    public void savedProfileIsReadBackWithItsPrioritiesInOrder() {
        ClearingProfile saved = options();
        ClearingProfile read = new ClearingProfile("other");
        // The profile is parsed into one named "other", so reading back "Options" shows that the
        // name comes from the XML and not from the constructor.
        XmlParser.parse(read, XmlGenerator.getXml(saved));
        assertEquals(saved, read);
        assertEquals("Options", read.getName());
        assertEquals(1, read.indexOfName("ISE"));
        assertEquals(-1, read.indexOfName("BOX"));
    }

    @Test
    public void firmIsKeptOnlyForAwayClearingAndCopiesAreIndependent() {
        ClearingProfile profile = options();
        assertEquals(Clearing.of("GSCO", "Away"), profile.getPriority(0).getClearing());
        // The ISE priority was given firm GSCO with type IB, yet its clearing holds an empty firm.
        assertEquals(Clearing.of("", "IB"), profile.getPriority(1).getClearing());

        ClearingProfile copy = profile.copy();
        // The copy starts as CBOE, ISE; inserting BOX at the front and removing index 2 (ISE)
        // leaves BOX, CBOE, while the original still holds CBOE, ISE.
        copy.insertPriority(0, new ClearingPriority("BOX", "", "IB"));
        copy.removePriorityAt(2);
        assertEquals(2, profile.getPriorityCount());
        assertEquals("CBOE", profile.getPriority(0).getExchange());
        assertFalse(copy.equals(profile));
    }

    @Test
    public void aLegTheAccountHasNoRuleForIsClearedForTheFallbackAccount() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        AppContext.getInstance().setAccountCode("U1");
        final ClearingAccount2 rule = new ClearingAccount2("GSCO", false, false);
        // The rule set answers only for U1, the current account set above. So when the selection
        // later equals this rule's clearing, the profile must have fallen back from the account F1
        // that was passed in.
        ClearingRuleSet rules = new ClearingRuleSet() {
            @Override
            public ClearingAccount2 findMatchingRule(String account, Clearing clear) {
                return "U1".equals(account) ? rule : null;
            }
        };
        // There is one slot per leg: the listener hands these arrays to the profile, which writes
        // into them, and the test reads the results from them afterwards.
        final ClearingSelection[] selections = new ClearingSelection[1];
        final String[] names = new String[1];
        OrderTableListener order = new OrderTableListener() {
            public ClearingSelection[] getClearingProfiles() {
                return selections;
            }

            public String[] getClearingLabels() {
                return names;
            }
        };
        ComboLegs legs = new ComboLegs();
        legs.addLeg(new ComboLeg(0, 1, new Contract2()));
        ClearingProfile profile = new ClearingProfile("Any");
        profile.addPriority(new ClearingPriority("", "GSCO", "Away"));

        profile.applyToOrders(order, rules, "F1", legs);
        assertEquals(rule.getClearing(), selections[0].getClearing());
        // The label written for the leg is the profile's own name.
        assertEquals("Any", names[0]);
    }

    @Test
    public void profilesAreFoundByNameIgnoringCase() {
        ArClearingProfiles profiles = new ArClearingProfiles();
        profiles.add(options());
        profiles.add(new ClearingProfile("Stocks"));
        assertSame(profiles.get(1), profiles.findByName("stocks"));
        assertNull(profiles.findByName("Futures"));
        // Changing the copied profile's priorities must leave both of the original's priorities
        // intact.
        ArClearingProfiles copy = profiles.copy();
        ((ClearingProfile) copy.get(0)).removePriorityAt(0);
        assertEquals(2, ((ClearingProfile) profiles.get(0)).getPriorityCount());
    }
}
