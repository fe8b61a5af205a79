/*
 * A login step that uploads settings through LoginCoordinator, reporting itself runnable only when
 * login is complete, uploading is enabled and ConfigUploadManager says it is available.
 */
package jclient.login;

import feature.configupload.ConfigUploadManager;

class UploadSettingsTask extends TabGroup {
	final LoginCoordinator coord;
    UploadSettingsTask(LoginCoordinator coordinator) {
    	coord = coordinator;
    }

    @Override
    protected String getName() { 
    	return "Uploading_Settings";
    }
    
    @Override
    public void execute() {
        LoginCoordinator.uploadSettings(coord);
    }
    
    @Override
    protected boolean shouldRun() {
        return LoginCoordinator.isLoginComplete(coord)
        	&& LoginCoordinator.isUploadEnabled(coord)
        	&& ConfigUploadManager.getInstance().isAvailable();
    }
}
