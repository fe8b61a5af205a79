package talrenex;

/**
 * How the last trade applied to an average cost calculator changed the position.
 */
enum AvgCostCalculator$LastTradeType {
    OPENING,
    /**
     * The trade closed the position and carried it past zero to the other side.
     */
    CLOSING_POSITION_REVERSING,
    /**
     * The trade reduced or closed the position without changing its side.
     */
    CLOSING_POSITION_PRESERVING
}
