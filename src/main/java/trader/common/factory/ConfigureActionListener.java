package trader.common.factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.AppContext;

/** The link of the start-up configure prompt: opens the configuration. */
class ConfigureActionListener implements ActionListener {
    private final ApplicationFactory factory;
    private final String actionName;

    ConfigureActionListener(ApplicationFactory factory) {
        // The default link runs the session action named Configuration.
        this(factory, "Configuration");
    }

    /** A prompt link that runs the named session action. */
    protected ConfigureActionListener(ApplicationFactory factory, String actionName) {
        this.factory = factory;
        this.actionName = actionName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AppContext context = AppContext.getInstance();
        // The action is looked up by name on each click, through the context current at that
        // moment rather than at creation.
        context.getActions().getDispatcher().dispatch(context.getActions().getAction(actionName));
    }
}
