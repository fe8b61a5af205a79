package feature.search.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import feature.search.SearchCallback;
import feature.search.SearchLocator;
import feature.search.SearchResultList;
import feature.search.local.LocalSearchResult;
import feature.search.local.RecordKind;
import feature.search.local.SearchRecord;

import org.junit.Test;

/** Showing the results of a search: the first found result is gone to, or else the list shows the chosen row. */
public class ShowResultsTaskTest {

    private static LocalSearchResult result(String name, List<String> located) {
        // Records the result's name instead of going anywhere.
        SearchLocator locator = new SearchLocator() {
            public void locate(SearchCallback callback) {
                located.add(name);
            }
        };
        return new LocalSearchResult(new SearchRecord(RecordKind.CONSTANT, name, name, locator));
    }

    @Test
    public void theFirstResultIsGoneToAndTheListIsLeftAlone() {
        SearchController controller = new SearchController(null);
        List<String> located = new ArrayList<>();
        List<Integer> updates = new ArrayList<>();
        controller.addListener(c -> updates.add(c.getSelectedIndex()));
        SearchResultList results = new SearchResultList();
        results.add(result("Hotkeys", located));
        results.add(result("Colors", located));

        // With results present, only the first one is gone to; the given row 1 is not selected and
        // listeners are not told.
        new ShowResultsTask(new QuoteRequest(controller), results, 1).run();

        assertEquals(List.of("Hotkeys"), located);
        assertEquals(List.of(), updates);
        assertEquals(-1, controller.getSelectedIndex());
    }

    @Test
    public void withoutResultsTheRowIsSelectedAndTheListenersAreToldOnce() {
        SearchController controller = new SearchController(null);
        List<Integer> updates = new ArrayList<>();
        controller.addListener(c -> updates.add(c.getSelectedIndex()));

        // With no results, row 2 is selected and listeners are told exactly once.
        new ShowResultsTask(new QuoteRequest(controller), new SearchResultList(), 2).run();

        assertEquals(List.of(2), updates);
    }
}
