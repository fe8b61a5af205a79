package obtator.veldaren.plaf;

/**
 * Base of the color palettes of the look-and-feel skins.
 */
public abstract class BasePalette {
}
