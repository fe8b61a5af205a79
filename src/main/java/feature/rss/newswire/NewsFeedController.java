/*
 * Base panel for a news feed's filter field. It keeps two texts: the query currently searched and
 * the text last committed from the field. It runs the subclass's search when the committed text
 * differs from the query. runSearch builds a feed through the app's feed manager from the given
 * contracts, picks a single or filtered period mode, submits the feed and refreshes the table
 * title. One feed at a time is followed through a shared refresh listener. The tasks and handlers
 * created with the controller reach its private state through the static accessors at the end.
 */
package feature.rss.newswire;

import feature.rss.AggregatorSource;
import feature.rss.FeedManager;
import feature.rss.FeedSource;
import feature.rss.PeriodSupplier;
import feature.ui.popup.PopupOwner;
import feature.ui.popup.PopupWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.EventListener;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Contract2;
import jclient.PendingRequest;

import jfix.SecurityType;

import veldaren.plaf.BladeTitlePane;
import veldaren.plaf.SubBladeAware;

import jutils.ArString;
import jutils.StringUtils;

import trader.common.qfilter.QuickFilterListener;
import trader.common.qfilter.QuickFilterPanel;
import trader.common.tag.ActionTags;

/** Provides UI and query handling for feeds set */
public abstract class NewsFeedController extends JPanel implements PopupOwner, SubBladeAware  {

    /**
     * Both sizes are 80 wide; the fixed one takes the title pane's button height, and the compact
     * one is 16 high.
     */
    private static final Dimension fixedSize = new Dimension(80,BladeTitlePane.buttonSize);
    private static final Dimension compactSize = new Dimension(80,16);

    /**
     * These helper objects receive this controller and use the static accessors below to read and
     * change its fields.
     */
    private final Runnable refreshTask=new PeriodicRefreshTask(this);
    private boolean m_currentlyLoading;
    private final Runnable clearTask=new FilterEnableTask( this);
    private final NewsRefreshListener listener = new NewsRefreshListener(this);
    private final QuickFilterPanel filterField;
    /**
     * query holds what was last searched and committedText what the field last committed. They
     * differ while new text waits for applyFilter.
     */
    private String query;
    private String committedText;
    /**
     * cancelPending does nothing while this is null.
     */
    private PendingRequest selection;

    private final QuickFilterListener filterListener = new FilterChangeHandler(this);
    private boolean editable;
    
    
    public Component getFilterComponent() {
        return filterField.getEditor();
    }
    
    
    
    public String getQuery() {
        return query;
    }

    protected String getCommittedText() {
        return committedText;
    }


    protected void setQuery(String query) {
        this.query = query;
    }

    /** Editing is disabled by default */
    public void setEditable(boolean b) {
        editable=b;
    }

    protected abstract ArString getCandidates();

    protected abstract Collection getContracts();

    protected abstract AggregatorSource getSource();
    
    protected abstract void search();

    protected abstract boolean matchesTime(long millis);


    
    private static AppContext getSession() {
        return AppContext.getInstance();
    }


    private static FeedManager getPdService() {
        return getSession().getNewsService().getManager();
    }


    /** Creates the filter field, showing the initial query if it has text. */
    public NewsFeedController( String query) {
        this.filterField = new QuickFilterPanel(new SpreadTraderHeaderKind(this),
                ActionTags.DEFAULT.getText());
        this.filterField.addFilterListener(filterListener);
        setQuery(query);
        // The initial query is shown only when it has text, so a null or blank query leaves the
        // field empty.
        if (StringUtils.hasText(this.query)) {
            this.filterField.setText(query, true);
        }
        setLayout(new BorderLayout());
        add(this.filterField, BorderLayout.EAST);
        this.filterField.setOpaque(true);
        // The field takes its editor's background so the two match, while the surrounding panel
        // stays non-opaque.
        this.filterField.setBackground(this.filterField.getEditor().getBackground());
        setOpaque(false);
    }
    
    public void setQueryText( String latest) {
        setQuery(latest);
        // Query and committed text are set equal, so isQueryChanged reports false until the field
        // commits different text.
        committedText = query;
        filterField.showText( query);        
    }

    /** Searches the given text at once; the text becomes the field's query. */
    public void search(javax.swing.JFrame owner, String text) {
        // The text is searched right away, without applyFilter's change and length checks.
        setQueryText(text);
        search();
    }

    protected void onSubmit() {
        applyFilter();
    }

    @Override
    public void cancelPending() {
        if (selection == null) {
            return;
        }
        selection.cancel();
    }

