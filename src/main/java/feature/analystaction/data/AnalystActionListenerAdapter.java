package feature.analystaction.data;

import jclient.Contract2;

import veldaren.wintab.TabEvent;
import veldaren.wintab.TabListener;

/**
 * The model's listener on its tab: a contract chosen in the tab becomes the model's contract.
 */
class AnalystActionListenerAdapter implements TabListener {

    final AnalystActionModel model;

    AnalystActionListenerAdapter(AnalystActionModel model, Object marker) {
        this.model = model;
    }

    @Override
    public void onTabEvent(TabEvent event) {
        // Only events whose source is a contract change the model; the rest are ignored.
        if (event.getSource() instanceof Contract2) {
            model.setContract((Contract2) event.getSource());
        }
    }
}
