/*
 * Callback that runs once newswire page content is ready. It opens the content in a new tab with
 * the factory's window size and puts that tab's window into the stored window group.
 */
package feature.rss.newswire;

import jclient.TabWindow;

import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import feature.rss.PageContentCallback;

import trader.tab.TabItem;

class PageOpener implements PageContentCallback {

    final WindowGroup group;

    PageOpener( WindowGroup group) {
        this.group = group;
    }

    @Override
    public void contentReady( NewswirePageContent content) {
        NewswireTab tab = new NewswireTab( content);
        TabWindow w = NewswireTabFactory.getApp().getTabManager().openTab((TabItem) tab.getWintabView(),NewswireTabFactory.getWindowSize());
        // If openTab gives no window, no group is assigned.
        if (w==null) {
            return;
        }
        w.setGroup( group);
    }
}
