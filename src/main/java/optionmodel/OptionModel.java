package optionmodel;

public class OptionModel {

    private static OptionModel instance;

    public OptionModel() {
        instance = this;
    }

    /** Whether the application factory has created the model yet. */
    public static boolean isLoaded() {
        return instance != null;
    }

    /** The model that the application factory created last. */
    public static OptionModel getInstance() {
        return instance;
    }
}
