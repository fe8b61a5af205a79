package feature.search.local.locator;

/**
 * A chain of locators run one after the other; the same as {@link ChainLocator}.
 */
public class LocatorChain extends ChainLocator {
}
