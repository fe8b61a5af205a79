/*
 * Builds a vertical strip of controls for editing the ticker list of a TickerListEditingPanel: a
 * symbol field with its own add button, then add and remove toolbar buttons. Pressing Enter in the
 * field and clicking that add button share one listener. onNewSymbol sends the trimmed text to
 * ContractSelector together with a ContractSelectionHandler. addSymbols resolves each chosen
 * contract, appends it to the parent list and then clears the field. The add toolbar button stays
 * disabled until setAddEnabled gets a non-null contract.
 */
package feature.rss.configure;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractResolver;
import jclient.ContractSelector;
import jclient.selectmenu.ContractMenuFlavour;

import elrelin.ContractEntry;
import elrelin.RegistrationDelegate;
import elrelin.ContractList;

import veldaren.ToolBarButton;
import veldaren.ChildRegistry;

import jutils.StringUtils;

import trader.action.ConfigureAction;

import trader.common.SwingUiUtils;

import trader.common.tag.ActionTags;
import trader.common.tag.ActionButton;
import trader.common.tag.LabeledField;

import obtator.jutils.AppFlags;

public class SymbolAddPanel extends JPanel {
    /**
     * Read by onNewSymbol for the lookup, and emptied by addSymbols once every contract has been
     * added.
     */
    private final JTextField symbolField = new JTextField();
    private final ConfigureAction addAction = new AddContractAction(this,
            ActionTags.ADD_TAG.getText());
    private final ConfigureAction removeAction = new RemoveContractAction(
            this, ActionTags.REMOVE_TAG.getText());
    private final JButton addButton = new ToolBarButton(addAction);
    private final JButton removeButton = new ToolBarButton(removeAction);
    /**
     * Passed to ContractSelector as the receiver of the lookup result.
     */
    private final RegistrationDelegate selectionListener = new ContractSelectionHandler(
            this);
    /**
     * Parent whose list receives the resolved symbols and whose dialog hosts the blank-input
     * warning.
     */
    final TickerListEditingPanel parentModel;

    public SymbolAddPanel(TickerListEditingPanel parentModel) {
        super();
        boolean skip = TickerListEditingPanel.skipChecks;
        this.parentModel = parentModel;
        // No contract is chosen yet, so the add toolbar button starts disabled.
        setAddEnabled(null);
        JPanel addSymbolPanel = new JPanel(new GridLayout(1, 2, 4, 0));
        JPanel fieldPanel = new JPanel(new GridLayout(1, 2));
        fieldPanel.add(new LabeledField("Symbol", ":"));
        fieldPanel.add(symbolField);
        addSymbolPanel.add(fieldPanel);
        final JButton addSymbolButton = new ActionButton("Add_Ticker", true);
        addSymbolPanel.add(addSymbolButton);
        // The grid has eight rows but gets six components, so two cells stay empty and each
        // control keeps one eighth of the strip's height, with a 7-pixel gap between rows.
        final JPanel symbolAddListPanel = new JPanel(new GridLayout(8, 1, 0, 7));
        symbolAddListPanel.add(SwingUiUtils.createSeparator());
        symbolAddListPanel.add(addSymbolPanel);
        symbolAddListPanel.add(SwingUiUtils.createSeparator());
        symbolAddListPanel.add(addButton);
        symbolAddListPanel.add(removeButton);
        symbolAddListPanel.add(SwingUiUtils.createSeparator());
        // One listener object serves both the button click and Enter in the text field, so both
        // inputs are handled the same way.
        ResolveTarget target = new ResolveTarget(this);
        addSymbolButton.addActionListener(target);
        symbolField.addActionListener(target);
        // Puts this panel's three buttons and the parent's two delete buttons in one registry,
        // then seals it once all five are in.
        ChildRegistry reg = new ChildRegistry();
        reg.register(addSymbolButton);
        reg.register(addButton);
        reg.register(removeButton);
        reg.register(TickerListEditingPanel.deleteAllButtonOf(parentModel));
        reg.register(TickerListEditingPanel.deleteSelectedButtonOf(parentModel));
        reg.seal();
        setLayout(new BorderLayout());
        setBorder(SwingUiUtils.createPaddedBorder());
        add(symbolAddListPanel, BorderLayout.NORTH);
        if (AppFlags.enabled) {
            TickerListEditingPanel.skipChecks = !skip;
        }
    }

    private void onNewSymbol() {
        // While the shared skipChecks flag is set, no lookup is started.
        if (TickerListEditingPanel.skipChecks)
            return;
        // With blank text, a warning is shown over the parent's dialog and ContractSelector is
        // never called.
        if (StringUtils.isBlank(symbolField.getText())) {
            StringUtils.showMessage(TickerListEditingPanel.dialogOf(parentModel),
                    ActionTags.WARNING_TAG.getText());
            return;
        }
        // Only the trimmed text is sent, so " IBM " is looked up as "IBM".
        ContractSelector.selectContract(symbolField.getText()
                        .trim(), selectionListener, symbolField,
                ContractMenuFlavour.COMPANY_SELECTOR_FOR_NEWS);
    }

    private void addSymbols(ContractList syms) {
        // The flag is read once, before the loop: if set, only the first contract is added and the
        // method returns before the field is cleared.
        boolean skip = TickerListEditingPanel.skipChecks;
        // Each entry goes through the application-wide resolver before it reaches the parent list.
        ContractResolver resolver = AppContext.getInstance()
                .getResolver();
        // With three entries and the flag clear, all three are added and the field is then
        // emptied. An empty list skips the loop and just clears the field.
        for (int si = 0; si < syms.size(); si++) {
            ContractEntry c = (ContractEntry) syms.get(si);
            TickerListEditingPanel.addSymbolTo(parentModel, resolver.resolve(c));
            if (skip)
                return;
        }

        symbolField.setText("");
    }

    /**
     * Package-level bridge that lets other classes in this package start the private lookup.
     */
    static void invokeNewSymbol(SymbolAddPanel panel) {
        panel.onNewSymbol();
    }

    static void invokeAddSymbols(SymbolAddPanel panel, ContractList syms) {
        panel.addSymbols(syms);
    }

    /**
     * A null contract disables the add button and any other contract enables it.
     */
    public void setAddEnabled(Contract2 c) {
        addButton.setEnabled(c != null);
    }
}
