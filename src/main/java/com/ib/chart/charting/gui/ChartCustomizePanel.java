/*
 * Base for the sections of a chart customize popup: each section has a menu section titled from
 * its tag, an Add button, a select-all check box and a panel, while subclasses supply the items,
 * the Add rule and the save and cancel handling. Selection state lives in selectedItems, which
 * reset empties before asking the subclass to refresh its items. applySelection passes a check box
 * to the items and then marks the select-all box selected only when that box was the one passed.
 * Static helpers and styleComponents handle mouse-over highlighting, using a background chosen
 * from the current theme name.
 */
package com.ib.chart.charting.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ib.chart.ChartWindow2;

import cybezo.settings.ChartWindowConfig;

import jtoolbar.ToolbarPanel2;

import veldaren.menu.MenuSection;
import veldaren.plaf.DefaultColorsFactory;

import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;

public abstract class ChartCustomizePanel {
    static final int ICON_SIZE = 16;
    static final int GAP_SIZE = 3;
    static final int PANEL_PADDING = 20;

    static final Font TITLE_FONT = SwingUiUtils.shrinkFont(1);

    static final Font LABEL_FONT = SwingUiUtils.shrinkFont(2);

    /**
     * The section's items; reset empties it, containsItem tests membership, and getItemsOf hands
     * the same list to other classes in the package.
     */
    private final List selectedItems = new ArrayList();
    private final MenuSection menu;

    /**
     * Shows both text and icon; updateAddButton enables it from isAddEnabled.
     */
    private final ToolbarPanel2 addButton = new AddToolbarButton(
        this,
        "Add",
        ImageCatalog.ADD
    ).showText(true);

    /**
     * Its listener, added in the constructor, is a SelectAllListener for this section.
     */
    private final SelectAllCheckBox selectAllBox = new SelectAllCheckBox();

    private final CustomizePopup owner;
    private final JPanel panel = new JPanel();

    // Defaults to 0; a non-zero value selects the alternate branches throughout this package.
    public static int fallbackMode;

    ChartWindow2 getChart() {
        return owner.getChartWindow();
    }

    ChartWindowConfig getConfig() {
        return this.getChartData().getWindowConfig();
    }

    com.ib.chart.charting.axis.ChartData getChartData() {
        return getChartController().getChartData();
    }

    JPanel getPanel() {
        return panel;
    }

    CustomizePopup getOwner() {
        return owner;
    }

    boolean isOwnerEnabled() {
        return owner.isActive();
    }

    com.ib.chart.charting.ChartController getChartController() {
        return owner.getChartController();
    }

    /**
     * Picked by getBackgroundColor: the first for a theme named dark, the second for one named
     * light, the third for any other theme.
     */
    private static Color darkThemeBackground = Color.LIGHT_GRAY;
    private static Color lightThemeBackground = new Color(102, 215, 237);
    private static final Color defaultBackground = new Color(179, 209, 238);

    protected ToolbarPanel2 getAddButton(){
        return addButton;
    }

    protected JCheckBox getSelectAllBox(){
        return selectAllBox;
    }

    protected MenuSection getMenu(){
        return menu;
    }

    protected boolean isOwnerVisible(){
        return owner.isDisplayed();
    }

    protected abstract void initItems();
    protected abstract List getItems();
    protected abstract boolean isAddEnabled();
    protected abstract void refreshItems();
    protected abstract void onSaveCustomize();
    protected abstract void onCancelCustomize();
    /**
     * Empty hook that subclasses may override.
     */
    protected void onInit(){};

    /**
     * The menu section takes its title from the tag's text.
     */
    ChartCustomizePanel(
        CustomizePopup owner,
        ActionTag tag
    ) {
        super();
        this.owner = owner;
        this.menu = MenuSection.create(tag.getText());
        this.selectAllBox.addActionListener(new SelectAllListener(this));
    }

    public boolean containsItem(Object item){
        return this.selectedItems.contains(item);
    }

    /**
     * Final, so every reset empties the list before the subclass refreshes its items.
     */
    public final void reset() {
        this.selectedItems.clear();
        refreshItems();
    }

    protected void selectAll(){
        applySelection(selectAllBox);
    }

