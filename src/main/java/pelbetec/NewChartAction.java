/*
 * Hotkey action that opens a real-time chart for the selected object on the frame of the focused
 * component's hotkey handler. It is offered for a selection only when charting is enabled and the
 * selection kind is supported.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.Charts;

import pelbetec.selection.ContextAction;
import pelbetec.selection.SelectionContext;

import ji18n.Language;

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Creates new real-time chart
 */

public class NewChartAction extends HotkeyAction implements ContextAction {

    /**
     * Pairs this class with the NEW_CHART tag.
     */
    public final static HotkeyActionFactory ACTION = new HotkeyActionFactory(
    		NewChartAction.class, ActionTags.NEW_CHART
    );
    public final static String SHOW_CHARTS_LABEL = "Show_real-time_charts";
    
    private static final long serialVersionUID = 1L;
    public final static String HOTKEY_KEY = "NewChart_HotKey";

    public String getDescription() {
        return Language.getString(HOTKEY_KEY);
    }

    public Class getChartClass() {
        return Charts.chartFactory.getFrameClass();
    }

    public NewChartAction() {
        // The same key serves as both the label key and the hotkey key, and getDescription
        // translates it.
        super(HOTKEY_KEY, HOTKEY_KEY, ApplicationMode.FINANCIAL_DATA);
    }

    public void execute(AppContext appCtx, Component source) {
        HotkeyHandler handler = findHandler( source);
        // Without a handler nothing happens and nothing is logged.
        if (handler != null) {
            Charts.chartFactory.openChart(
                    handler.getFrame(), 0, findSelectedObject(source) );
        }
    }

	public boolean isApplicable(SelectionContext context) {
        return Charts.isChartingEnabled() &&
                supportsKind(context.getKind());
	}

	public boolean isVisible( SelectionContext context) {return true;}
	
}
