/*
 * Static initialisation sets DEBUG_MODE to 0 and resolves class names used by coroutine
 * stack-trace handling. Each name falls back to a fixed string when looking it up throws.
 */
package unnamed;

public abstract class CoroutineDebug {
   public static final int DEBUG_MODE;

   static {
      DEBUG_MODE = 0;
      // The first frame of a fresh exception is this initialiser's own location. Its file and line
      // go into a marker frame whose class is "_COROUTINE." followed by CoroutineScopeKt's simple
      // name, with method "_".
      Exception origin = new Exception();
      String simpleName = kotlinx.coroutines.CoroutineScopeKt.class.getSimpleName();
      StackTraceElement[] stackTrace = origin.getStackTrace();
      StackTraceElement firstElement = stackTrace[0];
      String className = "_COROUTINE.".concat(simpleName);
      String fileName = firstElement.getFileName();
      int lineNumber = firstElement.getLineNumber();
      new StackTraceElement(className, "_", fileName, lineNumber);

      // fall back to the original class names when the canonical names are unavailable
      Object continuationName;
      try {
         continuationName = kotlin.coroutines.jvm.internal.BaseContinuationImpl.class.getCanonicalName();
      } catch (Throwable e) {
         // createFailure wraps the throwable in a Result.Failure, so the instanceof test below can
         // tell a failed lookup from a real name.
         continuationName = kotlin.ResultKt.createFailure(e);
      }

      String baseContinuationName = (String)(continuationName instanceof kotlin.Result.Failure ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : continuationName);

      Object recoveryName;
      try {
         recoveryName = CoroutineDebug.class.getCanonicalName();
      } catch (Throwable e) {
         recoveryName = kotlin.ResultKt.createFailure(e);
      }

      String stackTraceRecoveryName = (String)(recoveryName instanceof kotlin.Result.Failure ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : recoveryName);
   }
}
