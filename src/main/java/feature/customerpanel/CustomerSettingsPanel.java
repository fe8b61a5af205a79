package feature.customerpanel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import feature.configure.panels.generic.GenericGroupPanel;

import belvalio.UISettings;

import ji18n.Language;

/**
 * The configuration page of the customer panel: whether its changes are shown in percent and as
 * values, and the items it shows (ListOfCustomerItem): base-currency P&L fields and accounts picked
 * from a list, and symbols typed in. The page shows the user's settings and writes them back on apply.
 */
class CustomerSettingsPanel extends GenericGroupPanel {
    private static final long serialVersionUID = 1L;

    private final JCheckBox inPercentage = new JCheckBox(Language.get("Show_in_percentage"));
    private final JCheckBox asValue = new JCheckBox(Language.get("Show_as_value"));

    /**
     * The list holds column headings as well as entries; only PanelEntry elements can be added.
     */
    private final DefaultListModel<Object> choices = new DefaultListModel<Object>();
    private final JList<Object> choiceList = new JList<Object>(choices);
    private final DefaultListModel<String> shown = new DefaultListModel<String>();
    private final JList<String> shownList = new JList<String>(shown);
    private final JTextField symbol = new JTextField(8);

    CustomerSettingsPanel() {
        add(inPercentage);
        add(asValue);
        choiceList.setCellRenderer(new AccountCellRenderer());
        choiceList.setVisibleRowCount(6);
        shownList.setVisibleRowCount(6);
        JPanel lists = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lists.add(new JScrollPane(choiceList));
        lists.add(new JButton(new AbstractAction(Language.get("Add")) {
            public void actionPerformed(ActionEvent e) {
                Object entry = choiceList.getSelectedValue();
                // Headings are not PanelEntry, so pressing Add with a heading selected does
                // nothing.
                if (entry instanceof PanelEntry) {
                    addShown(((PanelEntry) entry).toItem().getName());
                }
            }
        }));
        lists.add(new JScrollPane(shownList));
        lists.add(new JButton(new AbstractAction(Language.get("Remove")) {
            public void actionPerformed(ActionEvent e) {
                if (shownList.getSelectedIndex() >= 0) {
                    shown.remove(shownList.getSelectedIndex());
                }
            }
        }));
        add(lists);
        JPanel symbolRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        symbolRow.add(symbol);
        symbolRow.add(new JButton(new AbstractAction(Language.get("Add_Symbol")) {
            public void actionPerformed(ActionEvent e) {
                // Trimmed and uppercased, so " ibm " and "IBM" count as one entry; a blank field
                // adds nothing.
                addShown(symbol.getText().trim().toUpperCase());
                // The field is cleared even when nothing was added.
                symbol.setText("");
            }
        }));
        add(symbolRow);
        // Fills the page from the user's settings as soon as it is built.
        refresh();
    }

    private void addShown(String name) {
        // Empty and already listed names are skipped, so the buttons never add a name twice.
        if (name != null && name.length() > 0 && !shown.contains(name)) {
            shown.addElement(name);
        }
    }

    private static UISettings ui() {
        return defaultModel().getSettings().getUISettings();
    }

    @Override
    public void refresh() {
        super.refresh();
        inPercentage.setSelected(ui().isShowCustomerPanelInPecentage());
        // The setting may be unset (null), which shows as unchecked.
        asValue.setSelected(Boolean.TRUE.equals(ui().getShowCustomerPanelAsValue()));
        // The choices are rebuilt on every refresh, so accounts that appeared since the last one
        // are listed.
        choices.clear();
        choices.addElement(ColumnContexts.CURRENCY);
        choices.addElement(new CurrencyFieldEntry(PnlColumn.REALIZED_PNL_CURRENCY, PnlColumn.REALIZED_PNL_CURRENCY));
        choices.addElement(new CurrencyFieldEntry(PnlColumn.UNREALIZED_PNL_CURRENCY, PnlColumn.UNREALIZED_PNL_CURRENCY));
        choices.addElement(ColumnContexts.ACCOUNT);
        for (String account : defaultModel().getAccountInfo().getAccountIds()) {
            choices.addElement(new AccountEntry(new jalrotor.AccountInfo(account)));
        }
        shown.clear();
        // Saved names are listed exactly as stored, duplicates included; no saved list leaves the
        // list empty.
        List<String> items = defaultModel().getSettings().getCustomerDisplayedItem();
        if (items != null) {
            for (String name : items) {
                shown.addElement(name);
            }
        }
    }

    /**
     * Writes the shown names, in list order, as a new list that replaces the saved one.
     */
    @Override
    protected void save(boolean active) {
        defaultModel().getSettings().setShowCustomerPanelInPecentage(inPercentage.isSelected());
        defaultModel().getSettings().setShowCustomerPanelAsValue(asValue.isSelected());
        ListOfCustomerItem items = new ListOfCustomerItem();
        for (int i = 0; i < shown.size(); i++) {
            items.add(shown.get(i));
        }
        defaultModel().getSettings().setCustomerDisplayedItem(items);
    }
}
