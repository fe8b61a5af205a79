/*
 * Static startup steps for the login client, held in a class that cannot be instantiated from
 * outside. initSession initializes LoginUtil with the application name and installs a look and
 * feel, applyLanguage prepares URL settings and then the language, initUi sets the look and feel
 * from the ini file along with UI listeners, and setRegularGc switches health monitoring.
 */
package jclient.login;

import feature.configure.language.LanguageLoader;
import feature.search.recorder.JtsMultiLookAndFeel;

import javax.swing.UIManager;

import jfix.BuildInfo;

import ji18n.Language;

import belvalio.IniFile;

import veldaren.plaf.DataPublisher;

import jutils.StartupSupport;
import jutils.health.HealthMonitor;

import trader.common.SwingUiUtils;

import obtator.jclient.login.LoginUtil;
import obtator.trader.common.url.UrlSettings;

//----------------------------------------------------------------------------
public class LoginSetup extends LoginUtil {
    private LoginSetup() { }

    // -------------------------------------------------------------------------------
    public static void initSession(String appName) {
    	LoginUtil.initialize(appName);

    	JtsMultiLookAndFeel.install();
    }


    // -------------------------------------------------------------------------------
    public static void applyLanguage() {
        // URL settings are applied before the language is loaded, and only when they report that
        // they should be.
        boolean applyTo64BitWrapper = UrlSettings.getInstance().shouldApply();

        if (applyTo64BitWrapper) {
            UrlSettings.getInstance().apply();
        }

        // The loader's result feeds Language.init directly, so loading must come first.
        boolean isRootPrivilegeAvailable = LanguageLoader.loadLanguage(false);   //NOPMD

        Language.init(isRootPrivilegeAvailable); //NOPMD
    }

    // -------------------------------------------------------------------------------
    public static void initUi() {
        BuildInfo.buildNo();

        // load the look and feel
        SwingUiUtils.applyLookAndFeel(IniFile.getLookAndFeel(IniFile.getDefault()));
        UIManager.addPropertyChangeListener(new DataPublisher());

        // set awt's drag threshold
        System.setProperty("awt.dnd.drag.threshold", "5");

        StartupSupport.install();
    }

    // -------------------------------------------------------------------------------
    public static void setRegularGc(boolean bSet) {
        // bSet is passed as the fallback for the RegularGC key in the Logon section of the ini
        // file.
        HealthMonitor.setEnabled(IniFile.readBoolean("Logon", "RegularGC", bSet));
    }
}
