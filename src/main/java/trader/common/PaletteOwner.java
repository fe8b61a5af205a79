package trader.common;

/** Marks a component that sets its own colours, so the palette background is not applied in it. */
public interface PaletteOwner {
}
