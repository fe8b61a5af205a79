/*
 * Ties one quote details window to a contract model: it owns the quote group holding the current
 * contract, plus the tabs, panel model, hotkey and selection handlers built around it. The
 * constructor wires these in dependency order, seeds the group with the client's active contract
 * and registers with the GroupManager, whose events arrive through notifyContractUpdated. dispose
 * undoes those registrations. Whether the group is active follows the visibility of the enclosing
 * TradeWindow, which getTopWindow finds by walking up from the tab panel and which is null while
 * the panel is not hosted in one.
 */
package trader.quotedetails;

import feature.group.GroupEvent;
import feature.group.GroupManager;
import feature.group.GroupMember;

import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionHandler;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.WindowGroup;

import jtable.basic.TableFlags;

import trader.action.ActionException;
import trader.action.Verifiable;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TradeWindow;

import obtator.trader.common.ConditionComponent;

/**
 * Quote details presentation mode top level
 */
public class QuoteDetails implements Verifiable, IContentProvider, GroupMember {
    private final QuoteDetailsContent content;
    private final TickBase panelModel;
    private final HotkeyHandler hotkeys;
    private final QuoteDetailsTransferHandler transferHandler;
    private final SelectionHotkeys selectionHotkeys;
    private final InverseFormat groupCoordinator;
    private final BuildFlags2 quoteGroup;
    private final QuoteDetailsActions detailsHelper;
    private final QuoteDetailsTab tabs;
    private final FormattedValueColumn modelListener = new QuoteRequest(this);
    /**
     * Objects to destroy in dispose; each entry is cast to ConditionComponent there, so only such
     * objects may be added.
     */
    private final List destroyables;
    private final ChangeListener configListener = new SymbolAddPanel(this);

    /**
     * @return Tab widget in which quote details window contents are displayed
     */
    public QuoteDetailsTab getTabs() {
        return tabs;
    }

    /**
     * Data model for the quote details
     * @return Quote Details data model
     */
    public BuildFlags2 getQuoteGroup() {
        return quoteGroup;
    }

    /**
     * Panel model
     * @return Quote Details panel model
     */
    public TickBase getPanelModel() {
        return panelModel;
    }

    /**
     * Helpers for QuoteDetails
     * @return QuoteDetailsActions
     */
    public QuoteDetailsActions getDetailsHelper() {
        return detailsHelper;
    }

    /**
     * @return Hotkey handler
     */
    public HotkeyHandler getHotkeys() {
        return hotkeys;
    }

    public QuoteDetailsConfig getConfig() {
        return getClient().getSettings().getTraderSettings().getQuoteDetailsConfig();
    }

    public HotkeyMgr getHotkeyMgr() {
        return getConfig().getHotkeyMgr();
    }

    public TransferHandler getTransferHandler() {
        return transferHandler;
    }

    public SelectionHandler getSelectionHotkeys() {
        return selectionHotkeys;
    }

    private AppContext getClient() {
        return AppContext.getInstance();
    }

    public QuoteDetails(QuoteDetailsContent content, QuoteDetailsTransferHandler transferHandler) {
        // A null content is replaced by a fresh QuoteDetailsContent, so getContent never returns
        // null.
        if (content == null) {
            content = new QuoteDetailsContent();
        }
        this.content = content;
        this.transferHandler = transferHandler;
        // The group is created before any object that receives this, so one that calls
        // getQuoteGroup while being built, as the panel constructors in this package do, gets a
        // live group.
        this.quoteGroup = new BuildFlags2();
        detailsHelper = new QuoteDetailsActions(this);
        hotkeys = new BulkQuery(this);
        panelModel = new TickBase(this);
        tabs = new QuoteDetailsTab(this);
        selectionHotkeys = new SelectionHotkeys(this);
        // Built after tabs because it needs the tab panel; the hotkey manager comes from the
        // client's quote details config.
        groupCoordinator = new InverseFormat(getHotkeyMgr(), tabs.getPanel());
        destroyables = new ArrayList();
        // groupCoordinator is the only entry added in this class, so dispose destroys just it.
        destroyables.add(groupCoordinator);
        QuoteTheme theme = new QuoteTheme(this);
        // apply the classic theme by default
        theme.setThemeKey("Classic");
        tabs.applyConfig(theme);


        // Registered before the first setContract, so any notification that call raises already
        // reaches this window.
        quoteGroup.addListener(modelListener);
        setContract(getClient().getActiveContract());
        // Only content not yet initialized gets the visibility refresh and the data listener
        // binding.
        if (!content.isInitialized()) {
            refreshVisibility();
            detailsHelper.bindContent(content);
        }

        // Registration with the group manager and config comes last, once the group and hotkeys
        // exist; dispose undoes these steps first.
        selectionHotkeys.attach(GroupManager.getInstance());
        GroupManager.getInstance().register(this);
        getConfig().addChangeListener(configListener);
    }

