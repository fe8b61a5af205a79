/*
 * Builds and drives a frame that shows search results: a query row with a text field, a search
 * button and filter check boxes, a titled results panel, and a close button. Queries arrive
 * through the package-level static accessors used by helper listeners or through inputs built by
 * createSearchField, and each one ends in performSearch. There the controller either updates
 * results it already matches, shows stored results, or starts a new search. lastQuery, the filter
 * check boxes and the saved search settings are shared by these paths. Hiding the window tells
 * every registered QueryListener the current text, and disposeAndClear undoes the listener and
 * event-bus subscription made during construction.
 */
package feature.search.ui;

import feature.company.CompanyFeatures;
import feature.search.recorder.RecorderListener;
import feature.selector.EventListener2;
import feature.selector.TradingFeatures;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ClientFrame;
import jclient.TextFieldUtils;

import ji18n.Language;

import belvalio.SearchSettings;

import veldaren.ButtonPanel;
import veldaren.ClientMenu;
import veldaren.ClientMenuBar;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.ImageCatalog;
import trader.common.document.DurationField;
import trader.common.factory.FrameListener;
import trader.common.qfilter.QueryEvent;
import trader.common.qfilter.QueryListener;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.common.tag.TagMenuItem;
import trader.common.tag.TagOption;

/**
 * Popup window that shows search results
 */
public class SearchResultsWindow extends ClientFrame implements FrameListener, RecorderListener {

    /**
     * Size applied in the constructor and also reported by getDefaultSize.
     */
    private final static Dimension DEFAULT_SIZE = new Dimension(500, 720);

    /**
     * Delay in milliseconds before showAndSearch shows a hidden window after starting a new
     * search.
     */
    private final static int SHOW_DELAY_MS = 1000;

    private static final String EMPTY = "";

    public static final String TITLE = "Search Results";

    private static final String RESULTS_KEY = "Search_Results";

    /**
     * Controller built with this window; it decides whether a query matches, has stored results,
     * or needs a fresh search.
     */
    private final SearchController controller = new SearchController(this);

    /**
     * Trimmed text of the last performSearch, compared in search to decide whether a repeated
     * query may run again; null before the first search.
     */
    private String lastQuery = null;

    private final JMenuBar menuBar = new ClientMenuBar();

    private final SearchResultsPanel resultsView = new SearchResultsPanel();

    private final JPanel centerPanel = new JPanel();

    private final JPanel mainPanel = new JPanel(new BorderLayout());

    private final DurationField searchField = DurationField.create();

    private final TaggedAction searchAction = new SearchButtonAction(this, Language.getString("Search"), ImageCatalog.SEARCH_ICON);

    private final TaggedAction showShortcutsAction = new ShowShortcutsAction(this, Language.getString("Show_Shortcuts"));

    private final JButton searchButton = searchAction.createButton();

    private final JCheckBox applicationCheck = new TagOption("Application");

    private final JCheckBox contractsCheck = new TagOption("Contracts");

    private final JCheckBox hiddenCheck = new TagOption("Hidden");

    /**
     * Listeners told the current query whenever the window hides; being a set, adding an equal
     * filter twice registers it once.
     */
    private final Set<QueryListener> filters = new HashSet<>();

    private final JButton closeButton = new AppState(this, "Close").createButton();

    private final InverseFormat listener = new ControllerListener(this);

    private final EventListener2 eventListener = new SelectorListener(this);

    /**
     * Made in the constructor and cancelled in disposeAndClear.
     */
    private feature.selector.FeatureSubscription eventSubscription;

    public JComponent getSearchField() {
        return searchField;
    }

    public boolean isFiltering() {
        return controller.isFiltering();
    }

    public void setFiltering(boolean filtering) {
        this.controller.setFiltering(filtering);
    }

    /**
     * Application session.
     */
    private AppContext getSession() {
        return AppContext.getInstance();
    }

    /**
     * Search settings.
     */
    private SearchSettings getSettings() {
        return getSession().getSettings().getSearchSettings();
    }


    public SearchResultsWindow() {
        super(AppContext.getInstance(), TITLE, ImageCatalog.SEARCH_ICON);
        layoutComponents();
        initMenus();
        setSize(DEFAULT_SIZE);

        veldaren.WindowUtils.configure(this, true);

        addComponentListener(new SearchWindowListener(this));
        // The subscription stays open while the window is merely hidden, so SEARCH events keep
        // reaching eventListener until disposeAndClear runs.
        eventSubscription = AppContext.getInstance().getEventBus().subscribe(TradingFeatures.SEARCH, eventListener);
    }

