package trader.permticket.embed;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import trader.common.quote.QuoteListener;
import trader.permticket.PersistentOrderTicketConfig;
import veldaren.wintab.TabState;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The view of an embedded ticket inside the ticket panel: it holds the ticket and the quote
 * listeners of its view; while the layout is locked, layout passes are put off.
 */
public class TicketEmbedPanel extends JPanel implements trader.permticket.PermTicket {

    private static final long serialVersionUID = 1L;

    /**
     * Added to the centre of the view in the constructor; getTicket and getEmbed both return this
     * one object.
     */
    private final EmbeddedTicket ticket;
    private final TabState tabState;
    private final PersistentOrderTicketConfig config;
    private final WintabColorSchemaStyle colorStyle;
    /**
     * Copy-on-write, so the list may be iterated while other code adds listeners without a
     * ConcurrentModificationException; getQuoteListeners hands out this live list, not a copy.
     */
    private final List<QuoteListener> quoteListeners = new CopyOnWriteArrayList<QuoteListener>();
    /**
     * A single listener kept apart from the list above; null until set.
     */
    private QuoteListener quoteListener;
    private boolean selected;
    /**
     * While true, doLayout does nothing, so a series of changes causes no layout passes until
     * unlockLayout.
     */
    private boolean layoutLocked;

    public TicketEmbedPanel(EmbeddedTicket ticket, TabState tabState, PersistentOrderTicketConfig config,
            WintabColorSchemaStyle colorStyle) {
        super(new BorderLayout());
        this.ticket = ticket;
        this.tabState = tabState;
        this.config = config;
        this.colorStyle = colorStyle;
        add(ticket, BorderLayout.CENTER);
    }

    public EmbeddedTicket getTicket() {
        return ticket;
    }

    /** The embedded ticket this view holds. */
    @Override
    public EmbeddedTicket getEmbed() {
        return ticket;
    }

    public TabState getTabState() {
        return tabState;
    }

    public PersistentOrderTicketConfig getConfig() {
        return config;
    }

    public WintabColorSchemaStyle getColorStyle() {
        return colorStyle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Repaints so the view shows the new selection state at once.
        repaint();
    }

    public void lockLayout() {
        layoutLocked = true;
    }

    /** Ends the lock and lays the view out at once. */
    public void unlockLayout() {
        // Cleared first, or the doLayout call below would still be skipped.
        layoutLocked = false;
        // revalidate only queues a later validation; the direct doLayout call lays the view out
        // now as well.
        revalidate();
        doLayout();
    }

    @Override
    public void doLayout() {
        // Swing may call this during validation while the lock is held; skipping it there is what
        // puts the layout off.
        if (!layoutLocked) {
            super.doLayout();
        }
    }

    public void addQuoteListener(QuoteListener listener) {
        quoteListeners.add(listener);
    }

    public List<QuoteListener> getQuoteListeners() {
        return quoteListeners;
    }

    public QuoteListener getQuoteListener() {
        return quoteListener;
    }

    public void setQuoteListener(QuoteListener listener) {
        this.quoteListener = listener;
    }

    public void refresh() {
        revalidate();
        repaint();
    }
}
