package trader.common;

/**
 * Links a toolbar container back to the attached toolbar that owns it.
 */
class NewswireOwner {
    /**
     * Fixed at construction, so the link never changes afterwards.
     */
    private final AttachedToolBar owner;

    NewswireOwner(AttachedToolBar owner) {
        this.owner = owner;
    }

    AttachedToolBar getOwner() {
        return owner;
    }
}
