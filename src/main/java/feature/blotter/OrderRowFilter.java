package feature.blotter;

/**
 * A row filter that decides on the order a blotter row shows.
 */
interface OrderRowFilter extends RowFilter {
}
