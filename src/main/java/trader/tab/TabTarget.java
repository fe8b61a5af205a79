package trader.tab;

/** A component that stands for a page, such as a panel inside it. */
public interface TabTarget {

    /**
     * The page that this component stands for.
     */
    TabItem getTab();
}
