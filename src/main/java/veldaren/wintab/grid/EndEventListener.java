package veldaren.wintab.grid;

import veldaren.wintab.grid.WintabGridModelEvent.Type;

/**
 * Delivers a grid event to the grid's listeners, off the thread that fired it.
 */
class EndEventListener implements Runnable {
    final WintabGridModel model;
    final Type type;

    EndEventListener(WintabGridModel model, Type type) {
        this.model = model;
        this.type = type;
    }

    public void run() {
        // Model and type are fixed when this is made, so each run sends exactly one notification
        // of that type.
        WintabGridModel.notifyListenersOf(model, type);
    }
}
