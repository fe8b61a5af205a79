package elrelin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.company.CompanyInfo;

import jclient.BaseInfo;

import jfix.SecurityType;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

/**
 * The dialog in which definitions (contracts) are picked from a table, narrowed by the filters of
 * its filter model. Its definition table hands it the Enter and Escape keys and the clicks on the
 * table header. A subclass names the columns, the filters and the content around the table.
 */
public class ColumnRules extends JDialog implements IContentProvider {
    /**
     * content holds every definition; shown holds those passing the filters and is the very list
     * the table model reads, so it is refilled in place, never replaced.
     */
    private ContractList content = new ContractList();
    /** The definitions that pass the filters, as the table shows them. */
    private final ContractList shown = new ContractList();
    private BaseInfo baseInfo;
    private FilterModel filterModel = new FilterModel();
    private FilterPanel filterPanel;
    private BuildFlags model;
    private JScrollPane listComponent;
    private boolean confirmed;
    private final JPanel mainPanel = new JPanel(new BorderLayout());
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private jclient.ContractSelector contractSelector;
    private boolean useSecurityType;
    private JComponent header;

    public ColumnRules() {
    }

    /** A modal dialog over the owner that picks from the content. */
    public ColumnRules(Dialog owner, ContractList content) {
        super(owner, true);
        // A null list becomes an empty one, so content is never null.
        this.content = content == null ? new ContractList() : content;
    }

    public ColumnRules(Frame owner, ContractList content) {
        super(owner, true);
        this.content = content == null ? new ContractList() : content;
    }

    /** A dialog keeps no workspace content of its own. */
    @Override
    public AbstractContent getContent() {
        return null;
    }

    /**
     * Fills the dialog with the definitions: builds the filters, fills them with the values of
     * their columns, and shows the definitions that pass them in the table.
     */
    protected void populate(BaseInfo baseInfo, ContractList items, boolean useSecurityType, RegistrationDelegate delegate) {
        // Order matters: the filters must exist before buildTable fills them, and the table before
        // createContentPanel returns it.
        this.baseInfo = baseInfo;
        setContentItems(items);
        buildFilters();
        buildTable(useSecurityType);
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(filterPanel, BorderLayout.NORTH);
        getContentPane().add(createContentPanel(), BorderLayout.CENTER);
        pack();
    }

    /** Fills the dialog again with the definitions given. */
    protected void reload(BaseInfo baseInfo, ContractList items, boolean useSecurityType, RegistrationDelegate delegate) {
        populate(baseInfo, items, useSecurityType, delegate);
    }

    /** The dialog's content becomes the items. */
    private void setContentItems(ContractList items) {
        // Skipped when items is content itself, since clearing content first would empty items as
        // well.
        if (items != content) {
            // Changed in place, so the list handed to the constructor changes too.
            content.clear();
            if (items != null) {
                content.addAll(items);
            }
        }
    }

    /** Makes the filter model and the filter panel that shows its filters. */
    private void buildFilters() {
        // A new model and panel on each call; the model comes first because createFilterPanel
        // reads filterModel.
        filterModel = createFilterModel();
        filterPanel = createFilterPanel();
        // A plain FilterModel gets no filters, and then every definition is shown.
        if (filterModel instanceof AbstractFilter) {
            ((AbstractFilter) filterModel).addComponents(filterPanel);
        }
    }

    /** Fills the filters with the content's values and makes the table of those that pass them. */
    private void buildTable(boolean useSecurityType) {
        // The filters are filled from content before the table is made; applyFilters comes after
        // the model exists so the refill is announced to it.
        fillFilters();
        // The table shares shown and takes its columns from content's security type.
        model = createModel(getTopicList(content.getSecType()), shown, useSecurityType);
        applyFilters();
        listComponent = new JScrollPane(new SecurityDefinitionTable(this, model));
    }

