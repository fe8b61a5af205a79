package jutils;

/**
 * Marks a class whose methods are implemented in a native library loaded with System.loadLibrary.
 */
public interface NativeBridge {
}
