/*
 * Action listener for a news-item link that runs the shared SsoAction when fired.
 */
package feature.configure.data_holders;

import feature.rss.newswire.NewsSelection;
import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SsoLinkListener implements ActionListener
{

    final NewswireSettingsPanel parent;
    final NewsSelection newsItem;

    SsoLinkListener(NewswireSettingsPanel parent, NewsSelection newsItem)
    {
        super();
        this.parent = parent;
        this.newsItem = newsItem;
    }

    /**
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Selectable items pass an empty string; other items pass their conids as formatted by
        // SsoAction.formatConids.
        SsoAction.INSTANCE.execute(newsItem.isSelectable() ? "" : SsoAction.formatConids(newsItem.getConids()));
    }

}
