/*
 * On every configuration change, reapplies the news display settings to a newswire panel's header.
 * Only when the page content or the layout mode has changed does it record the new state and
 * notify the panel's content listener.
 */
package feature.rss.newswire;

import belvalio.NewswirePageContent;

import trader.configuration.ConfigListener;

class PageSettingsListener implements ConfigListener {

    PageSettingsListener(final NewswirePanel newswirePanel) {
        this.panel = newswirePanel;
    }

    @Override
    public void onConfigChanged() {
        NewswirePanel.headerOf(panel).applySettings(NewswirePanel.getNewsManager().getDisplaySettings());
        NewswirePanel.headerOf(panel).repaint();
        NewswirePageContent oldContent = NewswirePanel.previousContentOf(panel);
        if (!oldContent.matches(NewswirePanel.contentOf(panel))
         || NewswirePanel.layoutModeOf(panel) != NewswirePanel.getMainContext().getUserSettings().getNewsSettings().getLayoutMode()) {
            oldContent = NewswirePanel.previousContentOf(panel);
            // The stored mode, content copy and unapplied flag are updated before the listener
            // runs, and the listener receives the snapshot taken before this change.
            NewswirePanel.setLayoutMode(panel, NewswirePanel.getMainContext().getUserSettings().getNewsSettings().getLayoutMode());
            NewswirePanel.setPreviousContent(panel, NewswirePanel.contentOf(panel).copy());
            NewswirePanel.setContentApplied(panel, false);
            NewswirePanel.contentListenerOf(panel).onContentChanged(oldContent);
        }
    }

    final NewswirePanel panel;
}
