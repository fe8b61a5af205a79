package feature.blotter.crossorder;

import java.awt.Window;

import jclient.DialogTarget;

/**
 * A dialog that the cross order's tables and actions are made for: it is their target and the
 * window they open their own windows over.
 */
interface ListFactory extends DialogTarget {

    /**
     * Gives the same dialog under each of the two roles it plays.
     */
    DialogTarget asDialogTarget();

    Window asWindow();
}
