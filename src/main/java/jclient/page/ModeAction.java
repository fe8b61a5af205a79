package jclient.page;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.action.ActionSource;

/**
 * An action tied to an application mode; it is handed the source that fired it.
 */
abstract class ModeAction extends AbstractAction {

    private final ApplicationMode mode;

    ModeAction(ApplicationMode mode) {
        this.mode = mode;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    protected AppContext getApp() {
        return AppContext.getInstance();
    }

    /**
     * Final so every subclass gets the source check; subclasses override the two-argument form
     * instead.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        final Object source = e.getSource();
        // A source that is not an ActionSource, null included, reaches the subclass as null.
        actionPerformed(e, source instanceof ActionSource ? (ActionSource) source : null);
    }

    public abstract void actionPerformed(ActionEvent e, ActionSource sourceButton);
}
