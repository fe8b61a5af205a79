package feature.search.recorder;

/**
 * A panel whose contents the search recorder may record.
 */
public interface RecordingTarget extends Recordable {
}
