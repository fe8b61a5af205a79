package feature.ui.popup;

import java.util.EventListener;

/**
 * A component that owns popups: it cancels its pending request when the popup goes, and lets the
 * popup listen to its input.
 */
public interface PopupOwner {

    /**
     * Called when the popup goes; the owner drops the request it still waits on.
     */
    void cancelPending();

    void addInputListener(EventListener input);

    void removeInputListener(EventListener input);
}
