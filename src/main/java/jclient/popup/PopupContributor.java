package jclient.popup;

/**
 * Adds its items to a context popup that is about to show.
 */
public interface PopupContributor {
    /**
     * Called with the popup before it shows; adds items to it.
     */
    void contribute(ContextPopup popup);
}
