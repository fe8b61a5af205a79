package feature.selector.menu;

import javax.swing.MenuElement;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Applies the feature tags of a popup menu each time it is about to show.
 */
public class FeaturePopupListener implements PopupMenuListener {
    private final MenuFeatureTracker tracker;
    private final MenuElement element;

    public FeaturePopupListener(MenuFeatureTracker tracker, MenuElement element) {
        this.tracker = tracker;
        this.element = element;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Applied on every showing, so features changed since the last showing take effect.
        tracker.apply(element);
    }

    /**
     * Hiding and cancelling need no work.
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
