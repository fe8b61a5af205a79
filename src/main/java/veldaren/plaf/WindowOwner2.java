package veldaren.plaf;

/**
 * Gives the task that clears the marked windows the collection of window events it works on.
 */
class WindowOwner2 {
    final WindowOwner windowOwner;

    WindowOwner2(WindowOwner windowOwner) {
        // Holds the owner whose event collection the task uses.
        this.windowOwner = windowOwner;
    }
}
