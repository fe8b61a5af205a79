/*
 * Swing tab that shows a calendar view above a bottom bar holding a search field, three option
 * check boxes, a clear button, a settings tag and a header. Changes to the search field and the
 * boxes pass through timers built with a 300 ms delay before the view is refiltered. Filtering is
 * switched off at first, because ignoreFilterChanges starts true and can only be cleared through
 * accessSetIgnoreFilterChanges. Callers must run onTabableReady, which calls attachTab, before any
 * method that uses calendarSettings, since only attachTab creates it. Listener and task objects
 * built with this reach private state through the static access methods at the end.
 */
package feature.calendars;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import veldaren.ToolBarButton;
import veldaren.wintab.ViewListener;
import veldaren.wintab.WintabModel;
import veldaren.wintab.WintabPanel;
import veldaren.wintab.grid.WintabViewMode;

import jutils.StringUtils;
import jutils.TextField;
import jutils.thread.TaskTimer;

import feature.analystaction.ui.ActionHeaderPanel;
import feature.calendars.ui.CalendarSettings;
import feature.calendars.ui.CalendarTheme;
import feature.calendars.ui.CalendarUi;
import feature.calendars.ui.CalendarView;
import feature.calendars.ui.DefaultCalendarView;
import feature.calendars.ui.FilterState;
import feature.contract.ContractListener;
import feature.selector.ActionRegistry;
import feature.ui.popup.PopupWindow;

import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.TabKind;
import trader.common.qfilter.FilterChangeListener;
import trader.common.qfilter.SearchField;
import trader.common.tag.ActionTags;
import trader.common.tag.TagComponent;
import trader.configuration.data.TraderConfig;
import trader.tab.TradeWindow;

import obtator.jutils.thread.DelayedTask;

public class CalendarPanel extends WintabPanel {
    private static final int REFRESH_DELAY_MS = 300;
    /**
     * Upper limit used by fitToTab: the frame is never grown past 1024 by 800.
     */
    private static final Dimension DEFAULT_SIZE = new Dimension(1024, 800);
    /**
     * Counts every construction in the process and gives each panel its own increasing instanceId;
     * CalendarTabTracker uses that id to choose among panels.
     */
    private static int instanceCount;
    private final int instanceId;
    private final CalendarContext context;
    private final CalendarView calendarView;
    private CalendarSettings calendarSettings;
    /**
     * Search field with a 10-column text field; its text is lowercased and passed to the view as
     * the filter query.
     */
    private final SearchField searchFilter = new SearchField(new TextField(10), ActionTags.SEARCH.getText());
    private final JCheckBox firstOptionBox = ActionTags.PORTFOLIO_FILTER.createCheckBox();
    private final JCheckBox secondOptionBox = ActionTags.MONITOR_FILTER.createCheckBox();
    private final JCheckBox thirdOptionBox = ActionTags.EXTRA_FILTER.createCheckBox();
    private final JPanel bottomPanel;
    /**
     * Turns the state of the first two check boxes into portfolio and monitor visibility, and
     * tells the contract listener registered in the constructor about changes.
     */
    private final ClientVisibilityFilter visibilityFilter = new ClientVisibilityFilter();
    private final ContractListener contractListener = new ContractWatcher(this);
    private final FilterChangeListener searchListener = new FilterListener(this);
    private final ActionListener optionListener = new ChildRegistry(this);
    private final ActionListener thirdOptionListener = new InputDefaults(this);
    private final ActionRegistry selector = new ActionRegistry();
    /**
     * Scheduled 100 ms after a frame is attached.
     */
    private final Runnable refreshTask = new ComponentOwner(this);
    /**
     * Scheduled from onDataReceived and rescheduled by fitToTab when the tab frame cannot be found
     * yet.
     */
    private final Runnable layoutTask = new LayoutRunner(this);
    private final PropertyChangeListener propertyListener = new DepthPublisher(this);
    private final ViewListener viewListenerImpl = new ViewListenerImpl(this);
    private final TaskTimer filterDebouncer = TaskTimer.create(300, new FieldBinder(this));
    private final TaskTimer refreshDebouncer = TaskTimer.create(300, new RefreshBinder(this));
    private boolean tabReady;
    /**
     * Keys that narrow the filter scope; refreshCalendar copies them while holding this set's
     * monitor, so other code that changes the set should hold the same monitor.
     */
    private final Set selectedKeys = new HashSet<>();
    private JPanel headerPanel;
    private PopupWindow popup;
    /**
     * While true, onFilterChanged and refreshCalendar return without doing anything.
     */
    private boolean ignoreFilterChanges = true;

