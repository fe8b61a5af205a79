package trader.common.composite;

import javax.swing.JComponent;

import belvalio.IContentProvider;

/** Builds the visual component of a container element from the components of its elements. */
public interface OrderManager {
    /**
     * Adds one element's component; a builder may ignore the border text or name.
     */
    void addComponent(JComponent component, String borderText, String componentName);

    /** Called once all the components are added. */
    void refresh();

    void attachProvider(IContentProvider provider);

    void detachProvider(IContentProvider provider);
}
