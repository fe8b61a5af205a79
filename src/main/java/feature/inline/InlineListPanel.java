/*
 * Shows the components built by the InlineFeature as one row of items with separators between
 * them. Inline model events schedule a ListRefreshTask through UiExecutor. That task asks the
 * feature for fresh components and calls back into rebuildItems and setItems. setupLayout must run
 * before events can arrive, because it sets itemPanel and registers the listener that uninstall
 * removes. Errors are shown by focusing the refused component later on the Swing event thread.
 */
package feature.inline;

import feature.details.order.ui.LayoutHost;
import feature.details.order.ui.OrderComponent;
import feature.details.order.ui.OrderPanel;

import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jutils.UiExecutor;

import trader.common.SwingUiUtils;
import trader.common.WrapLayout;

import obtator.jutils.AppFlags;

public abstract class InlineListPanel extends InlineHolderPanel implements OrderPanel {

    private List items;
    private JPanel itemPanel;
    private final InlineModelListener listener = new InlineListPanelListener(this);

    List getItems() { return items; }

    @Override
    public LayoutHost getLayoutHost() { return LayoutHost.INLINE; }

    @Override
    public abstract void install();

    public void setupLayout(boolean vertical) {
        this.setLayout(vertical ? new WrapLayout(this) : new BoxLayout(this, BoxLayout.LINE_AXIS));
        this.itemPanel = this;
        setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 5));
        setOpaque(false);
        getModel().addListener(listener);
        if (AppFlags.state) {
            InlineModel.guardFlag++;
        }
    }

    @Override
    public void uninstall() {
        getModel().removeListener(listener);
        super.uninstall();
    }

    /**
     * EventTypeMap maps event types to case numbers; unmapped types fall to default and are
     * ignored. Cases 1 to 5 only refresh the list. Case 6 first passes the current data model back
     * to setModel when one exists.
     */
    protected void handleModelEvent(InlineModelEvent event) {
        switch (EventTypeMap.typeOrdinals[event.getType().ordinal()]) {
            default:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                refreshItems();
                break;
            case 6:
                if (this.getModel().getModel() != null) {
                    getModel().setModel(getModel().getModel());
                }
                refreshItems();
                break;
        }
    }

    private void refreshItems() {
        runLater(new ListRefreshTask(this));
    }

    protected void runLater(Runnable task) {
        UiExecutor.execute(task);
    }

    private void rebuildItems(List updatedItems) {
        // Components are removed and re-added only when the list differs, so an unchanged list
        // skips the rebuild and revalidation; repaint runs either way.
        if (hasItemsChanged(updatedItems)) {
            itemPanel.removeAll();
            // For n items the panel holds 2n-1 children: items at even indexes with separators
            // between them. For example, 3 items give item, separator, item, separator, item.
            for (int i = 0; i < updatedItems.size(); ++i) {
                if (i > 0) {
                    JComponent separator = (JComponent) SwingUiUtils.createSeparator();
                    separator.setOpaque(false);
                    itemPanel.add((Component) separator);
                }
                itemPanel.add((Component) updatedItems.get(i));
            }
            SwingUiUtils.revalidateTree((Component) this);
        }
        this.repaint();
    }

    private boolean hasItemsChanged(List newItems) {

        // Checks by identity at the even slots. For example, 3 new items need 5 children, with the
        // same objects at indexes 0, 2 and 4. An empty list expects -1 children, so it always
        // counts as changed.
        if (itemPanel.getComponentCount() != newItems.size() * 2 - 1) {
            return true;
        }

        for (int i = 0; i < newItems.size(); ++i) {
            if (itemPanel.getComponent(i * 2) == newItems.get(i)) continue;
            return true;
        }
        return false;
    }

    /** Points the user at the component whose input was refused: it gets the focus. */
    public void showError(OrderComponent target) {
        if (target != null) {
            focusLater(target);
        }
    }

    public void focusLater(OrderComponent orderComponent) {
        SwingUtilities.invokeLater(new FocusRequestTask(this, orderComponent));
    }

    static void rebuildItemsOf(InlineListPanel panel, List items) {
        panel.rebuildItems(items);
    }

    static List setItems(InlineListPanel panel, List items) {
        panel.items = items;
        return items;
    }
}
