/*
 * Wizard page that sets how cash balances move with the transfer, through three grouped radio
 * buttons (none, all, percentage) and a currency table. Each time the page is shown, prepareView
 * refills the table rows from the owner's currency entries. buildContent then places the buttons
 * above the scrolled table and enables the table only when the percentage option is selected. No
 * page follows this one, and Back leads to the contracts page.
 */
package portfolio.model;

import feature.wizard.Step;
import feature.wizard.StepResult;
import feature.wizard.WizardContext;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import ji18n.Language;

import jtable.basic.TableFlags;

import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;

class CashTransferPage extends WizardPage
{
    private final PositionsTransferTable currencyPanel;
    private final JRadioButton noneButton;
    private final JRadioButton allButton;
    private final JRadioButton pctButton;
    /**
     * Row model created by the currency panel in the constructor; it is what the scroll pane in
     * buildContent displays, so currencyPanel has to exist before it is created.
     */
    private final TableFlags currencyTable;
    final AppContext owner;

    @Override
    public boolean isValid() {
        // Any combination of choices is accepted, so this page never reports itself invalid.
        return true;
    }

    @Override
    public Step getNextPage() {
        // No page follows this one.
        return null;
    }

    @Override
    public Step getPreviousPage() {
        return AppContext.getContractsPage(this.owner);
    }

    public CashTransferPage(AppContext owner) {
        super("Select_Cash", owner.getContext());
        this.noneButton = new JRadioButton(Language.getString("Currency_Transfer_Non"));
        this.allButton = new JRadioButton(Language.getString("Currency_Transfer_All"));
        this.pctButton = new JRadioButton(Language.getString("Currency_Transfer_Pct"));
        final boolean debug = AppContext.DEBUG;
        this.owner = owner;
        this.currencyPanel = new PositionsTransferTable(new PositionsTransferWizard.CurrencySelectionLayout(), new SelectedStateProvider(this, owner));
        // None is the preselected choice, so the first buildContent leaves the currency table
        // disabled.
        this.noneButton.setSelected(true);
        // The group makes the three choices mutually exclusive.
        final ButtonGroup buttonGroup = new ButtonGroup();
        this.currencyTable = this.currencyPanel.createRowModel();
        buttonGroup.add(this.noneButton);
        buttonGroup.add(this.allButton);
        buttonGroup.add(this.pctButton);
        // One FieldBinder instance serves the none and all buttons; the percentage button gets a
        // SelectableField built around that same binder.
        final FieldBinder itemListener = new FieldBinder(this, owner);
        this.noneButton.addItemListener(itemListener);
        this.allButton.addItemListener(itemListener);
        this.pctButton.addItemListener(new SelectableField(this, owner, itemListener));
        if (AppFlags.active) {
            AppContext.DEBUG = !debug;
        }
    }

    @Override
    public StepResult prepareView(final WizardContext context) {
        this.currencyPanel.setRows(AppContext.getCurrencyEntries(this.owner).values());
        return super.prepareView(context);
    }

    
    @Override
    void buildContent() {
        super.buildContent();
        // The enabled state is read from the percentage button at the moment the content is built.
        this.currencyPanel.setEnabledFlag(this.pctButton.isSelected());
        final JPanel box = SwingUiUtils.createBoxPanel(1);
        this.pctButton.setAlignmentX(0.0f);
        this.allButton.setAlignmentX(0.0f);
        box.add(this.noneButton);
        box.add(this.allButton);
        box.add(this.pctButton);
        final JScrollPane comp = new JScrollPane(this.currencyTable);
        comp.setBorder(BorderFactory.createEmptyBorder(10, 3, 5, 5));
        this.getContent().add(box, "North");
        this.getContent().add(comp, "West");
    }

    /**
     * Package-level static accessors let other classes of the package reach the private buttons
     * and panel.
     */
    static JRadioButton noneButtonOf(CashTransferPage page) {
        return page.noneButton;
    }

    static JRadioButton allButtonOf(CashTransferPage page) {
        return page.allButton;
    }

    static PositionsTransferTable currencyPanelOf(CashTransferPage page) {
        return page.currencyPanel;
    }
}
