/*
 * Static front end for logging: each method returns 0 without printing when the shared config's
 * level is above its priority, otherwise builds the text from the message via StringUtils, any
 * format arguments and any stack trace, and hands it to LogPrinter. Other return values are those
 * of Log.println.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    static final LogConfig config = new LogConfig();
    private static LogPrinter printer = new LogPrinter();

    public static int verbose(Object message, Object... args) {
        // Android priorities rise from VERBOSE to ERROR, so a level of WARN silences verbose and
        // debug calls but lets warn and error through.
        if (config.level > Log.VERBOSE) return 0;

        String msg = StringUtils.stringify(message);

        // Formatting only runs when arguments are given, so a message containing a lone percent
        // sign and no arguments is printed as is.
        if (args.length > 0) msg = String.format(msg, args);

        return printer.println(Log.VERBOSE, msg);
    }

    public static int debug(Object message, Object... args) {
        if (config.level > Log.DEBUG) return 0;

        String msg = StringUtils.stringify(message);

        if (args.length > 0) msg = String.format(msg, args);

        return printer.println(Log.DEBUG, msg);
    }

    public static int debug(Throwable exception, Object message, Object... args) {
        if (config.level > Log.DEBUG) return 0;

        String msg = StringUtils.stringify(message);

        if (args.length > 0) msg = String.format(msg, args);

        // The stack trace follows the message on its own line.
        msg += '\n' + Log.getStackTraceString(exception);

        return printer.println(Log.DEBUG, msg);
    }

    public static int warn(Object message, Object... args) {
        if (config.level > Log.WARN) return 0;

        String msg = StringUtils.stringify(message);

        if (args.length > 0) msg = String.format(msg, args);

        return printer.println(Log.WARN, msg);
    }

    public static int error(Throwable throwable) {
        if (config.level > Log.ERROR) return 0;

        return printer.println(Log.ERROR, Log.getStackTraceString(throwable));
    }

    public static int error(Object message, Object... args) {
        if (config.level > Log.ERROR) return 0;

        String msg = StringUtils.stringify(message);

        if (args.length > 0) msg = String.format(msg, args);

        return printer.println(Log.ERROR, msg);
    }

    public static int error(Throwable throwable, Object message, Object... args) {
        if (config.level > Log.ERROR) return 0;

        String msg = StringUtils.stringify(message);

        if (args.length > 0) msg = String.format(msg, args);

        msg += '\n' + Log.getStackTraceString(throwable);

        return printer.println(Log.ERROR, msg);
    }

    public static LogSettings getConfig() {
        return config;
    }
}
