package feature.search.recorder;

/**
 * Marks a component whose contents the search recorder may record.
 */
public interface Recordable {
}
