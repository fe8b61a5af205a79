package app.brabeto;

/**
 * A portfolio as the Risk Navigator defines it: the registry keeps one risk handle per
 * definition.
 */
public interface PortfolioDefinition {

    /**
     * A Portfolio with no type returns an empty name here.
     */
    String getName();
}
