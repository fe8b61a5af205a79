package veldaren.massedit;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

import trader.order.OrderSettings;
import trader.order.UpdatePricesParameters$WhichOrders;

/** Chooses which orders a price update works on; OK writes the choice into the settings. */
public class MassEditDialog {
    private final Component parent;
    private final boolean modal;
    private final OrderSettings settings;
    private final Object editContext;

    public MassEditDialog(Component parent, boolean modal, OrderSettings settings, Object editContext) {
        this.parent = parent;
        this.modal = modal;
        this.settings = settings;
        this.editContext = editContext;
    }

    /** The page whose orders are edited. */
    public Object getEditContext() {
        return editContext;
    }

    /** Shows the choice; true when the user confirmed it. */
    public boolean showDialog() {
        UpdatePricesParameters$WhichOrders[] values = UpdatePricesParameters$WhichOrders.values();
        JRadioButton[] buttons = new JRadioButton[values.length];
        ButtonGroup group = new ButtonGroup();
        JPanel panel = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < values.length; i++) {
            buttons[i] = new JRadioButton(Language.get(values[i].name()), values[i] == settings.getWhichOrders());
            group.add(buttons[i]);
            panel.add(buttons[i]);
        }
        int result = JOptionPane.showConfirmDialog(parent, panel, Language.get("Update_prices"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (result != JOptionPane.OK_OPTION) {
            return false;
        }
        for (int i = 0; i < values.length; i++) {
            if (buttons[i].isSelected()) {
                settings.setWhichOrders(values[i]);
            }
        }
        return true;
    }

    public boolean isModal() {
        return modal;
    }
}
