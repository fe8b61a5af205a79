package com.ib.nia.control.handler;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.DbMessage.DbMessageType;
import com.ib.nia.control.message.DbMsg;
import com.ib.nia.histdb.HistDb;
import com.ib.nia.histdb.HistDbConfig;
import com.ib.nia.omed.util.ContractKey;
import com.ib.nia.service.DbListener;
import com.ib.nia.service.DbRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** History-DB requests on the NIA bus: the DB is asked, and its answer reaches the requester's listener. */
public class DbMessageHandlerTest {

    private final List<String> heard = new ArrayList<>();
    private final DbListener listener = new DbListener() {
        public void pick(ContractKey contract, long[] ids) { heard.add("ids " + contract.getContractId() + " " + Arrays.toString(ids)); }
        public void lookup(DbRecord record) { heard.add("record " + record.getId()); }
    };
    private File dir;

    @Before
    public void openDb() throws Exception {
        // This builds niadb/<conid> with three .rec files out of id order plus one other file.
        // LIST has to sort the ids and skip the other file.
        dir = Files.createTempDirectory("niadb").toFile();
        File records = new File(dir, "niadb/880701");
        assertTrue(records.mkdirs());
        for (String name : new String[] {"30.rec", "10.rec", "20.rec", "notes.txt"}) {
            assertTrue(new File(records, name).createNewFile());
        }
        // The DB is enabled by property and config refresh before opening. closeDb undoes each
        // step so the singletons return to their defaults.
        System.setProperty(HistDbConfig.ENABLED_PROPERTY, "true");
        HistDbConfig.getInstance().refresh();
        HistDb.getInstance().setBasePath(dir.getPath());
        HistDb.getInstance().open();
    }

    @After
    public void closeDb() {
        HistDb.getInstance().close();
        HistDb.getInstance().setBasePath("./");
        System.clearProperty(HistDbConfig.ENABLED_PROPERTY);
        HistDbConfig.getInstance().refresh();
        // File.delete removes only empty directories, so files go first, then each directory from
        // the deepest up.
        for (File f : new File(dir, "niadb/880701").listFiles()) {
            f.delete();
        }
        new File(dir, "niadb/880701").delete();
        new File(dir, "niadb").delete();
        dir.delete();
    }

    private void ask(DbMessageType type, long id) throws Exception {
        ContractKey contract = new ContractKey(new ContractID(880701), "IBM");
        ControlManager.getInstance().post(new DbMsg(1, HistDb.getInstance(), contract, id, listener, type));
        // Waiting on both before returning puts each answer in heard before the next request.
        ControlManager.getInstance().awaitShutdown();
        MessageDispatcher.getInstance().awaitShutdown();
    }

    /**
     * The timeout stops the test if a wait never returns.
     */
    @Test(timeout = 5000)
    public void listingReadingAndRemovingRecordsAnswerTheListener() throws Exception {
        ask(DbMessageType.LIST, 0);
        ask(DbMessageType.READ, 20);
        // Id 25 has no record, so the listener hears nothing. After REMOVE it gets the remaining
        // ids.
        ask(DbMessageType.READ, 25);
        ask(DbMessageType.REMOVE, 10);
        assertEquals(List.of("ids 880701 [10, 20, 30]", "record 20", "ids 880701 [20, 30]"), heard);
    }
}
