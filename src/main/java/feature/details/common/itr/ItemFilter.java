package feature.details.common.itr;

/**
 * The item filters of this package; they are handed on wherever a details item filter is taken.
 */
interface ItemFilter extends feature.details.common.filter.ItemFilter {
}
