package com.ib.chart.action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import com.ib.chart.ChartWindow2;
import com.ib.chart.gui.AbstractChartPanel;
import com.ib.chart.subchart.SubchartManager;

import trader.action.MethodAction;
import trader.action.TaggedAction;

/**
 * The menu and toolbar actions of a chart window (a top-level chart window or the chart of an order
 * ticket). Most actions call the window's own command method by name (onZoomIn, onGoTo, ...); the
 * edit, lock and link actions work on the subchart the actions are bound to.
 */
public class ChartActions {

    private final ChartWindow2 window;
    private final List<Action> actions = new ArrayList<Action>();
    /**
     * Volatile because actions read it when they run while bindSubchart may set it on another
     * thread; each task copies it to a local once, so it can't turn null between the check and the
     * use.
     */
    private volatile AbstractChartPanel subchart;

    private final Action chartParametersAction;
    private final Action crosshairAction;
    private final Action goToAction;
    private final Action goToNowAction;
    private final Action zoomInAction;
    private final Action zoomOutAction;
    private final Action volumeAction;
    private final Action undoAction;
    private final Action redoAction;
    private final Action refreshAction;
    private final Action addArrowAction;
    private final Action fibonacciAction;
    private final Action removeMarkerAction;
    private final Action removeAllMarkersAction;
    private final Action dashboardAction;
    private final Action configureAction;
    private final Action closeAction;
    private final Action exitAction;
    private final Action printAction;
    private final Action timeAndSalesAction;
    private final Action saveTemplateAction;
    private final Action loadTemplateAction;
    private final Action editAction;
    private final Action lockAction;
    private final Action linkAction;
    private final ActionGroup barTypeSelector;
    private final ActionGroup spacingSelector;
    private final ActionGroup drawingTools;

    /**
     * The single actions are made before the groups, since the groups add the same action fields
     * and would otherwise hold nulls.
     */
    public ChartActions(ChartWindow2 window) {
        this.window = window;
        // The method is named as a string, so the compiler doesn't check it against the window;
        // renaming a window method needs the string changed too.
        chartParametersAction = windowAction("Chart_Parameters", "onPrimaryChartParameters");
        crosshairAction = windowAction("Crosshair", "onToggleCrosshair");
        goToAction = windowAction("Go_To", "onGoTo");
        goToNowAction = windowAction("Go_To_Now", "onGoToNow");
        zoomInAction = windowAction("Zoom_In", "onZoomIn");
        zoomOutAction = windowAction("Zoom_Out", "onZoomOut");
        volumeAction = windowAction("Show_Volume", "onShowHideVolume");
        undoAction = windowAction("Undo", "onUndo");
        redoAction = windowAction("Redo", "onRedo");
        refreshAction = windowAction("Refresh", "onRefresh");
        addArrowAction = windowAction("Add_Arrow", "onAddArrow");
        fibonacciAction = windowAction("Fibonacci_Line", "onAddFibonacciLine");
        removeMarkerAction = windowAction("Remove_Marker", "onRemoveMarker");
        removeAllMarkersAction = windowAction("Remove_All_Markers", "onRemoveAllMarker");
        dashboardAction = windowAction("Dashboard", "onOpenDashboard");
        configureAction = windowAction("Configure", "onConfigure");
        exitAction = windowAction("Exit", "onExit");
        printAction = windowAction("Print", "onPrint");
        timeAndSalesAction = windowAction("Time_and_sales", "onTimeSales");
        saveTemplateAction = windowAction("Save_Template", "onSaveChartTemplate");
        loadTemplateAction = windowAction("Open_Template", "onOpenChartTemplate");
        // Close, edit, lock and link work on this object's state and the bound subchart, so they
        // run a task instead of a window method.
        closeAction = add(new RunAction("Close", new Runnable() {
            public void run() {
                close();
            }
        }));
        editAction = add(new RunAction("Edit", new Runnable() {
            public void run() {
                AbstractChartPanel panel = subchart;
                if (panel != null) {
                    panel.onEdit();
                }
            }
        }));
        // The task reads lockAction when it runs, after the constructor has assigned the field.
        lockAction = add(new RunAction("Lock", new Runnable() {
            public void run() {
                AbstractChartPanel panel = subchart;
                if (panel instanceof com.ib.chart.gui.Subchart) {
                    com.ib.chart.gui.Subchart chart = (com.ib.chart.gui.Subchart) panel;
                    chart.setLocked(!chart.isLocked());
                    // The selected state is taken from the subchart after the toggle, so bound
                    // check box items show the real lock.
                    lockAction.putValue(Action.SELECTED_KEY, Boolean.valueOf(chart.isLocked()));
                }
            }
        }));
        linkAction = add(new RunAction("Link", new Runnable() {
            public void run() {
                // Only a top-level ChartWindow has a subchart manager; elsewhere linking does
                // nothing.
                SubchartManager manager = getSubchartManager();
                if (manager != null) {
                    manager.setLinked(!manager.isLinked());
                    linkAction.putValue(Action.SELECTED_KEY, Boolean.valueOf(manager.isLinked()));
                }
            }
        }));
        barTypeSelector = new ActionGroup("Bar_Type");
        // The bar type toggle lives only in this group, not in a field of its own.
        barTypeSelector.add(windowAction("Toggle_Bar_Type", "onToggleBarType"));
        spacingSelector = new ActionGroup("Spacing");
        spacingSelector.add(windowAction("Add_Horizontal_Space", "onAddHorizontalSpace"));
        spacingSelector.add(windowAction("Remove_Horizontal_Space", "onRemoveHorizontalSpace"));
        drawingTools = new ActionGroup("Tools");
        // The group holds the same Action objects as the fields, so enabling or disabling one
        // changes both.
        drawingTools.add(addArrowAction);
        drawingTools.add(fibonacciAction);
        drawingTools.add(removeMarkerAction);
        drawingTools.add(removeAllMarkersAction);
    }

