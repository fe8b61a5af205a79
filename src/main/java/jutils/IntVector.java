package jutils;

import java.util.Arrays;

/**
 * A growable list of ints, kept in the order added.
 */
public class IntVector {
    private int[] values = new int[8];
    private int size;

    public static IntVector of(int[] values) {
        IntVector v = new IntVector();
        v.addAll(values);
        return v;
    }

    public void add(int value) {
        if (size == values.length) {
            // Doubling never stalls, since the array starts at 8 and size is never 0 here.
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public void addAll(int[] more) {
        for (int v : more) {
            add(v);
        }
    }

    /** Removes the first occurrence of the value. */
    public void remove(int value) {
        for (int i = 0; i < size; i++) {
            if (values[i] == value) {
                // Shifts the tail left, so the order of the rest is kept.
                System.arraycopy(values, i + 1, values, i, size - i - 1);
                size--;
                return;
            }
        }
    }

    /** Removes every occurrence of each value. */
    public void removeAll(int[] gone) {
        // Compacts in place and keeps order; cost is size times the length of gone.
        int n = 0;
        outer:
        for (int i = 0; i < size; i++) {
            for (int g : gone) {
                if (values[i] == g) {
                    continue outer;
                }
            }
            values[n++] = values[i];
        }
        size = n;
    }

    public int[] toArray() {
        // A copy of the first size values, so callers cannot touch the internal array.
        return Arrays.copyOf(values, size);
    }
}
