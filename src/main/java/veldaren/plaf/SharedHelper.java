package veldaren.plaf;

/**
 * State shared by all title panes: the last pane that handled a title click, so a click sequence
 * that moves between windows is not taken for a double click.
 */
final class SharedHelper {
    private BladeTitlePane lastClicked;

    BladeTitlePane getLastClicked() {
        return lastClicked;
    }

    void setLastClicked(BladeTitlePane pane) {
        // Replaces the previous pane; no other state is kept.
        lastClicked = pane;
    }
}
