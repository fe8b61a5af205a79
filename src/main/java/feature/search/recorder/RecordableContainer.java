package feature.search.recorder;

/**
 * A component that holds recordable components of its own, such as a cell renderer whose
 * components are looked through.
 */
public interface RecordableContainer extends Recordable {
}
