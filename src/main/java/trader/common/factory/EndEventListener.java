package trader.common.factory;

/** Visits the components of the application factory one by one. */
public interface EndEventListener {
    /**
     * Each component is given typed only as ResolvedValue.
     */
    void visit(ResolvedValue component);
}