    public CalendarPanel(CalendarContext context) {
        super(context);
        this.context = context;
        ++instanceCount;
        this.instanceId = instanceCount;

        JPanel root = new JPanel(new BorderLayout());
        // The options panel is built before the view, because building it also assigns headerPanel
        // and attaches the filter listeners.
        this.bottomPanel = buildOptionsPanel();

        this.calendarView = createCalendarView();
        SwingUiUtils.applyTheme(CalendarUi.theme(), this.bottomPanel);
        root.add(this.calendarView, "Center");
        root.add(this.bottomPanel, "South");

        setContent(root);
        // Registered here and unregistered in destroy, so the filter keeps reporting visibility
        // changes for this panel's lifetime.
        this.visibilityFilter.register(this.contractListener);
        // Restarts the refresh timer once so a first refresh is queued; it still does nothing
        // while filter changes are ignored.
        this.refreshDebouncer.restart();
        // The matching removal is in destroy; without it the configuration support would keep a
        // reference to a disposed panel.
        appContext().getConfigSupport().addPropertyChangeListener(this.propertyListener);
    }

    @Override
    public Icon2 getIcon() {
        return ImageCatalog.CALENDAR_ICON;
    }

    @Override
    protected TraderConfig getTraderConfig() {
        return appContext().getConfiguration().getCurrent().getTraderConfig();
    }

    @Override
    public void destroy() {
        // The isDestroyed guard keeps the cleanup from running twice, while super.destroy runs on
        // every call.
        if (!isDestroyed()) {
            appContext().getConfigSupport().removePropertyChangeListener(this.propertyListener);
            this.filterDebouncer.destroy();
            this.selector.destroy();
            this.calendarView.dispose();
            this.visibilityFilter.unregister(this.contractListener);
            this.visibilityFilter.destroy();

            // calendarSettings is null when attachTab never ran.
            if (this.calendarSettings != null) {
                this.calendarSettings.dispose();
            }
        }
        super.destroy();
    }

    /**
     * Order matters: configuration data is refreshed first, attachTab then creates the settings
     * and toolbar, the frame is shown and brought to front, and tabReady turns true only after
     * initTab.
     */
    public void onTabableReady() {
        onActiveConfigurationDataChanged();
        TradeWindow tab = appContext().getTabFrames().findFrame(getPage());
        attachTab(tab);
        tab.setVisible(true);
        tab.toFront();
        initTab();
        this.tabReady = true;
    }

    /**
     * Replaces any earlier calendarSettings with one built from the current model and shares it
     * with the frame and the toolbar.
     */
    public void attachTab(TradeWindow tab) {
        this.calendarSettings = new CalendarSettings(buildModel());
        setToolbar(this.calendarSettings.getToolbar());
        tab.attachSettings(this.calendarSettings);
    }

    public void onDataReceived() {
        // Layout is deferred by 100 ms rather than done on the calling thread.
        DelayedTask.schedule(100, this.layoutTask);
    }

    @Override
    public void setViewMode(WintabViewMode mode) {
        this.calendarView.setViewMode(mode);
        // Only COMPACT needs the extra step of showing the compact view; the other modes are
        // passed to the view alone.
        if (mode == WintabViewMode.COMPACT) {
            showCompactView(this.calendarView);
        }
    }

    public void applyDefaultContent(StreetCalendarDefaultContent content) {
        // Needs attachTab to have run, as calendarSettings is null before that.
        this.calendarSettings.applyDefaultContent(content);
    }

    public void applyState(CalendarDefaults defaults) {
        this.calendarSettings.applyDefaults(defaults);
    }

    public CalendarContext getContext() {
        return this.context;
    }

    public CalendarView getCalendarView() {
        return this.calendarView;
    }

