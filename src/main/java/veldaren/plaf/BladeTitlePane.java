/*
 * Draws and drives the custom title bar of a window whose root pane uses BladeRootPaneUI: caption,
 * title, subtitle and account labels, the close, maximize, minimize and group-minimize buttons, an
 * optional menu bar, and replaceable slots such as the title, left, extra, push-button, sub-blade
 * and menu-item components. Title text comes from a TitleAdapter that is also stored on the root
 * pane as a client property. updateState copies the frame state into button enablement, icons,
 * tooltips and label text. Button size and BladeFont size are static and shared by every pane;
 * applySettings and updateAllTitles push changes to all displayable frames. Removing the pane from
 * the hierarchy runs release, which tears down its listeners, timers and owned parts.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ContainerListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.PanelUI;

import feature.activityindicator.ActivityIndicatorPanel;
import feature.configure.AccountFormatter;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.group.GroupMemberWindow;
import feature.group.GroupWindow;

import jclient.AppFrame;
import jclient.AppContext;
import jclient.Contract2;
import jclient.TradingWindow;
import jclient.MainWindow;

import belvalio.IExtraContentProvider;
import belvalio.Settings;
import belvalio.UISettings;

import veldaren.BladeFont;
import veldaren.TitleAdapter;
import veldaren.plaf.blade.BladeTab;
import veldaren.plaf.blade.BladeTabStrip;
import veldaren.plaf.blade.DividerBorder;

import trader.action.ConfigureAction;
import trader.common.Icon2;
import trader.common.ThemeUpdatable;
import trader.common.WindowGroupButton;
import trader.common.quote.Quote;

import obtator.jutils.thread.DelayedTask;

/**
 * Panel laid out by a NewswireOwner. Every slot setter swaps children through replaceComponent, so
 * the old child is removed before the new one is added, and the static helpers at the end give the
 * layout and listener classes of the package access to the private fields.
 */
public class BladeTitlePane extends JPanel implements BladeComponent, ThemeUpdatable {

    /**
     * Goes between the contract symbol and the window title in buildTitleText. For example, symbol
     * "XYZ" and title "Chart" give "XYZ - Chart".
     */
    private static final String separator = " - ";
    /**
     * Client property key for the TitleAdapter on the root pane. setTitleAdapter writes it, and
     * addNotify reads it back, so a new pane built for the same root pane reuses the adapter.
     */
    private static final String TITLE_ADAPTER_KEY = "TITLE_ADAPTER";

    /**
     * getBladeUI casts this root pane's UI to BladeRootPaneUI, so most window lookups throw if
     * another UI is installed.
     */
    private final JRootPane rootPane;
    /**
     * Set by setContentView and cleared by release; getTitleHeight reports 0 while it is null.
     */
    private LabelPanel contentView;

    /**
     * Holds the scaled window icon, or the NO_IMAGE sentinel when the frame has none, so
     * getWindowIcon does not look the icon up again. updateIcon resets it.
     */
    private Image cachedIcon;
    /**
     * A new label is built by each setIcon call. A double click on it closes the window, and a
     * single release on it starts repaintTimer.
     */
    private JLabel iconLabel;

    private JComponent titleComponent;
    private final JLabel captionLabel, titleLabel;
    /**
     * Override for titleLabel only, set by setTitleForeground. While it is null, updateColors uses
     * the theme foreground.
     */
    private Color foreground;
    /**
     * Background override. While it is null, updateColors and setBladeBackground fall back to the
     * UIManager key RootPane.bladeBackground.
     */
    private Color background;

    private JComponent leftComponent;
    private JMenuBar menuBar;

    private final ButtonBar buttonPanel = new ButtonBar();

    // Toolbar
    private TitleButton closeButton, maxButton, minGroupButton, minButton;
    /**
     * Created in initButtons. updateState sets their enabled state and takes maxButton's tooltip
     * from them.
     */
    private ConfigureAction maximizeAction, restoreAction;
    /**
     * Raw list of the AbstractButtons added by addExtraButton. These buttons are direct children
     * of the pane, not of buttonPanel.
     */
    private final List extraButtons = new ArrayList();

    // Group button
    private WindowGroupButton menuButton;

    // Push button
    private AbstractButton pushButton;

    /**
     * Opaque only while setSubtitle was last given a background colour.
     */
    private final JLabel subtitleLabel;

    // Account
    private final JLabel accountLabel;

    /**
     * Marked with NOT_FOR_MORE_KEY in setSubBlade.
     */
    private BladeTabStrip subBlade;

    private ExtraBar extraBar;

    private ActivityIndicatorPanel activityIndicator;

    // Menu item
    private JMenuItem menuItem;

    private JComponent leftExtra;

    // Right extra component
    private JComponent rightExtra;
    
    private GroupListener groupListener;

    /**
     * Starts as the NULL provider. attach replaces it with a page and detach sets it to null, and
     * each is followed by a title update.
     */
    private IExtraContentProvider extraContentProvider = IExtraContentProvider.NULL;

    // Right click
    private jutils.ContextMenu contextMenu;
    /**
     * Added to the size of every title font that deriveTitleFont builds. setFontOffset applies the
     * change later, on the event queue.
     */
    private int fontOffset;
    /**
     * When false, updateColors and updateBorder leave the current border untouched.
     */
    private boolean bordered = true;

    public static final int DEFAULT_BUTTON_SIZE = 16;
    public static final String NO_RESIZE_KEY = "__NO_RESIZE__";
    /**
     * Shared by every pane. setLargeSize sets it to 20, or to 16 otherwise, and getButtonSize
     * takes 2 off in compact mode.
     */
    public static int buttonSize = DEFAULT_BUTTON_SIZE;

    public static final int padding = 4;
    public static final int ICON_HEIGHT = 12;
    public static final float SMALL_FONT_SIZE = 10f;
    public static final int extraSpacing = 4;
    protected static final int borderInset = 5;

    private static final int anchorOffset = 10;

    /**
     * Read once at class load from the desktop property; 500 is used when the toolkit does not
     * give an Integer. It is the delay of each pane's repaintTimer.
     */
    private static final Integer multiClickInterval = getDesktopInteger("awt.multiClickInterval", 500);

    public static final String COLLAPSE_LAST_KEY = "Collapse_last";
    public static final String NOT_FOR_MORE_KEY = "Not_for_more";
    public static final String MOVE_TO_MORE_KEY = "Move_to_more";

    /**
     * Read once, when the class loads.
     */
    public static final boolean bladeEnabled = obtator.belvalio.Settings2.isBladeEnabled();
    private static final ToggleWindowBarAction sharedState = new ToggleWindowBarAction();
    /**
     * Set once initSettings has read the large-size flag from the application's UI settings; later
     * panes then skip the read.
     */
    private static boolean settingsLoaded = false;
    private static final SharedHelper sharedHelper = new SharedHelper();
    /**
     * Compared with the root pane's decoration style in canMaximize.
     */
    private static final int DISABLED_STATE = 7;

    /**
     * Runs a HeightUpdateTask after the multi-click interval. It starts on a single left release
     * over the icon label and is cancelled by any press, by a double click on the icon, and by
     * resetComponents.
     */
    private final DelayedTask repaintTimer;

    // Listener for the push button
    private final ActionListener buttonActionListener = new ButtonActionListener(this);

    /**
     * Moves with the menu bar: setMenuBar takes it off the old bar and adds it to the new one.
     */
    private final ContainerListener menuContainerListener = new MenuContainerListener(this);

    // Listen to UI settings
    private static ChangeListener settingsListener;

    // Listen to the frame events
    private static final ComponentAdapter windowListener = new ComponentResizeListener();

