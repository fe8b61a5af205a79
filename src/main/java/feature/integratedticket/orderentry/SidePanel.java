package feature.integratedticket.orderentry;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import jfix.OrderUtil;

/**
 * Shows the side the ticket's order is entered on; the selection is cleared when the ticket goes
 * back to its default order.
 */
public class SidePanel extends JPanel {
    private final ButtonGroup group = new ButtonGroup();
    private final JToggleButton buyButton = new JToggleButton(OrderUtil.sideDisplayName(OrderUtil.BUY_CODE));
    private final JToggleButton sellButton = new JToggleButton(OrderUtil.sideDisplayName(OrderUtil.SELL_CODE));

    public SidePanel() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        // The group keeps at most one side selected; clearSelection is the only way back to none.
        group.add(buyButton);
        group.add(sellButton);
        add(buyButton);
        add(sellButton);
        // The command is the side code as a one-character string; listeners read the side from it.
        buyButton.setActionCommand(String.valueOf(OrderUtil.BUY_CODE));
        sellButton.setActionCommand(String.valueOf(OrderUtil.SELL_CODE));
    }

    /** The listener hears the side clicked; the event's command is the side code. */
    public void addActionListener(java.awt.event.ActionListener listener) {
        buyButton.addActionListener(listener);
        sellButton.addActionListener(listener);
    }

    public void setSide(char side) {
        if (OrderUtil.isBuy(side))
            buyButton.setSelected(true);
        else if (OrderUtil.isSell(side))
            sellButton.setSelected(true);
        else
            group.clearSelection();
    }

    public void clearSelection() {
        group.clearSelection();
    }
}
