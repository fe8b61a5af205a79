package pelbetec;

import java.awt.Component;

import lannovio.DeepBookFrame;

/**
 * The persistent ticket for the selection of a market depth window.
 */
class Level2WindowKind extends PersistentTicketKind implements WindowHandler {

    @Override
    public boolean appliesTo(Component source) {
        // True for a source inside a DeepBookFrame.
        return isInside(source, DeepBookFrame.class);
    }
}
