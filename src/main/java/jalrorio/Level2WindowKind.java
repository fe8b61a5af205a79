package jalrorio;

/**
 * A window whose combo choices the user can lock; while it is locked the combo dialog does not
 * rebuild its template.
 */
interface Level2WindowKind {
    /**
     * True while the user holds the combo choices; the dialog then keeps its template.
     */
    boolean isLocked();
}
