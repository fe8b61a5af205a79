package jcolumn;

import java.awt.Component;

import jclient.Contract2;

import jutils.Colors;

/**
 * Colours a rendered price cell by the state of its contract's data: frozen data is drawn on the
 * frozen background.
 */
final class RendererColors {

    private RendererColors() {
    }

    static void apply(Component comp, Contract2 contract) {
        // Other contracts leave the background untouched, so a reused renderer needs its
        // background set before this call.
        if (contract != null && contract.isFrozen()) {
            comp.setBackground(Colors.FROZEN_BACKGROUND);
        }
    }
}
