package pelbetec;

/**
 * The persistent ticket for the selection of any other window, an order ticket included.
 */
class AlgoTraderKind extends PersistentTicketKind implements Level1Data {
}
