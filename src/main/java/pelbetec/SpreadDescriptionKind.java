package pelbetec;

import java.awt.Component;

import feature.spread.gui.SpreadPanel;

/**
 * The persistent ticket for the selection of a spread window.
 */
class SpreadDescriptionKind extends PersistentTicketKind implements FrameHandler {

    /**
     * Matches any component that sits inside a spread panel.
     */
    @Override
    public boolean appliesTo(Component source) {
        return isInside(source, SpreadPanel.class);
    }
}
