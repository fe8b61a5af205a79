package feature.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import feature.rss.newswire.NewsSelection;

import org.junit.Test;

/** The status line of an RSS refresh: progress as feeds arrive and the new-article count at the end. */
public class RefreshStatusTest {

    @Test
    public void theEndOfARefreshCountsTheNewArticlesOfEveryTag() {
        RefreshStatus status = new RefreshStatus();
        List<String> told = new ArrayList<>();
        status.addListener(new ProgressReporter() {
            public void onProgress(int total, int n, String text) {
                told.add(total + "/" + n + " " + text);
            }
        });
        NewsTag energy = new NewsTag("Energy", NewsSelection.DEFAULT, 1);
        NewsTag metals = new NewsTag("Metals", NewsSelection.DEFAULT, 2);
        // Counts add up per tag: energy 2 + 2 plus metals 1 make 5 new articles.
        status.addCount(energy, 2);
        status.addCount(metals, 1);
        status.addCount(energy, 2);
        status.recordUpdate(3, 40, () -> "Energy feed");
        assertEquals("3/40 Energy feed", told.get(0));

        status.markCompleted();
        assertTrue(status.getStatus(), status.getStatus().startsWith("Refresh completed successfully at "));
        assertTrue(status.getStatus(), status.getStatus().endsWith("; 5 new articles"));
        // The end of a refresh is reported as progress 0/0, with the status line as the text.
        assertEquals("0/0 " + status.getStatus(), told.get(1));

        // Removing energy leaves metals' single article, worded "one new article".
        status.removeCount(energy);
        status.markAborted();
        assertTrue(status.getStatus(), status.getStatus().startsWith("Refresh aborted at "));
        assertTrue(status.getStatus(), status.getStatus().endsWith("; one new article"));
        status.clearCounts();
        status.markCompleted();
        assertTrue(status.getStatus(), status.getStatus().endsWith("; no new articles"));
    }
}
