/*
 * Window tab that shows the persistent order ticket's embedded view inside a trade window, and
 * controls how that window is titled, sized and shown. The controller passed to the constructor
 * supplies the embedded ticket, quick bar and contract box. showTicket runs prepareTicket, then
 * attachPanel, then possibly a delayed ShowTicketTask, while scheduleResize queues
 * ResizeTicketTask on the event thread for later reshaping. Sizing either animates the frame to a
 * shared, lazily created default size or packs it, depending on whether a contract is assigned and
 * on the tab state. The title switches to the upper-cased close title when the loaded order has
 * the close type.
 */
package trader.permticket;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowFocusListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;

import veldaren.contract.ContractComboBox;
import veldaren.plaf.FlagPanel;
import veldaren.plaf.LookAndFeelChecker;
import veldaren.wintab.QuickBar;
import veldaren.wintab.TabState;
import veldaren.wintab.WindowTabBase;

import jutils.Colors;

import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.quote.QuoteListener;
import trader.common.tag.ActionTags;
import trader.configuration.data.TraderConfig;
import trader.order.WindowType;
import trader.permticket.embed.EmbeddedTicket;
import trader.permticket.embed.TicketEmbedPanel;
import trader.tab.TradeWindow;
import trader.tab.WindowId;
import trader.workspace.predefined.TradingWorkspaceLayout;

import obtator.jutils.AppFlags;
import obtator.jutils.thread.DelayedTask;

/**
 * Window tab of the persistent order ticket, hosting its embedded panel.
 *
 * @see WindowTabBase
 * @see TabState
 */
public class PersistentOrderTicketPanel extends WindowTabBase {

    /**
     * Default size of the ticket's window, created on first use.
     */
    private static Dimension defaultSize;

    public static final boolean enabled = true;
    /**
     * Represents the embedded content panel inside ticket panel.
     */
    TicketEmbedPanel embedView;

    /**
     * Added to a frame in attachPanel and removed in onDetach, so those two places must stay
     * paired.
     */
    private final WindowFocusListener focusListener =
            new ColumnOwner(this);

    /**
     * A single task instance, reused by every scheduleResize call.
     */
    private final Runnable resizeTask =
            new ResizeTicketTask(this);

    /**
     * Represents tab state given to the ticket panel.
     */
    private final TabState tabState =
            new ChartOrder(this);

    /**
     * Quote listener registered on the window's quote source when the panel is attached.
     */
    private QuoteListener quoteHandler;

    private PersistentOrderTicketController getController() {
        // The cast holds because the constructor passes a PersistentOrderTicketController to the
        // base class.
        return (PersistentOrderTicketController) getTabController();
    }

    EmbeddedTicket getEmbedPanel() {
        return getController().getEmbedPanel();
    }

    public TabState getTabState() {
        return tabState;
    }

    @Override
    public Icon2 getIcon() {
        return ImageCatalog.ORDER_TICKET;
    }

    @Override
    public void setSelected(boolean selected) {
        embedView.setSelected(selected);
    }

    @Override
    public String getThemeKey() {
        return "Classic";
    }

    @Override
    public boolean isDetachable() {
        return false;
    }

    @Override
    protected TraderConfig getTraderConfig() {
        return getAppContext().getConfiguration().getTraderSettings().getPersistentOrderTicketConfig();
    }

    /**
     * tabState is already set when embedView is built, because field initialisers run right after
     * super(...) and before the rest of this body.
     */
    public PersistentOrderTicketPanel(PersistentOrderTicketController ctrl) {
        super(ctrl);

        embedView = new TicketEmbedPanel(ctrl.getEmbedPanel(), tabState,
                PersistentOrderTicketConfig.fromSettings(getAppContext().getSettings()), ctrl.getColorStyle());

        setContent(embedView);

    }

    /**
     * Applies configuration and fetches the frame, resizing it when done is true. It then attaches
     * the title, toolbar and listeners, copies the header colour, shows the frame, brings it
     * forward and refreshes it, before deciding how to finish sizing.
     */
    public void showTicket(final boolean done) {
        boolean modeFlag = PermTicketUtil.modeFlag;
        onActiveConfigurationDataChanged();
        final TradeWindow frame = prepareTicket(done);
        attachPanel(frame);
        frame.setHeaderColor(((PersistentOrderTicketPanel) getController()
                .getWindow()).getHeaderColor());
        frame.setVisible(true);
        frame.toFront();
        refreshFrame();


        // only wait when the contract is not set instantly
        int waitMillis =
                Contract2.isAssigned(getEmbedPanel()
                        .getContract())
                        ? 1 : 0;


        // With the flag clear, an assigned contract (waitMillis 1) animates the frame to the
        // default size at once and schedules nothing. With no contract, waitMillis becomes 1000
        // and ShowTicketTask runs one second later. With the flag set, the 0 or 1 value is used as
        // the delay.
        if (!modeFlag) {
            if (waitMillis != 0) {
                fitBounds(frame);
                if (!modeFlag) {
                    return;
                }
            }
            waitMillis = 1000;
        }


        DelayedTask.schedule(waitMillis,
                new ShowTicketTask(this, frame));

    }

