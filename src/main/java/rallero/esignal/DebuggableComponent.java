package rallero.esignal;

/**
 * The eSignal feed as the application is handed it by AppState.create.
 */
public interface DebuggableComponent
{
}
