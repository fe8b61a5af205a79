/*
 * Builds the contract-entry strip at the top of a quote details window: a contract combo box and a
 * picker panel wrapped around it, laid out in a row. When the owner's quote group changes
 * contract, onModelContractUpdated copies that contract into both widgets, refreshes the hosting
 * window's tabs and selects the editor text. The constructor registers listeners on the box, its
 * editor, the owner's group and the panel itself, each built with a reference back to this panel.
 * destroy removes them before the box and picker are released.
 */
package trader.quotedetails;

import feature.company.fundamentals.logic.SymbolLookupListener;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.Contract2;

import veldaren.contract.ContractComboBox;
import veldaren.contract.ContractPanel;

import obtator.trader.common.ConditionComponent;

/**
 * Top area of the quote details window, holds the contract box<br>
 */
public class QuoteContractPanel extends JPanel implements ConditionComponent {

    /**
     * Owner of this panel; its quote group is the source of the contract shown here.
     */
    private final QuoteDetails quoteDetails;
    private final ContractComboBox contractBox;
    private final ContractPanel contractPicker;
    private QuoteTheme theme;
    private MouseListener mouseListener;

    // Listeners
    private final FormattedValueColumn modelListener = new ContractModelListener(this);
    private final SymbolLookupListener contractListener = new ContractChangeListener(this);
    private final ActionListener selectionListener;
    private final ActionListener editListener;

    /**
     * @return Symbol Box
     */
    public ContractComboBox getContractBox() {
        return contractBox;
    }

    /**
     * @return Contract Picker GUI
     */
    public JPanel getContractPicker() {
        return contractPicker;
    }

    /**
     * Constructor for the Symbol Panel
     *
     * @param quoteDetails QuoteDetails that owns this panel
     */
    public QuoteContractPanel(QuoteDetails quoteDetails) {
        this.quoteDetails = quoteDetails;

     // Creation of the subcomponents
        contractBox = new ContractComboBox(contractListener);
        contractBox.initialize();
        contractBox.setLimit(-1);
        contractBox.setThemeKey("Classic");
        contractPicker = new ContractPanel(contractBox);

        // Event listeners
        this.quoteDetails.getQuoteGroup().addListener(modelListener);
        selectionListener = new Connection(this, contractBox);
        editListener = new AttributeWriter(this, contractBox);

        contractBox.addActionListener(selectionListener);
        contractBox.addEditorActionListener(editListener);

        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setOpaque(false);

        // The focus listener is attached only when the combo editor is a JTextField; any other
        // editor component gets none.
        Component component = contractBox.getEditor().getEditorComponent();
        if (component instanceof JTextField) {
            JTextField textField = (JTextField) component;
            textField.addFocusListener(new ChartOrder(this, textField));
        }

        // Kept in a field so destroy can remove the same listener instance.
        mouseListener = new OrderManager(this);
        addMouseListener(mouseListener);
    }

    /**
     * Set the theme for the ticker view
     *
     * @param theme
     */
    public void setTheme(QuoteTheme theme) {
        this.theme = theme;
    }



    @Override
    public void destroy() {
        contractBox.removeActionListener(selectionListener);
        contractBox.removeEditorActionListener(editListener);
        contractBox.getEditor().removeActionListener(editListener);

        removeMouseListener(mouseListener);

        theme = null;
        // The group keeps modelListener, and with it this panel, until this call removes it.
        quoteDetails.getQuoteGroup().removeListener(modelListener);

        // The box and picker are released last, after the listeners that refer to them have been
        // detached.
        contractBox.destroy();
        contractPicker.dispose();
    }

    /**
     * Reads the contract from the owner's quote group rather than taking an argument, so box and
     * picker show the group's current contract. The top window's content is updated only when the
     * owner is hosted in a TradeWindow.
     */
    void onModelContractUpdated() {
        Contract2 contract = quoteDetails.getQuoteGroup().getContract();
        contractBox.setContract(contract);
        contractPicker.setContract(contract);
        Component c = quoteDetails.getTopWindow();
        if (c != null) {
            quoteDetails.getTopWindow().updateContent(quoteDetails.getTabs());
        }
     // Select all text of the editor.
        c = contractBox.getEditor().getEditorComponent();
        // Selecting the whole text lets the next typed symbol replace the shown one; for a text of
        // length 6 the selection runs from 0 to 6.
        if (c instanceof JTextField) {
            JTextField textfield = (JTextField) c;
            textfield.setSelectionStart(0);
            textfield.setSelectionEnd(textfield.getText().length());
        }
    }
}
