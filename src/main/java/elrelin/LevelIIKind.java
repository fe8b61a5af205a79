package elrelin;

/**
 * The level II (spread) rule of a contract, kept as set by the loader.
 */
public class LevelIIKind {
    private final String name;

    public LevelIIKind(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
