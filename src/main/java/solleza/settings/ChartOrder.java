package solleza.settings;

/**
 * The kind of data a chart series shows, such as trades or option data; kinds are ordered by
 * rank when series of several kinds are listed together.
 */
public final class ChartOrder implements Comparable {
    private final String name;
    private final int rank;

    public ChartOrder(String name, int rank) {
        this.name = name;
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Orders by rank only, so two kinds with the same rank compare as 0 whatever their names; any
     * other type throws ClassCastException.
     */
    public int compareTo(Object o) {
        return Integer.compare(rank, ((ChartOrder) o).rank);
    }

    @Override
    public String toString() {
        return name;
    }
}
