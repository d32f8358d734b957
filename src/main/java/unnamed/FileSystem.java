/*
 * Abstract file-system operations over FileRef paths: copy, delete, metadata, open for reading or
 * writing, make a directory and list. The static initialiser picks the NIO-backed implementation
 * when java.nio.file.Files can be loaded, and the plain JVM one otherwise. It also builds a path
 * for the JVM temp directory and a lazily created resource file system tied to
 * ResourceFileSystem's class loader.
 */
package unnamed;

import kotlin.LazyKt;

public abstract class FileSystem {
   public static final JvmSystemFileSystem DEFAULT_FILE_SYSTEM;

   static {
      JvmSystemFileSystem fileSystem;
      try {
         Class.forName("java.nio.file.Files");
         fileSystem = new NioSystemFileSystem();
      } catch (ClassNotFoundException e) {
         fileSystem = new JvmSystemFileSystem();
      }

      DEFAULT_FILE_SYSTEM = fileSystem;
      String separator = FileRef.DIRECTORY_SEPARATOR;
      String tempDirectory = System.getProperty("java.io.tmpdir");
      // getClass() here only forces a NullPointerException if the java.io.tmpdir property is
      // unset.
      tempDirectory.getClass();
      PathFactory.create(tempDirectory, false);
      Object root = ResourceFileSystem.ROOT;
      ClassLoader classLoader = ResourceFileSystem.class.getClassLoader();
      classLoader.getClass();
      LazyKt.lazy(new OkioLazyInitializer(1, classLoader));
   }

   public abstract void copy(FileRef source, FileRef target);

   public abstract void delete(FileRef path);

   public final boolean exists(FileRef path) {
      // A null path fails at once with a NullPointerException. Otherwise existence means only that
      // getAttributes returned metadata rather than null.
      path.getClass();
      boolean found;
      if (this.getAttributes(path) != null) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public abstract FileMetadata getAttributes(FileRef path);

   public abstract FileHandle openInput(FileRef path);

   public abstract FileHandle openOutput(FileRef path);

   public abstract void makeDirectory(FileRef path);

   public abstract OkioSource list(FileRef path);
}