    /**
     * Each item updates itself from the given box, then the select-all box is selected only if it
     * was the box passed; a row's own check box therefore deselects select-all. With a non-zero
     * fallbackMode only the first item is updated and the method returns before the select-all box
     * is touched.
     */
    protected void applySelection(JCheckBox checkBox) {
        for (Object o : getItems()) {
            SelectableItem item = (SelectableItem) o;
            item.updateSelection(checkBox);
            if (ChartCustomizePanel.fallbackMode != 0) {
                return;
            }
            if (ChartCustomizePanel.fallbackMode != 0) {
                break;
            }
        }
        getSelectAllBox().setSelected(getSelectAllBox() == checkBox);
    }

    protected void packOwner(){
        owner.pack();
    }

    /**
     * The theme name is compared ignoring case. Under fallbackMode 0, dark gives light gray, light
     * gives RGB 102, 215, 237, and any other name gives 179, 209, 238. With a non-zero
     * fallbackMode the light check is skipped, so a dark theme gets 102, 215, 237 and every other
     * theme the default.
     */
    protected Color getBackgroundColor() {
        boolean isDark = StringUtils.equalsIgnoreCase(DefaultColorsFactory.getThemeName(),"dark");

        if (ChartCustomizePanel.fallbackMode == 0) {
            if (isDark) {
                return darkThemeBackground;
            }

            isDark = StringUtils.equalsIgnoreCase(DefaultColorsFactory.getThemeName(),"light");
        }

        if (isDark) {
            return lightThemeBackground;
        }

        return defaultBackground;
    }


    /**
     * isAddEnabled is read on the calling thread. Under fallbackMode 0, with useEDT false the
     * button is set at once; with true the change is posted through StringUtils.runOnEdt as an
     * AddButtonUpdater, and the method returns before its last line.
     */
    protected void updateAddButton(boolean useEDT){
        boolean isEnabled = isAddEnabled();

        if(ChartCustomizePanel.fallbackMode == 0){
            if(!useEDT){
                getAddButton().setEnabled(isEnabled);
                return;
            }

            StringUtils.runOnEdt(new AddButtonUpdater(this,isEnabled));
        }

        if(ChartCustomizePanel.fallbackMode == 0){
            return;
        }

        getAddButton().setEnabled(isEnabled);
    }


    /**
     * Under fallbackMode 0 the same adapter is added to each component in array order; an empty
     * array adds none.
     */
    protected static void addMouseAdapter(MouseAdapter adapter, JComponent[] components){
        JComponent[] targets = components;
        JComponent component;
        for (int count = targets.length, index = 0; index < count; ++index){
            component = components[index];
            component.addMouseListener(adapter);
            if(ChartCustomizePanel.fallbackMode !=0){
                break;
            }
        }
    }


    /**
     * Under fallbackMode 0 each component gets the opacity and, when bg is not null, the
     * background, then the section panel is repainted once. Unhighlighting passes false and null,
     * which leaves each background as it was and only turns opacity off.
     */
    protected void styleComponents(boolean opaque, Color bg, JComponent[] components){
        JComponent[] targets = components;
        int count = components.length;

        for (int index = 0; index < count; ++index){
            JComponent component = targets[index];
            if(ChartCustomizePanel.fallbackMode !=0){
                return;
            }

            if(ChartCustomizePanel.fallbackMode == 0){
                if(bg != null){
                    component.setBackground(bg);
                }

                component.setOpaque(opaque);
            }

            if(ChartCustomizePanel.fallbackMode !=0){
                break;
            }
        }
        getPanel().repaint();
    }


    /**
     * Labels made here use TITLE_FONT.
     */
    protected static JLabel createLabel(String text){
        JLabel label = new JLabel(text);
        label.setFont(TITLE_FONT);
        return label;
    }

    /** Shows the components highlighted in the color, or plain again. */
    void highlight(boolean on, Color color, JComponent[] components) {
        styleComponents(on, color, components);
    }

    /** The color a row under the mouse is highlighted in: the section's background. */
    Color getHighlightColor() {
        return getBackgroundColor();
    }

    /**
     * Returns the section's own list rather than a new one, so changes through it show in
     * containsItem.
     */
    static List getItemsOf(ChartCustomizePanel panel){
        return panel.selectedItems;
    }
}
