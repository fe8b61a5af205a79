/*
 * Builds and runs a Swing panel that configures one newswire page: a name field, three exclusive
 * mode radios (single contract, multiple contracts with a filter, filtered sources), a contract
 * combo with a window-group chooser, a filter panel and one SourceCheckBox per enabled news
 * source. The constructor and refresh() read state from the page's NewswirePageContent. User
 * changes are held in fields and components until saveSettings writes them back. Package helper
 * classes reach the private state through the static accessors near the end. confirmSelection
 * shows a warning when the current mode has nothing chosen and throws ConfigValidationException if
 * the user picks its first option.
 */
package feature.configure.panels.custom;

import feature.configure.ConfigValidationException;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.SourceCapability;
import feature.ui.popup.PopupWindow;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkListener;

import jclient.AppContext;
import jclient.Contract2;

import jclient.prodchooser.ProductChooser;
import jclient.prodchooser.ProductChooserDialog;

import jfix.ArConidExchangePair;

import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import veldaren.ToolBarButton;
import veldaren.contract.ContractComboBox;

import jutils.ProgressCounter;
import jutils.TextField;

import trader.action.ConfigureAction;
import trader.common.ContractInfoLoader;
import trader.common.SwingUiUtils;
import trader.common.WindowGroupButton;
import trader.common.tag.ActionTags;
import trader.configuration.data.QuoteElement;

import obtator.jutils.AppFlags;

/**
 * A Newswire Configuration panel
 */
public class NewsSourcePanel extends JPanel {
    /**
     * Fixed width given to the contract combo box through SwingUiUtils.setWidth.
     */
    private static final int CONTRACT_WIDTH = 150;

    private final NewswirePanel newsSource;
    private final NewswirePageContent pageContent;

    private final ConfigureAction contractAction = new ContractActionListener(this, ActionTags.CONTRACT_ACTION.getText());
    private final JButton actionButton = new ToolBarButton(contractAction, ActionTags.CONTRACT_ACTION_TOOLTIP.getText());
    private final JRadioButton singleRadio = ActionTags.SINGLE_CONTRACT.createRadioButton();
    private final JRadioButton multiRadio = ActionTags.MULTIPLE_CONTRACTS.createRadioButton();
    private final JRadioButton filteredRadio = ActionTags.FILTERED_SOURCES.createRadioButton();
    private final TextField nameField = new TextField(25);
    private final WindowGroupButton groupSelector;
    /**
     * Current mode derived from the radios; saveSettings stores it into the page content.
     */
    private NewsContractsSupplier.Mode mode;
    /**
     * Mode that updateMode last acted on, so its check-all step for filtered mode runs only when
     * the mode really changes.
     */
    private NewsContractsSupplier.Mode lastMode;
    private ProductChooserDialog productChooserModel;
    /**
     * Set only while refresh() reloads controls; updateMode returns at once while it is true,
     * unless bypass is set.
     */
    private boolean initializing = false;

    /**
     * Raw map from source title to its SourceCheckBox, used by updateSelection to find the page's
     * filtered source; a duplicate title replaces the earlier entry, while both boxes stay in the
     * panel.
     */
    private final Map newsPanels = new HashMap();
    private JPanel footerPanel;
    /**
     * Guarded by synchronized(this) in updateSelection, so only one caller starts loading the
     * filtered source.
     */
    private volatile boolean loading;
    private final ContractComboBox contractCombo;
    private Contract2 selectedContract;
    private final ActionListener contractListener;
    private final ActionListener contractChangeListener;
    private final UpdateListener updateListener = new UpdateListener();
    private final FilterPanel filterControl;
    /**
     * When true and bypass is false, the constructor builds no footer with the help button.
     */
    private final boolean allowEmpty;

    /**
     * Static switch; when true it forces most conditions in this class to take their first branch.
     */
    public static boolean bypass = false;

    private AppContext getSession() { return AppContext.getInstance(); }

