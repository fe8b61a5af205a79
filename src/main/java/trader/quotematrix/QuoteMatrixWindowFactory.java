/*
 * Creates quote matrix windows and pages. open asks the user for a name and rejects it when it is
 * empty, already a quote matrix tab title, or already in the window registry. For each accepted
 * name, a user-defined copy of the "Quote Matrix" layout is saved under that name, a
 * QuoteMatrixTab is built from the content, and the tab is placed in a new or given TabWindow.
 * Configuring the window shows the tab bar buttons, adds an OrderManager listener, refreshes
 * window plugins and installs a QuoteMatrixFocusPolicy. The first window built also registers a
 * listener that later populates default tickers.
 */
package trader.quotematrix;

import java.awt.Component;

import jclient.AppContext;
import jclient.AppInfo;

import jcolumn.ArLayout;
import jcolumn.Layout;

import pelbetec.selection.Context;

import belvalio.BladeTabsConfiguration;
import belvalio.ExtendedConfiguration;
import belvalio.UpgradeHistory;
import belvalio.WindowGroup;

import jutils.StringUtils;

import trader.common.WindowBounds;
import trader.common.document.DurationField;
import trader.common.factory.WindowFactory;
import trader.common.tag.ActionTags;
import trader.tab.TabWindow;

import feature.configure.plugins.custom.panel.WindowsRootPlugin;

public class QuoteMatrixWindowFactory extends WindowFactory {

    public static final String WINDOW_NAME = "Quote Matrix Window";
    private static final int DEFAULT_WIDTH = 20;

    public QuoteMatrixWindowFactory() {
        super(AppContext.getInstance(), new WindowBounds(DEFAULT_WIDTH));
    }

    public void open(Component component) {
        // A null name means the user cancelled or entered a name that was rejected, so no window
        // is opened.
        String windowNameExt = resolveWindowName();
        //We did not find a suitable window name
        if (windowNameExt == null) {
            return;
        }

        // Opens the new window with page index 2 active.
        TabWindow tw = createWindow(windowNameExt, 2);

        tw.setWindowGroup(WindowGroup.of(component));

    }

    public static String resolveWindowName() {
        String windowName = StringUtils.showInputDialog(AppInfo.getTitle(), ActionTags.WINDOW_NAME_PROMPT.text(),
            null, DurationField.format(18, false));
        // An empty or cancelled input returns null without any message.
        if (StringUtils.isEmpty(windowName)) {
            return null;
        }
        // The tab-title check runs before the window-registry check, so a name failing both shows
        // only the first message.
        if (isLayoutTaken(windowName)) {
            StringUtils.showMessage(AppInfo.getTitle(), ActionTags.TAB_NAME_EXISTS.format(new String[]{windowName}));
            return null;
        } else if (isNameInUse(windowName)) {
            StringUtils.showMessage(AppInfo.getTitle(), ActionTags.LAYOUT_NAME_EXISTS.text());
            return null;
        }

        return windowName;
    }

    public static boolean isNameInUse(String name) {
        AppContext ctx = AppContext.getInstance();
        return ctx.getWindowRegistry().find(name) != null;
    }

    public static boolean isLayoutTaken(String name) {
        // Matches only quote matrix tabs with exactly this title.
        return AppContext.getInstance().getTabManager().findTab(new TitleMatchFilter(name)) != null;
    }

    public TabWindow createWindow(String menuTraderPageTitle, int activePageIdx) {
        return createWindow(menuTraderPageTitle, activePageIdx, null);
    }

    /** A window whose page starts with the rows (null: none), as a saved watchlist does. */
    public TabWindow createWindow(String menuTraderPageTitle, int activePageIdx, ArMetaColumnContent rows) {
        // The layout copy is registered before the tab is built, so the builder can find the
        // layout by the title.
        QuoteMatrixContent content = new QuoteMatrixContent(activePageIdx, menuTraderPageTitle);
        content.setColumnContent(rows);
        this.addLayout(content, menuTraderPageTitle);
        QuoteMatrixTab tab = new QuoteMatrixPageBuilder(content, Context.QUOTE_MATRIX_PAGE).build();
        TabWindow tw = getAppContext().getTabManager().openWindow(getAppContext().getTabManager().getMainFrame(), WINDOW_NAME,
            tab, new PageFocusPolicyFactory(this, tab), null);

        // The window is initialized before the page is added and before it is made non-closable.
        tw.initialize();
        tw.addPage(tab, WindowsRootPlugin.createWindowAction(tab), ActionTags.PAGE_TITLE.text());
        tw.setClosable(false);

        // Runs after the page is in the window, so the default-ticker listener it may register
        // targets a tab that is already shown.
        this.initUpgradeHistory(tab);
        configureTabs(tw);
        attachFocusPolicy(tw, tab);

        return tw;
    }

