/*
 * Shows one of two destination selectors, a tree view and a plain combo box, in a card layout, and
 * forwards selection calls to the active one. The active card is chosen only in setDestination,
 * from the session's tree-view display option; the panel starts on the plain card. Listeners,
 * tooltips, prototype values and enabled state go to both views, so they stay in effect when the
 * card changes.
 */
package veldaren.table;

import feature.destination.Destination;
import feature.destination.DestinationType;

import java.awt.CardLayout;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jclient.AppContext;

public class DestinationSwitchPanel extends JPanel implements ContractSelectionCallback {
    private static final String TREE_CARD = "tree";
    private static final String PLAIN_CARD = "plain";

    private SelectableField treeView = new SelectableField();
    private PlainSelectorBox plainView = new PlainSelectorBox();
    private CardLayout cardLayout = new CardLayout();
    /**
     * False until setDestination reads the session option, so the getters, setItems and
     * getActiveComboBox use the plain view before that.
     */
    private boolean treeMode;

    public DestinationSwitchPanel()
    {
        setLayout(cardLayout);
        add(plainView, PLAIN_CARD);
        add(treeView, TREE_CARD);
        showActiveCard();
    }

    private void showActiveCard()
    {
        if (treeMode)
        {
            cardLayout.show(this, TREE_CARD);
            return;
        }
        cardLayout.show(this, PLAIN_CARD);
    }

    @Override
    public void setToolTipText(String text)
    {
        plainView.setToolTipText(text);
        treeView.setToolTipText(text);
    }

    public void setPrototypeValue(String value)
    {
        plainView.setPrototypeDisplayValue(value);
        treeView.setPrototypeDisplayValue(value);
    }

    /**
     * Reads only the tree view; setPrototypeValue gives both views the same value.
     */
    public Object getPrototypeValue()
    {
        return treeView.getPrototypeDisplayValue();
    }

    public void addActionListener(ActionListener listener)
    {
        plainView.addActionListener(listener);
        treeView.addActionListener(listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        plainView.removeActionListener(listener);
        treeView.removeActionListener(listener);
    }

    public void destroyViews()
    {
        plainView.destroy();
        treeView.dispose();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        treeView.setEnabled(enabled);
        plainView.setEnabled(enabled);
    }

    /**
     * Changes the views' own modes but not treeMode, so the card shown stays as it was.
     */
    public void activateTreeView()
    {
        treeView.setTreeActive(true);
        plainView.enterTreeMode();
    }

    public void activatePlainView()
    {
        treeView.setTreeActive(false);
        plainView.enterPlainMode();
    }

    public JComboBox getActiveComboBox()
    {
        if (treeMode)
        {
            return treeView;
        }

        return plainView;
    }

    public void selectFirstItem()
    {
        JComboBox box = getActiveComboBox();
        // An empty box is left unchanged, since index 0 would not exist.
        if (box.getItemCount() <= 0)
        {
            return;
        }
        box = getActiveComboBox();
        box.setSelectedIndex(0);
    }

    /**
     * Selects the first route list item whose destination has type SMART; other entries are
     * skipped, and with no match the selection is unchanged. Each route item's value is cast to
     * Destination, so one holding anything else throws ClassCastException.
     */
    public void selectSmartDestination()
    {
        JComboBox box = getActiveComboBox();

        for (int i=0; i<box.getItemCount(); i++)
        {
            Object entry = box.getItemAt(i);
            if (entry instanceof RouteListItem)
            {
                RouteListItem item = (RouteListItem)entry;
                Destination dest = (Destination)item.getValue();
                if (dest.getType() == DestinationType.SMART)
                {
                    box.setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    private ContractSelectionCallback getActiveSelector()
    {
        if (treeMode)
        {
            return treeView;
        }
        return plainView;
    }

    public void setDestination(Destination destination)
    {
        // The card is switched before the destination is passed on, so it goes to the selector
        // that will be shown.
        boolean stockTree = AppContext.getInstance().getSession().getDisplayOptions().isTreeView();
        if (stockTree != treeMode)
        {
            treeMode = stockTree;
            showActiveCard();
        }

        getActiveSelector().setDestination(destination);
    }

    public void setItems(List items)
    {
        // Only the active selector gets the items, so if the mode later changes the shown view
        // lacks them; calling setDestination first sets the mode.
        getActiveSelector().setItems(items);
    }

    public Destination getDestination()
    {
        if (treeMode)
        {
            return treeView.getDestination();
        }
        // The plain view's selected value is cast to Destination.
        return (Destination)plainView.getSelectedValue();
    }

    public String getSelectedText()
    {
        if (treeMode)
        {
            return treeView.getSelectedText();
        }
        return plainView.getSelectedText();
    }

    public void setDestination(PointList stock)
    {
        // The point list must also be a Destination, or the cast throws ClassCastException.
        setDestination((Destination)stock);
    }
}
