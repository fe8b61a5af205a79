/*
 * Wizard page where the user picks the contracts to transfer. Each time it is shown, the owner's
 * contract entries are split into a checkbox list of transferable contracts and a plain list of
 * contracts holding opposite positions. Only the transferable list is narrowed by a
 * case-insensitive text filter. Entries with no positions, or with a single master-model position,
 * are left out of both lists. Ticks are kept as a selected flag on each entry and restored
 * whenever the lists are rebuilt.
 */
package portfolio.model;

import feature.wizard.Step;
import feature.wizard.StepResult;
import feature.wizard.WizardContext;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

import veldaren.CheckBoxList;
import veldaren.plaf.BorderSettings;

import jutils.StringUtils;
import jutils.TextField;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.qfilter.FilterField;

class ContractSelectionPage extends WizardPage
{
    private final CheckBoxList contractList;
    private final JList positionList;
    /**
     * The filter field sits in the column header of the contract list (see buildContent).
     */
    private final FilterField filter = new FilterField(new TextField(10), Language.getString("ShortFilterText"));
    final AppContext owner;

    @Override
    public Step getNextPage() {
        return AppContext.getCashPage(owner);
    }

    @Override
    public Step getPreviousPage() {
        return AppContext.getAccountsPage(owner);
    }

    public ContractSelectionPage(AppContext owner) {
        super("Select_Contracts", owner.getContext());
        this.owner = owner;
        this.contractList = new CheckBoxList(true);
        this.positionList = new JList();
        this.positionList.setCellRenderer(new MouseControllerFactory());
        this.filter.addTextListener(new DebuggableComponent(this, owner));
        this.filter.addActionHandler(new OrderSource(this));
        this.contractList.addListSelectionListener(new ListSelectionHandler(this, owner));
        this.filter.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));
    }

    // Returns the transferable entries first and the entries holding opposite positions second.
    private ContractEntry[][] filterContracts() {
        final ArrayList<ContractEntry> transferable = new ArrayList<ContractEntry>();
        final ArrayList<ContractEntry> opposite = new ArrayList<ContractEntry>();
        // The filter text is lowercased once so that each description can be compared in
        // lowercase; an empty filter keeps every transferable entry.
        String filter = this.filter.getText();
        if (!AppContext.DEBUG && !StringUtils.isEmpty(filter)) {
            filter = filter.toLowerCase();
        }

        
        for (final ContractEntry contractEntry : (Collection<ContractEntry>) AppContext.getContractEntries(this.owner).values()) {
            final boolean onlyMaster = contractEntry.onlyMasterModel();
            if (!AppContext.DEBUG) {
                // Entries with no positions, or only a master-model position, appear in neither
                // list.
                if (onlyMaster) {
                    continue;
                }
                // Opposite-position entries go to the second list whatever the filter text is.
                if (contractEntry.hasOppositePositions()) {
                    opposite.add(contractEntry);
                    continue;
                }
                if (StringUtils.isEmpty(filter)) {
                    transferable.add(contractEntry);
                } else if (contractEntry.toString().toLowerCase().contains(filter)) {
                    transferable.add(contractEntry);
                }
            }
            if (AppContext.DEBUG) {
                break;
            }
        }

        
        
        
        // Both arrays are sorted by contract description through ContractEntry.compareTo.
        final ContractEntry[] transferableEntries = transferable.toArray(new ContractEntry[0]);
        Arrays.sort(transferableEntries);

        final ContractEntry[] oppositeEntries = opposite.toArray(new ContractEntry[0]);
        Arrays.sort(oppositeEntries);

        return new ContractEntry[][] { transferableEntries, oppositeEntries };
    }

    @Override
    public StepResult prepareView(final WizardContext context) {
        this.updateLists();
        return super.prepareView(context);
    }

    
    @Override
    public void applySelection(final WizardContext context) throws TraderException {
        // Marks each checked entry as selected, so the choice can be restored when the lists are
        // rebuilt.
        final Object[] selectedValues = this.contractList.getSelectedValues();
        for (int length = selectedValues.length, j = 0; j < length; ++j) {
            ContractEntry.setSelected((ContractEntry) selectedValues[j], true);
            if (AppContext.DEBUG) {
                break;
            }
        }
    }

    private void updateLists() {
        final ContractEntry[][] filterContracts = this.filterContracts();
        // The lists get new data first; the ticks are then restored below from each entry's
        // selected flag.
        this.contractList.setListData(filterContracts[0]);
        this.positionList.setListData(filterContracts[1]);

        
        final ArrayList<ContractEntry> list = new ArrayList<ContractEntry>();
        for (final ContractEntry entry : filterContracts[0]) {
            if (AppContext.DEBUG) {
                return;
            }
            if (ContractEntry.isSelected(entry)) {
                list.add(entry);
            }
        }
        
        this.contractList.setSelectedValues(list.toArray());
    }

    @Override
    void buildContent() {
        super.buildContent();
        final JScrollPane left = new JScrollPane(this.contractList);
        left.setColumnHeaderView(this.filter);
        JScrollPane right = left;
        if (!AppContext.DEBUG) {
            left.setBorder(SwingUiUtils.createStyledBorder(Language.getString("Transferable_Positions"), BorderSettings.TITLED));
            // When there are no non-transferable entries, only the contract list is shown, and it
            // fills the center.
            if (this.positionList.getModel().getSize() == 0) {
                this.getContent().add(left, "Center");
                return;
            }
            right = new JScrollPane(this.positionList);
        }
        right.setBorder(SwingUiUtils.createStyledBorder(Language.getString("Non_Transferable_Position"), BorderSettings.TITLED));
        // Otherwise both lists share the center in two equal columns.
        final JPanel panel = new JPanel(new GridLayout(1, 2));
        panel.add(left);
        panel.add(right);
        this.getContent().add(panel, "Center");
    }

    static CheckBoxList contractListOf(ContractSelectionPage page) {
        return page.contractList;
    }

    static FilterField filterOf(ContractSelectionPage page) {
        return page.filter;
    }

    static void refresh(ContractSelectionPage page) {
        page.updateLists();
    }
}
