package feature.search.local.loader;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import feature.search.SearchContext;
import feature.search.local.RecordKind;
import feature.search.local.SearchRecord;
import feature.search.local.SearchSession;

import jtoolbar.ToolbarItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Search finds the buttons of the user's toolbar, each label once. */
public class ToolbarRowsTest {
    private SearchLoaderSession session;

    @Before
    public void start() throws Exception {
        session = new SearchLoaderSession();
    }

    @After
    public void restore() throws Exception {
        session.restore();
    }

    private static ToolbarItem item(String text) {
        // The label serves as both name and text.
        return new ToolbarItem(text, text, null, "icon.png", null, null);
    }

    @Test
    public void eachLabelledToolbarButtonIsFoundOnceInToolbarOrder() throws Exception {
        belvalio.ListOfToolbarItem items = new belvalio.ListOfToolbarItem();
        items.add(item("Order"));
        // The blank label is skipped, and the second "Order" is dropped, keeping the first one's
        // place.
        items.add(item(""));
        items.add(item("News"));
        items.add(item("Order"));
        items.add(item("Chart"));
        belvalio.ToolbarSetting toolbar = new belvalio.ToolbarSetting();
        toolbar.setItems(items);
        // Only the toolbar setting is replaced; everything else comes from default Settings.
        session.client.setSettings(new belvalio.Settings() {
            @Override
            public belvalio.ToolbarSetting getToolbarSetting() {
                return toolbar;
            }
        });

        List<SearchRecord> found = new ArrayList<>();
        ToolbarRows loader = new ToolbarRows();
        loader.begin(new SearchSession(session.client, new SearchContext("", false)));
        loader.loadSearchEntries(found::add, null);

        List<String> names = new ArrayList<>();
        for (SearchRecord record : found) {
            assertEquals(RecordKind.TOOLBAR_ITEM, record.getKind());
            names.add(record.getName());
        }
        assertEquals(List.of("Order", "News", "Chart"), names);
    }
}
