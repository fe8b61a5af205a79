package trader.common.factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.AppContext;

/** The link of the start-up configure prompt: opens the configuration. */
class ConfigureActionListener implements ActionListener {
    private final ApplicationFactory factory;

    ConfigureActionListener(ApplicationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AppContext context = AppContext.getInstance();
        context.getActions().getDispatcher().dispatch(context.getActions().getAction("Configuration"));
    }
}
