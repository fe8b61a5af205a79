package jsound;

/**
 * A settings column whose cells play their sound when the user double-clicks them.
 */
public interface SoundPlayable {

    /** Shows the row that was played again, once its sound has started or ended. */
    void refreshPressedRow();
}
