package feature.selector.menu;

/**
 * Told whether the user confirmed or cancelled; the same as ConfirmListener, so it can be handed
 * wherever one is asked for.
 */
public interface OkCancelListener extends ConfirmListener, SelectionListener {
}
