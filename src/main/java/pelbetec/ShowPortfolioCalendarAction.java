package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that shows the event calendar of the selected contracts' companies.
 */
public class ShowPortfolioCalendarAction extends HotkeyAction {
    /**
     * Version tag for Java serialization of the action.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Taken from the tag, so the key always matches the one the constructor registers.
     */
    public static final String KEY = ActionTags.PORTFOLIO_CALENDAR.getKey();

    public ShowPortfolioCalendarAction() {
        super(ActionTags.PORTFOLIO_CALENDAR, ApplicationMode.FINANCIAL_DATA);
    }

    /**
     * Does nothing when the source window has no hotkey handler.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // The whole selection goes to the handler, which may be empty.
            handler.showPortfolioCalendar(findSelection(source).getItems());
        }
    }
}
