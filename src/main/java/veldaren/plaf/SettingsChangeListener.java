package veldaren.plaf;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.UISettings;

/**
 * On the UI settings: when the large-size setting changes, the static title sizes follow it and
 * every open title pane is updated.
 */
class SettingsChangeListener implements ChangeListener {
    final UISettings settings;

    SettingsChangeListener(UISettings settings) {
        this.settings = settings;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        boolean large = settings.isLargeSize();
        // The current size is read from the title pane's button size: anything other than the
        // default counts as large.
        boolean current = BladeTitlePane.buttonSize != BladeTitlePane.DEFAULT_BUTTON_SIZE;
        // Only a real change of size is applied; other settings changes leave the panes alone.
        if (large != current) {
            BladeTitlePane.setLargeSize(large);
            // Updating the open panes is queued after the static sizes change.
            jutils.StringUtils.invokeLater(new LargeSizeUpdateTask(large));
        }
    }
}
