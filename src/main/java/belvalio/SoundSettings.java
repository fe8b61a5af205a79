package belvalio;

import mivalia.DontObfuscate;

/**
 * The sound settings of older settings files; their rows are taken over by ArSoundRows.
 */
public class SoundSettings implements DontObfuscate {
}
