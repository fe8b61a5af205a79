package feature.configure.plugins.custom;

/**
 * The layout node whose tree events the layout root filter passes on.
 */
interface LayoutContext extends feature.configure.LayoutContext {
}
