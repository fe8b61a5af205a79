package pelbetec;

import java.awt.Component;

import belvalio.NewswirePageContent;

import feature.rss.newswire.NewsSelection;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;
import trader.tab.TabCreationException;
import trader.tab.TradeWindow;

/**
 * Opens a news window with the research of one source, or of all research sources.
 */
public class ShowResearchNewsWindowAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Research";

    /** Makes the action for a research source; a null selection stands for all sources. */
    public static final ActionSource ACTION_SOURCE = new ActionSource() {
        public HotkeyAction createAction(NewsSelection selection) {
            return new ShowResearchNewsWindowAction(selection);
        }
    };

    /**
     * Null when the action covers all research sources.
     */
    private final NewsSelection selection;

    public ShowResearchNewsWindowAction(NewsSelection selection) {
        super(KEY, ActionTags.RESEARCH, ApplicationMode.FINANCIAL_DATA);
        this.selection = selection;
    }

    public NewsSelection getNewsSelection() {
        return selection;
    }

    /**
     * A new unfiltered window opens when there is no selection or the selection has no source.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        NewswirePageContent content = new NewswirePageContent();
        if (selection != null && selection.getSource() != null) {
            // The filter is set before the content is attached, so the window opens already
            // filtered.
            content.setFilteredSource(selection.getSource().getName());
        }
        try {
            TradeWindow window = context.getServices().getTabManager().createTab(NewswirePageContent.class, null);
            content.attach(context, window);
            window.setVisible(true);
        } catch (TabCreationException e) {
            // Tab failures keep only the message of the original exception.
            throw new HotkeyException(e.getMessage());
        }
    }
}
