/*
 * Shared logging settings read by Logger and LogPrinter; by default every priority is printed.
 */
package unnamed;

import android.util.Log;

public class LogConfig implements LogSettings {
    protected int level = Log.VERBOSE;
    protected String prefix = "";
    protected String tag = "";

    protected LogConfig() { }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }
}