    /**
     * One timer shared by all panes, with a 400 ms delay.
     */
    private static final DelayedTask clickTimer = DelayedTask.create(400, new ClickTimerTask());
    private TitleAdapter titleAdapter;
    private MouseListener mouseListener;
    private Quote quote;

    public static Color getBladeBackground() {
        return UIManager.getColor("RootPane.bladeBackground");
    }

    public static Color getBladeForeground() {
        return UIManager.getColor("RootPane.bladeForeground");
    }

    /**
     * The compact layout uses a smaller size. For example, a large-size buttonSize of 20 gives 18.
     */
    private static int getButtonSize() {
        return obtator.veldaren.plaf.LauncherPaintUtils.isCompact() ? buttonSize - 2 : buttonSize;
    }

    /**
     * True for the literal key "light", or for any key that LauncherPaintUtils treats as a light
     * theme.
     */
    public static boolean isLightStyle(String key) {
        return jutils.StringUtils.areEqual("light", key) ||
                obtator.veldaren.plaf.LauncherPaintUtils.isLightTheme(key);
    }

    /**
     * Never returns null: a missing property, or one that is not an Integer, yields the boxed
     * default.
     */
    private static Integer getDesktopInteger(String key, int defaultInt) {
        Object o = Toolkit.getDefaultToolkit().getDesktopProperty(key);
        if (o instanceof Integer) {
            return (Integer) o;
        } else {
            return new Integer(defaultInt);
        }
    }

    /**
     * Returns null when the container has no root pane or its UI is not a BladeRootPaneUI.
     * Otherwise it returns whatever title pane that UI holds, which may itself be null.
     */
    public static BladeTitlePane findFor(RootPaneContainer container) {
        JRootPane rootPane = container.getRootPane();
        if (rootPane != null && rootPane.getUI() instanceof BladeRootPaneUI) {
            BladeRootPaneUI ui = (BladeRootPaneUI) rootPane.getUI();
            return ui == null ? null : ui.getTitlePane();
        } else {
            return null;
        }
    }

    /**
     * The cast throws if the theme stores another type under this key; the same holds for the
     * other icon getters.
     */
    private static Icon2 getMaxIcon() {
        return (Icon2) UIManager.get("RootPane.bladeMaxIcon");
    }

    private static Icon2 getRestoreIcon() {
        return (Icon2) UIManager.get("RootPane.bladeRestoreIcon");
    }

    private static Icon2 getMinGroupIcon() {
        return (Icon2) UIManager.get("RootPane.bladeMinGroupIcon");
    }

    private static AppContext getSession() {
        return AppContext.getInstance();
    }

    public JComponent getTitleComponent() {
        return titleComponent;
    }

    public JComponent getLeftComponent() {
        return leftComponent;
    }

    public boolean hasPushButton() {
        return pushButton != null;
    }

    public ExtraBar getExtraBar() {
        return extraBar;
    }

    /**
     * Goes through getBladeUI, so it has the same BladeRootPaneUI precondition.
     */
    private Window getWindow() {
        BladeRootPaneUI bladeRootPaneUI = getBladeUI();
        return bladeRootPaneUI.getWindow();
    }

    public JFrame getFrame() {
        return getBladeUI().getFrame();
    }

    public JDialog getDialog() {
        return getBladeUI().getDialog();
    }

    public BladeRootPaneUI getBladeUI() {
        return (BladeRootPaneUI) rootPane.getUI();
    }

    public BladeTabStrip getSubBlade() {
        return subBlade;
    }

    /**
     * Reads the field once into a local, but takes the height from the field.
     */
    public int getTitleHeight() {
        LabelPanel panel = contentView;
        return panel == null ? 0 : contentView.getHeight();
    }

    public void setExtraContentProvider(IExtraContentProvider extraContentProvider) {
        this.extraContentProvider = extraContentProvider;
    }

    /** The page's extra content shows in the title pane until detach. */
    public void attach(IExtraContentProvider page) {
        // updateTitle does nothing until a TitleAdapter exists.
        setExtraContentProvider(page);
        updateTitle();
    }

