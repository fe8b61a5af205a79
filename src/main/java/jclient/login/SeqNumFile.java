/*
 * Persists one integer sequence number in seqNum.dat under the client's data directory, keeping a
 * single RandomAccessFile open across calls. Reads and writes both start at offset 0 and use a
 * fixed 10-byte record of digits followed by blank padding. In read-only mode nothing is written
 * and reads return 1; 1 is also returned for an empty or unreadable file or one whose content is
 * not a number.
 */
package jclient.login;

import java.io.IOException;
import java.io.RandomAccessFile;

import jclient.AppContext;

import jutils.StringUtils;

//----------------------------------------------------------------------------
public class SeqNumFile {
    private final static String SEQ_FILE_NAME = "seqNum.dat";
    // blank padding appended to the written number
    private final static String PADDING = "          ";
    public SeqNumFile() { }
    /**
     * Opened lazily by openFile and then reused by every later read and write.
     */
    private RandomAccessFile seqFile;

    // ---------------------------------------------------------------------------
    private AppContext getClient() {
        return AppContext.getInstance();
    }

    // ---------------------------------------------------------------------------
    private String getFilePath() {
        // The data directory string is concatenated directly, so it is expected to end with a path
        // separator.
        return getClient().getDataDirectory() + SEQ_FILE_NAME;
    }

    // ---------------------------------------------------------------------------
    private RandomAccessFile openFile()  {
        // On a failed open the field stays null and null is returned, so a caller that does not
        // check gets a NullPointerException rather than an IOException.
        if ( seqFile == null) {
            try {
                seqFile = new RandomAccessFile( getFilePath(), "rw" );
            }
            catch ( Exception ex) {
                StringUtils.logError( "Error opening seq file", ex);
            }
        }
        return seqFile;
    }

    // ---------------------------------------------------------------------------
    public void writeSeqNum(int seqNum) {
        if ( getClient().isReadOnlyMode() ) {
            return;
        }
        try {
            RandomAccessFile f = openFile();
            if ( f == null) {
                return;
            }
            String sSeqNum = String.valueOf(seqNum);
            // The padding makes the first 10 bytes a full record; for example, 42 becomes "42"
            // plus 8 blanks, which overwrites any longer number written before.
            sSeqNum += PADDING;
            // The shared file pointer is left wherever the last read or write stopped, so it is
            // reset first.
            f.getChannel().position(0); // move pos to beginning
            f.write(sSeqNum.getBytes(), 0, 10);
        } catch (IOException x) {
            StringUtils.logError( "Could not write to seqNum.dat file", x);
        }
    }

    // ---------------------------------------------------------------------------
    public int readSeqNum() {
        if ( getClient().isReadOnlyMode() ) {
            return 1;
        }
        int seqNum;
        try {
            RandomAccessFile f = openFile();
            // set pos at beginning
            f.getChannel().position(0);
            byte[] b = new byte[10];
            int n = f.read(b);
            // read returns -1 at end of file, so an empty file gives 1.
            if (n > 0) {
                // trim strips the blank padding; content that is not a number makes parseInt
                // throw, which is caught below.
                String sSeqNum = new String(b, 0, n).trim();
                StringUtils.log("read seqNum " + sSeqNum);
                seqNum = Integer.parseInt(sSeqNum);
            } else {
                seqNum = 1;
            }
        } catch (Exception x) {
            StringUtils.logWarning("Could not read from seqNum.dat file - " + x);
            seqNum = 1;
        }

        return seqNum;
    }
}