    public void attachPanel(final TradeWindow frame) {
        boolean modeFlag = PermTicketUtil.modeFlag;

        final ContractComboBox symbolComboBox =
                getController().getContentListener()
                        .getContractBox();

        final QuickBar quickBar = getController().getQuickBar();

        // The contract combo box is wrapped in a title panel that carries the no-resize client
        // property and serves both as this tab's title component and as the frame's title panel.
        final JPanel panel = ContractComboBox
                .createPanel((Component) symbolComboBox);

        panel.putClientProperty(
                "__NO_RESIZE__",
                noResize);

        setTitleComponent(ContractComboBox
                .createTitle(panel));

        frame.setTitlePanel(panel);

        final JPanel regionPanel = new FlagPanel();
        regionPanel.setLayout(new BoxLayout(regionPanel,
                BoxLayout.LINE_AXIS));
        regionPanel.setOpaque(false);

        // With the flag clear, the toolbar is installed (holding the quick bar only when the bar
        // has content) and the embedded ticket is attached to the frame.
        if (!modeFlag) {
            if (quickBar.hasContent()) {
                regionPanel.add(quickBar);
            }
            frame.setToolbarPanel(regionPanel);
            getController()
                    .getEmbedPanel().attach(frame);
        }

        // With the flag clear, quoteHandler is added to the current frame's quote source when
        // there is one, and the focus listener goes on the given frame; with the flag set, the
        // listener goes on getFrame instead.
        TradeWindow target = getFrame();
        if (!modeFlag) {
            if (target.getQuoteSource() != null) {
                getFrame().getQuoteSource()
                        .addListener(quoteHandler);
            }
            target = frame;
        }
        target.addWindowFocusListener(focusListener);
        // When AppFlags.toggled is set, the shared mode flag is inverted, which changes the branch
        // every class in this package takes when it next reads the flag.
        if (AppFlags.toggled) {
            PermTicketUtil.modeFlag = !modeFlag;
        }
    }

    private TradeWindow prepareTicket(final boolean extendDim) {
        // The embedded view's layout is locked and unlocked before the window is fetched; when
        // extendDim is true, the frame is then animated to the default size.
        embedView.lockLayout();
        embedView.unlockLayout();
        final TradeWindow frame = getTradeWindow();
        if (extendDim) {
            fitBounds(frame);
        }
        return frame;
    }

    @Override
    public String getTitle() {
        // Example: with the flag clear and no order set, the plain ticket title is returned; an
        // order of type WindowType.CLOSE gives the close title in upper case, and any other order
        // keeps the plain title.
        String defaultText = ActionTags.TICKET_TITLE.getText();
        boolean closeTitle = getEmbedPanel().isOrderSet();
        if (!PermTicketUtil.modeFlag) {
            if (!closeTitle) {
                return defaultText;
            }
            closeTitle = WindowType.CLOSE.equals(getEmbedPanel().getOrder().getType());
        }
        if (closeTitle) {
            defaultText = ActionTags.CLOSE_TITLE.getText().toUpperCase();
        }
        return defaultText;
    }

    @Override
    public void onDetach(final TradeWindow frame) {
        super.onDetach(frame);
        frame.removeWindowFocusListener(focusListener);
    }

    @Override
    public TradeWindow getTradeWindow() {
        // Looked up by window id in the window manager's ticket windows on every call rather than
        // cached.
        return getAppContext()
                .getWindowManager().getTicketWindows()
                .getWindow(getWindowId());
    }

    /**
     * Resizes the ticket's window later on the event dispatch thread.
     */
    void scheduleResize() {
        SwingUtilities.invokeLater(resizeTask);
    }

    public void addQuoteListener(final QuoteListener quoteHandler) {
        embedView.addQuoteListener(quoteHandler);
    }

    /**
     * Unlike addQuoteListener, this replaces the single handler and also keeps it for attachPanel
     * to hook to the frame's quote source.
     */
    public void setQuoteListener(final QuoteListener quoteHandler) {
        this.quoteHandler = quoteHandler;
        embedView.setQuoteListener(quoteHandler);
    }

    @Override
    public String getTabTitle() {
        return getTitle();
    }

    @Override
    public Color getBackgroundColor() {
        return Colors.TICKET_BACKGROUND;
    }

    @Override
    public Color getHeaderColor() {
        return super.getHeaderColor();
    }

    @Override
    public String getWindowTitle() {
        return getTitle();
    }

    @Override
    public String getShortTitle() {
        return getWindowTitle();
    }

    @Override
    protected void onAttach(TradeWindow frame) {
        super.onAttach(frame);
    }

    /**
     * Get the default size of the ticket.
     *
     * @return the default dimension of the ticket.
     */
    public static Dimension getDefaultSize() {
        // Computed once from the trading workspace layout and cached in a static field shared by
        // all ticket panels; the cache is filled only while the flag is clear.
        if (!PermTicketUtil.modeFlag) {
            if (defaultSize == null) {
                final int width = TradingWorkspaceLayout.tradingPanelWidthB();
                final int height = TradingWorkspaceLayout.tradingPanelWidthA();
                defaultSize = new Dimension(width, height);
            }
        }
        return defaultSize;
    }

    /**
     * Adjust the bounds of the window to fit the default size of ticket.
     *
     * @param frame the window to resize
     */
    public void fitBounds(final TradeWindow frame) {
        final Rectangle initialBounds =
                frame.getBounds();
        // The bounds are cloned so that only the size changes. Example: a frame at (100, 50) sized
        // 300x200 with a default of 400x600 animates to (100, 50) sized 400x600.
        final Rectangle finalBounds = (Rectangle) initialBounds.clone();
        finalBounds.setSize(getDefaultSize());
        LookAndFeelChecker.getInstance().animateBounds(initialBounds, finalBounds, frame);
    }

    /**
     * Packs the given frame.
     *
     * @param frame the window to pack
     */
    void packWindow(final TradeWindow frame) {
        frame.pack();
    }

    public void refreshEmbed() {
        embedView.refresh();
    }

    /**
     * Package-level accessors that let the task classes reach the inherited application context,
     * window id and tab-mode check.
     */
    static AppContext application() {
        return getAppContext();
    }

    WindowId windowId() {
        return getWindowId();
    }

    static boolean tabMode() {
        return isTabMode();
    }
}
