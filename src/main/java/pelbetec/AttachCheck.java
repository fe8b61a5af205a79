package pelbetec;

/**
 * The outcome of checking the attached-order settings of an order: whether the attached orders
 * they describe can be made.
 */
public class AttachCheck {
    /**
     * Set once at construction; a check result never changes afterwards.
     */
    private final boolean valid;

    public AttachCheck(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
