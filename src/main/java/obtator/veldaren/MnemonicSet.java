package obtator.veldaren;

import java.util.HashSet;

/**
 * The mnemonic characters already taken in a menu.
 */
class MnemonicSet extends HashSet<Character> {
    private static final long serialVersionUID = 1L;
}
