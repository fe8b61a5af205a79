package feature.search.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

import feature.search.SearchContext;
import feature.search.local.EntryCollector;
import feature.search.local.SearchRecord;
import feature.search.local.SearchSession;
import feature.search.local.loader.AbstractSearchLoader;
import feature.search.local.loader.AttributeRows;
import feature.search.local.loader.ColumnLoader;
import feature.search.local.loader.ConfigurationLoader;
import feature.search.local.loader.ConstantRows;
import feature.search.local.loader.ContractRows;
import feature.search.local.loader.IconConstantRows;
import feature.search.local.loader.OrderTickerLoader;
import feature.search.local.loader.ToolbarRows;

import jclient.AppContext;

import jutils.StringUtils;

/**
 * Runs the searches of the search window: the loaders' entries are gathered on a worker thread,
 * those whose name or text holds the query are kept, and the model is filled on the event thread.
 * Results are kept per query, so a query searched before is shown again without a new run; the
 * results shown last can be refreshed into the model.
 */
public class SearchController {
    private final SearchResultsWindow window;
    /**
     * Copy-on-write, so listeners may be added or removed while fireUpdate is going through them.
     */
    private final List<InverseFormat> listeners = new CopyOnWriteArrayList<InverseFormat>();
    /**
     * Keyed by the trimmed query. Nothing in this class removes entries, so every distinct query
     * searched stays kept.
     */
    private final Map<String, List<SearchRecord>> results = new HashMap<String, List<SearchRecord>>();
    private boolean filtering;
    /** The query whose results the model shows; null when it shows none. */
    private String shownQuery;
    /** Counts the searches started, so the results of an outrun search are dropped. */
    private int runId;
    /** The index of the result to be shown selected; -1 for none. */
    private int selectedIndex = -1;

    public SearchController(SearchResultsWindow window) {
        this.window = window;
    }

    public boolean isFiltering() {
        return filtering;
    }

    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    public void addListener(InverseFormat listener) {
        listeners.add(listener);
    }

    public void removeListener(InverseFormat listener) {
        listeners.remove(listener);
    }

    /** True when the model shows the results of the query. */
    public synchronized boolean matches(String query) {
        // Compared after trimming, so " abc " matches "abc".
        return shownQuery != null && shownQuery.equals(norm(query));
    }

    /** True when the query was searched before and its results are kept. */
    public synchronized boolean hasResults(String query) {
        return results.containsKey(norm(query));
    }

    /** Fills the model again with the results it shows. */
    public void update(DefaultListModel model) {
        List<SearchRecord> shown;
        synchronized (this) {
            // Read under the lock and filled outside it; fill changes a Swing model, which belongs
            // on the event thread.
            shown = shownQuery == null ? null : results.get(shownQuery);
        }
        fill(model, shown);
    }

    /** The index of the result to be shown selected; -1 for none. */
    public synchronized int getSelectedIndex() {
        return selectedIndex;
    }

    /** The result at the index is to be shown selected; the listeners are told by fireUpdate. */
    public synchronized void update(int index) {
        // Only stored; listeners hear of it on the next fireUpdate.
        selectedIndex = index;
    }

    /** Shows the kept results of the query in the model. */
    public void show(String query, DefaultListModel model) {
        List<SearchRecord> kept;
        synchronized (this) {
            // Becomes the shown query even when nothing is kept for it; the model is then left
            // empty.
            shownQuery = norm(query);
            kept = results.get(shownQuery);
        }
        fill(model, kept);
    }

    /** Searches for the query on a worker thread; the model is filled once the search is done. */
    public void search(String query, final DefaultListModel model, final boolean includeHidden) {
        final String key = norm(query);
        final int run;
        synchronized (this) {
            // Each search takes a new number; a search whose number is no longer the latest
            // discards its results.
            run = ++runId;
        }
        Thread worker = new Thread(new Runnable() {
            public void run() {
                // The loaders run on the worker thread, not on the event thread.
                final List<SearchRecord> found = collect(key, includeHidden);
                // The results are handed to the event thread, where the model is filled.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        synchronized (SearchController.this) {
                            // A newer search began since this one: its results win even if this
                            // one finishes later, and this one's results are not kept.
                            if (run != runId) {
                                return;
                            }
                            results.put(key, found);
                            shownQuery = key;
                        }
                        // Filled outside the lock; listeners run from fill.
                        fill(model, found);
                    }
                });
            }
        }, "Search");
        // A daemon thread, so a running search does not keep the application from exiting.
        worker.setDaemon(true);
        worker.start();
    }

    /** The window was hidden: the model is filled anew when it shows again. */
    public synchronized void onHidden() {
        // Kept results stay; only the shown query is forgotten, so matches is false until show or
        // a search sets it again.
        shownQuery = null;
    }

    private void fill(DefaultListModel model, List<SearchRecord> records) {
        // Cleared first, so a null list leaves an empty model; listeners are told either way.
        model.clear();
        if (records != null) {
            for (SearchRecord record : records) {
                model.addElement(record);
            }
        }
        fireUpdate(this);
    }

    /** Tells the listeners that the controller has new results. */
    static void fireUpdate(SearchController controller) {
        // Runs on the calling thread, telling listeners in the order they were added.
        for (InverseFormat listener : controller.listeners) {
            listener.resultsChanged(controller);
        }
    }

    /** The loaders' entries whose name or shown text holds the query; all of them for an empty one. */
    private List<SearchRecord> collect(String query, boolean includeHidden) {
        final List<SearchRecord> found = new ArrayList<SearchRecord>();
        // Both sides are lower-cased in the root locale, so matching ignores case the same way
        // whatever the default locale is.
        final String needle = query.toLowerCase(Locale.ROOT);
        SearchSession session = new SearchSession(AppContext.getInstance(), new SearchContext(query, includeHidden));
        EntryCollector collector = new EntryCollector() {
            public void add(SearchRecord record) {
                // An empty query, which a null or blank one becomes, keeps every entry.
                if (needle.length() == 0 || contains(record.getName(), needle)
                        || contains(record.getDisplayName(), needle)) {
                    found.add(record);
                }
            }
        };
        // Loaders run in this order, and results keep the order in which they are added.
        for (AbstractSearchLoader loader : loaders()) {
            try {
                loader.begin(session);
                loader.loadSearchEntries(collector, null);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            } catch (RuntimeException e) {
                StringUtils.logError("search loader " + loader.getClass().getName() + " failed", e);
            }
        }
        return found;
    }

    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }

    /** The loaders of the application's own entries. */
    private static List<AbstractSearchLoader> loaders() {
        // New loader instances for every search, so no loader state carries over between runs.
        List<AbstractSearchLoader> loaders = new ArrayList<AbstractSearchLoader>();
        loaders.add(new ConstantRows());
        loaders.add(new IconConstantRows());
        loaders.add(new ColumnLoader());
        loaders.add(new OrderTickerLoader());
        loaders.add(new AttributeRows());
        loaders.add(new ToolbarRows());
        loaders.add(new ContractRows());
        loaders.add(new ConfigurationLoader());
        return loaders;
    }

    private static String norm(String query) {
        // Null counts as the empty query; " x " and "x" share one kept result.
        return query == null ? "" : query.trim();
    }
}
