package jfa.profiles;

/**
 * An action applied to each allocation of a list.
 */
public interface HistoryRequest {
    /**
     * Receives one allocation of the list per call.
     */
    void accept(Allocation allocation);
}
