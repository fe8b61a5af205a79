package feature.search.local;

/**
 * Takes the entries a loader adds; an entry is a result like any other.
 */
public interface EntryCollector extends SearchCollector {
}
