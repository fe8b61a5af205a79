package trader.common.buttons;

import javax.swing.event.ChangeListener;

/** A model whose rows can be shown expanded or collapsed; listeners hear of each change. */
public interface ModelSource {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    /**
     * The listener hears every change of the expanded state.
     */
    void addListener(ChangeListener listener);
}
