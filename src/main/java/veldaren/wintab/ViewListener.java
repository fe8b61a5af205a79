package veldaren.wintab;

import java.awt.Component;

/** Told when the view of a wintab page changed its size or content. */
public interface ViewListener {

    /**
     * Called with the view that changed.
     */
    void onViewChanged(Component view);
}
