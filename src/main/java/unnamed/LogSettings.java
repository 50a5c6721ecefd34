/*
 * Exposes only the level setter of the shared logging configuration.
 */
package unnamed;

public interface LogSettings {
    void setLevel(int level);
}
