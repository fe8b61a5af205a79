package feature.blotter;

/**
 * Column indexes of the blotter table, whose first column is the colour bar.
 */
final class ColumnIndexes {

    private ColumnIndexes() {
    }

    /** The indexes moved one place right, past the colour bar. */
    static int[] shift(int[] indexes) {
        // A new array is returned and the input stays as it was. For example, {0, 2} becomes {1,
        // 3}.
        int[] shifted = new int[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            shifted[i] = indexes[i] + 1;
        }
        return shifted;
    }
}
