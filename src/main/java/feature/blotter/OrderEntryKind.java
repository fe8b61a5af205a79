package feature.blotter;

/**
 * The order entry model whose answer a blotter ticket waits for; the listener of that answer
 * keeps it beside the ticket.
 */
class OrderEntryKind {
}
