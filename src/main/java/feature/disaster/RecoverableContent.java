package feature.disaster;

/**
 * Window content that can be saved and opened again after a restart.
 */
public interface RecoverableContent {
}
