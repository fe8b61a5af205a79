/*
 * Chooses how a mass edit of orders runs: which orders a price update covers, and, through a panel
 * supplied later, how the prices change. The content panel holds three optional parts: radio
 * buttons for each WhichOrders value at the top, the editor panel from setEditorPanel in the
 * centre, and OK and, optionally, Cancel at the bottom. showDialog clears the confirmed flag,
 * packs, centres on the owner and shows the dialog. Pressing OK calls onOk; if onOk returns true,
 * the OK action sets confirmed and disposes, and that flag is what showDialog returns. Any other
 * way of closing leaves the flag false.
 */
package veldaren.massedit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

import jutils.StringUtils;

import trader.order.OrderSettings;
import trader.order.UpdatePricesParameters.WhichOrders;

/**
 * Chooses how a mass edit works: which orders a price update works on and, in the editor panel a
 * subclass sets, how the prices change. OK writes the choice into the settings.
 */
public class MassEditDialog extends JDialog {
    /**
     * Not final because applySettings replaces it after construction; getSettings returns
     * whichever object was set last.
     */
    private OrderSettings settings;
    private final Object editContext;
    private final Set priceFields;
    private final boolean ordersChosen;
    private final boolean cancelShown;

    /**
     * Always sized to the number of WhichOrders values, but the buttons are only created when
     * ordersChosen is set; otherwise every slot stays null, which onOk checks for.
     */
    private final JRadioButton[] orderButtons;
    private final JPanel content = new JPanel(new BorderLayout(0, 8));
    private JPanel editorPanel;
    private EditSummary summary;
    private boolean confirmed;

    /** The dialog that chooses which orders of the page a price update works on. */
    public MassEditDialog(Component parent, boolean modal, OrderSettings settings, Object editContext) {
        // The owner is the window that holds parent. This form has no price fields and always
        // shows both the order choice and Cancel.
        this(StringUtils.getWindow(parent), modal, settings, editContext, null, true, true);
    }

    /**
     * The dialog of a mass edit of the given price fields; ordersChosen shows the choice of the
     * orders, cancelShown a Cancel button beside OK.
     */
    public MassEditDialog(Window owner, boolean modal, OrderSettings settings, Set priceFields, boolean ordersChosen,
            boolean cancelShown) {
        // This form never has an edit context, so getEditContext returns null for it.
        this(owner, modal, settings, null, priceFields, ordersChosen, cancelShown);
    }

    private MassEditDialog(Window owner, boolean modal, OrderSettings settings, Object editContext, Set priceFields,
            boolean ordersChosen, boolean cancelShown) {
        super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        this.settings = settings;
        this.editContext = editContext;
        this.priceFields = priceFields;
        this.ordersChosen = ordersChosen;
        this.cancelShown = cancelShown;
        setTitle(Language.get("Update_prices"));
        // Closing through the window frame disposes without touching confirmed, so it counts as a
        // cancel, as the Cancel button does.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        WhichOrders[] values = WhichOrders.values();
        orderButtons = new JRadioButton[values.length];
        if (ordersChosen) {
            ButtonGroup group = new ButtonGroup();
            JPanel orders = new JPanel(new GridLayout(0, 1));
            for (int i = 0; i < values.length; i++) {
                // Each label is the localized name of the enum constant. The button whose value
                // equals the current setting starts selected; with null settings no button is
                // selected.
                orderButtons[i] = new JRadioButton(Language.get(values[i].name()),
                        settings != null && values[i] == settings.getWhichOrders());
                group.add(orderButtons[i]);
                orders.add(orderButtons[i]);
            }
            content.add(orders, BorderLayout.NORTH);
        }
        content.add(createButtons(), BorderLayout.SOUTH);
        content.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 8, 8, 8));
        setContentPane(content);
        // Packed here for the parts known now; showDialog packs again so an editor panel added
        // later is sized in.
        pack();
    }

    private JPanel createButtons() {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new JButton(new AbstractAction(Language.get("OK")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // When onOk returns false, the dialog stays open and confirmed stays false, so an
                // override of onOk can reject the input.
                if (onOk()) {
                    confirmed = true;
                    dispose();
                }
            }
        }));
        if (cancelShown) {
            buttons.add(new JButton(new AbstractAction(Language.get("Cancel")) {
                @Override
                public void actionPerformed(ActionEvent e) {
                    dispose();
                }
            }));
        }
        return buttons;
    }

    /** The page whose orders are edited. */
    public Object getEditContext() {
        return editContext;
    }

    /** The price fields the edit changes; null when the dialog names none. */
    public Set getPriceFields() {
        return priceFields;
    }

    /** The settings the dialog works on. */
    public OrderSettings getSettings() {
        return settings;
    }

    /** The summary of the edit the editor panel makes; null while there is no editor panel. */
    public EditSummary getEditSummary() {
        return summary;
    }

    /** Shows the panel that edits the prices, with the summary of what it edits. */
    public void setEditorPanel(JPanel panel, EditSummary summary) {
        // BorderLayout does not remove a component that was replaced in CENTER, so the old panel
        // is taken out first; otherwise both would stay in the container.
        if (editorPanel != null) {
            content.remove(editorPanel);
        }
        editorPanel = panel;
        this.summary = summary;
        content.add(panel, BorderLayout.CENTER);
        // Only revalidated, not resized; the new size comes from the pack in showDialog.
        content.revalidate();
    }

    /** The user confirmed the dialog: the orders chosen go into the settings. False keeps the dialog open. */
    public boolean onOk() {
        // The ButtonGroup allows at most one selected button, so at most one value is written. If
        // none is selected, the settings keep their earlier value.
        if (ordersChosen && settings != null) {
            WhichOrders[] values = WhichOrders.values();
            for (int i = 0; i < values.length; i++) {
                if (orderButtons[i] != null && orderButtons[i].isSelected()) {
                    settings.setWhichOrders(values[i]);
                }
            }
        }
        return true;
    }

    /** The confirmed settings become the ones the dialog hands back. */
    protected void applySettings(OrderSettings applied) {
        this.settings = applied;
    }

    public void centerOnOwner() {
        StringUtils.centerOn(this);
    }

    /** Shows the dialog; true when the user confirmed it. A modeless dialog answers false at once. */
    public boolean showDialog() {
        // Reset on every call, so a second showing does not return the true left over from an
        // earlier OK.
        confirmed = false;
        pack();
        if (getOwner() != null) {
            centerOnOwner();
        }
        // For a modal dialog this blocks until OK or Cancel disposes it, and only then is
        // confirmed read.
        setVisible(true);
        return confirmed;
    }
}