    private void layoutComponents() {
        setTitle(Language.getString("Search_Results"));

        JPanel searchRow = new JPanel();
        searchRow.setLayout(new BoxLayout(searchRow, BoxLayout.LINE_AXIS));
        searchRow.add(searchField);
        searchRow.add(Box.createHorizontalStrut(5));
        searchRow.add(searchButton);
        // The mnemonic is the first character of the translated label, so charAt(0) throws if that
        // label is empty.
        searchButton.setMnemonic(searchButton.getText().charAt(0));
        // Pressing Enter in the field fires the same action as the button.
        searchField.addActionListener(searchAction);
        searchButton.setHorizontalTextPosition(AbstractButton.LEFT);

        SearchSettings searchSettings = getSettings();

        // One listener shared by all filter check boxes, so every toggle takes the same update
        // path.
        final ActionListener updateListener = new FilterChangeListener(this);

        // When company features are off the application and contract boxes are not shown, yet they
        // keep their unselected state, which updateFilters still reads.
        if (CompanyFeatures.getInstance().isEnabled()) {
            searchRow.add(SwingUiUtils.createSeparator());
            searchRow.add(applicationCheck);
            searchRow.add(SwingUiUtils.createSeparator());
            searchRow.add(contractsCheck);
            applicationCheck.setSelected(searchSettings.isApplication());
            contractsCheck.setSelected(searchSettings.isContracts());
            applicationCheck.addActionListener(updateListener);
            contractsCheck.addActionListener(updateListener);
        }

        searchRow.add(SwingUiUtils.createSeparator());
        searchRow.add(hiddenCheck);
        hiddenCheck.setSelected(searchSettings.isHidden());
        hiddenCheck.addActionListener(updateListener);
        hiddenCheck.setToolTipText(ActionTags.HIDDEN_FILTER.getText());
        searchRow.add(Box.createHorizontalGlue());

        // Keeps the field's natural height while allowing widths from 20 to 200 pixels, so
        // BoxLayout does not stretch it.
        int height = searchField.getPreferredSize().height;
        searchField.setPreferredSize(new Dimension(200, height));
        searchField.setMinimumSize(new Dimension(20, height));
        searchField.setMaximumSize(new Dimension(200, height));
        // Capping the button at its preferred size stops BoxLayout from widening it into the glue.
        searchButton.setMaximumSize(searchButton.getPreferredSize());

        JPanel searchPanel = SwingUiUtils.createBoxPanel(BoxLayout.LINE_AXIS);

        // Search settings
        searchRow.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 5));
        searchRow.add(Box.createHorizontalGlue());

        searchPanel.add(searchRow);

        // Bottom
        ButtonPanel southPanel = new ButtonPanel();
        BoxLayout boxLayout = new BoxLayout(southPanel, BoxLayout.LINE_AXIS);
        southPanel.setLayout(boxLayout);
        southPanel.add(Box.createHorizontalGlue());
        southPanel.add(closeButton);
        southPanel.add(Box.createHorizontalGlue());
        southPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 0));
        southPanel.alignButtons();

        centerPanel.setBorder(SwingUiUtils.createTitledBorder(Language.getString(RESULTS_KEY)));
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(resultsView);

        // Main view
        mainPanel.add(searchPanel, BorderLayout.NORTH);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel);

        // Removed again in disposeAndClear.
        controller.addListener(listener);
    }

    private void initMenus() {
        ClientMenu viewMenu = ActionTags.VIEW_MENU.createMenu();
        JMenuItem zoomReset = new TagMenuItem(ActionTags.ZOOM_RESET.getLabel());
        viewMenu.add(zoomReset);
        viewMenu.complete();

        ClientMenu optionsMenu = ActionTags.OPTIONS_MENU.createMenu();
        JCheckBoxMenuItem alwaysOnTopMenu = new JCheckBoxMenuItem(ActionTags.ALWAYS_ON_TOP.getText());
        alwaysOnTopMenu.setSelected(AppContext.getInstance().isAlwaysOnTop());
        optionsMenu.add(alwaysOnTopMenu);
        optionsMenu.complete();

        ClientMenu helpMenu = ActionTags.HELP_MENU.createMenu();
        helpMenu.add(showShortcutsAction.createMenuItem());

        menuBar.add(viewMenu);
        menuBar.add(optionsMenu);
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);

        zoomReset.addActionListener(new ZoomResetListener(this));
        alwaysOnTopMenu.addItemListener(new AlwaysOnTopListener(this, alwaysOnTopMenu));

        SwingUiUtils.registerCloseAction((RootPaneContainer) this, (ActionListener) new HideActionListener(this));
    }

    @Override
    public Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }

    private boolean matchesSearch(String query) {
        return controller.matches(query);
    }

    private boolean hasResults(String query) {
        return controller.hasResults(query);
    }

    /**
     * Returns false without touching the field or results only when the query equals lastQuery,
     * the controller has no match for it and the search service is unavailable; otherwise the
     * query is put in the field, the view cleared and performSearch run, returning true, which
     * showAndSearch uses to choose a delayed or immediate show.
     */
    private boolean search(String query) {
        if (StringUtils.areEqual(lastQuery, query)) {
            // The same query is only searched again when it matches or the search service is available
            if (!matchesSearch(query) &&
                    !getSession().getServices().getSearchService().isAvailable()) {
                return false;
            }
        }

        searchField.setText(query);
        resultsView.clear();
        performSearch();
        return true;
    }

    private void performSearch() {
        // Reading the query back from the field means typed queries and those set by search take
        // the same path.
        String query = searchField.getText().trim();
        this.lastQuery = query;

        // A query the controller already matches only updates the current model, stored results
        // are shown as they are, and only otherwise does a new search start, honouring the hidden
        // filter.
        if (matchesSearch(query)) {
            controller.update(resultsView.getModel());
        } else if (hasResults(query)) {
            showResults(null, query);
        } else {
            controller.search(query, resultsView.getModel(), hiddenCheck.isSelected());
        }
    }

    private void showResults(final Component c, String query) {
        // A visible window is never moved here; with c null positionNear returns at once.
        if (!this.isVisible()) {
            positionNear(c);
        }
        controller.show(query, resultsView.getModel());
    }

    private void updateFilters(boolean force) {
        // At least one of application and contracts is always saved as selected: when both are
        // cleared, force picks contracts and otherwise application is turned back on, so
        // unchecking application while contracts is off with force false reselects application.
        // The hidden state is saved too before the search reruns.
        boolean appl = applicationCheck.isSelected();
        boolean contr = contractsCheck.isSelected();
        if (!appl && !contr) {
            if (force) {
                contractsCheck.setSelected(true);
                contr = true;
            } else {
                applicationCheck.setSelected(true);
                appl = true;
            }
        }
        getSettings().setApplication(appl);
        getSettings().setContracts(contr);
        getSettings().setHidden(hiddenCheck.isSelected());

        performSearch();
    }

    private void positionNear(final Component c) {
        // Places the window just above component c using the coordinates of c's window, then
        // converts the result to screen coordinates.
        if (c == null) return;
        Window win = SwingUtilities.getWindowAncestor(c);
        if (win != null) {
            Dimension thisSize = getSize();
            Dimension winSize = win.getSize();
            Point curLocation = this.getLocation();
            Point location = c.getLocation();
            Point location2 = SwingUtilities.convertPoint(c.getParent(), location, win);
            Point topLeft = new Point(curLocation);
            Point bottomRight = new Point(curLocation.x + thisSize.width, curLocation.y + thisSize.height);
            SwingUtilities.convertPointFromScreen(topLeft, win);
            SwingUtilities.convertPointFromScreen(bottomRight, win);
            // A window that was placed before and still lies inside the parent window keeps its location
            if ((curLocation.x != 0 || curLocation.y != 0)
                    && new java.awt.Rectangle(winSize).contains(topLeft)
                    && new java.awt.Rectangle(winSize).contains(bottomRight)) {
                return;
            }
            // x lines up with the component's left edge and y puts the window's bottom 10 pixels
            // above it; a component at y 400 with a 720-high window gives y -330, which the check
            // below turns into 30.
            int x = location2.x;
            int y = location2.y - thisSize.height - 10;

            // Moving x left by the overflow lines up the right edges, e.g. parent width 800, x
            // 500, width 500 gives x 300; skipped when the window is at least as wide as the
            // parent.
            if (thisSize.width < winSize.width && x + thisSize.width > winSize.width) {
                // In case it appears offscreen then we position it from the right edge
                x -= x + thisSize.width - winSize.width;
            }
            if (y < 0) {
                // Not enough room above the component
                y = 30;
            }

            Point newLocation = new Point(x, y);
            SwingUtilities.convertPointToScreen(newLocation, win);
            this.setLocation(newLocation);
        }
    }

    @Override
    public void setVisible(boolean show) {
        // Only a visible-to-hidden change turns filtering off before hiding, then notifies filters
        // and calls controller.onHidden after it; any other call just passes through.
        if (this.isVisible() && !show) {
            // Hiding window
            controller.setFiltering(false);
            super.setVisible(show);
            // Notify that we hide
            notifyFilters(searchField.getText().trim());
            controller.onHidden();
        } else {
            super.setVisible(show);
        }
    }

    private void showAndSearch(final Component c, String query) {
        // Same three-way choice as performSearch, also deciding how the window appears: after a
        // new search a hidden window is placed near c unless a stored location exists, switched to
        // filtering and shown by a delayed task after SHOW_DELAY_MS; if search declined to run it
        // shows at once with focus in the field, and a visible window is only brought to front.
        if (matchesSearch(query)) {
            searchAndShow(c, query);
        } else if (hasResults(query)) {
            showResults(c, query);
        } else {
            boolean searched = search(query);
            if (!isVisible()) {
                if (!hasStoredLocation()) {
                    positionNear(c);
                }
                setFiltering(true);
                if (searched) {
                    obtator.jutils.thread.DelayedExecutor.schedule(SHOW_DELAY_MS, new DelayedShowTask(this));
                } else {
                    setVisible(true);
                    getSearchField().requestFocus();
                }
            } else {
                toFront();
                getSearchField().requestFocus();
            }
        }
    }

    protected void showFor(final Component c) {
        // Opens the window for c with an empty query through searchAndShow.
        searchAndShow(c, EMPTY);
    }

    private void searchAndShow(Component c, String query) {
        // The result of search is ignored; the window is positioned and shown only if hidden, and
        // always brought to front with focus on the field.
        search(query);
        if (!isVisible()) {
            positionNear(c);
            setVisible(true);
        }
        toFront();
        getSearchField().requestFocus();
    }

    public SearchInputPanel createSearchField(final JComponent comp) {
        // Builds an input outside this window tied to comp; its filter is added to the filters so
        // it hears the query when the window hides, and the release handler receives that same
        // filter.
        JTextField field = new SearchTextField(comp, this);
        TextFieldUtils.install(field);
        SearchAction searchAction = new SearchAction(this, new ActionTag("Click_To_Search"), ImageCatalog.SEARCH_ICON, field);
        field.addMouseListener(new SearchFieldMouseListener(this, field));

        final SearchInputPanel searchInput = new SearchInputPanel(field, ActionTags.SEARCH_HINT.getText(), searchAction);
        searchInput.setInputHandler(new SearchInputHandler(this, searchInput, field));
        searchInput.setMaximumSize(searchInput.getPreferredSize());
        addComponentListener(new SearchInputListener(this, searchInput));

        final SearchInputFilter filter = new SearchInputFilter(this, searchInput);
        addFilter(filter);
        searchInput.setReleaseHandler(new FilterReleaseHandler(this, filter));
        return searchInput;
    }

    public void addFilter(final QueryListener filter) {
        filters.add(filter);
    }

    public void hideAndNotify() {
        // When the window was visible, setVisible already notified the filters, so they receive
        // the query again here; when it was hidden only this notification happens.
        setVisible(false);
        // Notify that we hide
        notifyFilters(searchField.getText().trim());
    }

    private void notifyFilters(String query) {
        // One event is shared by all listeners, and they are called in the set's unspecified
        // order.
        QueryEvent filterEvent = new QueryEvent(this, query);
        for (final QueryListener d : filters) {
            d.queryChanged(filterEvent);
        }
    }

    private void refreshResults() {
        this.resultsView.reload(controller);
    }

    // accessors for the helper classes of the package

    static void performSearchOf(SearchResultsWindow window) {
        window.performSearch();
    }

    static void updateFiltersOf(SearchResultsWindow window, boolean force) {
        window.updateFilters(force);
    }

    static void showAndSearchOf(SearchResultsWindow window, Component c, String query) {
        window.showAndSearch(c, query);
    }

    static void refreshResultsOf(SearchResultsWindow window) {
        window.refreshResults();
    }

    static void removeFilterOf(SearchResultsWindow window, QueryListener filter) {
        // Removing a filter that is not registered leaves the set unchanged.
        window.filters.remove(filter);
    }

    @Override
    public void onActivated(boolean description) {
    }

    @Override
    public void closeIfRequested(boolean closeIt) {
        // A false request leaves the window as it is.
        if (closeIt) {
            disposeAndClear();
        }
    }

    public void disposeAndClear() {
        // The controller listener and event subscription are released before dispose, and the
        // recorder from the application services is reset afterwards.
        this.controller.removeListener(listener);
        eventSubscription.cancel();
        dispose();
        AppContext.getInstance().getServices().getRecorder().reset();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onChanged(boolean defaultFont) {
    }

    @Override
    public void onFontChanged(Font newFont) {
        // Reloads the results view from the controller so it is redrawn with the new font.
        if (this.controller != null) {
            refreshResults();
        }
    }
}
