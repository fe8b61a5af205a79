/*
 * One named section of an ini file, held as a Hashtable that maps lower-cased keys to IniEntry
 * objects. Each entry keeps its key in the case it was given, together with its value. Lookup,
 * removal and presence checks lower-case the key first, so keys match without regard to case,
 * while writeSection writes each key in the case it was stored with. Output is "[section]", then
 * one "key=value" line per entry and a blank line, each ending in CRLF. Entries come out in
 * Hashtable enumeration order, not insertion order.
 */
package obtator.jutils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IniFile2 extends Hashtable {

    public static final String LINE_SEPARATOR = "\r\n";

    private String sectionName;

    public IniFile2(String sectionName) {
        this.sectionName = sectionName;
    }


    /**
     * Writes this section to an already opened FileOutputStream.
     * The format is an ini file section.
     */
    public void writeSection(FileOutputStream strm_) throws IOException {
        // getBytes uses the platform default charset, so non-ASCII keys or values are encoded in
        // it.
        strm_.write(("[" + this.sectionName + "]" + "\r\n").getBytes());
        for (final Enumeration e = this.elements(); e.hasMoreElements(); ) {
            final IniEntry aEntry = (IniEntry) e.nextElement();
            strm_.write((aEntry.key + '=' + aEntry.value + "\r\n").getBytes());
        }
        strm_.write("\r\n".getBytes());
    }

    public IniEntry getEntry(java.lang.String key) {
        // Keys are folded with the default-locale toLowerCase, the same folding putValue applies
        // when storing.
        return (IniEntry) super.get(key.toLowerCase());
    }

    public String getValue(java.lang.String key) {
        final IniEntry aEntry = getEntry(key);
        if (aEntry == null) {
            return null;
        }
        return aEntry.value;
    }

    public Object removeEntry(java.lang.String key) {
        return super.remove(key.toLowerCase());
    }

    public boolean hasKey(java.lang.String key) {
        return super.containsKey(key.toLowerCase());
    }

    //
    // -------- MODIFICATORS ------
    //

    public void putValue(java.lang.String key, java.lang.String value) {
        // A null value deletes the entry instead of storing it, so putValue(key, null) is a way to
        // remove an entry.
        if (value == null) {
            removeEntry(key);
            return;
        }
        if (key == null) {
            // A null key is replaced by a random numeric string, so each such call adds a separate
            // entry.
            key = String.valueOf(Math.random());
        }
        final IniEntry aEntry = new IniEntry(key, value);
        // An existing entry whose key differs only in case is replaced, and the new spelling is
        // kept.
        super.put(key.toLowerCase(), aEntry);
    }


    public void renameKey(java.lang.String key, java.lang.String newKey) {
        final String value = getValue(key);
        // Renaming a missing key does nothing; an existing entry under newKey is overwritten.
        if (0 == 0 && value == null) {
            return;
        }
        removeEntry(key);
        putValue(newKey, value);
    }


    /**-----------------------------------------------------------------------*/
    /** Returns all the values in the form of a vector                        */
    /*------------------------------------------------------------------------*/
    public Vector getValues() {
        // getValues, getKeys and getEntries all enumerate elements() the same way, so while the
        // table is unchanged, index i in each refers to the same entry.
        final Vector res = new Vector();
        final Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            final IniEntry aEntry = (IniEntry) e.nextElement();
            res.add(aEntry.value);
        }
        return res;
    }


    /**-----------------------------------------------------------------------*/
    /** Returns all the keys in the form of a Vector                          */
    /*------------------------------------------------------------------------*/
    public Vector getKeys() {
        final Vector res = new Vector();
        final Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            final IniEntry aEntry = (IniEntry) e.nextElement();
            // The keys come from the entries, so they keep their original case rather than the
            // lower-cased table keys.
            res.add(aEntry.key);
        }
        return res;
    }


    /**-----------------------------------------------------------------------*/
    /** Returns all the entries in the form of a Vector                       */
    /** Each entry is represented by its key and its value                    */
    /*------------------------------------------------------------------------*/
    public Vector getEntries() {
        final Vector res = new Vector();
        final Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            final IniEntry aEntry = (IniEntry) e.nextElement();
            // The vector holds the stored IniEntry objects themselves, not copies.
            res.add(aEntry);
        }
        return res;
    }
}