    public void detach() {
        setExtraContentProvider(null);
        updateTitle();
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    /**
     * Both branches read settings.isLargeSize(), so settings must not be null. When a listener is
     * already installed and the app context has UI settings, the listener is taken off those
     * settings and a new one is attached to the given settings. The static sizes are then applied
     * at once, and the per-window refresh is queued with invokeLater.
     */
    public static void applySettings(UISettings settings) {

        // This starting value is always overwritten below.
        boolean largeSize = true;
        if (settingsListener != null) {
            if (AppContext.isInitialized()) {
                Settings appSettings = AppContext.getInstance().getSettings();
                UISettings bs = appSettings == null ? null : appSettings.getUISettings();
                if (bs != null) {
                    bs.removeChangeListener(settingsListener);
                    listenSettings(settings);
                }
            }

            largeSize = settings.isLargeSize();
        } else {
            largeSize = settings.isLargeSize();
        }

        // Setting the static sizes first means the queued LargeSizeUpdateTask sees the new button
        // and font sizes.
        setLargeSize(largeSize);

        jutils.StringUtils.invokeLater(new LargeSizeUpdateTask(largeSize));
    }

    /**
     * Replaces the single static listener reference; null settings leave the previous reference as
     * it is.
     */
    private static void listenSettings(UISettings settings) {
        if (settings != null) {
            settingsListener = new SettingsChangeListener(settings);
            settings.addChangeListener(settingsListener);
        }
    }

    /**
     * Built for the current window and installed through setTitleAdapter, so the client property
     * and theme keys stay in step.
     */
    private TitleAdapter ensureTitleAdapter() {
        if (titleAdapter == null) {
            setTitleAdapter(new TitleAdapter(getWindow()));
        }

        return titleAdapter;
    }

    /**
     * The previous adapter is disposed before it is replaced. The new one must not be null, since
     * its theme key is read at once and passed to the button bar and the group button's popup. It
     * is then updated.
     */
    public void setTitleAdapter(TitleAdapter titleAdapter) {
        if (this.titleAdapter != null) {
            this.titleAdapter.dispose();
        }

        this.titleAdapter = titleAdapter;

        if (rootPane != null) {
            rootPane.putClientProperty(TITLE_ADAPTER_KEY, titleAdapter);
        }

        buttonPanel.setThemeKey(titleAdapter.getThemeKey());

        if (menuButton != null) {
            menuButton.getPopupMenu().setThemeKey(titleAdapter.getThemeKey());
        }

        titleAdapter.update();
    }

    public void updateTitle() {
        if (titleAdapter != null) {
            titleAdapter.update();
        }
    }

    /**
     * Called from removeNotify. After it runs, the slots, timers, extra bar, activity indicator
     * and adapter are all gone.
     */
    void release() {
        // Clear
        quote = null;
        contentView = null;
        resetComponents();
        buttonPanel.destroyOverlay();
        // This looks up the window through the root pane UI, so it runs before that UI is told to
        // release the pane below.
        removeWindowListener();

        if (pushButton != null) {
            pushButton.removeActionListener(buttonActionListener);
        }

        if (titleAdapter != null) {
            titleAdapter.dispose();
            titleAdapter = null;
        }

        if (extraBar != null) {
            extraBar.dispose();
            extraBar = null;
        }

        if (activityIndicator != null) {
            activityIndicator.destroy();
            activityIndicator = null;
        }

        // Clears the keyboard actions registered on this component.
        resetKeyboardActions();
        getBladeUI().releaseTitlePane();
        extraButtons.clear();
    }

    /**
     * Each setter is called with null, so the current child is removed; setMenuBar also takes its
     * container listener off the old bar.
     */
    public void resetComponents() {
        repaintTimer.cancel();

        setMenuBar((JMenuBar) null);
        setTitleComponent((JComponent) null);
        setLeftComponent((JComponent) null);
        setLeftExtra((JComponent) null);
        setRightExtra((JComponent) null);

        contextMenu.clear();
    }

    public void refreshUI() {
        updateColors();
    }

    /**
     * Only loads until one read succeeds. Before the app context is initialized, or while it has
     * no UI settings, the static sizes stay as they are.
     */
    private void initSettings() {
        if (!settingsLoaded && AppContext.isInitialized()) {
            Settings appSettings = getSession().getSettings();
            if (appSettings != null) {
                UISettings bs = appSettings.getUISettings();
                if (bs != null) {
                    setLargeSize(bs.isLargeSize());
                    settingsLoaded = true;
                }
            }
        }
    }

    /**
     * Compares by identity, so passing the same colour again does nothing. Passing null resets to
     * the theme colour only when an override was set.
     */
    public void setBladeBackground(Color background) {
        if (background != null && this.background != background) {
            this.background = background;
            setBackground(this.background);
        } else if (background == null && this.background != null) {
            this.background = null;
            setBackground(UIManager.getColor("RootPane.bladeBackground"));
        }
    }

    /**
     * The adapter is created if needed. refreshWindowState then copies the adapter's title into
     * titleLabel.
     */
    public void setTitle(String title) {
        ensureTitleAdapter().setTitle(title);
        titleLabel.invalidate();
        refreshWindowState();
        revalidate();
    }

    /**
     * Adopts an adapter left on the root pane only when this pane has none yet. The button overlay
     * is created each time the pane joins a hierarchy.
     */
    @Override
    public void addNotify() {
        super.addNotify();

        TitleAdapter titleAdapter = (TitleAdapter) rootPane.getClientProperty(TITLE_ADAPTER_KEY);
        if (titleAdapter != null) {
            if (this.titleAdapter == null) {
                setTitleAdapter(titleAdapter);
            }
        }

        buttonPanel.createOverlay();
    }

    /**
     * Null is ignored. The constructor uses this method for minGroupButton, which therefore goes
     * into the button bar and not directly onto the pane.
     */
    public void addButton(AbstractButton button) {
        if (button != null) {
            buttonPanel.addButton(button);
        }
    }

    /**
     * Each removal from the hierarchy runs a full release, so a pane added again comes back with
     * empty slots and no adapter.
     */
    @Override
    public void removeNotify() {
        super.removeNotify();

        release();
    }

    /**
     * A different bar is swapped in, the container listener moves to it, and it is restyled. The
     * same bar, when it has another parent, is only added back to this pane, without being
     * restyled.
     */
    public void setMenuBar(JMenuBar menuBar) {
        if (this.menuBar != menuBar) {
            replaceComponent(this.menuBar, menuBar);
            if (this.menuBar != null) {
                this.menuBar.removeContainerListener(menuContainerListener);
            }
            this.menuBar = menuBar;
            if (this.menuBar != null) {
                this.menuBar.addContainerListener(menuContainerListener);
            }
            updateMenuBar();
            revalidate();
        } else if (menuBar != null && menuBar.getParent() != this) {
            add(menuBar);
            revalidate();
        }
    }

    /**
     * Large gives 20-pixel buttons and a 14-point BladeFont; otherwise 16 and 10. The change is
     * static, and panes show it on their next update.
     */
    public static void setLargeSize(boolean largeSize) {
        buttonSize = largeSize ? 20 : DEFAULT_BUTTON_SIZE;
        BladeFont.setSize(largeSize ? 14 : SMALL_FONT_SIZE);
    }

    /**
     * Null text shows as empty. The background is set only for a non-null colour and opacity
     * follows that choice, so an earlier colour stays on the label but is not painted.
     */
    public void setSubtitle(String subtitle, Color bgColor) {

        String text = subtitle == null ? "" : subtitle;
        subtitleLabel.setText(text);
        subtitleLabel.setToolTipText(text);
        if (bgColor != null) {
            subtitleLabel.setBackground(bgColor);
        }
        subtitleLabel.setOpaque(bgColor != null);
        refreshWindowState();
        revalidate();
    }

    /**
     * Like the other slot setters, passing the component already held does nothing, and passing
     * null removes the current one.
     */
    public void setTitleComponent(JComponent titleComponent) {
        if (this.titleComponent != titleComponent) {
            replaceComponent(this.titleComponent, titleComponent);
            this.titleComponent = titleComponent;
            revalidate();
        }
    }

    public void setLeftComponent(JComponent titleComponent) {
        if (this.leftComponent != titleComponent) {
            replaceComponent(this.leftComponent, titleComponent);
            this.leftComponent = titleComponent;
            revalidate();
        }
    }

    public void setLeftExtra(JComponent leftExtra) {
        if (this.leftExtra != leftExtra) {
            replaceComponent(this.leftExtra, leftExtra);
            this.leftExtra = leftExtra;
            revalidate();
        }
    }

    public void setRightExtra(JComponent rightExtra) {
        if (this.rightExtra != rightExtra) {
            replaceComponent(this.rightExtra, rightExtra);
            this.rightExtra = rightExtra;
            revalidate();
        }
    }

    /**
     * Installs the blade UI on the bar and then walks every child of the bar, not only its menus.
     */
    private void updateMenuBar() {
        if (menuBar != null) {
            menuBar.setUI(BladeMenuBarUI.create(menuBar));
            Component[] components = menuBar.getComponents();
            for (Component c : components) {
                updateComponentUI(c);
            }
        }
    }

    /**
     * Menus get BladeMenuUI with input methods off and are not walked further. Any other
     * JComponent is shrunk only when its font is larger than BladeFont; for example, a 16-point
     * field with BladeFont at 10 is resized. Its children are walked recursively, and the
     * component must have a font.
     */
    private void updateComponentUI(Component comp) {
        if (comp instanceof JMenu) {
            JMenu menu = (JMenu) comp;
            menu.setUI(BladeMenuUI.createUI(menu));
            menu.enableInputMethods(false);
        } else if (comp instanceof JComponent) {
            JComponent component = (JComponent) comp;
            Font font = component.getFont();
            if (font.getSize() > BladeFont.getSize()) {
                component.setFont(BladeFont.resize(font));
            }
            Component[] components = component.getComponents();
            for (Component c : components) {
                updateComponentUI(c);
            }
        }
    }

    /**
     * Windows of type NoIconWindow get a label with a null icon; the label is still added. Each
     * call builds a new label with a right gap of borderInset and removes the old one.
     */
    public void setIcon(Icon icon) {

        icon = (SwingUtilities.getWindowAncestor(this) instanceof NoIconWindow) ? null : icon;
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setFocusable(false);
        iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, borderInset));

