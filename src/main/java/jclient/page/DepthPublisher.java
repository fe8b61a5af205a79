package jclient.page;

/**
 * The toolbar of a page that a hotkey event came from.
 */
interface DepthPublisher {
}
