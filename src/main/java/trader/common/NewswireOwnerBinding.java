package trader.common;

/** Marks a window whose default backgrounds take the palette background, like a dialog's. */
public interface NewswireOwnerBinding {
}
