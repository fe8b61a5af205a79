package veldaren.wintab;

import belvalio.Settings;

/**
 * Whether a window shown as a tab keeps its own size: the state is set up from the settings, made
 * final by commit, and cleared by reset.
 */
public interface TabState {

    /**
     * Whether the window keeps its own size; configure sets it and reset clears it.
     */
    boolean isActive();

    /** Takes the state from the settings. */
    void configure(Settings settings);

    /** Keeps the current state. */
    void commit();

    /** Clears the state. */
    void reset();
}
