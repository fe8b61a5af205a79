package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The combo dialog: a category picks the templates offered; the chosen template's panel is shown
 * below the template, underlying and type combos. Clear empties the panel, Refresh rebuilds it
 * and the toggle shows or hides it. While the combos are refilled, the dialog counts as updating
 * and its buttons ignore what the refill fires.
 */
public class ComboDialog extends JDialog {
    private static final String ALL_ITEM = "All";

    private final JComboBox templateCombo = new JComboBox();
    private final JComboBox underlyingCombo = new JComboBox();
    private final JComboBox typeCombo = new JComboBox();
    private final JPanel templatePanel = new JPanel(new BorderLayout());
    // category -> name of the template last chosen for it
    private final Map selectedTemplates = new HashMap();
    private final JButton clearButton = new JButton("Clear");
    private final JButton refreshButton = new JButton("Refresh");
    private final JButton toggleButton = new JButton("Hide");
    /**
     * Remembers the user's pick per category. Picks fired while updating come from refills and are
     * ignored, so they never overwrite what was remembered.
     */
    private final ActionListener templateListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!updating && category != null && templateCombo.getSelectedItem() != null) {
                selectedTemplates.put(category, templateCombo.getSelectedItem().toString());
            }
        }
    };

    private final ComboRebuilder rebuilder = new ComboRebuilder(this);
    private String category;
    /**
     * volatile, so a change made on one thread is seen by reads on another.
     */
    private volatile boolean updating;
    private volatile boolean busy;

    public ComboDialog(Frame owner, String title) {
        super(owner, title, false);
        JPanel combos = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        combos.add(templateCombo);
        combos.add(underlyingCombo);
        combos.add(typeCombo);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 2));
        buttons.add(clearButton);
        buttons.add(refreshButton);
        buttons.add(toggleButton);
        getContentPane().add(combos, BorderLayout.NORTH);
        getContentPane().add(templatePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        templateCombo.addActionListener(templateListener);
        clearButton.addActionListener(new ClearActionListener(this));
        refreshButton.addActionListener(new RefreshActionListener(this));
        toggleButton.addActionListener(new ToggleActionListener(this));
        pack();
    }

    public String getCategory() {
        return category;
    }

    /**
     * Offers the templates of the category; the first one is chosen until the user picks another,
     * and the template panel is rebuilt while the rebuilder is active.
     */
    public void setCategory(String category) {
        this.category = category;
        java.util.ArrayList templates = StrategyType.getTemplates(category);
        // The first template is stored only once per category, so a later pick survives choosing
        // the category again.
        if (!selectedTemplates.containsKey(category) && !templates.isEmpty()) {
            selectedTemplates.put(category, ((SpreadDescriptionKind) templates.get(0)).getName());
        }
        // The panel is rebuilt only when the category has a template. A category without templates
        // leaves the panel as it was.
        if (rebuilder.isActive() && selectedTemplates.containsKey(category)) {
            rebuilder.refreshItems();
        }
    }

    static ComboRebuilder getRebuilder(ComboDialog dialog) {
        return dialog.rebuilder;
    }

    /**
     * The combo the template panels are built for: the underlying chosen, on the exchange and in
     * the currency of the session's contracts of it, with their multiplier (100 without one).
     */
    static FundamentalsKind getComboModel(ComboDialog dialog) {
        Object item = dialog.underlyingCombo.getSelectedItem();
        // For the All item or no selection, the symbol is the empty text.
        String symbol = item == null || ALL_ITEM.equals(item) ? "" : item.toString();
        String exchange = "";
        String currency = "";
        int multiplier = 100;
        if (jclient.AppContext.getInstance() != null) {
            for (jclient.Contract2 c : jclient.AppContext.getInstance().getContractStore().getContracts()) {
                // The first contract with the symbol decides exchange, currency and multiplier.
                // Later ones are not looked at.
                if (symbol.equals(c.getSymbol())) {
                    exchange = c.getExchange();
                    currency = c.getCurrency();
                    // A multiplier of 0 or less keeps the default of 100. Any other is cast to
                    // int.
                    if (c.getMultiplier() > 0) {
                        multiplier = (int) c.getMultiplier();
                    }
                    break;
                }
            }
        }
        // The symbol is passed twice. The listener does nothing, so panels built from this model
        // place no order.
        return new PanelContext(symbol, symbol, exchange, multiplier, currency,
                active -> { /* the dialog places no order itself */ }, "ComboDialog");
    }

    /** Set while a request started from the dialog is running; the toggle waits for it. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** The template panel shown, or null when none is. */
    private BasePanel getTemplate() {
        // Only the first component counts, and only when it is a BasePanel.
        return templatePanel.getComponentCount() > 0 && templatePanel.getComponent(0) instanceof BasePanel
                ? (BasePanel) templatePanel.getComponent(0) : null;
    }

    static boolean isUpdating(ComboDialog dialog) {
        return dialog.updating;
    }

    static void setUpdating(ComboDialog dialog, boolean updating) {
        dialog.updating = updating;
    }

    static boolean isBusy(ComboDialog dialog) {
        return dialog.busy;
    }

    /** Empties the template panel's selection and puts the combos back on their first item. */
    static void clear(ComboDialog dialog) {
        BasePanel template = dialog.getTemplate();
        if (template != null) {
            BasePanel.applySelection(template, null);
        }
        // setSelectedIndex fires the combos' listeners, so updating is held while it runs. The
        // earlier value is put back, so a clear during a refill still counts as updating.
        boolean wasUpdating = dialog.updating;
        dialog.updating = true;
        if (dialog.underlyingCombo.getItemCount() > 0) {
            dialog.underlyingCombo.setSelectedIndex(0);
        }
        if (dialog.typeCombo.getItemCount() > 0) {
            dialog.typeCombo.setSelectedIndex(0);
        }
        dialog.updating = wasUpdating;
        updateState(dialog);
    }

    /** Lays the template panel out again with what it holds now. */
    static void refresh(ComboDialog dialog) {
        dialog.templatePanel.revalidate();
        dialog.templatePanel.repaint();
        updateState(dialog);
    }

    /** Shows or hides the template panel. */
    static void toggle(ComboDialog dialog) {
        boolean show = !dialog.templatePanel.isVisible();
        dialog.templatePanel.setVisible(show);
        dialog.toggleButton.setText(show ? "Hide" : "Show");
        // pack resizes the dialog to the panel now shown or hidden.
        dialog.pack();
    }

    /** The buttons work only while a template is shown. */
    static void updateState(ComboDialog dialog) {
        // The toggle button stays enabled either way.
        boolean hasTemplate = dialog.getTemplate() != null;
        dialog.clearButton.setEnabled(hasTemplate);
        dialog.refreshButton.setEnabled(hasTemplate);
    }

    static JComboBox getTemplateCombo(ComboDialog dialog) {
        return dialog.templateCombo;
    }

    static ActionListener getTemplateListener(ComboDialog dialog) {
        return dialog.templateListener;
    }

    static Map getSelectedTemplates(ComboDialog dialog) {
        return dialog.selectedTemplates;
    }

    static JComboBox getUnderlyingCombo(ComboDialog dialog) {
        return dialog.underlyingCombo;
    }

    static JComboBox getTypeCombo(ComboDialog dialog) {
        return dialog.typeCombo;
    }

    static JPanel getTemplatePanel(ComboDialog dialog) {
        return dialog.templatePanel;
    }

    static Object getCenterConstraint() {
        return BorderLayout.CENTER;
    }

    /** The underlying item that stands for all underlyings. */
    static String getAllItem() {
        return ALL_ITEM;
    }
}
