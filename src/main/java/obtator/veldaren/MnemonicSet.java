package obtator.veldaren;

import java.util.HashSet;

/**
 * The mnemonic characters already taken in a menu. A mnemonic is a key, so 'o' and 'O' are the
 * same mnemonic: letters are kept in upper case.
 */
class MnemonicSet extends HashSet<Character> {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean add(Character c) {
        return super.add(Character.toUpperCase(c.charValue()));
    }

    @Override
    public boolean contains(Object o) {
        // A non-Character argument is never contained; e.g. after add('o'), contains('O') is true.
        return o instanceof Character ? super.contains(Character.toUpperCase(((Character) o).charValue())) : false;
    }
}