    public boolean isTabReady() {
        return this.tabReady;
    }

    @Override
    public boolean allowsDetach() {
        return false;
    }

    @Override
    public String getTitleSuffix() {
        return "";
    }

    public boolean isFirstOptionSelected() {
        return this.firstOptionBox.isSelected();
    }

    public boolean isSecondOptionSelected() {
        return this.secondOptionBox.isSelected();
    }

    public boolean isThirdOptionSelected() {
        return this.thirdOptionBox.isSelected();
    }

    public int getInstanceId() {
        return this.instanceId;
    }

    @Override
    public String getStateKey() {
        // The state key is the string form of the selection key in the context's model, so two
        // panels with the same selection produce the same key.
        return buildModel().getSelection().getKey().toString();
    }

    @Override
    public TabKind getTabKind() {
        return TabKind.CALENDAR;
    }

    @Override
    public Component getMainComponent() {
        return getCalendarView();
    }

    @Override
    public WintabModel getWintabModel() {
        return getContext();
    }

    private StreetCalendarModel buildModel() {
        return this.context.getModel();
    }

    @Override
    public void setCompact(boolean compact) {
        this.calendarView.setCompact(compact);
    }

    @Override
    public void setDetailsShown(boolean visible) {
        this.calendarView.setDetailsShown(visible);
    }

    public ViewListener getViewListener() {
        return this.viewListenerImpl;
    }

    private CalendarView createCalendarView() {
        return new DefaultCalendarView(this.context, this, new CalendarViewCallback(this));
    }

    private void applyVisibility(CalendarTheme theme) {
        // The bottom bar starts hidden after buildOptionsPanel and first becomes visible here.
        this.bottomPanel.setVisible(true);
        // The first box is shown only when the session is not read-only, the user is not a guest
        // and the theme has client filters. The second box depends on the client filters alone.
        boolean shouldShowFirst = appContext().getSession().isReadOnly() ? false : (appContext().isGuest() ? false : (theme.hasClientFilters() ? true : false));
        this.firstOptionBox.setVisible(shouldShowFirst);
        this.secondOptionBox.setVisible(theme.hasClientFilters());
        this.thirdOptionBox.setVisible(theme.hasThirdFilter());
        // headerPanel is assigned in buildOptionsPanel, so this must not run before the
        // constructor has built the bar.
        this.headerPanel.setVisible(theme.hasHeader());
    }

