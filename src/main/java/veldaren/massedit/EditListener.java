package veldaren.massedit;

/**
 * Hears that the user changed a mass edit.
 */
public interface EditListener {
    /** The edit changed; the summary tells what it is set to do now. */
    void editChanged(EditSummary summary);
}
