package jalrorio;

/**
 * Keeps the choices of a combo window filled from the combo controller's catalog. While it is
 * not active the window's choices are left as they are.
 */
abstract class ComboTemplateBase {
    /**
     * Each template owns a controller of its own.
     */
    private final ComboController controller = new ComboController();
    /**
     * Starts active.
     */
    private boolean active = true;

    ComboController getController() {
        return controller;
    }

    boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    /** Refills the window's choices; the base has none of its own. */
    protected void refreshItems() {
    }
}
