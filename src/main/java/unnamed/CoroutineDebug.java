package unnamed;

public abstract class CoroutineDebug {
   public static final int DEBUG_MODE;

   static {
      // DEBUG_MODE is always 0.
      DEBUG_MODE = 0;
      Exception origin = new Exception();
      String simpleName = bm1.class.getSimpleName();
      StackTraceElement[] stackTrace = origin.getStackTrace();
      StackTraceElement firstElement = stackTrace[0];
      String className = "_COROUTINE.".concat(simpleName);
      String fileName = firstElement.getFileName();
      int lineNumber = firstElement.getLineNumber();
      new StackTraceElement(className, "_", fileName, lineNumber);

      // fall back to the original class names when the canonical names are unavailable
      Object continuationName;
      // A lookup failure becomes a result object instead of an exception, so class loading cannot
      // fail here.
      try {
         continuationName = gd.class.getCanonicalName();
      } catch (Throwable e) {
         continuationName = mk.d(e);
      }

      String baseContinuationName = (String)(ry0.a(continuationName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : continuationName);

      Object recoveryName;
      try {
         recoveryName = CoroutineDebug.class.getCanonicalName();
      } catch (Throwable e) {
         recoveryName = mk.d(e);
      }

      String stackTraceRecoveryName = (String)(ry0.a(recoveryName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : recoveryName);
   }
}
