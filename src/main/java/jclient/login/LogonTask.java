package jclient.login;

/** The step that connects to the server and logs on. */
class LogonTask extends TabGroup {
    final LoginCoordinator coord;

    LogonTask(LoginCoordinator coordinator) {
        coord = coordinator;
    }

    @Override
    protected String getName() {
        return "Logging_In";
    }

    @Override
    public void execute() throws Exception {
        LoginCoordinator.logon(coord);
    }

    @Override
    protected void cancel() {
        // Closes a connection that is still being made. Once the logon has completed, abort leaves
        // it open.
        LoginCoordinator.abort(coord);
    }
}
