package feature.search.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.search.SearchCallback;
import feature.search.SearchLocator;
import feature.search.local.locator.ChainLocator;
import feature.search.local.locator.LocatorChain;
import feature.search.local.locator.SearchLocatorBase;

import org.junit.Test;

public class SearchLocatorChainTest {

    /**
     * Every callback is logged in order, so each assertion checks the whole sequence, including
     * what must not run.
     */
    private final List<String> log = new ArrayList<String>();

    private SearchCallback finalCallback() {
        return new SearchCallback() {
            public void advance(int delay) {
                log.add("done " + delay);
            }

            public void onFailure(String message) {
                log.add("failed " + message);
            }

            public void onPresentationCompleted() {
                log.add("shown");
            }
        };
    }

    /**
     * A step logs its name, then advances with the delay, or fails with its own name when the
     * delay is null.
     */
    private SearchLocator step(String name, Integer delay) {
        return callback -> {
            log.add(name);
            if (delay == null) {
                callback.onFailure(name);
            } else {
                callback.advance(delay);
            }
        };
    }

    /**
     * Later steps of a chain run on the event dispatch thread. Each invokeAndWait returns only
     * after everything queued before it has run, and four rounds cover the hops of a three-step
     * chain.
     */
    private static void flush() throws Exception {
        for (int i = 0; i < 4; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    @Test
    public void chainRunsEachLocatorAfterTheOneBeforeAdvancedAndStopsAtAFailure() throws Exception {
        // The final callback gets the last step's delay, 7.
        new LocatorChain().add(step("mode", 5)).add(step("page", 6)).add(step("tab", 7)).locate(finalCallback());
        flush();
        assertEquals(Arrays.asList("mode", "page", "tab", "done 7"), log);

        log.clear();
        // A failure ends the chain: "tab" never runs, and the final callback gets the failing
        // step's message.
        new ChainLocator().add(step("mode", 0)).add(step("page", null)).add(step("tab", 0)).locate(finalCallback());
        flush();
        assertEquals(Arrays.asList("mode", "page", "failed page"), log);

        log.clear();
        // An empty chain advances at once with delay 0, so no flush is needed.
        new ChainLocator().locate(finalCallback());
        assertEquals(Arrays.asList("done 0"), log);
    }

    @Test
    public void kindsAreFoundByWeightAndLocatorsAreTiedToTheirFeature() {
        // One weight lookup covers both kind types: 70 gives EntryType.COLUMN, and an unknown
        // weight gives null.
        assertSame(RecordKind.ATTRIBUTE, RecordKind.fromWeight(30));
        assertSame(EntryType.COLUMN, RecordKind.fromWeight(70));
        assertNull(RecordKind.fromWeight(-1));

        SearchRecord record = new SearchRecord(RecordKind.CONSTANT, "bid", null, null);
        assertEquals("bid", record.getDisplayName());
        // Validity ignores surrounding blanks: " x " passes, while a blank or null entry fails.
        assertTrue(SearchEntry.isValid(" x "));
        assertFalse(SearchEntry.isValid("  "));
        assertFalse(SearchEntry.isValid(null));

        SearchLocatorBase base = new SearchLocatorBase() {
            public void locate(SearchCallback callback) {
                callback.advance(3);
            }
        };
        assertSame(base, SearchHelper.wrapLocator(base, null));
        SearchLocatorBase bound = SearchHelper.wrapLocator(step("plain", 2), null);
        assertTrue(bound instanceof SearchHelper.FeatureBoundLocator);
        bound.locate(finalCallback());
        assertEquals(Arrays.asList("plain", "done 2"), log);
    }
}
