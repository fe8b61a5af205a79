package com.ib.nia.histdb;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlListener;
import com.ib.nia.omed.util.ContractKey;
import com.ib.nia.service.DbRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The history database of the model navigator: the saved records (snapshots) of each contract,
 * one file a record in a folder a contract, under "niadb" in the base path. It is opened only when
 * the configuration enables it; closed, it holds no records.
 */
public class HistDb implements ControlListener {
	private static final HistDb instance = new HistDb();

	private static final String DB_DIR = "niadb";
	private static final String RECORD_SUFFIX = ".rec";

	/**
	 * Relative to the process's working folder until setBasePath changes it.
	 */
	private String basePath = "./";
	private File workingDir = null;
	/**
	 * Records handed out by find and not yet released or removed. remove drops a freshly made
	 * DbRecord, which matches only if DbRecord compares by value.
	 */
	private final Set<DbRecord> inUse = new HashSet<DbRecord>();

	public static HistDb getInstance() {
		return instance;
	}

	private HistDb() {
	}

	@Override
	public String getName() {
		return "HistDb";
	}

	public synchronized void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	/** The folder of the open database, or null while it is closed or disabled. */
	public synchronized File getWorkingDir() {
		return workingDir;
	}

	public synchronized void open() {
		// Disabled or without a base path, the DB stays closed: listIds and find give null, and
		// remove does nothing.
		if (!HistDbConfig.getInstance().isEnabled() || basePath == null)
			return;
		File dir = new File(basePath, DB_DIR);
		// An existing folder is reused. mkdirs also creates any missing parent folders.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			LogWriter.Warn(this, "Cannot create the history DB folder", dir);
			return;
		}
		// Set only once the folder exists, so a non-null workingDir means the DB is open.
		workingDir = dir;
	}

	public synchronized void close() {
		// Forgets the records in use without releasing each one; the files on disk are kept.
		inUse.clear();
		workingDir = null;
	}

	private File contractDir(ContractKey contract) {
		// One folder per conid, so contracts that differ only in name share their records.
		return new File(workingDir, String.valueOf(contract.getContractId()));
	}

	private File recordFile(ContractKey contract, long id) {
		// Example: record 42 of conid 1234 is the file 1234/42.rec in the working folder.
		return new File(contractDir(contract), id + RECORD_SUFFIX);
	}

	/** The ids of the records of the contract, in ascending order; null when the DB is closed. */
	public synchronized long[] listIds(ContractKey contract) {
		if (workingDir == null || contract == null)
			return null;
		File[] files = contractDir(contract).listFiles();
		List<Long> ids = new ArrayList<Long>();
		// listFiles gives null for a missing folder, which here yields an empty array rather than
		// null.
		if (files != null) {
			for (File f : files) {
				String n = f.getName();
				if (!n.endsWith(RECORD_SUFFIX))
					continue;
				try {
					// Only names whose stem parses as a long count. "17.rec" gives 17 and "x.rec"
					// is skipped.
					ids.add(Long.valueOf(n.substring(0, n.length() - RECORD_SUFFIX.length())));
				} catch (NumberFormatException e) {
					// not a record
				}
			}
		}
		long[] result = new long[ids.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ids.get(i).longValue();
		// The directory order is unspecified, so the ids are sorted here.
		Arrays.sort(result);
		return result;
	}

	/** The record with the id, taken into use; null when there is none. */
	public synchronized DbRecord find(ContractKey contract, long id) {
		// Only an existing regular file gives a record; its content is not read.
		if (workingDir == null || contract == null || !recordFile(contract, id).isFile())
			return null;
		DbRecord record = new DbRecord(contract, id);
		inUse.add(record);
		return record;
	}

	public synchronized void remove(ContractKey contract, long id) {
		if (workingDir == null || contract == null)
			return;
		inUse.remove(new DbRecord(contract, id));
		File f = recordFile(contract, id);
		// A missing file is not an error, and a failed delete is only logged.
		if (f.isFile() && !f.delete())
			LogWriter.Warn(this, "Cannot delete the record", f);
	}

	/** The record is no longer used. */
	public synchronized void release(DbRecord record) {
		inUse.remove(record);
	}
}
