package jalrorio;

/**
 * A combo strategy that a template panel of its own builds, such as a covered call.
 */
public class ComboStrategy extends SpreadDescriptionKind {

    /**
     * Package-private: only classes in this package create these strategies.
     */
    ComboStrategy(String name) {
        super(name);
    }
}
