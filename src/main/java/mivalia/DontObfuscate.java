package mivalia;

/**
 * Marks a class whose field and class names are written to the settings XML and must stay as
 * they are.
 */
public interface DontObfuscate {
}
