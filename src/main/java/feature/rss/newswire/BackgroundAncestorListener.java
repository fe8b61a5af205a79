/*
 * Sets the background of a newswire panel's content area each time the panel joins a new ancestor
 * hierarchy. The color depends on the view mode and on which frame now holds the panel. Moves and
 * removals are ignored, so the color is only re-evaluated when the panel is added.
 */
package feature.rss.newswire;

import java.awt.Container;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import feature.lineup.LineupColors;

import jclient.ClientFrame;

import veldaren.plaf.UIFactory;
import veldaren.wintab.grid.WintabViewMode;

  class BackgroundAncestorListener implements AncestorListener
    {
        final NewswirePanel table;

        public void ancestorMoved(AncestorEvent event)
        {
        }

        public void ancestorAdded(AncestorEvent event)
        {
            // Looked up before the mode check because the non-compact branch compares it with the
            // main frame. Swing returns null when there is no ClientFrame ancestor, and null also
            // counts as not the main frame.
            Container pane =
                    SwingUtilities.getAncestorOfClass(ClientFrame.class,
                            this.table);

            if (NewswirePanel.getViewMode(this.table) == WintabViewMode.COMPACT) {
                NewswirePanel.getContentPanel(this.table).setBackground(LineupColors.BACKGROUND);
            } else if (pane != NewswirePanel.getAppContext().getMainFrame()) {
                // Outside the main frame, a custom theme's palette color wins over the
                // look-and-feel's NewsPanel.background entry. In the main frame in a non-compact
                // mode, the background is left untouched.
                NewswirePanel.getContentPanel(this.table).setBackground(
                        UIFactory.getTheme().isCustom()
                        ? UIFactory.getPalette().getPanelBackground() :
                        UIManager.getColor("NewsPanel.background"));
            }
        }

        public void ancestorRemoved(AncestorEvent event)
        {
        }

        BackgroundAncestorListener(NewswirePanel table)
        {
            this.table = table;
        }
    }
