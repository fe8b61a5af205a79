package elrelin;

import java.util.List;

/**
 * The components of a contract shown in one column; sorts by their count.
 */
public class CompanyResearchOptionChainKind implements Comparable<CompanyResearchOptionChainKind> {
    private final List components;

    public CompanyResearchOptionChainKind(List components) {
        this.components = components;
    }

    /**
     * Returns the list passed to the constructor, null included.
     */
    public List getComponents() {
        return components;
    }

    /**
     * A null list counts as zero components, so it sorts first and prints as 0.
     */
    private int count() {
        return components == null ? 0 : components.size();
    }

    public int compareTo(CompanyResearchOptionChainKind other) {
        return Integer.compare(count(), other.count());
    }

    @Override
    public String toString() {
        return String.valueOf(count());
    }
}
