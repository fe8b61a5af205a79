package jtoolbar;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.SourceCapability;

import jclient.AppContext;

import jutils.StringUtils;

import pelbetec.HotkeyException;
import pelbetec.ShowTopNewsWindowAction;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;

/**
 * The top-news entry shown when several sources deliver top news: it lists them, and any of them
 * opens the top news window, which shows the top news of every source.
 */
class TopNewsChooserAction extends TaggedAction implements ToolbarAction {

    TopNewsChooserAction() {
        super(ActionTags.TOP_NEWS);
    }

    @Override
    public void performAction(ActionEvent e) {
        // The list needs a component to drop down from. With a null event or a source that is not
        // a component, the window opens directly.
        final Component source = e != null && e.getSource() instanceof Component ? (Component) e.getSource() : null;
        List selections = AppContext.getInstance().newsManager().sources().withCapability(SourceCapability.TOP_NEWS);
        // With fewer than two sources there is nothing to choose, so the list is skipped.
        if (source == null || selections.size() < 2) {
            openTopNews(source);
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (Iterator i = selections.iterator(); i.hasNext();) {
            NewsSelection selection = (NewsSelection) i.next();
            JMenuItem item = new JMenuItem(selection.getName());
            item.addActionListener(ev -> openTopNews(source));
            menu.add(item);
        }
        // A y of the source's height puts the list just below the button.
        menu.show(source, 0, source.getHeight());
    }

    private static void openTopNews(Component source) {
        try {
            new ShowTopNewsWindowAction().execute(AppContext.getInstance(), source);
        } catch (HotkeyException ex) {
            StringUtils.error(ex);
        }
    }
}
