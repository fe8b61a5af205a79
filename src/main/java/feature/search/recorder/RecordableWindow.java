package feature.search.recorder;

/**
 * Marks a window whose contents the search recorder may record.
 */
public interface RecordableWindow {
}
