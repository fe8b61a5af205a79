package veldaren.layout;

/**
 * The size rule of a row (or column) of a {@link GridCellLayout}: with {@link #FIXED} the row is
 * exactly its size, with {@link #MINIMUM} at least its size, with {@link #FLEXIBLE} it shares the
 * room left.
 */
public class GridCell {
    /**
     * Values 1 to 3 are the modes; the constructor accepts any mode given.
     */
    public static final int FLEXIBLE = 1;
    public static final int FIXED = 2;
    public static final int MINIMUM = 3;

    private final int sizeMode;
    private final int size;

    public GridCell(int sizeMode, int size) {
        this.sizeMode = sizeMode;
        this.size = size;
    }

    public int getSizeMode() {
        return sizeMode;
    }

    public int getSize() {
        return size;
    }
}
