package feature.analystaction.data;

/**
 * Owns the items whose contracts a batch lookup resolves.
 */
interface AnalystActionBatchOwner {
}
