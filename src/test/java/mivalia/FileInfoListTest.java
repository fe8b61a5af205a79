package mivalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FileInfoListTest {

    private static List<String> names(FileInfoList list) {
        List<String> out = new ArrayList<String>();
        for (Object info : list.getList()) {
            out.add(info.toString());
        }
        return out;
    }

    @Test
    public void recentFilesKeepTheNewestFirstUpToTheLimitAndSurviveASave() throws Exception {
        FileInfoList recent = new FileInfoList(3);
        recent.addFile("/charts/a.xml");
        recent.addFile("b.xml");
        recent.addFile("C:\\charts\\c.xml");
        // Re-adding a path moves it to the front instead of duplicating it. With a limit of 3,
        // adding d.xml then drops b.xml, the oldest entry.
        recent.addFile("/charts/a.xml");
        recent.addFile("/charts/d.xml");
        assertEquals(Arrays.asList("/charts/d.xml", "/charts/a.xml", "C:\\charts\\c.xml"), names(recent));

        File dir = Files.createTempDirectory("recent").toFile();
        try {
            recent.save(dir.getPath() + File.separator, "recent.xml");
            FileInfoList loaded = new FileInfoList(3);
            // load replaces the entries instead of merging them, so stale.xml must not survive.
            loaded.addFile("stale.xml");
            loaded.load(dir.getPath() + File.separator, "recent.xml");
            assertEquals(names(recent), names(loaded));
            // A missing file leaves the list empty instead of keeping what was loaded before.
            loaded.load(dir.getPath() + File.separator, "missing.xml");
            assertTrue(loaded.getList().isEmpty());
        } finally {
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
    }
}
