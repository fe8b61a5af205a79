package veldaren.plaf;

/**
 * Lets the classes of this package create the watermark property listener of text fields.
 */
final class WatermarkSupport {
}
