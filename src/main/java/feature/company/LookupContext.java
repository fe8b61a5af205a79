package feature.company;

/**
 * The lookup a company-info request belongs to.
 */
interface LookupContext {
}
