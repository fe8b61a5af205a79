/*
 * Wires together the persistent order ticket's parts and answers the tab framework's and group
 * manager's queries about it. The constructor builds the embedded ticket, data panel, order hotkey
 * handler, tab host, window tab, themed editor, quick bar and selection provider, and registers
 * listeners on them. It then joins the GroupManager, and destroy undoes those registrations. Group
 * events arrive through updateGroup and onGroupChanged and are forwarded to the embedded ticket,
 * while ticket events reach refreshWindow and onModelContractUpdated through TicketTabListener.
 * Configuration is looked up from the AppContext singleton on each call rather than held in a
 * field.
 */
package trader.permticket;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.TransferHandler;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.group.GroupCategory;
import feature.group.GroupEvent;
import feature.group.GroupManager;
import feature.group.GroupMember;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;
import jclient.Order;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;
import belvalio.WindowGroup;

import veldaren.contract.ContractEditor;
import veldaren.wintab.ContentListener;
import veldaren.wintab.DataPanel;
import veldaren.wintab.EmbeddedContent;
import veldaren.wintab.QuickBar;
import veldaren.wintab.TabController;
import veldaren.wintab.TabHost;
import veldaren.wintab.TabListener;
import veldaren.wintab.TabSelectionProvider;
import veldaren.wintab.ThemedPanel;
import veldaren.wintab.WindowTab;
import veldaren.wintab.WintabColorSchemaStyle;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteListener;
import trader.configuration.data.TraderConfig;
import trader.permticket.embed.EmbeddedTicket;
import trader.tab.TradeWindow;

import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;

public class PersistentOrderTicketController implements TabController, GroupMember, ConditionComponent {

    private final PersistentOrderTicketContent ticketContent;
    private final TabHost tabHost;
    private final HotkeyHandler hotkeyHandler;
    private final TransferHandler transferHandler;
    private final TabSelectionProvider selectionProvider;
    private final EmbeddedTicket embedPanel;
    private final PersistentOrderTicketPanel ticketPanel;
    private final ThemedPanel themedPanel;
    private final DataPanel dataPanel;
    private final QuickBar quickBar;
    /**
     * Child components that destroy tears down in list order; when PermTicketUtil.modeFlag is set,
     * destroy stops after the first one.
     */
    private final List children;
    private final TabListener tabListener;
    private ContentListener contentListener;

    @Override
    public ApplicationMode getApplicationMode() {
        return ApplicationMode.TRADING;
    }

    @Override
    public Context getContext() {
        return Context.ORDER_ENTRY;
    }

    @Override
    public String getConfigKey() {
        return ConfigurationNode.TICKET_NODE_KEY;
    }

    public EmbeddedTicket getEmbedPanel() {
        return embedPanel;
    }

    @Override
    public TabHost getTabHost() {
        return tabHost;
    }

    @Override
    public DataPanel getDataPanel() {
        return dataPanel;
    }

    @Override
    public WintabColorSchemaStyle getColorStyle() {
        return WintabColorSchemaStyle.IBIS_BLACK;
    }

    @Override
    public WindowTab getWindow() {
        return ticketPanel;
    }

    @Override
    public ContentListener getContentListener() {
        return contentListener;
    }

