package unnamed;

public abstract class FileSystem {
   public static final ie0 DEFAULT_FILE_SYSTEM;

   static {
      ie0 fileSystem;
      try {
         Class.forName("java.nio.file.Files");
         fileSystem = new wn0();
      } catch (ClassNotFoundException e) {
         fileSystem = new ie0();
      }

      DEFAULT_FILE_SYSTEM = fileSystem;
      String separator = gr0.k;
      String tempDirectory = System.getProperty("java.io.tmpdir");
      // Throws NullPointerException when java.io.tmpdir is not set.
      tempDirectory.getClass();
      ht1.c(tempDirectory, false);
      Object root = ResourceFileSystem.ROOT;
      ClassLoader classLoader = ResourceFileSystem.class.getClassLoader();
      classLoader.getClass();
      op.k(new bs0(1, classLoader));
   }

   public abstract void copy(gr0 source, gr0 target);

   public abstract void delete(gr0 path);

   /**
    * A path exists exactly when getAttributes returns non-null. A null path throws
    * NullPointerException.
    */
   public final boolean exists(gr0 path) {
      path.getClass();
      boolean found;
      if (this.getAttributes(path) != null) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public abstract r20 getAttributes(gr0 path);

   public abstract he0 openInput(gr0 path);

   public abstract he0 openOutput(gr0 path);

   public abstract void makeDirectory(gr0 path);

   public abstract n51 list(gr0 path);
}
