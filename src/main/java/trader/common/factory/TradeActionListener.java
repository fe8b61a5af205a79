package trader.common.factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.AppContext;

/** The link of the start-up trade prompt: opens the trading window. */
class TradeActionListener implements ActionListener {
    private final ApplicationFactory factory;

    TradeActionListener(ApplicationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AppContext context = AppContext.getInstance();
        context.getActions().getDispatcher().dispatch(context.getActions().getAction("Trade"));
    }
}
