package feature.analystaction;

import feature.analystaction.data.AnalystActionDocument;

/**
 * Waits for the analyst actions of one nav context: the document when it arrives (again on each
 * update), or the reason it could not be had.
 */
public interface AnalystActionCallback {

    /**
     * Called on each arrival of the document, and again on each update.
     */
    void onDocument(AnalystActionDocument document);

    /**
     * Called when the document could not be had; message gives the reason.
     */
    void onError(String message);
}
