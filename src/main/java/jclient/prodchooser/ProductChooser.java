package jclient.prodchooser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import feature.rss.newswire.NewsSelection;

/**
 * Chooses the products (news sources and their contracts) a news page shows.
 */
public class ProductChooser {
    /** Guard flag read by the chooser's tree and dialog; off by default. */
    public static boolean flag;

    /** The sources chosen per page id. */
    private final Map<String, List<NewsSelection>> selections = new HashMap<>();

    public ProductChooser() { }

    /**
     * Asks for a news source; the sources are known to the session already, so the task that
     * takes it runs next on the event thread.
     */
    public void requestSource(NewsSelection source, Runnable onReceived) {
        // invokeLater runs the task after the events already queued, never inside this call, even
        // on the event thread.
        SwingUtilities.invokeLater(onReceived);
    }

    /** Asks for the products of the parent selection; the task runs once they are resolved. */
    public void requestProducts(Runnable onReceived, String parent) {
        // Which thread runs the task is up to the source registry.
        jclient.AppContext.getInstance().getNewsManager().getSourceRegistry().runWhenReady(onReceived, parent);
    }

    /** Keeps the conids of the chosen source in the page's source settings, under its title. */
    public void storeSelection(NewsSelection source, Map settings) {
        // A fresh list each time, so later changes to the source's conids do not reach the
        // settings; null conids store an empty list.
        List conids = new ArrayList();
        if (source.getConids() != null) {
            conids.addAll(source.getConids());
        }
        // A second source with the same title replaces the first one's entry.
        settings.put(source.getTitle(), conids);
    }

    /** Adds the source to the sources chosen for the page. */
    public synchronized void addSelection(NewsSelection source, String pageId) {
        // Each page gets its own list on its first add; contains uses equals, so a source equal to
        // one chosen is skipped.
        List<NewsSelection> list = selections.computeIfAbsent(pageId, k -> new ArrayList<>());
        if (!list.contains(source)) {
            list.add(source);
        }
    }

    /** Stores the conids of the selection in the map, under the selection's key. */
    public void resolveConids(NewsSelection selection, belvalio.MapStringToConids map) {
        // Null conids still store an empty list under the key.
        belvalio.ListOfConids conids = new belvalio.ListOfConids();
        if (selection.getConids() != null) {
            conids.addAll(selection.getConids());
        }
        map.put(selection.getKey(), conids);
    }

    public synchronized List<NewsSelection> getSelections(String pageId) {
        List<NewsSelection> list = selections.get(pageId);
        // A copy either way: callers may change it without touching the page's list, and an
        // unknown page gives an empty one.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
