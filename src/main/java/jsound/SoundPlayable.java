package jsound;

/**
 * A settings column whose cells play their sound when the user double-clicks them.
 */
public interface SoundPlayable {
}