    /** Starts a new search. */
    public boolean runSearch( NewswirePanel newsTable, Collection contracts, String query) {
        // The table's filter is set even when no feed is started.
        newsTable.getTableModel().setFilter(query);
        boolean ok = false;

        // With null or empty contracts, no feed is submitted and false is returned, but the title
        // is still refreshed.
        if (contracts != null && contracts.size() != 0) {
            Contract2 contract = (Contract2) contracts.iterator().next();
            // For example, one stock contract gives SINGLE, two contracts with the query
            // "earnings" give FILTERED, and two contracts with a blank query give SINGLE. A lone
            // contract of type NONE follows the same rule as several contracts.
            boolean single = contracts.size() == 1 && contract.getSecurityType() != SecurityType.NONE;
            FeedManager manager = getPdService();
            // FILTERED is used for several contracts or a NONE type only when the query has text;
            // a blank query selects SINGLE.
            NewsContractsSupplier.Mode mode = single ? NewsContractsSupplier.Mode.SINGLE : (StringUtils.hasText(query) ? NewsContractsSupplier.Mode.FILTERED : NewsContractsSupplier.Mode.SINGLE);

            // addTickListeners receives the newly created feed, and the source it returns is the
            // one submitted to the manager.
            FeedSource s = newsTable.addTickListeners(
                    manager.createFeed( contracts, PeriodSupplier.create(mode, true),
                            getSource(), getContracts(), getCandidates(), query, false));
            getPdService().submit(s);
            ok = true;
        }
        newsTable.refreshTitle();
        return ok;
    }

    /** Runs the search for the committed text; short non-blank text only shows a hint */
    protected void applyFilter() {
        if (!isQueryChanged()) {
            return;
        }
        // A blank committed text is searched at once. Non-blank text of up to three characters
        // only shows the hint and leaves query unchanged, so the next commit is compared against
        // the old query. For example, "ibm" shows the hint and "ibmx" searches.
        if (StringUtils.isBlank(getCommittedText())) {
            query = getCommittedText();
            search();
            return;
        } else if (getCommittedText().length() <= 3) {
            PopupWindow.show(this.filterField, this.filterField, ActionTags.SHORT_QUERY_HINT, 8, 0, getHeight() / 2, 1.0F, 50);
            return;
        }
        query = getCommittedText();
        search();
    }


    protected boolean isQueryChanged() {
        // applyFilter runs a search only when this returns true.
        return !StringUtils.isSameText(getCommittedText(), query);
    }


    @Override
    public void addInputListener(EventListener input) {
        // A listener that implements both interfaces is added for keys and for the mouse. The
        // listeners go on the editor, not on the whole field.
        if (input instanceof KeyListener) {
            this.filterField.getEditor().addKeyListener((KeyListener) input);
        }
        if (input instanceof MouseListener) {
            this.filterField.getEditor().addMouseListener((MouseListener) input);
        }
    }

    @Override
    public void removeInputListener(EventListener input) {
        if (input instanceof KeyListener) {
            this.filterField.getEditor().removeKeyListener((KeyListener) input);
        }
        if (input instanceof MouseListener) {
            this.filterField.getEditor().removeMouseListener((MouseListener) input);
        }
    }


    public void bindResults(FeedSource source) {
        source.addListener(listener);
    }

    private FeedSource feed;
    private boolean embedded;

    /** Follows the given feed from now on instead of the one followed so far. */
    public void setFeed(FeedSource source) {
        // The shared listener is removed from the previous feed first, so switching feeds does not
        // leave the old one notifying this controller.
        if (this.feed != null) {
            this.feed.removeListener(listener);
        }
        this.feed = source;
        if (source != null) {
            bindResults(source);
        }
    }

    /** Stops following the feed and drops a pending request. */
    public void dispose() {
        // Passing null only unhooks the listener from the current feed; then any pending request
        // is canceled.
        setFeed(null);
        cancelPending();
    }

    /** An embedded controller sits inside a panel and takes the compact size. */
    private String detailLayout;

    /** The layout the detail panel was set up with. */
    public void setDetailLayout(String detailLayout) {
        this.detailLayout = detailLayout;
    }

    public String getDetailLayout() {
        return detailLayout;
    }

    /** The state saved with the page: the query of the field. */
    public String getState() {
        // Returns the same value as getQuery, which is the last searched text rather than
        // uncommitted field text.
        return query;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
        // Revalidates so the layout is recomputed after the flag changes.
        revalidate();
    }

    static boolean isEmbedded(NewsFeedController controller) {
        return controller.embedded;
    }


    static boolean isLoading(NewsFeedController controller) {
        return controller.m_currentlyLoading;
    }

    static QuickFilterPanel getFilter(NewsFeedController controller) {
        return controller.filterField;
    }

    /**
     * Sets only the committed text; applyFilter later decides whether it becomes the query.
     * Returns its argument.
     */
    static String assignQuery(NewsFeedController controller, String text) {
        controller.committedText = text;
        return text;
    }

    static Runnable getRefreshTask(NewsFeedController controller) {
        return controller.refreshTask;
    }

    static boolean isEditable(NewsFeedController controller) {
        return controller.editable;
    }

    static Dimension getFixedSize() {
        return fixedSize;
    }

    static Dimension getCompactSize() {
        return compactSize;
    }

    /**
     * Returns the flag it stored.
     */
    static boolean setLoading(NewsFeedController controller, boolean loading) {
        controller.m_currentlyLoading = loading;
        return loading;
    }

    static Runnable getClearTask(NewsFeedController controller) {
        return controller.clearTask;
    }
}
