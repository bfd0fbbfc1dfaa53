/*
 * Installs one shared handler as the default for uncaught exceptions, wrapping whatever handler
 * was there before. IssueManager instances register as listeners. On a crash the handler prints
 * the stack trace to standard error, calls handleUncaughtException on each listener, then passes
 * the exception to the wrapped handler. Unregistering the last listener puts the wrapped handler
 * back.
 */
package unnamed;

import java.util.Set;
import java.util.WeakHashMap;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  private Thread.UncaughtExceptionHandler defaultHandler;

  /**
   * Listeners are weak keys, so a manager that nothing else references can drop out; the Boolean
   * value is only a marker.
   */
  WeakHashMap listeners = new WeakHashMap();

  public CrashHandler(Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler) {
    defaultHandler = defaultUncaughtExceptionHandler;
  }

  public static void register(IssueManager dispatcher) {
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    CrashHandler currentHandler;
    // Reusing an installed instance keeps repeated register calls from wrapping handlers inside
    // each other.
    if (handler instanceof CrashHandler) {
      currentHandler = (CrashHandler) handler;
    } else {
      currentHandler = new CrashHandler(handler);
      Thread.setDefaultUncaughtExceptionHandler(currentHandler);
    }
    currentHandler.listeners.put(dispatcher, true);
  }

  public static void unregister(IssueManager listener) {
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    if (handler instanceof CrashHandler) {
      CrashHandler currentHandler = (CrashHandler) handler;
      currentHandler.listeners.remove(listener);
      if (currentHandler.listeners.size() == 0) {
        Thread.setDefaultUncaughtExceptionHandler(currentHandler.defaultHandler);
      }
    }
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    System.err.printf("Exception in thread \"%s\" ", thread.getName());
    ex.printStackTrace(System.err);
    Set<IssueManager> listenerSet = listeners.keySet();
    for (IssueManager listener : listenerSet) {
      listener.handleUncaughtException(thread, ex);
    }
    // Runs the previously installed handler last; it is null when none was set.
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    }
  }
}
