package mivalia;

/**
 * Marks a named setting (its name is held in m_name).
 */
public interface ISetting {
}
