package feature.blotter;

/**
 * The blotter part whose button panel a BlotterButtonsBuilder builds.
 */
interface ButtonsOwner {
}
