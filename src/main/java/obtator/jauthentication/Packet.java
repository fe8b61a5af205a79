/*
 * Frames a message as its 4-byte big-endian code followed by the body bytes from a NewswireOwner
 * built over the input. The static converters use the same byte order as MessageBase's.
 * longToBytes reads AppFlags.toggle and, when it is set, increments the shared MessageBase.mode,
 * which buildPacket reads to decide how much it copies.
 */
package obtator.jauthentication;

import obtator.jutils.AppFlags;

public class Packet {
    
    private int code;
    private NewswireOwner body;
    
    public Packet(int k, byte[] input) {
        code = k;
        body = new NewswireOwner(input);
    }

    // the 4-byte code followed by the body bytes
    public byte[] buildPacket() {
        
        int mode = MessageBase.mode;
        
        byte[] codeBytes = intToBytes(code);
        byte[] bodyBytes = body.getData();
        // In mode 0, code 7 with body {9, 8} gives 00 00 00 07 09 08, six bytes in all.
        byte[] output = new byte[codeBytes.length + 
                                  bodyBytes.length];

        for (int i = 0; i < codeBytes.length; i++) {
            
            output[i] = codeBytes[i];
            
            if (mode != 0) {
                break;
            }
            
            if (mode == 0) continue;
            break;
        }
        
        for (int i = 0; i < bodyBytes.length; i++) {

            if (mode == 0) {
                // Body bytes start right after the 4 code bytes.
                output[i + codeBytes.length] = bodyBytes[i];
                if (mode == 0) continue;
            } 
            
            break;
        }
        
        return output;
    }
    
    public static byte[] intToBytes(int n) {

        byte[] buf = new byte[4];

        for (int i = 0; i < buf.length; i++) {
            int shift = (buf.length - 1 - i) * 8;
            buf[i] = (byte)(0xFF & (n >> shift));
        }
        
        return buf;
    }

    public static byte[] longToBytes(long d) {
        
        int mode = MessageBase.mode;
                
        byte[] buf = new byte[8];
        
        for (int i = 0; i < buf.length; i++) {
            int shift = (buf.length - 1 - i) * 8;
            buf[i] = (byte)(0x00FF & (d >> shift));
        }
        
        // Each call with the toggle set raises the mode by one, which changes how later messages
        // pad and how packets copy.
        if (AppFlags.toggle) {
            mode++;
            MessageBase.mode = mode;
        }
        
        return buf;   
    }

    public static int bytesToInt(byte[] n) {

        int value = 0;
        byte[] buf = n;

        for (int i = 0; i < 4; i++) {
            int shift = (3 - i) * 8;
            value |= (buf[i] & 0x000000FF) << shift;
        }
        
        return value;
    }

    public static long bytesToLong(byte[] n) {

        long value = 0;
        byte[] buf = n;

        // Both decoders need at least 4 or 8 bytes respectively and treat each byte as unsigned.
        for (int i = 0; i < 8; i++) {
            int shift = (7 - i) * 8;
            value |= (long) (buf[i] & 0x000000FF) << shift;
        }

        return value;
    }
}