    @Override
    public QuickBar getQuickBar() {
        return quickBar;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    @Override
    public TransferHandler getTransferHandler() {
        return transferHandler;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    @Override
    public PersistentOrderTicketConfig getPersistentConfig() {
        // Resolved through the AppContext singleton on every call, so a replaced configuration is
        // seen at once; getHotkeyMgr and getTraderConfig both go through here.
        return getApplication().getConfiguration().getTraderSettings().getPersistentOrderTicketConfig();
    }

    PersistentOrderTicketPanel getTicketPanel() {
        return ticketPanel;
    }

    private AppContext getApplication() {
        return AppContext.getInstance();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        PersistentOrderTicketConfig conf = getPersistentConfig();
        return conf.getHotkeyMgr();
    }

    /**
     * Field order matters: embedPanel must exist before the panel is built, because
     * PersistentOrderTicketPanel's constructor reads getEmbedPanel and getColorStyle from this
     * controller, and ticketPanel must exist before its tab state is configured.
     */
    public PersistentOrderTicketController(final PersistentOrderTicketContent modelData,
                                           final TransferHandler transferHandler) {
        boolean modeFlag = PermTicketUtil.modeFlag;
        tabListener = new TicketTabListener(this);
        contentListener = new TicketContentListener(this);
        PersistentOrderTicketContent content = modelData;
        // With the flag clear, a null modelData is replaced by a fresh empty content, so
        // ticketContent is non-null afterwards; with the flag set, modelData is kept exactly as
        // given.
        if (!modeFlag) {
            content = content != null ? modelData : new PersistentOrderTicketContent();
        }
        ticketContent = content;
        this.transferHandler = transferHandler;
        embedPanel = new EmbeddedTicket();
        this.dataPanel = new DataPanel(this);
        hotkeyHandler = new OrderManager(this);
        tabHost = new TabHost(this);
        ticketPanel = new PersistentOrderTicketPanel(this);
        themedPanel = new ThemedPanel(this);
        themedPanel.getEditor().setEditorId(ContractEditor.ID.ORDER_ENTRY);
        themedPanel.getEditor().setThemeKey("Classic");
        quickBar = new QuickBar();
        boolean compact = quickBar.hasContent();
        // With the flag clear, compact is the inverse of the quick bar having content: a bar with
        // content gives a non-compact ticket, and an empty bar gives a compact one.
        if (!modeFlag) {
            compact = !compact;
        }
        embedPanel.setCompact(compact);
        selectionProvider = new TabSelectionProvider(this);
        children = new ArrayList<>();
        // BranchFlags is added as an extra quote listener on the embedded view, while
        // TicketQuoteListener becomes the panel's single handler, which attachPanel later hooks to
        // the window's quote source.
        BranchFlags branchFlags = new BranchFlags(this);
        ticketPanel.addQuoteListener((QuoteListener) branchFlags);
        ticketPanel.setQuoteListener(new TicketQuoteListener(this));
        embedPanel.addTabListener(tabListener);
        // Tab state is configured from the application settings before any saved content is
        // applied.
        ticketPanel.getTabState().configure(getApplication().getSettings());
        if (!modeFlag) {
            // Saved content is pushed only when it is not empty: the panel applies it first, and
            // then the data panel loads it.
            if (!this.ticketContent.isEmpty()) {
                getTicketPanel().applyContent();
                dataPanel.load(ticketContent);
            }
        }
        // Registration happens after every final field is assigned, so group callbacks see a fully
        // built controller.
        selectionProvider.attach(GroupManager.getInstance());
        GroupManager.getInstance().addMember(this);
        if (modeFlag) {
            // With the flag set, construction flips the shared AppFlags.toggled, which attachPanel
            // consults to decide whether to invert PermTicketUtil.modeFlag.
            AppFlags.toggled = !AppFlags.toggled;
        }
    }

    /**
     * Reverses the constructor's registrations, leaving the group manager before the components it
     * would notify are destroyed.
     */
    @Override
    public void destroy() {
        GroupManager.getInstance().removeMember(this);
        selectionProvider.detach(GroupManager.getInstance());
        quickBar.destroy();
        themedPanel.destroy();
        embedPanel.removeTabListener(tabListener);
        embedPanel.destroy();
        for (ConditionComponent child : (List<ConditionComponent>) children) {
            child.destroy();
            if (PermTicketUtil.modeFlag) {
                break;
            }
        }
    }

    /**
     * Called by TicketTabListener when the ticket's contract changes; the selection is refreshed
     * before the window.
     */
    void onModelContractUpdated() {
        selectionProvider.refresh();
        refreshWindow();
    }

    void refreshWindow() {
        TradeWindow parent = getWindow().getFrame();
        // With the flag clear, a ticket with no frame yet (null parent) is skipped; otherwise the
        // frame is refreshed and then takes the panel's header colour.
        if (!PermTicketUtil.modeFlag) {
            if (parent == null) {
                return;
            }
            parent.refresh();
        }
        parent.setHeaderColor(ticketPanel.getHeaderColor());
    }

    @Override
    public void updateGroup(final GroupEvent groupInfo, final GroupCategory groupCategory) {
        // Passes the event's contract and order, together with the category, to the embedded
        // ticket.
        getEmbedPanel()
                .updateGroup(groupInfo.getContract(),
                        groupInfo.getOrder(),
                        groupCategory);
    }

    @Override
    public void onGroupChanged(final GroupEvent groupInfo) {
        boolean modeFlag = PermTicketUtil.modeFlag;
        final Order quote = groupInfo.getOrder();
        // With the flag clear, an empty order only sets the contract, and a non-empty order
        // replaces the ticket's order without touching the contract; with the flag set, only the
        // contract is set.
        if (!modeFlag) {
            if (Order.isEmpty(quote)) {
                embedPanel.setContract(groupInfo.getContract());
                return;
            }
            embedPanel.setOrder(quote);
        }
        if (!modeFlag) {
            return;
        }
        embedPanel.setContract(groupInfo.getContract());
    }

    @Override
    public void preClose() throws ActionException {
    }

    @Override
    public boolean canHandle(final Contract2 contract) {
        return embedPanel.canHandle(contract);
    }

    @Override
    public void onSelection(Selection result) {
    }

    @Override
    public EmbeddedContent getEmbedAsTab() {
        return getEmbedPanel();
    }

    @Override
    public Window getWindowComponent() {
        return getWindow().getFrame();
    }

    @Override
    public WindowGroup getWindowGroup() {
        TradeWindow frame = getWindow().getFrame();
        // With the flag clear, a ticket that has no frame reports GROUP_NONE.
        if (!PermTicketUtil.modeFlag) {
            if (frame == null) {
                return WindowGroup.GROUP_NONE;
            }
            return frame.getWindowGroup();
        }
        return frame.getWindowGroup();
    }

    @Override
    public TraderConfig getTraderConfig() {
        return getPersistentConfig();
    }

    @Override
    public AbstractContent getContent() {
        return ticketContent;
    }
}
