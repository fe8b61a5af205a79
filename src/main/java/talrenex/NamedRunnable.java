/*
 * Thread that runs its task only if the controller is not stopped, first recording the task name
 * as the controller's current task.
 */
package talrenex;

class NamedRunnable extends jutils.NamedThread {
    final String name;
    final Runnable runnable;
    final ExecController owner;
    
    NamedRunnable(ExecController controller, String threadName, String name, Runnable runnable) {
        super( threadName);
        owner = controller;
        this.name = name;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if( owner.isStopped() ) return;
        owner.setCurrentTask( name);
        runnable.run();
    }  
}
