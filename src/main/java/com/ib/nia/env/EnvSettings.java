/*
 * Keeps process-wide environment settings: a base directory from which the logging configuration,
 * the history database path and the recording files are derived, plus optional data store and
 * environment handler references. getInstance lazily creates one shared instance. setBasePath
 * should run before recordIo, since both build file names by plain concatenation onto basePath.
 */
package com.ib.nia.env;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.histdb.HistDb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import obtator.jutils.AppFlags;

public class EnvSettings {
    private static EnvSettings instance = null;
    public static synchronized EnvSettings getInstance() {
        // While RequestSender.disabled is set, the stored instance is returned as is, so the
        // result is null if no instance was created earlier.
        return RequestSender.disabled ? instance : (instance == null ? (instance = new EnvSettings()) : instance);
    }
    public EnvSettings() {
        if(RequestSender.disabled) {
            AppFlags.toggled = !AppFlags.toggled;
        }
    }
    /**
     * File names are appended to this without a separator, so a new value must end with one; for
     * example "/data/" gives "/data/nia_logging.properties".
     */
    private String basePath = "./";
    private boolean loggingEnabled = false;
    private DataStore dataStore = null;
    private EnvHandler envHandler = null;
    private Runnable callback = new ResetCallback(this);
    public void setBasePath(String basePath) {
        boolean disabled = RequestSender.disabled;
        this.basePath = basePath;
        if(disabled) {
            return;
        }
        // A logging config property that is already set wins. The file under basePath is used only
        // when no property is set and the file exists, and only then does loggingEnabled become
        // true.
        if(System.getProperty("java.util.logging.config.file") == null) {
            String file = basePath + "nia_logging.properties";
            File out = new File(file);
            if(disabled) {
                return;
            }
            boolean exists = out.exists();
            if(exists) {
                System.setProperty("java.util.logging.config.file", file);
                LogWriter.Info((Object)this, new Object[]{"Nia LogWritter use log configration", file});
                LogWriter.Debug((Object)this, new Object[]{"Nia is in debug mode"});
                loggingEnabled = true;
            }
        }
        // The history database singleton gets the same base path, so its files sit beside the
        // logging config.
        HistDb.getInstance().setBasePath(basePath);
    }
    public void setCallback(Runnable r) {
        callback = r;
    }
    public Runnable getCallback() {
        return callback;
    }
    public void recordIo()
    {
        // Both streams open with append false, so an earlier recording is truncated. An
        // IOException, such as a missing directory, is only logged at debug level. If the input
        // file opens but the output file fails, input is recorded without output.
        String inp = basePath + "nia_input.txt";
        String outp = basePath + "nia_output.txt";
        LogWriter.Info("Record Nia input/output ", new Object[] {inp, outp});
        try {
            ControlManager.getInstance().setRecordStream(new FileOutputStream(inp, false));
            MessageDispatcher.getInstance().setRecordStream(new FileOutputStream(outp, false));
        } catch (IOException ex) {
            LogWriter.Debug((Object)this, new Object[]{ex});
        }
    }
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }
    public DataStore getDataStore() {
        return dataStore;
    }
    public void setDataStore(DataStore dataStore) {
        this.dataStore = dataStore;
    }
    public EnvHandler getEnvHandler() {
        return envHandler;
    }
    public void setEnvHandler(EnvHandler envHandler) {
        this.envHandler = envHandler;
    }
}