    private JPanel buildOptionsPanel() {
        CurrencyEntry action = new CurrencyEntry(this, ActionTags.CLEAR.getText());
        // The search field ends up with two listeners: this one and searchListener, which is added
        // below.
        this.searchFilter.addListener(new DataPublisher(this));
        ToolBarButton clearButton = new ToolBarButton(action);
        SwingUiUtils.ensureButtonMinSize(clearButton);
        SwingUiUtils.createCenteredPanel(clearButton);

        // The search field is kept between 30 and 100 pixels wide and 15 pixels high.
        this.searchFilter.setMinimumSize(new Dimension(30, 15));
        this.searchFilter.setMaximumSize(new Dimension(100, 15));

        TagComponent secondRow = ActionTags.SETTINGS.createTagComponent();
        CalendarUi.bindTag(secondRow, this.context.getScope());
        JPanel centerPanel = SwingUiUtils.createHorizontalPanel(new Component[]{
                Box.createHorizontalStrut(0),
                this.searchFilter,
                this.firstOptionBox,
                this.secondOptionBox,
                this.thirdOptionBox
        });

        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(clearButton, "West");
        rightPanel.add(SwingUiUtils.createWideGap(), "Center");
        rightPanel.add(secondRow, "East");
        // The right side keeps its preferred size as its minimum so the clear button and tag are
        // never squeezed, while the center part below can shrink to zero and gives up space first.
        rightPanel.setMinimumSize(rightPanel.getPreferredSize());

        centerPanel.setMinimumSize(new Dimension());

        JPanel mainPanel = SwingUiUtils.createBorderLayoutPanel(
                SwingUiUtils.createTransparentHorizontalPanel(new Component[]{centerPanel, rightPanel}),
                "Center");

        this.headerPanel = new ActionHeaderPanel(this.context.getScope(), "West");
        this.headerPanel.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 0));
        mainPanel.add(this.headerPanel, "North");

        CalendarUi.bindPanel(mainPanel, this.context.getScope());
        CalendarUi.bindPanel(centerPanel, this.context.getScope());
        CalendarUi.bindPanel(rightPanel, this.context.getScope());

        // Boxes take their starting state from the context's filter defaults before their
        // listeners are attached.
        this.firstOptionBox.setSelected(this.context.getFilterDefaults().isFirstSelected());
        this.secondOptionBox.setSelected(this.context.getFilterDefaults().isSecondSelected());
        this.thirdOptionBox.setSelected(this.context.getFilterDefaults().isThirdSelected());

        this.firstOptionBox.addActionListener(this.optionListener);
        this.secondOptionBox.addActionListener(this.optionListener);
        this.thirdOptionBox.addActionListener(this.thirdOptionListener);
        this.searchFilter.addListener(this.searchListener);

        // Hidden until applyVisibility decides what the current theme shows.
        mainPanel.setVisible(false);
        return mainPanel;
    }

    /**
     * setSelected on a check box does not fire its ActionListeners, so after loading the new state
     * this restarts the refresh timer and calls onFilterChanged itself; the search text is cleared
     * rather than restored.
     */
    public void applyFilterState(FilterState filterState) {
        this.searchFilter.clear();
        this.firstOptionBox.setSelected(filterState.isFirstSelected());
        this.secondOptionBox.setSelected(filterState.isSecondSelected());
        boolean showPortfolioOnly = filterState.isThirdSelected();
        this.thirdOptionBox.setSelected(showPortfolioOnly);
        this.refreshDebouncer.restart();
        onFilterChanged();
    }

    private void onFilterChanged() {
        if (this.ignoreFilterChanges) {
            return;
        }
        // Each change restarts the timer created with a 300 ms delay, instead of filtering right
        // away.
        this.filterDebouncer.restart();
    }

    private void updateVisibility() {
        boolean monitorVisible = false;
        // A box counts only when it is both selected and visible, so a selected box hidden by the
        // theme is treated as off.
        if (this.firstOptionBox.isSelected()) {
            monitorVisible = this.firstOptionBox.isVisible();
        }

        boolean otherVisible = false;
        if (this.secondOptionBox.isSelected()) {
            otherVisible = this.secondOptionBox.isVisible();
        }

        // The first box is passed as the portfolio flag and the second as the monitor flag.
        this.visibilityFilter.setVisibility(monitorVisible, otherVisible);
    }

    private void refreshCalendar() {
        if (this.ignoreFilterChanges) {
            return;
        }
        String query = this.searchFilter.getText().toLowerCase();
        boolean thirdActive = true;
        // When the third box is hidden the third flag stays true; when shown, it follows the box.
        if (this.thirdOptionBox.isVisible()) {
            thirdActive = this.thirdOptionBox.isSelected() ? true : false;
        }

        HashSet scope;
        synchronized (this.selectedKeys) {
            // The key set is passed only while the first or second box is selected and visible;
            // otherwise the view gets null. The copy is taken under the set's monitor, so the view
            // never sees later changes to it.
            boolean includeScope = this.firstOptionBox.isSelected() && this.firstOptionBox.isVisible() ||
                    this.secondOptionBox.isSelected() && this.secondOptionBox.isVisible();
            scope = includeScope ? new HashSet<>(this.selectedKeys) : null;
        }

        if (this.calendarView != null) {
            this.calendarView.applyFilter(query, scope, thirdActive);
        } else {
            StringUtils.runLater(new RefreshRunnable(this, query, scope, thirdActive));
        }
    }

    private boolean fitToTab() {
        // Any open popup is closed before resizing.
        if (this.popup != null) {
            this.popup.setOpen(false);
        }
        TradeWindow tabFrame = appContext().getTabFrames().findFrame(getPage());
        // If the frame is not found, the method logs a warning, schedules the layout task to try
        // again in 100 ms and returns false.
        if (tabFrame == null) {
            StringUtils.logWarning("tabFrame not found for page: " + getPage());
            DelayedTask.schedule(100, this.layoutTask);
            return false;
        }

        this.calendarView.beforeResize();
        Dimension preferred = tabFrame.getPreferredSize();
        Dimension frameSize = tabFrame.getSize();
        // Each side takes the larger of the frame's current and preferred size and is then capped
        // by DEFAULT_SIZE. For example, a 900x600 frame whose preferred size is 1100x700 gives w =
        // 1024 and h = 700; because 700 > 600 the frame becomes 1024x700.
        int w = frameSize.width < preferred.width ? preferred.width : frameSize.width;
        w = Math.min(w, DEFAULT_SIZE.width);
        int h = frameSize.height < preferred.height ? preferred.height : frameSize.height;
        h = Math.min(h, DEFAULT_SIZE.height);
        // The frame only ever grows: a 1200x900 frame gives 1024x800, which exceeds neither side,
        // so no resize happens.
        if (h > frameSize.height) {
            tabFrame.setSize(w, h);
        } else if (w > frameSize.width) {
            tabFrame.setSize(w, h);
        }
        this.calendarView.afterResize();

        if (this.popup != null) {
            // When a popup exists, a MouseHandler is queued on the event dispatch thread after the
            // resize.
            SwingUtilities.invokeLater(new MouseHandler(this));
        }
        return true;
    }

    @Override
    protected void onFrameAttached(TradeWindow tabFrame) {
        super.onFrameAttached(tabFrame);
        // The refresh task runs 100 ms after attachment, and the frame's status text is cleared.
        DelayedTask.schedule(100, this.refreshTask);
        tabFrame.setStatusText("");
        tabFrame.addWindowListener(new WindowCloseListener(this));
    }

    /**
     * Static accessors let package classes built with this panel reach private members and
     * methods; the setter forms return the value just stored.
     */
    static void accessRefreshCalendar(CalendarPanel panel) {
        panel.refreshCalendar();
    }

    static void accessUpdateVisibility(CalendarPanel panel) {
        panel.updateVisibility();
    }

    static Set accessSelectedKeys(CalendarPanel panel) {
        return panel.selectedKeys;
    }

    static void accessOnFilterChanged(CalendarPanel panel) {
        panel.onFilterChanged();
    }

    static TaskTimer accessRefreshDebouncer(CalendarPanel panel) {
        return panel.refreshDebouncer;
    }

    static void accessTabInit(CalendarPanel panel) {
        panel.initTab();
    }

    static boolean accessTabReady(CalendarPanel panel) {
        return panel.tabReady;
    }

    static boolean accessFitToTab(CalendarPanel panel) {
        return panel.fitToTab();
    }

    static boolean accessSetTabReady(CalendarPanel panel, boolean flag) {
        panel.tabReady = flag;
        return panel.tabReady;
    }

    static AppContext accessAppContext() {
        return appContext();
    }

    static CalendarContext accessContext(CalendarPanel panel) {
        return panel.context;
    }

    static CalendarView accessCalendarView(CalendarPanel panel) {
        return panel.calendarView;
    }

    /**
     * The only shown way to change ignoreFilterChanges; until this stores false, filter changes
     * and refreshes are skipped.
     */
    static boolean accessSetIgnoreFilterChanges(CalendarPanel panel, boolean flag) {
        panel.ignoreFilterChanges = flag;
        return panel.ignoreFilterChanges;
    }

    static void accessApplyVisibility(CalendarPanel panel, CalendarTheme config) {
        panel.applyVisibility(config);
    }

    static SearchField accessSearchFilter(CalendarPanel panel) {
        return panel.searchFilter;
    }

    static JCheckBox accessFirstOptionBox(CalendarPanel panel) {
        return panel.firstOptionBox;
    }

    static JCheckBox accessSecondOptionBox(CalendarPanel panel) {
        return panel.secondOptionBox;
    }

    static JCheckBox accessThirdOptionBox(CalendarPanel panel) {
        return panel.thirdOptionBox;
    }

    static PopupWindow accessPopup(CalendarPanel panel) {
        return panel.popup;
    }

    static StreetCalendarModel accessBuildModel(CalendarPanel panel) {
        return panel.buildModel();
    }
}
