package jalrorio;

/**
 * One kind of combo strategy, offered by its name among the combo templates.
 */
public class SpreadDescriptionKind {
    private final String name;

    SpreadDescriptionKind(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Swing lists and combo boxes show this name for the kind.
     */
    @Override
    public String toString() {
        return name;
    }
}
