package obtator.veldaren.plaf;

/**
 * The focus effect of a check box of the launcher look: the shared listener's repaint shows it.
 */
class CheckBoxUiListener extends FocusHandler {
    /**
     * Neither argument is kept; both focus methods stay the empty inherited ones.
     */
    CheckBoxUiListener(LauncherCheckBoxUI ui, Object unused) {
    }
}