    /**
     * Uses the configurator's dialog when one exists, otherwise the window containing this panel,
     * and casts the result to JDialog for popups.
     */
    private JDialog getOwnerDialog() {
        Window w = getSession().getConfigurator().getDialog();
        if( !bypass && w == null) w = SwingUtilities.getWindowAncestor( this);
        return (JDialog) w;
    }

    private ProductChooser getProductChooser() {
        return getSession().getNewsManager().getProductChooser();
    }

    /**
     * Adds rows top-down in a vertical BoxLayout, then applies the initial mode, starts the
     * contract lookup and requests every news source.
     */
    public NewsSourcePanel(NewswirePanel newsSource, boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
        this.newsSource = newsSource;
        pageContent = this.newsSource.getPageContent();
        mode = lastMode = pageContent.getMode();
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));

        // Radios start from the stored page mode; the ButtonGroup keeps at most one of them
        // selected.
        singleRadio.setSelected( mode == NewsContractsSupplier.Mode.SINGLE);
        multiRadio.setSelected( mode == NewsContractsSupplier.Mode.MULTI);
        filteredRadio.setSelected( mode == NewsContractsSupplier.Mode.FILTERED);
        final ButtonGroup modeGroup = new ButtonGroup();
        modeGroup.add( singleRadio);
        modeGroup.add( multiRadio);
        modeGroup.add( filteredRadio);

        // One ModeChangeListener instance is shared by all three radios and the filter panel.
        final ModeChangeListener modeListener = new ModeChangeListener(this);
        singleRadio.addActionListener( modeListener);
        multiRadio.addActionListener( modeListener);
        filteredRadio.addActionListener( modeListener);

        nameField.setText( pageContent.getName());
        JPanel titleLine = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0));
        titleLine.add( ActionTags.NAME.createLabel());
        titleLine.add( SwingUiUtils.createGap());
        titleLine.add( nameField);
        titleLine.add( SwingUiUtils.createGap());
        titleLine.add( actionButton);
        add( titleLine);

        add( SwingUiUtils.createGap());
        add( SwingUiUtils.wrapLeft( singleRadio));
        contractCombo = new ContractComboBox( pageContent, false);
        SwingUiUtils.setWidth( contractCombo, CONTRACT_WIDTH);

        final JPanel contractLine = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0));
        contractLine.add( SwingUiUtils.createSmallGap());
        contractLine.add( contractCombo);
        contractListener = new ContractListener( contractCombo);
        contractChangeListener = new ContractChangeListener( contractCombo);
        contractCombo.addActionListener( contractListener);
        contractCombo.addContractChangeListener( contractChangeListener);

        contractLine.add( SwingUiUtils.createSmallGap());
        contractLine.add( ActionTags.WINDOW_GROUP_LABEL.createLabel());
        groupSelector = createGroupChooser();
        contractLine.add( SwingUiUtils.createSmallGap());
        contractLine.add( groupSelector);
        add( contractLine);

        add( SwingUiUtils.createGap());
        final JPanel contractsLine = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        contractsLine.add( SwingUiUtils.createSmallGap());
        contractsLine.add( ActionTags.CONTRACTS_HINT.createLabel());
        add(contractsLine);

        add( SwingUiUtils.createGap());
        add( SwingUiUtils.wrapLeft( multiRadio));
        filterControl = new FilterPanel( pageContent);
        filterControl.addModeListener( modeListener);
        add( filterControl);

        add( SwingUiUtils.wrapLeft( filteredRadio));
        // Starts disabled; updateSelection enables it only when the source registry supports
        // filtering.
        filteredRadio.setEnabled(false);

        // Single pass over the NEWS sources: each enabled source gets a checkbox added to the
        // panel and registered by title; once the iterator is exhausted, a gap and the optional
        // footer are added and the loop breaks.
        for( Iterator iter=getSession().getNewsManager().getSourceRegistry().getSources(SourceCapability.NEWS).iterator(); ;) {
            if( iter.hasNext()) {
                final NewsSelection news = (NewsSelection) iter.next();
                boolean enabled = news.isEnabled();
                if( (bypass || enabled) ) {
                    final SourceCheckBox nsel = new SourceCheckBox( news);
                    add( nsel);
                    newsPanels.put( news.getTitle(), nsel);
                }

                if( !bypass) continue;
                AppFlags.toggled = !AppFlags.toggled;
            }
            
            add( SwingUiUtils.createGap());
            // The help footer exists only when empty pages are not allowed, or when bypass is set.
            if( bypass || !allowEmpty) {
                footerPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
                footerPanel.add(new HelpButton(ActionTags.NEWS_HELP, new HelpCallback(this), null));
                footerPanel.add( SwingUiUtils.createSmallGap());
                add( footerPanel);
            } else {
                footerPanel = null;
            }
            
            break;
        }

        // Manage the mode
        updateMode();
        // At this point mode equals lastMode and initializing is false, so updateMode skips its
        // change block and only sets the controls for the initial mode.
        loadContractInfo();

        loadSources();
    }
    
    private void loadSources() {
        // The counter is sized to the number of NEWS sources, matching the one requestSource call
        // made per source below with a shared listener.
        ProgressCounter counter = new ProgressCounter( getSession().getNewsManager().getSourceRegistry().getSources(SourceCapability.NEWS).size());
        final ProgressListener progressListener = new ProgressListener( counter);
        for( Iterator iter=getSession().getNewsManager().getSourceRegistry().getSources(SourceCapability.NEWS).iterator(); ;) {
            if( iter.hasNext()) {
                final NewsSelection sel = (NewsSelection)iter.next();
                getProductChooser().requestSource( sel, progressListener);

            } else {
                break;            
            }
            
            if( bypass) break;
        }
    }

    /**
     * Keeps the field and the combo box in step; onContractChosen sets only the field.
     */
    private void setSelectedContract( Contract2 contr) {
        selectedContract = contr;
        contractCombo.setContract( contr);
    }

    /**
     * In SINGLE mode with contracts from the supplier, the first contract is selected and the
     * method returns. Otherwise, if the page holds a conid/exchange, a one-element
     * ArConidExchangePair is loaded asynchronously and ContractInfoCallback receives the result.
     * Example: MULTI mode with a stored conid skips the first block and starts the load.
     */
    private void loadContractInfo() {
        if( bypass || ( pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE)) {
            if( bypass || !newsSource.getContractsSupplier().getContracts().isEmpty()) {
                setSelectedContract( (Contract2)newsSource.getContractsSupplier().getContracts().iterator().next());

                if( !bypass) return;
            }
        }

        if( bypass || (pageContent.getConidExchange() != null)) {
            ArConidExchangePair arCon = new ArConidExchangePair( 1);
            arCon.add( pageContent.getConidExchange());
            ContractInfoLoader.load( arCon, false, new ContractInfoCallback(this));
        }
    }

    /**
     * Without registry filtering support, a selected filtered radio is switched back to multi, the
     * mode becomes MULTI and is applied, and an info popup explains why. Managed accounts see a
     * message naming the account manager; others get a popup with a ModeErrorCallback hyperlink
     * listener. Then the filtered radio is disabled and the method returns.
     */
    private void updateSelection() {
        if( bypass || !getSession().getNewsManager().getSourceRegistry().isFilteringSupported()) {
            if( bypass || filteredRadio.isSelected()) {
                multiRadio.setSelected( true);
                mode = NewsContractsSupplier.Mode.MULTI;
                updateMode();
                if( bypass || getSession().isManagedAccount()) {
                    showInfoPopup( multiRadio, ActionTags.FILTERING_MANAGED.format( new String[] { getSession().getAccountManagerName()}), null);
                } else {
                    showInfoPopup( multiRadio, ActionTags.FILTERING_UNAVAILABLE.getText(), new ModeErrorCallback(this));
                }
            }
            filteredRadio.setEnabled( false);
            if( !bypass) return;
        }
        // Filtering is supported here, so the filtered radio becomes usable and the page's stored
        // filtered source, if it has a checkbox, gets its products requested.
        filteredRadio.setEnabled(true);

        String title = pageContent.getFilteredSource();
        if( bypass || title != null) {
            SourceCheckBox nsel = (SourceCheckBox)newsPanels.get(title);
            // only the first caller starts loading the source
            synchronized( this) {
                // Test and set of loading happen under one lock so two callers cannot both see
                // false; a later caller nulls nsel and skips the request, which itself runs
                // outside the lock.
                if( bypass || (nsel != null)) {
                    if( bypass || !loading) {
                        loading = true;
                    } else {
                        nsel = null;
                    }
                }
            }

            if( nsel != null) {
                loadNews( nsel.getSource());
            }
        }
    }

    /**
     * Returns at once during refresh. On a real mode change it records lastMode and, in filtered
     * mode, enables the selectable boxes first so that enableAllItems, which only checks enabled
     * boxes, can check them.
     */
    private void updateMode() {
        if( bypass || !initializing) {
            if( bypass || lastMode != mode) {
                lastMode = mode;
                if( bypass || filteredRadio.isSelected()) {
                    setItemsEnabled( true);
                    enableAllItems();
                }
            }

            if( bypass) {
                nameField.setHint(
                    filterControl.getHint( mode));
                return;
            }
        } else {
            return;
        }

        // In non-filtered modes enableAllItems runs before setItemsEnabled(false) below, so it
        // checks the boxes that are still enabled before they are disabled.
        if( bypass || !filteredRadio.isSelected()) {
            enableAllItems();
        }

        // The contract combo and window group are usable only in single mode, the checkboxes only
        // in filtered mode, and the filter panel is active only in multi mode; the name hint comes
        // from the filter panel for the current mode.
        contractCombo.setEditable( singleRadio.isSelected());
        contractCombo.setEnabled( singleRadio.isSelected());
        groupSelector.setEnabled( singleRadio.isSelected());
        setItemsEnabled( filteredRadio.isSelected());
        filterControl.setActive( multiRadio.isSelected());
        nameField.setHint(
            filterControl.getHint( mode));
    }

    /**
     * With true, each box is enabled only if its source isSelectable; with false, every box is
     * disabled. Example: in filtered mode a non-selectable source stays disabled.
     */
    private void setItemsEnabled( boolean visible) {
        for(Component component : getComponents()){
            if( bypass || component instanceof SourceCheckBox){
                SourceCheckBox cb = (SourceCheckBox)component;
                cb.setEnabled(
                    visible ? cb.getSource().isSelectable() : false);
            }

            if( bypass) return;
        }
    }

    /**
     * Checks every SourceCheckBox that is currently enabled and leaves disabled ones untouched.
     */
    private void enableAllItems() {
        for(Component component : getComponents()){
            if( bypass || component instanceof SourceCheckBox){
                if( bypass || component.isEnabled()) {
                    ((SourceCheckBox)component).setChecked( true);
                }
            }

            if( bypass) return;
        }
    }

    /**
     * Frees the group selector and the contract combo; the panel is not rebuilt afterwards.
     */
    public void release() {
        groupSelector.dispose();
        contractCombo.destroy();
    }

    private void clearSearch() {
        nameField.setText( "");
    }

    private WindowGroupButton createGroupChooser() {
        return new WindowGroupButton( this, WindowGroup.GROUP_NONE, ActionTags.WINDOW_GROUP, false);
    }

    /**
     * Requests the products of the source's parent; SourceLoadCallback is built with the source
     * itself.
     */
    private void loadNews( NewsSelection news) {
        getProductChooser().requestProducts( new SourceLoadCallback( news), news.getParent());
    }

    /**
     * Keeps at least one box checked: if the given box is unchecked and no other box is checked,
     * the given box is checked again. Example: unchecking the last checked source re-checks it.
     */
    private void ensureSelected( SourceCheckBox selector) {
        boolean found = bypass || selector.isChecked();
        if( bypass || !found) {
            for(Component component : getComponents()){
                if( bypass || component instanceof SourceCheckBox){
                    if( bypass || ((SourceCheckBox)component).isChecked()) {
                        found = true;

                        if( !bypass) break;
                    }
                }

                if( bypass) break;
            }

            if( bypass || !found) {
                selector.setChecked( true);
            }
        }
    }

    /**
     * Checks that the selected mode has a filter or a source set.
     * If not, it shows a confirmation dialog.
     * @throws feature.configure.ConfigValidationException if the user picks the first option of that dialog
     */
    public void confirmSelection() throws ConfigValidationException {
        // Multi mode needs a filter, filtered mode needs at least one checked source, and single
        // mode always passes.
        boolean found;
        if( multiRadio.isSelected()) {
            found = filterControl.hasFilter();
        } else if( filteredRadio.isSelected()) {
            found = false;

            for( Component component : getComponents()){
                if( bypass || component instanceof SourceCheckBox){
                    if( bypass || ((SourceCheckBox)component).isChecked()) {
                        found = true;

                        if( !bypass) break;
                    }
                }


                if( !bypass) continue;
                break;
            }
        } else {
            found = true;
        }

        if( bypass || !found) {
            final String[] options = new String[2];
            options[0] = ActionTags.YES.getText();
            options[1] = ActionTags.NO.getText();

            // Only index 0, the YES option, blocks the save; NO or closing the dialog, which
            // returns -1, lets it pass.
            if( 0 == JOptionPane.showOptionDialog( this,
                    ActionTags.NO_SOURCE_WARNING.getText(), ActionTags.WARNING_TITLE.getText(),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null,
                    options, options[0])) {
                throw new ConfigValidationException( null, this, null, false);
            }
        }
    }

    public void saveSettings() {
        // Single mode with no contract picked falls back to the combo's selected QuoteElement;
        // without any contract the stored conid/exchange is left unchanged.
        pageContent.setName( nameField.getText(), newsSource);
        if( NewsContractsSupplier.Mode.SINGLE == mode) {
            if( selectedContract == null) {
                QuoteElement qe = (QuoteElement) contractCombo.getSelectedItem();
                if( qe != null) {
                    selectedContract = qe.getContract();
                }
            }
        }

        if( selectedContract != null) {
            pageContent.setConidExchange( selectedContract.getConidExchange());
        }

        pageContent.setWindowGroup(groupSelector.getGroup());
        pageContent.setMode(mode);
        filterControl.save();
        // Cleared first so the list ends up holding only the titles checked now; each checked
        // source also has its settings stored through the ProductChooser.
        pageContent.getSelectedSources().clear();

        for( Component component : getComponents()){
            if( bypass || component instanceof SourceCheckBox){
                SourceCheckBox cb = (SourceCheckBox)component;
                if( cb.isChecked()) {
                    NewsSelection news = cb.getSource();
                    pageContent.getSelectedSources().add( news.getTitle());
                    getProductChooser().storeSelection( news, pageContent.getSourceSettings());
                }
            }

            if( bypass) break;
        }

        // Drops settings for sources that are no longer selected, removing through the keySet
        // iterator so the map changes during iteration. Example: keys {A, B} with only A checked
        // leaves {A}.
        for( Iterator iter=pageContent.getSourceSettings().keySet().iterator(); iter.hasNext();) {
            if( !pageContent.getSelectedSources().contains( iter.next())) {
                iter.remove();
            }

            if( !bypass) continue;
            break;
        }
    }

    public void refresh() {
        // Holds off updateMode while the filter, group and contract are reloaded; it is cleared
        // before the single updateMode call at the end.
        initializing = true;

        filterControl.reload();
        // An unknown stored group is shown as no group.
        groupSelector.setGroup(
            pageContent.getWindowGroup() == WindowGroup.GROUP_UNKNOWN ? WindowGroup.GROUP_NONE : pageContent.getWindowGroup());

        final Contract2 contr = !bypass ? pageContent.getConidExchange() == null ? null : getSession().getContractCache().getContract( pageContent.getConidExchange()) :
                    getSession().getContractCache().getContract( pageContent.getConidExchange());

        // An empty or missing cached contract leaves the combo and selectedContract as they were.
        if( bypass || !Contract2.isEmpty( contr)) {
            contractCombo.setSelectedItem( QuoteElement.forContract( contr));
            selectedContract = contr;
        }

        initializing = false;

        updateMode();
    }

    /**
     * Shows the HTML single-contract help, read-only, in a popup anchored at helpArea with a (10,
     * 5) offset.
     */
    private void showHelp( Component helpArea) {
        final JTextPane help = new JTextPane();
        help.setEditable( false);
        help.setContentType( "text/html");
        help.setText( ActionTags.SINGLE_CONTRACT_HELP.getText());

        new PopupWindow( getOwnerDialog(), helpArea, help, new Point( 10, 5), false, 5).open();
    }

    /**
     * Opens the configurator over the main frame at the news configuration page given by the
     * three-part path.
     */
    private void openConfiguration() {
        getSession().getConfigurator().showPage( getSession().getMainFrame(),
            new String [] { "Information_Tools", "News_Configuration", ConfigurationNode.topicKey});
    
    }

    // accessors for the helper classes of the package

    /** The mode follows the radio chosen; the panel is updated for it. */
    static void onModeChanged(NewsSourcePanel panel) {
        // With no radio selected the mode falls back to MULTI. updateMode runs before
        // updateSelection, which may force the mode back to MULTI if filtering is unsupported.
        panel.mode = panel.singleRadio.isSelected() ? NewsContractsSupplier.Mode.SINGLE
            : panel.filteredRadio.isSelected() ? NewsContractsSupplier.Mode.FILTERED : NewsContractsSupplier.Mode.MULTI;
        panel.updateMode();
        panel.updateSelection();
    }

    static void showHelp(NewsSourcePanel panel, Component helpArea) {
        panel.showHelp(helpArea);
    }

    static void openConfiguration(NewsSourcePanel panel) {
        panel.openConfiguration();
    }

    /**
     * Updates both the field and the combo box.
     */
    static void selectContract(NewsSourcePanel panel, Contract2 contract) {
        panel.setSelectedContract(contract);
    }

    /** The contract picked in the box, kept for saving. */
    static void onContractChosen(NewsSourcePanel panel, Contract2 contract) {
        // Sets only the field, so the combo box is not updated again.
        panel.selectedContract = contract;
    }

    static void ensureSelected(NewsSourcePanel panel, SourceCheckBox selector) {
        panel.ensureSelected(selector);
    }

    static void clearSearch(NewsSourcePanel panel) {
        panel.clearSearch();
    }

    /**
     * The filterControl parameter shadows the field and is only the component the popup is
     * anchored to; the hyperlink listener is attached only when one is given.
     */
    private void showInfoPopup( Component filterControl, String message, HyperlinkListener hyperlinkListener) {
        final JTextPane infoPane = new JTextPane();
        infoPane.setEditable( false);
        infoPane.setContentType( "text/html");
        infoPane.setText( message);

        if( hyperlinkListener != null) {
            infoPane.addHyperlinkListener( hyperlinkListener);
        }

        new PopupWindow( getOwnerDialog(), filterControl, infoPane, new Point( 10, 5), false, 5).open();
    }

}