    /** Gives each filter the values of its column, and re-filters when one of them changes. */
    private void fillFilters() {
        // Every filter of the model must be a LegSelector, or the cast below throws;
        // AbstractFilter.addComponents adds no other kind.
        KeyedList filters = filterModel.getFilters();
        for (int i = 0; i < filters.size(); i++) {
            final LegSelector filter = (LegSelector) filters.get(i);
            if (filter instanceof ColumnPanel) {
                ColumnPanel panel = (ColumnPanel) filter;
                panel.beginUpdate();
                for (int j = 0; j < content.size(); j++) {
                    // Read with the same arguments accept compares, so each value offered can
                    // match; null and empty values are not offered.
                    Object value = content.getContract(j).getColumnValue(filter.getColumn(), false, true);
                    if (value != null && value.toString().length() > 0) {
                        panel.addValue(value);
                    }
                }
                panel.endUpdate();
            }
            Component comp = filter.getComponent();
            // A drop-down filter re-filters on each action event it fires.
            if (comp instanceof JComboBox) {
                ((JComboBox) comp).addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        selectFilter(filter);
                    }
                });
            }
        }
    }

    /** Shows the definitions that pass the filters, and the header over them as it is now. */
    private void applyFilters() {
        // Refilled in place because the table model holds this list.
        shown.clear();
        for (int i = 0; i < content.size(); i++) {
            Contract2 contract = content.getContract(i);
            // Without an AbstractFilter every definition passes; null lets every filter take part.
            if (!(filterModel instanceof AbstractFilter) || ((AbstractFilter) filterModel).accept(contract, null)) {
                shown.add(contract);
            }
        }
        if (model != null) {
            model.fireTableDataChanged();
        }
        if (header instanceof veldaren.HeaderPanel) {
            ((veldaren.HeaderPanel) header).refreshHeader();
        }
    }

    /** Makes the filter the chosen one and shows the definitions that pass the filters now. */
    public void selectFilter(Object filter) {
        // Anything else leaves the chosen filter as it is but still re-filters.
        if (filter instanceof LegSelector) {
            filterModel.select((LegSelector) filter);
        }
        applyFilters();
    }

    /** The columns the free-text search looks in: the table's columns. */
    public List<ColumnIdEnum> getSearchColumns() {
        // Before a table is built no columns are searched.
        return model == null ? new OptionChainKind() : model.getColumnIds();
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /** The definitions shown, those that pass the filters. */
    public ContractList getItems() {
        return shown;
    }

    /** The filter model of the dialog, which its filter panel shows. */
    public FilterModel getFilterModel() {
        return filterModel;
    }

    /** The panel of the filters; by default a panel over the dialog's filter model. */
    protected FilterPanel createFilterPanel() {
        return new FilterPanel(filterModel);
    }

    /** What is shown around the main panel, such as a header over it; none by default. */
    protected JComponent createHeaderComponent() {
        return null;
    }

    /** The panel of the filters and the content panel, built by initContent. */
    public JPanel getMainPanel() {
        return mainPanel;
    }

    /** The panel the table of the definitions is put into (arrangeContent). */
    public JPanel getContentPanel() {
        return contentPanel;
    }

    /** The selector the dialog was built with by initContent; null for one filled by populate. */
    public jclient.ContractSelector getContractSelector() {
        return contractSelector;
    }

    /** The definitions shown, those that pass the filters; the same as getItems. */
    public ContractList getContracts() {
        return shown;
    }

    /**
     * Builds the dialog for the selector: the filter panel beside the content panel, in the header
     * component when there is one, the content panel showing the items (or the defaults while
     * there are no items).
     */
    protected void initContent(jclient.ContractSelector selector, ContractList items, boolean useSecurityType,
            ContractList defaults) {
        this.contractSelector = selector;
        this.useSecurityType = useSecurityType;
        buildFilters();
        mainPanel.removeAll();
        mainPanel.add(filterPanel, BorderLayout.WEST);
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        // The defaults are used only when items is null or empty and defaults holds something.
        boolean useDefaults = (items == null || items.isEmpty()) && defaults != null && !defaults.isEmpty();
        layoutContent(useDefaults ? defaults : items);
        // A header takes mainPanel's place in the content pane, so the main panel is shown only if
        // the header holds it.
        header = createHeaderComponent();
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(header != null ? header : mainPanel, BorderLayout.CENTER);
        pack();
    }

    /** Shows the definitions in the content panel. */
    protected void layoutContent(ContractList items) {
        // With no selector no registration delegate is passed on.
        arrangeContent(getContentPanel(), items, useSecurityType,
                contractSelector == null ? null : contractSelector.getRegistrationDelegate());
    }

    /**
     * Puts the table of the definitions into the panel: the dialog's content becomes the items,
     * the filters are filled with their values and the table shows those that pass them.
     */
    protected void arrangeContent(JComponent panel, ContractList items, boolean useSecurityType,
            RegistrationDelegate delegate) {
        this.useSecurityType = useSecurityType;
        setContentItems(items);
        // The filters built by initContent are kept and filled again; listComponent is replaced by
        // a new table.
        buildTable(useSecurityType);
        panel.removeAll();
        panel.setLayout(new BorderLayout());
        // The panel gets whatever createContentPanel returns, by default the new table.
        panel.add(createContentPanel(), BorderLayout.CENTER);
        panel.revalidate();
        panel.repaint();
    }

    /** A filter changed its selection: it becomes the chosen one and the definitions are filtered again. */
    public void onSelectionChanged(ColumnPanel panel) {
        selectFilter(panel);
    }

    /** The panel of the filters; null before the dialog is filled. */
    public FilterPanel getFilters() {
        return filterPanel;
    }

    /** The table of the definitions, in its scroll pane; null before the dialog is filled. */
    public JComponent getListComponent() {
        return listComponent;
    }

    /** What the dialog shows around the table; the table alone by default. */
    protected JComponent createContentPanel() {
        // Null before the table is built.
        return getListComponent();
    }

    protected FilterModel createFilterModel() {
        return new FilterModel();
    }

    protected BuildFlags createModel(OptionChainKind columns, ContractList rows, boolean useSecurityType) {
        return new BuildFlags(columns, rows, useSecurityType);
    }

    /** The columns the table shows for definitions of the type; none by default. */
    protected OptionChainKind getTopicList(SecurityType type) {
        return new OptionChainKind();
    }

    /** The text a company's definitions are described with; none by default. */
    protected String getDescription(CompanyInfo info) {
        return "";
    }

    /** How the dialog's title is written. */
    public TitleFormatter getTitleFormatter() {
        return TitleFormatter.INSTANCE;
    }

    public void setTitleText(String text) {
        setTitle(text);
    }

    /** Writes a dialog title: the title as it is. */
    public static final class TitleFormatter {
        static final TitleFormatter INSTANCE = new TitleFormatter();

        private TitleFormatter() {
        }

        public String format(String title) {
            // A null title becomes "".
            return title == null ? "" : title;
        }
    }

    /** The user confirmed the dialog: it closes as confirmed. */
    public void onOk() {
        // Set before hiding: hiding a modal dialog lets setVisible(true) return, and callers then
        // read isConfirmed.
        confirmed = true;
        setVisible(false);
    }

    /** The user closed the dialog without confirming it. */
    public void onClose() {
        // Reset, so a reused dialog reports how it was closed last.
        confirmed = false;
        setVisible(false);
    }

    /** True when the dialog was last closed by confirming it. */
    public boolean isConfirmed() {
        return confirmed;
    }

    /** The header of the model column was clicked; nothing happens by default. */
    public void onColumnClick(int modelColumn) {
    }
}
