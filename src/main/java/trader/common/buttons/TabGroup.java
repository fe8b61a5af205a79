package trader.common.buttons;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.OrderListener;
import ji18n.Language;
import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionContext;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The row of configured buttons of a buttons panel. The buttons that do not fit the width go to
 * a popup opened from a last "more" button. The buttons are built again when the configuration
 * or the orders change, and enabled according to the current selection.
 */
public class TabGroup extends JPanel {
    /** Mode of a group shown under a visible header. */
    public static final int MODE_HEADER = 1;

    private final TraderConfig traderConfig;
    private final ButtonsMgr config;
    private final int mode;
    private final ActionTag tag;
    private final ButtonList buttonList = new ButtonList(this, null);
    private final List<JButton> toolbarButtons = new ArrayList<>();
    private final JPopupMenu popup = new JPopupMenu();
    private final JButton moreButton;
    private final SelectionUpdater selectionUpdater = new SelectionUpdater(this, null);
    private final Runnable refreshTask = new LayoutRefreshTask(this);
    private final OrderListener orderListener = new ReloadListener(this);
    private final Action reloadAction;
    private SelectionContext selection;

    public TabGroup(TraderConfig traderConfig, ButtonsMgr config, int mode, ActionTag tag) {
        // Gaps of 2 across and 1 down; layoutButtons adds the same 2 to each button's width.
        super(new FlowLayout(FlowLayout.LEFT, 2, 1));
        this.traderConfig = traderConfig;
        this.config = config;
        this.mode = mode;
        this.tag = tag;
        // A null tag leaves the panel without a name.
        setName(tag == null ? null : tag.getKey());
        setOpaque(false);
        this.moreButton = new JButton(new ShowPopupAction(this, null, ImageCatalog.EXPAND.getIcon()));
        this.reloadAction = new AbstractAction(Language.get("Refresh")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                reloadButtons(TabGroup.this);
            }
        };
        addComponentListener(new ResizeAdapter(this));
        buttonList.rebuild(config.getButtons());
        // The panel has no width yet, so this first layout puts every button in the row and none
        // in the popup.
        layoutButtons();
    }

    public int getMode() {
        return mode;
    }

    public ActionTag getTag() {
        return tag;
    }

    public TraderConfig getTraderConfig() {
        return traderConfig;
    }

    /** The button items, one per configured button. */
    public List getItems() {
        return buttonList;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Registered only while the panel is displayable; removeNotify removes it again, so the
        // two calls stay paired.
        AppContext.getInstance().getOrderRegistry().addOrderListener(orderListener);
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        AppContext.getInstance().getOrderRegistry().removeOrderListener(orderListener);
    }

    /** The configured buttons changed: they are built and laid out again. */
    public void onButtonsChanged() {
        reloadButtons(this);
    }

    /** A position changed: the enabled state of the buttons is worked out again. */
    public void onPositionChanged() {
        // Queued on the event thread, after the events already waiting.
        SwingUtilities.invokeLater(new ConditionalRunTask(this, false));
    }

    /** Enables the buttons that apply to the selection. */
    public void applySelection(SelectionContext selection) {
        // Kept so reloadButtons can apply it again to newly built items.
        this.selection = selection;
        if (selection instanceof ChildRegistry) {
            selectionUpdater.setSelection((ChildRegistry) selection);
            SwingUtilities.invokeLater(selectionUpdater);
        } else {
            // Any other selection, null included, disables the buttons.
            SelectionUpdater.disableButtonsOf(selectionUpdater);
        }
    }

    /** Runs the first button's action. */
    public void handlePrimaryAction(ActionEvent ev) {
        perform(0, ev);
    }

    /** Runs the second button's action. */
    public void handleSecondaryAction(ActionEvent ev) {
        perform(1, ev);
    }

    private void perform(int index, ActionEvent ev) {
        // An index past the last item, or a disabled item, does nothing.
        if (index < buttonList.size()) {
            ConfigurableButtonItem item = (ConfigurableButtonItem) buttonList.get(index);
            if (item.isEnabled()) {
                item.actionPerformed(ev);
            }
        }
    }

    /** Enables or disables the buttons whose target is of the given class. */
    public void setButtonState(Class buttonClass, boolean state) {
        for (Object o : buttonList) {
            ConfigurableButtonItem item = (ConfigurableButtonItem) o;
            // Items without a target are never changed.
            if (item.getTarget() != null && buttonClass.isInstance(item.getTarget())) {
                item.setEnabled(state);
            }
        }
    }

    /** Lays the buttons out again once the current events are handled. */
    public void relayout() {
        SwingUtilities.invokeLater(refreshTask);
    }

    /** Puts a button for each item in the row while they fit; the others go to the popup. */
    void layoutButtons() {
        // Everything is cleared first, so each call starts from an empty row and popup.
        removeAll();
        toolbarButtons.clear();
        popup.removeAll();
        // Room for the more button is kept back even when nothing overflows. Example: width 300
        // and a more button of 40 leave 260; buttons of 80 take 82 each, so three fit (246) and
        // the fourth goes to the popup.
        int available = getWidth() - moreButton.getPreferredSize().width;
        int used = 0;
        boolean overflow = false;
        for (Object o : buttonList) {
            ConfigurableButtonItem item = (ConfigurableButtonItem) o;
            JButton button = item.createButton();
            // Locked trading disables every button in the row, whatever the item says.
            button.setEnabled(item.isEnabled() && !config.isTradingLocked());
            int width = button.getPreferredSize().width + 2;
            // Once one button overflows, all later ones go to the popup too, keeping their order.
            // A width of 0 or less puts every button in the row.
            if (!overflow && (getWidth() <= 0 || used + width <= available)) {
                add(button);
                toolbarButtons.add(button);
                used += width;
            } else {
                overflow = true;
                popup.add(new JMenuItem(item));
            }
        }
        // The more button comes last, and only when the popup has entries.
        if (overflow) {
            add(moreButton);
        }
    }

    public void dispose() {
        // Destroys the items, then empties the row, popup and button list; the order listener
        // stays until removeNotify.
        buttonList.destroyAll();
        removeAll();
        popup.removeAll();
        toolbarButtons.clear();
    }

    /** The item of the popup menus that builds the buttons again. */
    public JMenuItem createMenuItem(Action action) {
        return new JMenuItem(action);
    }

    public Action getCurrent() {
        // The action that rebuilds the buttons; the same instance on every call.
        return reloadAction;
    }

    /** Builds the items from the configuration again and lays them out at once, so each has its button before it is destroyed. */
    static void reloadButtons(TabGroup panel) {
        panel.buttonList.rebuild(panel.config.getButtons());
        panel.refreshTask.run();
        // A selection set earlier is applied again, so the new items get the enabled state it
        // calls for.
        if (panel.selection != null) {
            panel.applySelection(panel.selection);
        }
    }

    /**
     * Accessors for the helper classes of this package; they return the live fields, not copies.
     */
    static ButtonsMgr configOf(TabGroup panel) {
        return panel.config;
    }

    static ButtonList buttonListOf(TabGroup panel) {
        return panel.buttonList;
    }

    static List buttonItemsOf(TabGroup panel) {
        return panel.buttonList;
    }

    static List<JButton> toolbarButtonsOf(TabGroup panel) {
        return panel.toolbarButtons;
    }

    static SelectionContext selectionOf(TabGroup panel) {
        return panel.selection;
    }

    static Runnable refreshTaskOf(TabGroup panel) {
        return panel.refreshTask;
    }

    static TabGroup menuFactoryOf(TabGroup panel) {
        return panel;
    }

    static TabGroup currentOf(TabGroup panel) {
        return panel;
    }

    static JPopupMenu popupOf(TabGroup panel) {
        return panel.popup;
    }

    public void setBackgroundColor(java.awt.Color color) {
        setBackground(color);
    }
}
