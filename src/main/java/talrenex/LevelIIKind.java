package talrenex;

import jclient.Contract2;

/**
 * One row of a position's Level II book: its level, the value at that level, and the position
 * held in the row's instrument.
 */
public class LevelIIKind implements Comparable {
    private final int level;
    private final double value;
    private final int position;
    private final Contract2 instrument;

    public LevelIIKind(int level, double value, int position, Contract2 instrument) {
        this.level = level;
        this.value = value;
        this.position = position;
        this.instrument = instrument;
    }

    public int getLevel() {
        return level;
    }

    public double getValue() {
        return value;
    }

    public int position() {
        return position;
    }

    public Contract2 instrument() {
        return instrument;
    }

    /** By level. */
    public int compareTo(Object o) {
        // Compares by level only, so rows of the same level compare as 0 whatever their value.
        // This is not consistent with equals. An argument that is not a LevelIIKind throws
        // ClassCastException.
        return Integer.compare(level, ((LevelIIKind) o).level);
    }

    @Override
    public String toString() {
        return "level=" + level + " value=" + value + " position=" + position;
    }
}
