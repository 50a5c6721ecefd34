/*
 * Writes a message to the Android log for Logger. At DEBUG level or below it adds detail: the
 * message gets a time and thread name prefix, and the tag gets the caller's file and line.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;

public class LogPrinter {

    public int println(int priority, String message) {
        return Log.println(priority, callerTag(), formatMessage(message));
    }

    protected String formatMessage(String message) {
        return Logger.config.level <= Log.DEBUG ? String.format(
                "%s %s %s",
                new SimpleDateFormat("HH:mm:ss.SSS").format(System.currentTimeMillis()),
                Thread.currentThread().getName(),
                message
        ) : message;
    }

    protected static String callerTag() {
        if (Logger.config.level <= Log.DEBUG) {
            // frame of the code that called the Logger method
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
            return Logger.config.tag + "/" + caller.getFileName() + ":" + caller.getLineNumber();
        }
        return Logger.config.tag;
    }

}
