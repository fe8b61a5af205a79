package feature.integratedticket.orderentry;

/**
 * Access to the ticket's traversal order, handed to a traverse handler together with its window.
 */
interface TraverseAccess {
}
