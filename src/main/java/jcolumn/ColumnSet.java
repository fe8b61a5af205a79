package jcolumn;

import java.util.EnumSet;

/**
 * The flags a layout keeps for one column.
 */
public class ColumnSet {
    private final EnumSet<ColumnFlag> flags = EnumSet.noneOf(ColumnFlag.class);

    public ColumnSet(ColumnFlag... flags) {
        for (ColumnFlag flag : flags) {
            this.flags.add(flag);
        }
    }

    public boolean contains(ColumnFlag flag) {
        return flags.contains(flag);
    }

    public void add(ColumnFlag flag) {
        flags.add(flag);
    }

    public void remove(ColumnFlag flag) {
        flags.remove(flag);
    }
}
