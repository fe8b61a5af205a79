/*
 * Checks the sequence number file under a temporary data directory. A fresh file reads as 1, and
 * each write is padded into a fixed ten-byte slot. Read-only mode or a directory the file cannot
 * be made in both fall back to 1. The context's directory and mode are restored afterwards.
 */
package jclient.login;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import jclient.AppContext;

import org.junit.Test;

public class SeqNumFileTest {

    @Test
    public void sequenceNumberIsKeptInItsTenByteSlotAndStartsAtOne() throws Exception {
        AppContext context = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        String oldDir = context.getDataDirectory();
        boolean oldReadOnly = context.isReadOnlyMode();
        File dir = Files.createTempDirectory("seq").toFile();
        try {
            context.setDataDirectory(dir.getPath() + File.separator);
            context.setReadOnlyMode(false);
            SeqNumFile file = new SeqNumFile();
            assertEquals(1, file.readSeqNum());
            file.writeSeqNum(123456);
            // Writing 42 after a six-digit number must overwrite the whole slot, leaving no digits
            // of the longer value. The file then holds 42 followed by eight spaces.
            file.writeSeqNum(42);
            assertEquals(42, file.readSeqNum());
            assertEquals("42        ", new String(Files.readAllBytes(new File(dir, "seqNum.dat").toPath()), "US-ASCII"));
            // A new instance reads the same value, which shows it was kept on disk and not only in
            // memory.
            assertEquals(42, new SeqNumFile().readSeqNum());

            // In read-only mode the write of 7 has no visible effect, and reads give 1.
            context.setReadOnlyMode(true);
            file.writeSeqNum(7);
            assertEquals(1, file.readSeqNum());

            // a data directory the file cannot be made in: the logon goes on, starting at 1
            context.setReadOnlyMode(false);
            context.setDataDirectory(new File(dir, "missing").getPath() + File.separator);
            SeqNumFile unopened = new SeqNumFile();
            unopened.writeSeqNum(7);
            assertEquals(1, unopened.readSeqNum());
        } finally {
            context.setDataDirectory(oldDir);
            context.setReadOnlyMode(oldReadOnly);
            // The files are deleted first because File.delete does not remove a non-empty
            // directory.
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
    }
}
