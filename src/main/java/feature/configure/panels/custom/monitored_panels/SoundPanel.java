package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.GenericGroupPanel;

import jclient.AppContext;

/**
 * The sound settings page.
 */
public class SoundPanel extends GenericGroupPanel {

    public SoundPanel(AppContext context, boolean bookTrader) {
        super();
    }
}