    /**
     * Made on the first call, under the lock, so each exists at most once; destroy only turns off
     * the actions made by that time.
     */
    private Action autoScaleAction;
    private Action resetZoomAction;
    private Action addStudyAction;
    private Action editStudiesAction;
    private Action studyTemplateAction;
    private Action copyAction;
    private Action detachAction;
    private Action syncAction;
    private ActionGroup periodGroup;
    private ActionGroup windowGroup;

    /** Fits the chart's range to its data again. */
    public synchronized Action autoScaleAction() {
        if (autoScaleAction == null) {
            autoScaleAction = add(new RunAction("Auto_Scale", new Runnable() {
                public void run() {
                    AbstractChartPanel panel = subchart;
                    if (panel != null) {
                        // Only a bound subchart is affected; with none the action does nothing.
                        panel.resetScroll();
                        panel.repaintChart();
                    }
                }
            }));
        }
        return autoScaleAction;
    }

    /** The period commands: go to a time, go to now, the next bar size. */
    public synchronized ActionGroup periodGroup() {
        if (periodGroup == null) {
            periodGroup = new ActionGroup("Period");
            periodGroup.add(goToAction);
            periodGroup.add(goToNowAction);
            // Change bar size is reachable only through this group.
            periodGroup.add(windowAction("Change_Bar_Size", "onChangeBarSize"));
        }
        return periodGroup;
    }

    /** Shows the chart's whole period again, unzoomed. */
    public synchronized Action resetZoomAction() {
        if (resetZoomAction == null) {
            resetZoomAction = add(new RunAction("Reset_Zoom", new Runnable() {
                public void run() {
                    AbstractChartPanel panel = subchart;
                    if (panel != null) {
                        panel.getChart().getPeriodController().resetView();
                        panel.resetScroll();
                        panel.refreshChart();
                    }
                }
            }));
        }
        return resetZoomAction;
    }

