/*
 * Carries a database request between a control source and a DbListener, with an optional contract,
 * an optional DbRecord, an optional id list and a DbMessageType that defaults to LIST. Every
 * constructor passes to the seven-argument one, which leaves each field it is not given as null.
 * serializeBody writes six pipe-separated fields, and parse2 reads back exactly that layout,
 * turning keys into objects through ContractRegistry and DbRecordRegistry. The listener is not
 * written, so a parsed message gets a new DefaultDbListener.
 */
package com.ib.nia.control.message;

import com.ib.nia.omed.util.ContractKey;
import com.ib.nia.control.ControlListener;
import com.ib.nia.control.message.DbMessage.DbMessageType;
import com.ib.nia.histdb.ContractRegistry;
import com.ib.nia.histdb.DbRecordRegistry;
import com.ib.nia.service.DbListener;
import com.ib.nia.service.DbRecord;

public class DbMsg extends QueueMessage
{
    private ContractKey contract = null;
    private DbRecord dbRef = null;
    private long[] ids = null;
    private DbListener listener = null;
    private DbMessageType type = DbMessageType.LIST;


    public DbMsg(long id, ControlListener source, DbListener listener, DbMessageType type)
    {
        this(id, source, null, null, null, listener, type);
    }


    public DbMsg(long id, ControlListener source, DbRecord dbRef, DbListener listener, DbMessageType type)
    {
        this(id, source, null, dbRef, null, listener, type);
    }


    public DbMsg(long id, ControlListener source, ContractKey contract, DbListener listener, DbMessageType type)
    {
        this(id, source, contract, null, null, listener, type);
    }


    /**
     * Wraps the single id in a one-element array, so getFirstId returns it and serializeBody
     * writes it with no "@".
     */
    public DbMsg(long id, ControlListener source, ContractKey contract, long firstId, DbListener listener, DbMessageType type)
    {
        this(id, source, contract, null, new long[]
        { firstId }, listener, type);
    }


    public DbMsg(long id, ControlListener source, ContractKey contract, DbRecord dbRef, long[] ids, DbListener listener, DbMessageType type)
    {
        super(id, source);
        this.contract = contract;
        this.dbRef = dbRef;
        this.ids = ids;
        this.listener = listener;
        this.type = type;
    }


    /**
     * An explicit contract wins over the record's. serializeBody writes only the explicit field,
     * so a message whose contract comes from dbRef alone writes "null" there, yet after parse2 it
     * still answers through the record.
     */
    public ContractKey getContract()
    {
        // fall back to the contract of the db ref
        if (contract != null)
            return contract;
        return (dbRef == null) ? null : dbRef.getContract();
    }


    public void setContract(ContractKey contractKey)
    {
        this.contract = contractKey;
    }


    public DbRecord getDbRef()
    {
        return dbRef;
    }


    public void setDbRef(DbRecord dbRef)
    {
        this.dbRef = dbRef;
    }


    public long[] getIds()
    {
        return ids;
    }


    public void setIds(long[] ids)
    {
        this.ids = ids;
    }


    public DbListener getListener()
    {
        return listener;
    }


    public void setListener(DbListener listener)
    {
        this.listener = listener;
    }


    /**
     * Returns -1 for both a null and an empty id array, so this value cannot tell those two cases
     * apart.
     */
    public long getFirstId()
    {
        if (ids == null || ids.length <= 0)
            return -1;
        return ids[0];
    }


    public DbMessageType getType()
    {
        return type;
    }


    public void setType(DbMessageType type)
    {
        this.type = type;
    }


    @Override
    public String serializeBody()
    {
        StringBuilder sb = new StringBuilder();
        // This field order is the index order parse2 depends on: 0 time, 1 source name, 2 type, 3
        // contract, 4 ids, 5 record.
        sb.append(getTime()).append("|");
        sb.append(getSource().getName()).append("|");
        sb.append(getType()).append("|");
        // contract
        if (contract != null)
            sb.append(ContractRegistry.getInstance().toKey(contract));
        else
            sb.append("null");
        sb.append("|");
        // ids
        if (ids != null)
        {
            StringBuilder idSb = new StringBuilder();
            for (long id : ids)
            {
                idSb.append(id).append("@");
            }
            // Drops the trailing "@", so ids {7, 9} become "7@9". An empty array leaves an empty
            // field, which parse2 reads back as a zero-length array rather than null.
            if (idSb.length() > 0)
                idSb.setLength(idSb.length() - 1);
            sb.append(idSb.toString()).append("|");
        } else
        {
            sb.append("null").append("|");
        }

        // db ref
        if (dbRef != null)
            sb.append(DbRecordRegistry.getInstance().toKey(dbRef));
        else
            sb.append("null");
        return sb.toString();
    }


    public static DbMsg parse2(String str)
    {
        if (str == null) return null;
        String[] vals = str.split("\\|");
        // A string that does not split into exactly six fields yields null. A bad number or type
        // name still throws from the parse calls below.
        if (vals.length != 6)
            return null;
        long time = Long.parseLong(vals[0]);
        String userId = vals[1];
        DbMessageType type = DbMessageType.valueOf(vals[2]);

        // contract
		ContractKey contract = "null".equals(vals[3]) ? null : ContractRegistry.getInstance().fromKey(vals[3]);

        // ids
        long[] ids = null;
        if (!"null".equals(vals[4]))
        {
            if (("").equals(vals[4]))
            {
                ids = new long[0];
            } else
            {
                String[] idStrs = vals[4].split("@");
                ids = new long[idStrs.length];
                for (int i = 0, n = idStrs.length; i < n; i++)
                {
                    ids[i] = Long.parseLong(idStrs[i]);
                }
            }
        }

        // db ref
        DbRecord dbRef = null;
        if (!"null".equals(vals[5]))
        {
            dbRef = DbRecordRegistry.getInstance().fromKey(vals[5]); 
        }
        // The source is rebuilt as an OrderManager from the written name, and the listener is new,
        // because neither object travels in the body.
        return new DbMsg(time, new OrderManager(userId), contract, dbRef, ids, new DefaultDbListener(), type);
    }


    @Override
    public MsgName msgName()
    {
        return MsgName.Db;
    }
}
