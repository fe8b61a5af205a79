package cybezo.settings;

/**
 * A time and sales column that the user can show or hide.
 */
public interface IConfigurableColumn {

    ColumnDescription getDescription();
}
