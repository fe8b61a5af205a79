package jalrorio;

import jutils.StringUtils;

/**
 * Runs on the event thread after a reply came in for a combo panel: when its legs are ready they
 * are checked and shown; otherwise the user is told, when asked to be.
 */
class ColumnOwner implements Runnable {
    final BaseComboPanel owner;
    final boolean complain;

    ColumnOwner(BaseComboPanel owner, boolean complain) {
        this.owner = owner;
        this.complain = complain;
    }

    /**
     * The legs are checked first, so validateAndRefresh runs only on a ready combo. Without
     * complain, a combo that is not ready is passed over silently.
     */
    public void run() {
        if (owner.checkLegs()) {
            owner.validateAndRefresh();
        } else if (complain) {
            StringUtils.showError(owner, "The legs of the combo are not ready");
        }
    }
}
