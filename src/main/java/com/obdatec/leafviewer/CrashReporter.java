/*
 * Formats an uncaught exception as a text report (the throwable's string form, the thread name and
 * one "  at" line per stack frame) and records it through plugin.writeCrashReport with the current
 * epoch time. It then passes the same thread and throwable on to the handler it replaced, if there
 * is one.
 */
package com.obdatec.leafviewer;

import kotlin.jvm.internal.Intrinsics;

/** Hands an uncaught exception to the plugin as a crash entry, then to the previous handler. */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final LeafPlugin plugin;
    /**
     * The handler installed before this one. It may be null, in which case writing the report is
     * all that happens.
     */
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter(LeafPlugin plugin, Thread.UncaughtExceptionHandler previousHandler) {
        this.plugin = plugin;
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTrace(...)");
            // i counts frames so that a newline goes only between lines, never before the first.
            // An empty stack trace gives an empty Stack section.
            int i = 0;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            for (StackTraceElement stackTraceElement : stackTrace) {
                i++;
                if (i > 1) {
                    sb.append((CharSequence) "\n");
                }
                sb.append((CharSequence) ("  at " + stackTraceElement));
            }
            sb.append((CharSequence) "");
            String report = sb.toString();
            long now = System.currentTimeMillis();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Error: ");
            sb2.append(throwable);
            sb2.append("\nThread: ");
            sb2.append(thread.getName());
            sb2.append("\n\nStack:\n");
            sb2.append(report);
            this.plugin.writeCrashReport("crash", "Leaf Viewer stopped with an error", now, sb2.toString());
            // Chaining happens only after writeCrashReport returns. If writing throws, the catch
            // below rethrows and the earlier handler is not reached.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, throwable);
            }
        } catch (Throwable th) {
            // uncaughtException cannot declare checked exceptions, so rethrow lets any throwable
            // leave unchanged.
            throw rethrow(th);
        }
    }

    /** Rethrows any throwable unchanged, checked or not. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and never fails at runtime, which lets a
        // checked throwable escape without a throws clause.
        throw (T) thrown;
    }
}
