package feature.configure.data_holders;

/**
 * The window a preview cell stands in: the settings page itself, so it has no window, tab or
 * orders of its own.
 */
class SampleView {
}