    private static void attachFocusPolicy(TabWindow tw, QuoteMatrixTab page) {
        tw.setFocusTraversalPolicy(new QuoteMatrixFocusPolicy(page));
        tw.setFocusTraversalPolicyProvider(true);
    }

    public QuoteMatrixTab addContentPage(TabWindow window, QuoteMatrixContent content) {
        QuoteMatrixTab page = new QuoteMatrixPageBuilder(content, Context.QUOTE_MATRIX_PAGE).build();

        ExtendedConfiguration config = window.getConfiguration().get("BladeTabs");
        // A BladeTabs configuration is added only when the window lacks one and KEEP is false.
        if (!QuoteMatrixTab.KEEP && config == null) {
            window.getConfiguration().put("BladeTabs", new BladeTabsConfiguration());
        }

        // The window's header is replaced with the new page's header, then the page is selected
        // and the layout refreshed.
        window.setHeaderComponent(page.getHeaderComponent());
        window.addPage(page, WindowsRootPlugin.createWindowAction(page), ActionTags.PAGE_TITLE.text());
        window.selectPage(page);
        window.updateLayout();
        configureTabs(window);
        attachFocusPolicy(window, page);

        return page;
    }

    private static void configureTabs(TabWindow tw) {
        tw.getTabBar().setButtonsVisible(true, true);
        tw.addWindowListener(new OrderManager());
        // Every configured window triggers a refresh of window visibility and the active window
        // plugin.
        refreshAll();
    }

    private static void refreshAll() {
        WindowsRootPlugin.refreshWindowsVisibility();
        AppContext ctx = AppContext.getInstance();
        ctx.getPluginManager().getWindowPlugins().getActive().refresh();
    }

    private void initUpgradeHistory(final QuoteMatrixTab qm) {
        final UpgradeHistory intro = getAppContext().getSettings().getUpgradeHistory();
        // Once the intro flag is set, later windows skip this unless KEEP is true; with KEEP true
        // the flag is set again and another listener is added for each window.
        if (!QuoteMatrixTab.KEEP && intro.getIntroQuoteMatrix()) {
            return;
        }
        getAppContext().getSettings().getUpgradeHistory().setIntroQuoteMatrix(true);

        // Add listener to populate default tickers when intro applies
        getAppContext().getEventHub().getPageEvents().addListener(new PageLoadedListener(this, qm));

    }

    /**
     * Intentionally empty: saving needs no extra work here.
     */
    public void onSave(boolean save) {
    }

    /**
     * Unlike addContentPage, this adds the page without changing the header, selection, tab bar or
     * focus policy.
     */
    public QuoteMatrixTab openPage(TabWindow tw, String name) {
        QuoteMatrixContent pageData = new QuoteMatrixContent(2, name);
        addLayout(pageData, name);
        pageData.setLayout(name);
        QuoteMatrixTab page = new QuoteMatrixPageBuilder(pageData, Context.QUOTE_MATRIX_PAGE).build();

        tw.addPage(page, WindowsRootPlugin.createWindowAction(page), ActionTags.PAGE_TITLE.text());
        return page;
    }

    private void addLayout(QuoteMatrixContent pageData, String title) {
        ArLayout ls = this.getAppContext().getSettings().getLayoutSettings().getLayouts();
        // The template layout is copied, so renaming and marking the copy as user-defined leaves
        // the template unchanged.
        Layout dm = ls.findByType("Quote Matrix").copy();
        dm.setUserDefined(true);
        dm.setName(title);
        ls.add(dm);
        pageData.setLayout(title);
    }

    @Override
    public String getWindowName() {
        return WINDOW_NAME;
    }

}
