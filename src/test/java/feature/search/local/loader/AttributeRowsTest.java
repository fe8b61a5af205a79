package feature.search.local.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import feature.search.SearchContext;
import feature.search.local.RecordKind;
import feature.search.local.SearchRecord;
import feature.search.local.SearchSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Search finds the order ticket's fields and sections. */
public class AttributeRowsTest {
    private SearchLoaderSession session;

    @Before
    public void start() throws Exception {
        session = new SearchLoaderSession();
    }

    @After
    public void restore() throws Exception {
        session.restore();
    }

    private List<SearchRecord> load() throws Exception {
        List<SearchRecord> found = new ArrayList<>();
        AttributeRows loader = new AttributeRows();
        // Each call builds a new loader on the current session, so a change of trading flag or
        // account between loads takes effect.
        loader.begin(new SearchSession(session.client, new SearchContext("", false)));
        loader.loadSearchEntries(found::add, null);
        return found;
    }

    private static List<String> names(List<SearchRecord> records) {
        List<String> names = new ArrayList<>();
        for (SearchRecord record : records) {
            // Every row this loader gives is an attribute.
            assertEquals(RecordKind.ATTRIBUTE, record.getKind());
            names.add(record.getName());
        }
        return names;
    }

    /**
     * Exclusions are checked against the name the registry really gives the attribute. An empty
     * name would make the contains checks pass trivially, so it is rejected.
     */
    private static String tag(norrivio.Attribute attribute) {
        String name = feature.search.local.locator.LocatorRegistry.getInstance().tagOf(attribute).getName();
        assertTrue(name != null && !name.isEmpty());
        return name;
    }

    @Test
    public void aTradingSessionFindsTheTicketSectionsAndFieldsButNotTheHiddenOnes() throws Exception {
        jclient.ApplicationMode.TRADING.setAllowsTradingAction(true);
        List<SearchRecord> found = load();
        List<String> names = names(found);
        // the side section is offered even though the side field itself is not
        assertEquals("Side", names.get(3));
        // The section row shows a display name that differs from its name.
        assertEquals("Side Section", found.get(3).getDisplayName());
        assertTrue(names.contains("Size"));
        assertTrue(names.contains("LIMIT_PRICE"));
        assertTrue(names.contains("OPTION_ACCOUNT"));
        assertFalse(names.contains(tag(norrivio.attribs.holder.SideHolder.INSTANCE)));
        assertFalse(names.contains(tag(norrivio.attribs.UserName.INSTANCE)));
        assertFalse(names.contains(tag(norrivio.attribs.holder.GiveupHolder.INSTANCE)));
    }

    @Test
    public void theOptionAccountFieldIsHiddenForAnOptionAccountAndNothingIsOfferedWithoutTrading() throws Exception {
        jclient.ApplicationMode.TRADING.setAllowsTradingAction(true);
        // For an option account, the OPTION_ACCOUNT field is left out, but other fields stay.
        session.client.setOptionAccount(true);
        List<String> names = names(load());
        assertFalse(names.contains("OPTION_ACCOUNT"));
        assertTrue(names.contains("LIMIT_PRICE"));

        jclient.ApplicationMode.TRADING.setAllowsTradingAction(false);
        assertEquals(0, load().size());
    }
}
