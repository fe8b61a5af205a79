package veldaren;

/**
 * Told each time the user changes the text of a TextEditor.
 */
public interface EditListener {

    /**
     * Called after each change the user makes, with the editor that changed.
     */
    void textEdited(TextEditor editor);
}
