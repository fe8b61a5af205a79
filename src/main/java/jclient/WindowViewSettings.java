package jclient;

/**
 * The view options of one trading window.
 */
public class WindowViewSettings {

    /**
     * Starts false, as Java sets a boolean field it does not initialise.
     */
    private boolean toggled;

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }
}
