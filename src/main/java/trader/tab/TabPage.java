package trader.tab;

import java.awt.Color;

import jclient.AppContext;
import jclient.PageModel;
import jclient.TradingWindow;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;

import trader.action.PageAction;
import trader.common.Icon2;
import trader.common.TabType;
import trader.common.hotkey.HotkeyTarget;

/**
 * A page of a trading window made from saved settings content: the page keeps the content and
 * its model, and is told when it is taken out of its container.
 */
public abstract class TabPage extends TabItem {

    protected final AppContext context;
    private final AbstractContent settingContent;
    private final TabType type;
    private PageModel pageModel;
    private PageContainer container;
    private Color customBackground;

    protected TabPage(AbstractContent setting, TabType type) {
        // The settings content is also the owner, so getSettingsContent gives the same content.
        super(setting);
        // Taken once at construction; getTradingWindow still allows for a null context.
        this.context = AppContext.getInstance();
        this.settingContent = setting;
        this.type = type;
    }

    public TabType getType() {
        return type;
    }

    protected AbstractContent getSettingContent() {
        return settingContent;
    }

    /** The settings content saved for the page. */
    public AbstractContent getSetting() {
        return settingContent;
    }

    public PageModel getPageModel() {
        return pageModel;
    }

    protected void setPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    protected TradingWindow getTradingWindow() {
        return context == null ? null : context.getTradingWindow();
    }

    public Color getCustomBackground() {
        return customBackground;
    }

    public void setCustomBackground(Color color) {
        customBackground = color;
    }

    public PageContainer getContainer() {
        return container;
    }

    /** Called when the page is put in a container. */
    public void attach(PageContainer container) {
        this.container = container;
    }

    /** Called when the page is taken out of its container. */
    public void detach(PageContainer container) {
        // A detach from a container the page has already left is ignored.
        if (this.container == container) {
            this.container = null;
        }
    }

    public Tabable.ConfirmPageDeleteQuery confirmPageDelete(boolean workspaceActive, boolean workspaceClosing) {
        return Tabable.ConfirmPageDeleteQuery.DELETE_PAGE_ONLY;
    }

    /**
     * Always true, unlike TabItem's, so isTabRemovable no longer decides it here.
     */
    public boolean isDeletable() {
        return true;
    }

    public String getSubtitle() {
        return null;
    }

    /** The page's title: its name, or else the caption of its kind of page. */
    @Override
    public String getTitle() {
        // getCaption defaults to the name, so a null name still gives null unless a subclass
        // overrides getCaption.
        return getName() != null ? getName() : getCaption();
    }

    public String getCaption() {
        return getName();
    }

    public void refresh() {
        revalidate();
        repaint();
    }

    public TabPanel getTabPanel() {
        return getContentPanel();
    }

    /** The panel its window shows for the page: its tab panel. */
    @Override
    public javax.swing.JComponent getPanel() {
        // This panel is the one setFrame installs on the tab when it is not null.
        return getTabPanel();
    }

    public void setPanelVisible(boolean visible) {
        setVisible(visible);
    }

    public Icon2 getIcon() {
        return getPageType();
    }

    public Color getBackgroundColor() {
        // A null custom colour falls back to the component's own background.
        return customBackground != null ? customBackground : getBackground();
    }

    /** Shows the page the other way round (table on the other side); pages without one ignore it. */
    public void setInsideOut(boolean insideOut) {
    }

    public boolean isSavable() {
        return true;
    }

    public boolean isSaveAsSupported() {
        return false;
    }

    public boolean isUpdatable() {
        return true;
    }

    /** The component that runs the page's hotkeys; none unless the page has one. */
    public HotkeyTarget getHotkeyTarget() {
        return null;
    }

    /** The page's tab action in the container; pages without one give none. */
    public PageAction createAction(PageContainer container, Runnable callback) {
        return null;
    }

    public HotkeyMgr getHotkeyManager() {
        return null;
    }

    public SelectionProvider getSelectionProvider() {
        // An empty provider rather than null, so callers need no null check.
        return SelectionProvider.EMPTY;
    }
}