        replaceComponent(this.iconLabel, iconLabel);
        this.iconLabel = iconLabel;
        revalidate();
        repaint();
    }

    /**
     * Only a left-button release within the top buttonSize pixels counts; with buttonSize 16, a
     * release at y=20 is ignored. A double click is ignored unless it comes from a title-area
     * component. On the icon it closes the window; elsewhere it changes the state of a resizable
     * frame when the click is not inside a BladeTab. A single release on the icon starts
     * repaintTimer, and any press cancels it.
     */
    public void handleMouse(MouseEvent event, Component from) {

        int y = event.getY();
        int id = event.getID();

        if (id == MouseEvent.MOUSE_RELEASED && (event.getModifiers() & InputEvent.BUTTON1_MASK) != 0 && y < buttonSize) {
            if (event.getClickCount() == 2) {
                if (!isTitleArea(from)) {
                    return;
                }

                // Double click on the icon closes the window
                if (from != null && from == iconLabel) {
                    repaintTimer.cancel();
                    dispatchWindowEvent(event.getModifiers());
                    return;
                }

                JFrame frame = getFrame();
                boolean inTab = SwingUtilities.getAncestorOfClass(BladeTab.class, from) != null;
                if (frame != null && frame.isResizable() && !inTab) {
                    // MainWindow always passes false, so setFrameState only de-iconifies it or
                    // restores it from maximized, and never maximizes it.
                    boolean maximized = frame instanceof MainWindow ? false : ensureTitleAdapter().isMaximizeOnDoubleClick();
                    setFrameState(maximized);
                }
                return;
            }

            if (from != null && from == iconLabel) {
                repaintTimer.start();
            }
            return;
        }

        if (id == MouseEvent.MOUSE_PRESSED) {
            repaintTimer.cancel();
        }

    }

    /**
     * Events from the tab strip are not routed, so the strip alone handles them.
     */
    public void handleMouseUnlessConsumed(MouseEvent event, boolean fromTabstrip, Component from) {
        // Check if consumed by the sub bar
        if (!fromTabstrip) {
            routeMouse(event, from);
        }
    }

    /**
     * A right click shows the popup of the nearest ChildRegistry ancestor, or else the pane's
     * context menu. A left click goes to handleMouse, and other buttons are ignored.
     */
    void routeMouse(MouseEvent event, Component from) {

        if (event.getButton() == MouseEvent.BUTTON3) {
            ChildRegistry area = (ChildRegistry) SwingUtilities.getAncestorOfClass(ChildRegistry.class, from);
            if (area != null) {
                area.showPopup(event);
            } else {
                showMenuAtEvent(event);
            }
            return;
        }

        if (event.getButton() == MouseEvent.BUTTON1) {
            handleMouse(event, from);
        }
    }

    /**
     * Any JPanel or JLabel counts, including nested panels, while buttons do not.
     */
    private boolean isTitleArea(Component c) {
        return (c == this || c instanceof JPanel || c instanceof JLabel || c instanceof JMenuBar);
    }

    /**
     * Theme colours are read fresh on each call, so a theme change is picked up here. The
     * overrides take precedence, and the border is replaced only when bordered is true.
     */
    public void updateColors() {

        if (background != null) {
            setBackground(background);
        } else {
            setBackground(UIManager.getColor("RootPane.bladeBackground"));
        }

        setForeground(UIManager.getColor("RootPane.titleForeground"));
        if (bordered) {
            setBorder(new DividerBorder(this, UIManager.getColor("RootPane.subBladeDividerColor")));
        }

        Color fg = UIManager.getColor("RootPane.bladeForeground");
        titleLabel.setForeground(foreground == null ? fg : foreground);
        captionLabel.setForeground(fg);
        subtitleLabel.setForeground(fg);
        accountLabel.setForeground(UIManager.getColor("RootPane.bladeForegroundForAccount"));
    }

    /**
     * Joins the parts with single spaces. For example, company "Alpha", product "Beta Pro" and
     * titlebar text "Demo" give "Alpha Beta Pro Demo". A product name equal to what has been built
     * so far is skipped, and an empty part adds no space.
     */
    public static String buildTitle(boolean includeProductName, boolean full) {
        StringBuilder appTitle = new StringBuilder();
        if (!getSession().hideCompanyName()) {
            appTitle.append(getSession().getBranding().getCompanyName());
        }

        if (includeProductName) {
            String productName = getSession().getBranding().getProductName(full);
            if (jutils.StringUtils.isNotEmpty(productName) && !jutils.StringUtils.areEqual(appTitle.toString(), productName)) {
                if (appTitle.length() > 0) {
                    appTitle.append(" ");
                }

                appTitle.append(productName);
            }
        }

        Settings settings = getSession().getSettings();
        if (settings != null) {
            UISettings uiSettings = settings.getUISettings();
            if (uiSettings != null) {
                String titleText = uiSettings.getTitlebarText();
                if (jutils.StringUtils.isNotEmpty(titleText)) {
                    if (appTitle.length() > 0) {
                        appTitle.append(" ");
                    }

                    appTitle.append(titleText);
                }
            }
        }

        return appTitle.toString();
    }

    /**
     * True only for an AppFrame that LookAndFeelChecker supports and that is not a TradingWindow.
     */
    private static boolean isExcludedFrame(JFrame frame) {
        return frame instanceof AppFrame
                && LookAndFeelChecker.getInstance().supports((AppFrame) frame)
                && !(frame instanceof TradingWindow);
    }

    /**
     * False before the context is initialized or while no user is logged in.
     */
    private boolean isPrimaryFrame() {
        if (!AppContext.isInitialized()) {
            return false;
        }
        if (!getSession().isLoggedIn()) {
            return false;
        }
        return getSession().getMainFrame() == getFrame() && LookAndFeelChecker.getInstance().isEnabled();
    }
   
    /**
     * The instanceof check also turns a missing ancestor into null.
     */
    public static BladeTitlePane findAncestor(Component c) {
        Container pane = SwingUtilities.getAncestorOfClass(BladeTitlePane.class, c);
        return pane instanceof BladeTitlePane ? (BladeTitlePane) pane : null;
    }
    
    /**
     * Runs in this order: the timer, settings, layout, labels, colours, buttons and children, then
     * the settings listener and the popup. updateColors needs the labels to exist, and the buttons
     * must be built before they are added.
     */
    public BladeTitlePane(JRootPane rootPane) {
        super();
        
        // getDesktopInteger never returns null, so the 500 fallback here is not reached.
        this.repaintTimer = DelayedTask.create(multiClickInterval == null ? 500 : multiClickInterval.intValue(), new HeightUpdateTask(this));
        // Runs before the labels are created, so their fonts are derived from the loaded BladeFont
        // size.
        initSettings();
        this.rootPane = rootPane;
        this.setLayout(new NewswireOwner(this, null));
        // The title label is one point larger than the caption and subtitle labels.
        this.titleLabel = createLabel(1);
        this.captionLabel = createCaptionLabel();
        this.subtitleLabel = createCaptionLabel();

        this.accountLabel = new JLabel();
        this.accountLabel.setFocusable(false);
        this.accountLabel.setBorder(BorderFactory.createEmptyBorder(0, borderInset, 0, 0));
        this.accountLabel.setFont(this.getTitleFont());

        // Set colors
        updateColors();
        // Initialize
        initButtons();
        
        this.add(captionLabel);
        this.add(titleLabel);
        this.add(subtitleLabel);
        this.add(buttonPanel.getToolbarButton());
        this.add(accountLabel);
        this.add(closeButton);
        this.add(maxButton);
        this.add(minButton);
        addButton(minGroupButton);

        // Listen settings
        if (AppContext.isInitialized()) {
            Settings appSettings = getSession().getSettings();
            UISettings bs = appSettings == null ? null : appSettings.getUISettings();
            listenSettings(bs);
        }

        // The same listener goes on the pane and on each label, so popups trigger over any of
        // them.
        contextMenu = createPopupMenu();
        mouseListener = new PopupTriggerListener(this);
        addMouseListener(mouseListener);
        captionLabel.addMouseListener(mouseListener);
        titleLabel.addMouseListener(mouseListener);
        subtitleLabel.addMouseListener(mouseListener);
        accountLabel.addMouseListener(mouseListener);
    }

    
    /**
     * Read only through the getQuote helper.
     */
    public void setQuote(Quote quote) {
        this.quote = quote;
    }

    /**
     * The view must not be null, because the mouse listener is always set after construction.
     * Calling this twice with the same view adds the listener twice.
     */
    public void setContentView(LabelPanel view) {
        this.contentView = view;
        if (mouseListener != null) {
            this.contentView.addMouseListener(mouseListener);
        }
    }

    /**
     * JPanel's constructor calls setUI before rootPane is assigned, so the null check skips that
     * first call; later calls queue a TitleUpdateTask.
     */
    @Override
    public void setUI(PanelUI ui) {
        super.setUI(ui);
        if (rootPane != null) {
            SwingUtilities.invokeLater(new TitleUpdateTask(this));
        }
    }

    /**
     * Null is ignored, so the override cannot be cleared here.
     */
    public void setTitleForeground(Color foreground) {
        if (foreground != null) {
            this.foreground = foreground;
            titleLabel.setForeground(this.foreground);
        }
    }

    private JLabel createCaptionLabel() {
        return createLabel(0);
    }

    /**
     * Each label gets a 10-pixel right gap, the derived bold font, and inherits this pane's popup
     * menu.
     */
    private JLabel createLabel(int sizeDelta) {
        JLabel label = new JLabel();
        label.setFocusable(false);
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        label.setFont(this.deriveTitleFont(sizeDelta));
        label.setInheritsPopupMenu(true);
        return label;
    }

    private Font getTitleFont() {
        return deriveTitleFont(0);
    }

    /**
     * Derives the bold title font, enlarged by the given delta and the font offset.
     */
    private Font deriveTitleFont(int sizeDelta) {
        // The sizes add up: BladeFont at 10, a delta of 1 and fontOffset 2 give a 13-point bold
        // font.
        return getFont().deriveFont(BladeFont.getSize() + sizeDelta + fontOffset).deriveFont(Font.BOLD);
    }
    
    /**
     * The component listener is one static instance shared by all panes. A GroupWindow also gets a
     * listener for this pane, and the title adapter is published on the root pane.
     */
    public void addWindowListener(Window window) {
        window.addComponentListener(windowListener);
        if (window instanceof GroupWindow) {
            groupListener = new GroupWindowListener(this);
            ((GroupWindow) window).addGroupListener(groupListener);
        }
        rootPane.putClientProperty(TITLE_ADAPTER_KEY, ensureTitleAdapter());
    }

    /**
     * Does nothing when the window lookup returns null.
     */
    public void removeWindowListener() {
        Window window = getWindow();
        if (window != null) {
            window.removeComponentListener(windowListener);
            if (groupListener != null && (window instanceof GroupWindow)) {
                ((GroupWindow) window).removeGroupListener(groupListener);
                groupListener = null;
            }
        }
    }

    public void refreshWindowState() {
        updateState(this.isMaximized());
    }

    /**
     * Returns early when there is neither a frame nor a dialog. For a dialog, the frame actions
     * are disabled. For a resizable frame that is not maximized, maximizeAction is off,
     * restoreAction is on, the max icon is shown and the tooltip comes from restoreAction; when
     * the frame is maximized this flips. Labels, icons and sizes are then refreshed.
     */
    public void updateState(boolean isMaximized) {

        JFrame f = getFrame();
        if (f == null && getDialog() == null) {
            return;
        }

        if (f == null) {
            minButton.getAction().setEnabled(false);
            maxButton.getAction().setEnabled(false);
            minGroupButton.getAction().setEnabled(false);
            maximizeAction.setEnabled(false);
            restoreAction.setEnabled(false);
        } else {

            boolean isResidable = isFrameResizable();
            // True when maximized or resizable, so a maximized frame that cannot be resized keeps
            // the button enabled.
            boolean isMax = isMaximized || isResidable;

            maximizeAction.setEnabled(isMaximized);
            restoreAction.setEnabled(!isMaximized && isResidable);

            maxButton.setTitleIcon(isMaximized ? getRestoreIcon() : getMaxIcon());
            scaleButtonIcons(maxButton, getButtonSize());
            maxButton.getAction().setEnabled(isMax);
            maxButton.setToolTipText(isMaximized ? maximizeAction.getTooltip() : restoreAction.getTooltip());

            minGroupButton.getAction().setEnabled(isGroupEnabled());
        }

        // The close button's enablement comes from canMaximize.
        closeButton.getAction().setEnabled(canMaximize());

        TitleAdapter adapter = ensureTitleAdapter();
        if (!obtator.i18n.LocaleUtil.isSpecialLanguage()) {
            titleLabel.setFont(deriveTitleFont(1));
        }
        String title = adapter.getTitle();
        titleLabel.setText(title);
        titleLabel.setToolTipText(title);
        if (adapter.isAccountShown()) {
            accountLabel.setText(getAccountString());
        }

        Image image = getWindowIcon();
        // Only creates the label the first time; updateIcon handles later changes.
        if (image != null && iconLabel == null) {
            setIcon(new ImageIcon(image));
        }

        closeButton.setTitleIcon(getCloseIcon());
        minButton.setTitleIcon(getMinIcon());
        updateButtonSizes();
    }

    /**
     * Covers frames only, not dialogs. Frames that are not displayable are skipped.
     */
    public static void updateAllTitles(boolean large) {
        Frame[] frames = Frame.getFrames();
        for (Frame frame : frames) {
            if (frame instanceof RootPaneContainer) {
                if (!frame.isDisplayable()) {
                    continue;
                }

                BladeTitlePane pane = findFor((RootPaneContainer) frame);
                if (pane != null) {
                    pane.updateAppearance(large);
                }
            }
        }

    }

    /**
     * Clears the cache so getWindowIcon looks the icon up again. A frame without an icon loses its
     * label.
     */
    public void updateIcon() {
        // Reset the cached icon
        cachedIcon = null;
        Image image = getWindowIcon();
        if (image == null) {
            replaceComponent(iconLabel, null);
            iconLabel = null;
        } else {
            ImageIcon icon = new ImageIcon(image);
            if (iconLabel == null) {
                setIcon(icon);
            } else {
                iconLabel.setIcon(icon);
            }
        }
    }

    /**
     * Only reads the icon when the look and feel decorates frames. Otherwise, and before anything
     * is cached, it returns null. A MainWindow gets 16 pixels instead of 12.
     */
    private Image getWindowIcon() {
        if (cachedIcon == null && JFrame.isDefaultLookAndFeelDecorated()) {

            JFrame window = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, rootPane);
            final Image iconImage = window != null ? window.getIconImage() : null;

            int resizeHeight = ICON_HEIGHT;
            if (getWindow() instanceof MainWindow) {
                resizeHeight += 4;
            }

            cachedIcon = iconImage == null ? obtator.trader.common.MessageIcon.NO_IMAGE : scaleIcon(iconImage, resizeHeight);
        }

        return cachedIcon == obtator.trader.common.MessageIcon.NO_IMAGE ? null : cachedIcon;
    }

    /**
     * Only shrinks. A 32-pixel icon becomes 12, a 10-pixel icon is kept, and a height of -1 from
     * an image still loading is kept too.
     */
    private Image scaleIcon(Image original, int newHeight) {
        return original.getHeight(null) > newHeight ? scaleImage(original, newHeight) : original;
    }

    /**
     * Keeps the aspect ratio. A 48x32 image at height 12 becomes 48/32*12 = 18 pixels wide. The
     * hints ask for bicubic, high-quality drawing.
     */
    private static BufferedImage scaleImage(Image originalIcon, int newHeight) {
        RenderingHints renderHint = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        renderHint.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        renderHint.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        renderHint.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderHint.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        renderHint.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        int newWidth = (int) ((double) originalIcon.getWidth(null) / originalIcon.getHeight(null) * newHeight);
        BufferedImage image = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_4BYTE_ABGR);
        final Graphics2D g2 = image.createGraphics();
        g2.setRenderingHints(renderHint);
        g2.drawImage(originalIcon, 0, 0, newWidth, newHeight, null);
        g2.dispose();

        return image;
    }

    /**
     * The actions come first, because updateState uses them. Each button gets its own action
     * object bound to this pane.
     */
    private void initButtons() {

        maximizeAction = new MaximizeAction(this, null);
        restoreAction = new RestoreAction(this, null);

        // Minimize the frame
        minButton = new TitleButton(new BookTraderKind(this), getMinIcon());

        // Maximize the frame
        maxButton = new MaximizeButton(this, new ChartZoneKind(this), getMaxIcon());

        // Group min
        minGroupButton = new MinimizeGroupButton(this, new IswBookKind(this), getMinGroupIcon());

        // Close
        closeButton = new TitleButton(new OrderEntryKind(this), getCloseIcon());

        updateButtonSizes();
    }

    private void updateButtonSizes() {
        final int buttonSize = getButtonSize();
        scaleButtonIcons(minButton, buttonSize);
        scaleButtonIcons(maxButton, buttonSize);
        scaleButtonIcons(minGroupButton, buttonSize);
        scaleButtonIcons(closeButton, buttonSize);
    }

    /**
     * Scales an outside button's icons to the current shared size, including the compact
     * reduction.
     */
    public static void sizeButton(AbstractButton button) {
        scaleButtonIcons(button, getButtonSize());
    }

    /**
     * Null removes the current group button. A non-null one gets the blade UI, a ColorScheme mouse
     * listener and the default style.
     */
    public void setMenuButton(WindowGroupButton groupButton) {
        if (groupButton != null) {
            groupButton.setFocusable(false);
            groupButton.setUI(BladeButtonUI.createUI(groupButton));
            groupButton.addMouseListener(new ColorScheme(this, groupButton));
            styleButton(groupButton);
        }
        replaceComponent(menuButton, groupButton);
        menuButton = groupButton;
        revalidate();
    }

    /**
     * Styles at DEFAULT_BUTTON_SIZE whatever the large-size setting; null is passed to buttonPanel
     * unstyled.
     */
    public void addToolbarButton(AbstractButton button) {
        if (button != null) {
            styleButton(button);
        }
        buttonPanel.addVisibleComponent(button);
        revalidate();
    }

    /**
     * Restyles the button at the current size before buttonPanel drops it.
     */
    public void removeToolbarButton(AbstractButton button) {
        if (button != null) {
            applyButtonStyle(button, getButtonSize());
        }
        buttonPanel.removeButton(button);
        revalidate();
    }

    /**
     * A non-null bar is added as a child; the field is replaced in either case.
     */
    public void setExtraBar(ExtraBar extraBar) {
        if (extraBar != null) {
            add(extraBar);
        }

        this.extraBar = extraBar;
    }

    public void setActivityIndicator(ActivityIndicatorPanel indicator) {
        if (indicator != null) {
            add(indicator);
        }

        this.activityIndicator = indicator;
    }

    /**
     * Removes each listed button from the pane before clearing the list.
     */
    public void clearExtraButtons() {
        Iterator iterator = extraButtons.iterator();
        while (iterator.hasNext()) {
            AbstractButton button = (AbstractButton) iterator.next();
            remove(button);
        }

        extraButtons.clear();
        revalidate();
    }

    /**
     * The button becomes icon-only. It takes its action's NAME as its name when it has none, and
     * its preferred and minimum sizes are reset so its UI computes them.
     */
    public void addExtraButton(AbstractButton button) {

        button.setText("");
        if (button.getName() == null) {
            Action action = button.getAction();
            if (action != null) {
                button.setName((String) action.getValue(Action.NAME));
            }
        }

        button.setPreferredSize(null);
        button.setMinimumSize(null);
        styleButton(button);

        add(button);
        extraButtons.add(button);

        revalidate();
    }

    /**
     * The four push icons come from the theme. The action listener is added to the new button and
     * removed from the old one, and the old child is replaced.
     */
    public void setPushButton(AbstractButton button) {
        if (button != null) {
            Icon2 pushInIcon = (Icon2) UIManager.get("RootPane.bladePushInIcon");
            Icon2 pushInRolloverIcon = (Icon2) UIManager.get("RootPane.bladePushInRolloverIcon");
            Icon2 pushOutIcon = (Icon2) UIManager.get("RootPane.bladePushOutIcon");
            Icon2 pushOutRolloverIcon = (Icon2) UIManager.get("RootPane.bladePushOutRolloverIcon");
            button.setIcon(pushOutIcon.getIcon());
            button.setRolloverIcon(pushOutRolloverIcon.getIcon());
            button.setSelectedIcon(pushInIcon.getIcon());
            button.setRolloverSelectedIcon(pushInRolloverIcon.getIcon());
            styleButton(button);
            button.addActionListener(buttonActionListener);
        }

        if (pushButton != null) {
            pushButton.removeActionListener(buttonActionListener);
        }

        replaceComponent(pushButton, button);
        pushButton = button;
        revalidate();
    }

    /**
     * Static so other classes can style buttons the same way. The icons are scaled now, and an
     * IconChangeListener tied to the same size is added on each call.
     */
    public static void applyButtonStyle(final AbstractButton button, final int buttonSize) {
        button.setFocusable(false);
        button.setFocusPainted(false);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setUI(BladeButtonUI.createUI(button));
        button.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
        button.setContentAreaFilled(true);
        button.setOpaque(false);
        scaleButtonIcons(button, buttonSize);
        button.addPropertyChangeListener(new IconChangeListener(button, buttonSize));
    }

    /**
     * Always uses the default 16-pixel size, not the shared large size.
     */
    private void styleButton(AbstractButton button) {
        applyButtonStyle(button, DEFAULT_BUTTON_SIZE);
    }

    public void refreshText() {
        setAccountText(getAccountString());
    }

    public void setAccountText(String text) {
        accountLabel.setText(text);
        revalidate();
    }

    /**
     * Falls back to the default account when the session has none. Returns the formatted id
     * followed by one space, or an empty string when both ids are empty.
     */
    private String getAccountString() {
        String acctId = getSession().getAccountId();
        if (jutils.StringUtils.isEmpty(acctId)) {
            acctId = getSession().getDefaultAccountId();
        }

        return jutils.StringUtils.isNotEmpty(acctId) ? AccountFormatter.format(acctId) + " " : "";
    }

    /**
     * Each of the four icon states is replaced only when scaleImageIcon returns a scaled copy;
     * small and non-image icons stay.
     */
    public static void scaleButtonIcons(AbstractButton button, final int buttonSize) {
        Icon icon = scaleImageIcon(button.getIcon(), buttonSize);
        if (icon != null) {
            button.setIcon(icon);
        }

        icon = scaleImageIcon(button.getRolloverIcon(), buttonSize);
        if (icon != null) {
            button.setRolloverIcon(icon);
        }

        icon = scaleImageIcon(button.getSelectedIcon(), buttonSize);
        if (icon != null) {
            button.setSelectedIcon(icon);
        }

        icon = scaleImageIcon(button.getRolloverSelectedIcon(),
                buttonSize);
        if (icon != null) {
            button.setRolloverSelectedIcon(icon);
        }
    }

    /**
     * With buttonSize 16, a 24-pixel-tall ImageIcon comes back as a 16-pixel copy; a 16-pixel one
     * gives null.
     */
    private static Icon scaleImageIcon(Icon icon, final int buttonSize) {
        // Only image icons taller than the button size are scaled down
        if (icon != null && icon.getIconHeight() > buttonSize &&
                icon instanceof ImageIcon) {
            return new ImageIcon(scaleImage(((ImageIcon) icon).getImage(), buttonSize));
        }
        return null;
    }

    /**
     * Fonts and sized parts are updated first. refreshWindowState then redraws the buttons at the
     * new size, and both the pane and the root pane are revalidated before the window repaints.
     */
    private void updateAppearance(final boolean large) {

        // Update menu styles
        if (menuBar != null) {
            // Only menus using the blade menu UI get a font update; other parts of the bar (such
            // as a search field, which updateMenuBar walks too) are no menu.
            for (int i = menuBar.getMenuCount() - 1; i >= 0; i--) {
                // getMenu can return null for a bar child that is not a menu.
                ButtonUI ui = menuBar.getMenu(i) == null ? null : menuBar.getMenu(i).getUI();
                if (ui instanceof BladeMenuUI) {
                    ((BladeMenuUI) ui).updateFont();
                }
            }
        }

        accountLabel.setFont(getTitleFont());
        captionLabel.setFont(getTitleFont());
        if (!obtator.i18n.LocaleUtil.isSpecialLanguage()) {
            titleLabel.setFont(this.deriveTitleFont(1));
        }
        subtitleLabel.setFont(getTitleFont());

        if (extraBar != null) {
            extraBar.setLargeSize(large);
        }

        if (activityIndicator != null) {
            activityIndicator.setActive(large);
        }

        if (menuItem != null) {
            // setMenuItem installs this UI, so the cast holds unless the item's UI is replaced
            // elsewhere.
            BladeMenuItemUI itemUI =
                    (BladeMenuItemUI) menuItem.getUI();
            itemUI.updateFont();
        }

        if (subBlade != null) {
            subBlade.hideGroups();
        }

        if (titleComponent instanceof SizeAware) {
            ((SizeAware) titleComponent).setLargeSize(large);
        }

        if (leftComponent instanceof SizeAware) {
            ((SizeAware) leftComponent).setLargeSize(large);
        }

        if (leftExtra instanceof SizeAware) {
            ((SizeAware) leftExtra).setLargeSize(large);
        }

        if (rightExtra instanceof SizeAware) {
            ((SizeAware) rightExtra).setLargeSize(large);
        }

        refreshWindowState();
        revalidate();
        rootPane.revalidate();
        Window parent = getWindow();
        if (parent != null) {
            parent.repaint();
        }

    }

    public void setCaptionText(String text) {
        captionLabel.setText(text);
        captionLabel.setToolTipText(text);
        revalidate();
    }

    /**
     * The marker keeps the strip out of the overflow "more" handling.
     */
    public void setSubBlade(BladeTabStrip strip) {
        replaceComponent(subBlade, strip);
        subBlade = strip;
        if (subBlade != null) {
            subBlade.putClientProperty(NOT_FOR_MORE_KEY, Boolean.TRUE);
        }
        revalidate();
    }

    /**
     * False for the DISABLED_STATE decoration style or for an UnclosableWindow. It gates the close
     * button and dispatchWindowEvent.
     */
    private boolean canMaximize() {
        return getBladeUI().getDecorationStyle() != DISABLED_STATE &&
                !(getWindow() instanceof jutils.UnclosableWindow);
    }

    /**
     * Sends WINDOW_CLOSING through the window's own event dispatch, so its listeners decide what
     * happens.
     */
    private void dispatchWindowEvent(int modifiers) {
        if (!canMaximize()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.dispatchEvent(new TitleWindowEvent(window, WindowEvent.WINDOW_CLOSING, modifiers, null));
    }

    /**
     * Applies one step only: an iconified frame is de-iconified, otherwise a maximized frame is
     * restored, otherwise the frame is maximized if asked. For example, MAXIMIZED_BOTH|ICONIFIED
     * only loses ICONIFIED and stays maximized.
     */
    private void setFrameState(boolean maximized) {
        Frame frame = getFrame();
        if (frame == null) {
            return;
        }

        int state = frame.getExtendedState();
        if ((state & Frame.ICONIFIED) != 0) {
            frame.setExtendedState(state & ~Frame.ICONIFIED);
            return;
        }

        // Restore first
        if ((state & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH) {
            frame.setExtendedState(state & ~Frame.MAXIMIZED_BOTH);
            return;
        }

        if (maximized) {
            frame.setExtendedState(state | Frame.MAXIMIZED_BOTH);
        }
    }

    /**
     * De-iconifies first; only a frame that is not iconified loses its maximized bits.
     */
    private void restoreFrame() {
        Frame frame = getFrame();
        if (frame != null) {
            int state = getFrameState();
            if ((state & Frame.ICONIFIED) != 0) {
                frame.setExtendedState(state & ~Frame.ICONIFIED);
                return;
            }

            frame.setExtendedState(state & ~Frame.MAXIMIZED_BOTH);
        }
    }

    private void maximizeFrame() {
        Frame frame = getFrame();
        if (frame != null) {
            frame.setExtendedState(getFrameState() | Frame.MAXIMIZED_BOTH);
        }
    }

    private void minimizeFrame() {
        Frame frame = getFrame();
        if (frame != null) {
            frame.setExtendedState(getFrameState() | Frame.ICONIFIED);
        }
    }
    
    /**
     * The window must be a GroupWindow, or the cast throws.
     */
    private void showGroupMenu() {
        Window window = getWindow();
        if (window != null) {
            GroupManager.getInstance().showGroupMenu(((GroupWindow) window).getGroup());
        }
    }

    private boolean isFrameResizable() {
        JFrame f = getFrame();
        return f != null && f.isResizable();
    }

    private boolean isGroupEnabled() {
        return isGroupWindow() && ((GroupMemberWindow) getWindow()).canMinimizeGroup();
    }

    boolean isGroupWindow() {
        return getWindow() instanceof GroupMemberWindow;
    }

    /**
     * Both axes must be set; MAXIMIZED_HORIZ alone does not count.
     */
    private boolean isMaximized() {
        return (getFrameState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
    }

    /**
     * Returns 0, the normal state, when there is no frame, for example in a dialog.
     */
    private int getFrameState() {
        Frame frame = getFrame();
        return frame == null ? 0 : frame.getExtendedState();
    }

    public void addContextMenuItem(JComponent component) {
        contextMenu.add(component);
    }

    public void removeContextMenuItem(JComponent component) {
        contextMenu.remove(component);
    }

    private jutils.ContextMenu createPopupMenu() {
        jutils.ContextMenu menu = new jutils.ContextMenu();
        menu.addMenuListener(new ContextMenuListener(this, menu));
        return menu;
    }

    /**
     * Converts the point to pane coordinates and shows nothing when it lies outside getBounds().
     */
    private void showMenuAtEvent(MouseEvent event) {
        Point point = SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), this);
        int x = point.x;
        int y = point.y;
        if (!getBounds().contains(x, y)) {
            return;
        }
        showContextMenu(x, y);
    }

    /**
     * Builds a new popup each time. titleAdapter must be set, since its theme key is read.
     */
    private void showContextMenu(int x, int y) {
        TitlePopupMenu popup = new TitlePopupMenu(this, null);
        popup.setThemeKey(titleAdapter.getThemeKey());
        popup.show(this, x, y);
    }

    /**
     * The item gets a BladeMenuItemUI with rollover off and a 5-pixel left border;
     * updateAppearance relies on this UI.
     */
    public void setMenuItem(JMenuItem item) {
        if (menuItem == item) {
            return;
        }

        replaceComponent(menuItem, item);
        menuItem = item;

        // Update UI
        if (item != null) {
            BladeMenuItemUI bui = BladeMenuItemUI.createUI(item);
            bui.setRollover(false);
            item.setUI(bui);
            item.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        }

        revalidate();
        repaint();
    }

    /**
     * Passes null to each slot method, so the current group button, push button and their listener
     * are removed, and then the button bar is emptied.
     */
    public void clearAll() {
        extraButtons.clear();
        setMenuButton((WindowGroupButton) null);
        addToolbarButton((AbstractButton) null);
        removeToolbarButton((AbstractButton) null);
        setPushButton((AbstractButton) null);
        setExtraBar((ExtraBar) null);

        buttonPanel.clearButtons();
    }

    /**
     * Sets a marker on the minimize button and refreshes the window state.
     */
    public void showMoveToMore() {
        minButton.putClientProperty(BladeTitlePane.MOVE_TO_MORE_KEY, Boolean.TRUE);
        refreshWindowState();
    }

    /**
     * Anchored frames use their own minimize and close icons.
     */
    private Icon2 getMinIcon() {
        if (isAnchored()) {
            return (Icon2) UIManager.get("RootPane.bladeMinAnchorIcon");
        }
        return (Icon2) UIManager.get("RootPane.bladeMinIcon");
    }

    private Icon2 getCloseIcon() {
        if (isAnchored()) {
            return (Icon2) UIManager.get("RootPane.bladeCloseAnchorIcon");
        }
        return (Icon2) UIManager.get("RootPane.bladeCloseIcon");
    }

    public boolean isAnchored() {
        if (getFrame() instanceof AnchorableFrame) {
            return ((AnchorableFrame) getFrame()).isAnchored();
        }
        return false;
    }

    public FontMetrics getTitleFontMetrics() {
        return titleLabel.getFontMetrics(titleLabel.getFont());
    }

    /**
     * Tab-style borders use the BladeTabs.border colour; the rest use the sub-blade divider
     * colour.
     */
    private void updateBorder(boolean tabBorder) {
        if (!bordered) {
            return;
        }
        if (tabBorder) {
            setBorder(new DividerBorder(this, UIManager.getColor("BladeTabs.border")));
        } else {
            setBorder(new DividerBorder(this, UIManager.getColor("RootPane.subBladeDividerColor")));
        }
    }

    public void setFontOffset(int i) {
        fontOffset = i;
        jutils.StringUtils.invokeLater(new FontSizeTask(this));
    }

    /**
     * @return the contract symbol and the window title, separated by a dash
     */
    public static String buildTitleText(String windowTitle, Contract2 contract) {
        // A null contract or an empty symbol gives the title alone; a null windowTitle is appended
        // as "null" by StringBuilder.
        StringBuilder sb = new StringBuilder();
        if (!Contract2.isNull(contract)) {
            String symbol = contract.getSymbol();
            if (jutils.StringUtils.isNotEmpty(symbol)) {
                sb.append(contract.getSymbol()).append(separator);
            }
        }
        sb.append(windowTitle);

        return sb.toString();
    }

    /**
     * Either argument may be null. The old child is removed before the new one is added, so
     * passing the same component twice moves it to the end.
     */
    private void replaceComponent(Component old, Component menuBar) {
        if (old != null) {
            remove(old);
        }

        if (menuBar != null) {
            add(menuBar);
        }
    }


    // ------------------------------------------------ access for the layout and helper classes

    static boolean canMaximizeOf(BladeTitlePane p) {
        return p.canMaximize();
    }

    static JLabel getAccountLabel(BladeTitlePane p) {
        return p.accountLabel;
    }

    static ActivityIndicatorPanel getActivityIndicator(BladeTitlePane p) {
        return p.activityIndicator;
    }

    static ButtonBar getButtonPanel(BladeTitlePane p) {
        return p.buttonPanel;
    }

    /** The bar of buttons of this title pane. */
    public ButtonBar getButtonPanel() {
        return buttonPanel;
    }

    static TitleButton getCloseButton(BladeTitlePane p) {
        return p.closeButton;
    }

    static ExtraBar getExtraBar(BladeTitlePane p) {
        return p.extraBar;
    }

    static List getExtraButtons(BladeTitlePane p) {
        return p.extraButtons;
    }

    static JLabel getIconLabel(BladeTitlePane p) {
        return p.iconLabel;
    }

    static JComponent getLeftComponentOf(BladeTitlePane p) {
        return p.leftComponent;
    }

    static JComponent getLeftExtra(BladeTitlePane p) {
        return p.leftExtra;
    }

    static TitleButton getMaximizeButton(BladeTitlePane p) {
        return p.maxButton;
    }

    static JMenuBar getMenuBar(BladeTitlePane p) {
        return p.menuBar;
    }

    static WindowGroupButton getMenuButton(BladeTitlePane p) {
        return p.menuButton;
    }

    static JMenuItem getMenuItem(BladeTitlePane p) {
        return p.menuItem;
    }

    static TitleButton getMinButton(BladeTitlePane p) {
        return p.minButton;
    }

    static AbstractButton getPushButton(BladeTitlePane p) {
        return p.pushButton;
    }

    static Quote getQuote(BladeTitlePane p) {
        return p.quote;
    }

    static JComponent getRightExtra(BladeTitlePane p) {
        return p.rightExtra;
    }

    static BladeTabStrip getSubBladeOf(BladeTitlePane p) {
        return p.subBlade;
    }

    static JLabel getSubtitleLabel(BladeTitlePane p) {
        return p.subtitleLabel;
    }

    /**
     * Returns the same field as getTitleAdapterOf; it stays null until an adapter is set or
     * created.
     */
    static TitleAdapter getTitleAdapter(BladeTitlePane p) {
        return p.titleAdapter;
    }

    static TitleAdapter getTitleAdapterOf(BladeTitlePane p) {
        return p.titleAdapter;
    }

    static JComponent getTitleComponentOf(BladeTitlePane p) {
        return p.titleComponent;
    }

    /**
     * Returns captionLabel, while getTitleLabelOf returns titleLabel.
     */
    static JLabel getTitleLabel(BladeTitlePane p) {
        return p.captionLabel;
    }

    static JLabel getTitleLabelOf(BladeTitlePane p) {
        return p.titleLabel;
    }

    static Window getWindowOf(BladeTitlePane p) {
        return p.getWindow();
    }

    static boolean isExcludedFrame2(JFrame frame) {
        return isExcludedFrame(frame);
    }

    // Entry points for the action and listener classes of this package.
    static void minimizeFrameOf(BladeTitlePane p) {
        p.minimizeFrame();
    }

    static void maximizeFrameOf(BladeTitlePane p) {
        p.maximizeFrame();
    }

    static void restoreFrameOf(BladeTitlePane p) {
        p.restoreFrame();
    }

    static void setFrameStateOf(BladeTitlePane p, boolean maximized) {
        p.setFrameState(maximized);
    }

    static void dispatchWindowEventOf(BladeTitlePane p, int modifiers) {
        p.dispatchWindowEvent(modifiers);
    }

    static void showGroupMenuOf(BladeTitlePane p) {
        p.showGroupMenu();
    }

    static void updateAppearanceOf(BladeTitlePane p, boolean large) {
        p.updateAppearance(large);
    }

    static void updateBorderOf(BladeTitlePane p, boolean tabBorder) {
        p.updateBorder(tabBorder);
    }

    static boolean isPrimaryFrameOf(BladeTitlePane p) {
        return p.isPrimaryFrame();
    }

    static boolean isMaximizedOf(BladeTitlePane p) {
        return p.isMaximized();
    }

    static ConfigureAction getMaximizeActionOf(BladeTitlePane p) {
        return p.maximizeAction;
    }

    static ConfigureAction getRestoreActionOf(BladeTitlePane p) {
        return p.restoreAction;
    }

    static void showPopupAt(BladeTitlePane p, int x, int y) {
        p.showContextMenu(x, y);
    }

    /** A new, empty list for the overflow layout to collect items in. */
    static List createPopupMenuOf(BladeTitlePane p) {
        return new ArrayList();
    }

    /** The toolbar buttons the pane's "more" bar lists (the overflow layout may always move them). */
    static List getPopupMenu(BladeTitlePane p) {
        // A copy, so callers can change the list without changing the bar.
        return new ArrayList(ButtonBar.visibleComponentsOf(p.buttonPanel));
    }

    /** Whether the pane carries a sub blade (a tab strip of sub forms). */
    static boolean supportsSubForms(BladeTitlePane p) {
        return p.subBlade != null;
    }

    /** The application context, which knows the access rights and the main window. */
    static AppContext getSettingsManager() {
        // Returns the AppContext singleton.
        return getSession();
    }
}
