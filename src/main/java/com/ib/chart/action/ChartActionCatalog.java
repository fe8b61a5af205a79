package com.ib.chart.action;

import cybezo.settings.ChartAction;

/**
 * The actions a chart window can put on its toolbar, by the ids the saved toolbar items use.
 */
public final class ChartActionCatalog {

    /**
     * Each action's id equals its index, so ALL_ACTIONS[id] is the action with that id. Saved
     * toolbar items refer to these ids, so inserting or reordering entries changes what a saved
     * item means; a new action goes at the end with the next id.
     */
    public static final ChartAction[] ALL_ACTIONS = {
        new ChartAction(0, "Chart_Parameters"),
        new ChartAction(1, "Crosshair"),
        new ChartAction(2, "Go_To"),
        new ChartAction(3, "Go_To_Now"),
        new ChartAction(4, "Zoom_In"),
        new ChartAction(5, "Zoom_Out"),
        new ChartAction(6, "Show_Volume"),
        new ChartAction(7, "Undo"),
        new ChartAction(8, "Redo"),
        new ChartAction(9, "Refresh"),
        new ChartAction(10, "Add_Arrow"),
        new ChartAction(11, "Fibonacci_Line"),
        new ChartAction(12, "Remove_Marker"),
        new ChartAction(13, "Remove_All_Markers"),
        new ChartAction(14, "Dashboard"),
        new ChartAction(15, "Configure"),
        new ChartAction(16, "Print"),
        new ChartAction(17, "Time_and_sales"),
        new ChartAction(18, "Save_Template"),
        new ChartAction(19, "Open_Template"),
        new ChartAction(20, "Toggle_Bar_Type"),
        new ChartAction(21, "Add_Horizontal_Space"),
        new ChartAction(22, "Remove_Horizontal_Space"),
        new ChartAction(23, "Auto_Scale"),
        new ChartAction(24, "Change_Bar_Size"),
        new ChartAction(25, "Reset_Zoom"),
        new ChartAction(26, "Add_Study"),
        new ChartAction(27, "Edit_Studies"),
        new ChartAction(28, "Copy"),
        new ChartAction(29, "Detach"),
        new ChartAction(30, "Link"),
        new ChartAction(31, "Lock"),
    };

    /** The action of a toolbar item that names no known action: the chart parameters. */
    public static final ChartAction DEFAULT_ACTION = ALL_ACTIONS[0];

    /**
     * Holds only constants; never instantiated.
     */
    private ChartActionCatalog() {
    }
}
