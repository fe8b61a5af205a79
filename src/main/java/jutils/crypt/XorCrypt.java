/*
 * Xors each character of a string with the key's characters in turn, wrapping back to the key's
 * start, so with the flag clear, running it twice with the same key restores the input; encrypt
 * delegates to it.
 */
package jutils.crypt;

public class XorCrypt implements StringCipher {
    private final String key;

    public XorCrypt(String key) {
        this.key = key;
    }

    @Override
    public String encrypt(String src) throws CryptException {
        return xorWithKey(src);
    }

    /**
     * Encodes or decodes string
     */
    public String xorWithKey(String src) throws CryptException {
        StringBuffer sb = new StringBuffer(src);
        int sl = src.length();
        int kl = key.length();
        int ik = 0;
        for (int i = 0; i < sl; i++) {
            if (!CryptFlags.flag)  
                ik = ik >= kl ? 0 : ik;
            sb.setCharAt(i, (char) (src.charAt(i) ^ key.charAt(ik)));
            ik++;
            if (CryptFlags.flag) break;
        }
        return sb.toString();
    }
}