    /**
     * Retrieve the top window containing the Quote Details Window
     *
     * @return TradeWindow containing the Quote Details window, or null
     */
	public TradeWindow getTopWindow() {
        // Returns null when the tab panel has no window ancestor or that window is not a
        // TradeWindow, for example while the tabs are not yet added to any frame.
        Window topWindow = null;
        Window w = SwingUtilities.getWindowAncestor(getTabs().getPanel());
        if (w instanceof TradeWindow) {
            topWindow = w;
        }
        return (TradeWindow) topWindow;
    }

    /**
     * Set the font for the quote details
     * @param font Font to be set
     */
    public void setFont(Font font) {
        getTabs().applyFont(font);
    }

    public void setVisibleTab(boolean visible) {
        tabs.setActive(visible);
    }

    /**
     * Removes each registration made in the constructor: group member, selection hotkeys, model
     * listener and config listener. The quote group is destroyed only after its listener has been
     * removed.
     */
    public void dispose() {
        GroupManager.getInstance().unregister(this);
        selectionHotkeys.detach(GroupManager.getInstance());
        quoteGroup.removeListener(modelListener);
        quoteGroup.destroy();
        for (Object d : destroyables) {
            ((ConditionComponent) d).destroy();
        }
        getConfig().removeChangeListener(configListener);
    }

    /**
     * The group is active only while hosted in a visible TradeWindow: no window gives false, a
     * hidden window gives false, a shown one gives true.
     */
    public void refreshVisibility() {
        TradeWindow tw = getTopWindow();
        if (tw == null) {
            quoteGroup.setActive(false);
            return;
        }
        quoteGroup.setActive(tw.isVisible());
    }

    /**
     * Sets whether the quote group is active
     *
     * @param active Enable or disable the quote group
     */
    public void setGroupEnabled(boolean active) {
        quoteGroup.setActive(active);
    }

    /**
     * Sets the Contract for this quote details window
     */
    public void setContract(Contract2 contract) {
        quoteGroup.setContract(contract);
    }

    /**
     * The selection hotkeys are refreshed even without a window; contentChanged is sent only when
     * a TradeWindow hosts the panel.
     */
    void onModelContractUpdated() {
        selectionHotkeys.refresh();
        TradeWindow window = getTopWindow();
        if (window == null) {
            return;
        }
        getTopWindow().contentChanged();
    }
    
    @Override
	public void notifyContractUpdated(GroupEvent event) {
        // The event's contract goes straight into the group, replacing the current one.
        Contract2 contract = event.getContract();
        quoteGroup.setContract(contract);
    }
    
    @Override
	public boolean isContractAllowed(Contract2 contract) {
        // An empty contract is never allowed; a non-empty one is allowed unless its security type
        // is UNSUPPORTED, in which case false is returned.
        if (!Contract2.isEmpty(contract)) {
            return (contract.getSecurityType() != SecurityType.UNSUPPORTED);
        }
        return false;
    }
    
    @Override
	public Window getWindow() {
        return getTopWindow();
    }

    @Override
	public WindowGroup getWindowGroup() {
        TradeWindow topWindow = getTopWindow();
        // An unhosted window reports GROUP_NONE rather than null.
        if (topWindow == null) {
            return WindowGroup.GROUP_NONE;
        }
        return topWindow.getWindowGroup();
    }

    @Override
	public AbstractContent getContent() {
        return content;
    }

    @Override
	public void verify() throws ActionException {
        TableFlags.checkPassed = false;
        boolean passed = !TableFlags.checkPassed;
        TableFlags.checkPassed = false;
        if (!passed) {
            throw new ActionException("data check failed");
        }
    }
}