    /** Opens the chart parameters to add a study. */
    public synchronized Action addStudyAction() {
        if (addStudyAction == null) {
            addStudyAction = add(new RunAction("Add_Study", new Runnable() {
                public void run() {
                    AbstractChartPanel panel = subchart;
                    if (panel != null) {
                        panel.addIndicator(null);
                    }
                }
            }));
        }
        return addStudyAction;
    }

    public synchronized Action editStudiesAction() {
        if (editStudiesAction == null) {
            // Opens the same window method as the chart parameters action.
            editStudiesAction = windowAction("Edit_Studies", "onPrimaryChartParameters");
        }
        return editStudiesAction;
    }

    /** Applies a template (which carries studies) to the chart. */
    public synchronized Action studyTemplateAction() {
        if (studyTemplateAction == null) {
            // Uses the same window method as the open template action.
            studyTemplateAction = windowAction("Study_Template", "onOpenChartTemplate");
        }
        return studyTemplateAction;
    }

    /** Copies a picture of the chart to the clipboard. */
    public synchronized Action copyAction() {
        if (copyAction == null) {
            copyAction = add(new RunAction("Copy", new Runnable() {
                public void run() {
                    AbstractChartPanel panel = subchart;
                    // Without a bound subchart or a JFreeChart there is nothing to copy.
                    if (panel == null || panel.getChart().getJFreeChart() == null) {
                        return;
                    }
                    // A panel not yet laid out has size 0, and a BufferedImage of width or height
                    // 0 can't be made.
                    int width = Math.max(panel.getWidth(), 1);
                    int height = Math.max(panel.getHeight(), 1);
                    java.awt.image.BufferedImage image = panel.getChart().getJFreeChart().createBufferedImage(width, height);
                    // A null owner means no notice when the clipboard contents change later.
                    java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageSelection(image), null);
                }
            }));
        }
        return copyAction;
    }

    /** Takes the chart out of its window's group, or puts it back. */
    public synchronized Action detachAction() {
        if (detachAction == null) {
            detachAction = add(new RunAction("Detach", new Runnable() {
                public void run() {
                    AbstractChartPanel panel = subchart;
                    if (panel instanceof com.ib.chart.gui.Subchart) {
                        com.ib.chart.gui.Subchart chart = (com.ib.chart.gui.Subchart) panel;
                        chart.setUngrouped(!chart.isUngrouped());
                        detachAction.putValue(Action.SELECTED_KEY, Boolean.valueOf(chart.isUngrouped()));
                    }
                }
            }));
        }
        return detachAction;
    }

    /** Gives all the subcharts of the window the period of the current one. */
    public synchronized Action syncAction() {
        if (syncAction == null) {
            syncAction = add(new RunAction("Sync", new Runnable() {
                public void run() {
                    com.ib.chart.ChartWindow.syncSubchartPeriods(window);
                }
            }));
        }
        return syncAction;
    }

    /** The window groups the window can join. */
    public synchronized ActionGroup windowGroup() {
        if (windowGroup == null) {
            windowGroup = new ActionGroup("Window_Group");
            for (belvalio.WindowGroup group : belvalio.WindowGroup.values()) {
                // GROUP_UNKNOWN isn't offered as a choice.
                if (group == belvalio.WindowGroup.GROUP_UNKNOWN) {
                    continue;
                }
                // Captured per iteration, so each action joins its own group.
                final belvalio.WindowGroup choice = group;
                // Also added to actions, so destroy turns the group choices off too.
                windowGroup.add(add(new RunAction(group.toString(), new Runnable() {
                    public void run() {
                        // Only a top-level ChartWindow has a group; for other windows the choice
                        // does nothing.
                        if (window instanceof com.ib.chart.ChartWindow) {
                            ((com.ib.chart.ChartWindow) window).setGroup(choice);
                        }
                    }
                })));
            }
        }
        return windowGroup;
    }

    /** The buy action of the quick-trade bar; general for the selected contract. */
    public static pelbetec.HotkeyAction createBuyAction(boolean general) {
        return ChartOrderActions.buyAction(general);
    }

    public static pelbetec.HotkeyAction createSellAction(boolean general) {
        return ChartOrderActions.sellAction(general);
    }

    /** The extra action of the quick-trade bar: closing the position in the chart's contract. */
    public static pelbetec.HotkeyAction createExtraAction() {
        return ChartOrderActions.closePositionAction();
    }

    /** A picture on the clipboard. */
    private static final class ImageSelection implements java.awt.datatransfer.Transferable {
        private final java.awt.Image image;

        ImageSelection(java.awt.Image image) {
            this.image = image;
        }

        public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
            // A new array on each call, so a caller can't change what later callers get.
            return new java.awt.datatransfer.DataFlavor[] { java.awt.datatransfer.DataFlavor.imageFlavor };
        }

        public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor flavor) {
            return java.awt.datatransfer.DataFlavor.imageFlavor.equals(flavor);
        }

        public Object getTransferData(java.awt.datatransfer.DataFlavor flavor) throws java.awt.datatransfer.UnsupportedFlavorException {
            if (!isDataFlavorSupported(flavor)) {
                // Any other flavor is refused, as the Transferable contract asks.
                throw new java.awt.datatransfer.UnsupportedFlavorException(flavor);
            }
            return image;
        }
    }

    private Action windowAction(String labelKey, String methodName) {
        return add(new MethodAction(window, labelKey, null, methodName));
    }

    private Action add(Action action) {
        // Every action is kept here so destroy can turn it off.
        actions.add(action);
        return action;
    }

    /** Closes a top-level chart window; the chart of another window is only hidden. */
    private void close() {
        // A top-level window exits; another window's frame is only hidden, and without a frame
        // nothing happens.
        if (window instanceof com.ib.chart.ChartWindow) {
            ((com.ib.chart.ChartWindow) window).onExit();
        } else if (window.getFrame() != null) {
            window.getFrame().setVisible(false);
        }
    }

    private SubchartManager getSubchartManager() {
        if (window instanceof com.ib.chart.ChartWindow) {
            return ((com.ib.chart.ChartWindow) window).getSubchartManager();
        }
        return null;
    }

    public ChartWindow2 getWindow() {
        return window;
    }

    /** The subchart the edit and lock actions work on: the window's current one. */
    public void bindSubchart(AbstractChartPanel subchart) {
        // A null subchart unbinds; the edit, lock and copy tasks then do nothing.
        this.subchart = subchart;
        if (subchart instanceof com.ib.chart.gui.Subchart) {
            // The lock state is only taken from a Subchart; other panels leave it as it was.
            lockAction.putValue(Action.SELECTED_KEY, Boolean.valueOf(((com.ib.chart.gui.Subchart) subchart).isLocked()));
        }
        SubchartManager manager = getSubchartManager();
        if (manager != null) {
            linkAction.putValue(Action.SELECTED_KEY, Boolean.valueOf(manager.isLinked()));
        }
        // Edit needs a bound subchart, so it is off without one.
        editAction.setEnabled(subchart != null);
    }

    public AbstractChartPanel getBoundSubchart() {
        return subchart;
    }

    /**
     * Getters for menus and toolbars; several actions have a second getter below under the context
     * menu's names.
     */
    public Action getChartParametersAction() { return chartParametersAction; }
    public Action getCrosshairAction() { return crosshairAction; }
    public Action getGoToAction() { return goToAction; }
    public Action getGoToNowAction() { return goToNowAction; }
    public Action getZoomInAction() { return zoomInAction; }
    public Action getZoomOutAction() { return zoomOutAction; }
    public Action getVolumeAction() { return volumeAction; }
    public Action getUndoAction() { return undoAction; }
    public Action getRedoAction() { return redoAction; }
    public Action getRefreshAction() { return refreshAction; }
    public Action getAddArrowAction() { return addArrowAction; }
    public Action getFibonacciAction() { return fibonacciAction; }
    public Action getRemoveMarkerAction() { return removeMarkerAction; }
    public Action getRemoveAllMarkersAction() { return removeAllMarkersAction; }
    public Action getDashboardAction() { return dashboardAction; }
    public Action getConfigureAction() { return configureAction; }
    public Action getCloseAction() { return closeAction; }
    public Action getExitAction() { return exitAction; }
    public Action getEditAction() { return editAction; }
    public ActionGroup getBarTypeSelector() { return barTypeSelector; }
    public ActionGroup getSpacingSelector() { return spacingSelector; }

    // the names the chart's context menu uses
    public Action crosshairAction() { return crosshairAction; }
    public Action zoomInAction() { return zoomInAction; }
    public Action zoomOutAction() { return zoomOutAction; }
    public Action refreshAction() { return refreshAction; }
    public Action printAction() { return printAction; }
    public Action closeAction() { return closeAction; }
    public Action timeAndSalesAction() { return timeAndSalesAction; }
    public Action saveTemplateAction() { return saveTemplateAction; }
    public Action loadTemplateAction() { return loadTemplateAction; }
    /**
     * The same action as getConfigureAction.
     */
    public Action propertiesAction() { return configureAction; }
    public Action lockAction() { return lockAction; }
    public Action linkAction() { return linkAction; }
    public ActionGroup barTypeGroup() { return barTypeSelector; }
    /** The drawing tools: arrows, Fibonacci lines and the removal of marks. */
    public ActionGroup toolGroup() { return drawingTools; }

    /** A check box menu item that shows and toggles the action's selected state. */
    public static JCheckBoxMenuItem toCheckBoxItem(Action action) {
        return new JCheckBoxMenuItem(action);
    }

    /**
     * The same as toCheckBoxItem.
     */
    public static JCheckBoxMenuItem asCheckBoxItem(Action action) {
        return toCheckBoxItem(action);
    }

    public static JMenuItem asMenuItem(Action action) {
        // A new item on each call; items built on one Action follow its enabled and label state.
        return new JMenuItem(action);
    }

    /** The window is gone: the actions are turned off and let go of it. */
    public void destroy() {
        // Disabling the action turns off every menu item and button built on it.
        for (Action action : actions) {
            action.setEnabled(false);
        }
        // Dropped so the tasks find no subchart and do nothing.
        subchart = null;
    }

    public void dispose() {
        // The same as destroy.
        destroy();
    }

    /** An action that runs a task of these actions. */
    private static final class RunAction extends TaggedAction {
        private static final long serialVersionUID = 1L;
        private final Runnable task;

        RunAction(String labelKey, Runnable task) {
            // The label is looked up once, when the action is made.
            super(ji18n.Language.get(labelKey));
            this.task = task;
        }

        @Override
        public void performAction(ActionEvent e) {
            task.run();
        }
    }

    /** A titled group of actions, shown as a submenu. */
    public static final class ActionGroup {
        private final String titleKey;
        private final List<Action> members = new ArrayList<Action>();

        ActionGroup(String titleKey) {
            this.titleKey = titleKey;
        }

        void add(Action action) {
            members.add(action);
        }

        public List<Action> getActions() {
            // The group's own list, not a copy; changes to it change the group.
            return members;
        }

        public veldaren.LocalizedMenu createMenu() {
            // Each call builds a new menu whose items share the group's actions.
            veldaren.LocalizedMenu menu = new veldaren.LocalizedMenu(titleKey);
            for (Action action : members) {
                menu.add(new JMenuItem(action));
            }
            return menu;
        }

        public veldaren.ActionMenuItem createMenuItem() {
            // Each call builds a new item whose entries share the group's actions.
            veldaren.ActionMenuItem item = new veldaren.ActionMenuItem(ji18n.Language.get(titleKey));
            for (Action action : members) {
                item.add(new JMenuItem(action));
            }
            return item;
        }
    }
}
