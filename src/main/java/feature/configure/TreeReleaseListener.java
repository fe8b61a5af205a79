package feature.configure;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The popup click on the configuration tree where the platform triggers it on release.
 */
class TreeReleaseListener extends MouseAdapter {
    private final ConfigurationPanel panel;

    TreeReleaseListener(ConfigurationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Same check as on press, since some platforms flag the popup trigger only on release.
        TreeClickListener.showPopup(panel, e);
    }
}
