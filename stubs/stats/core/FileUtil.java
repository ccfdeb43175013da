// Stand-in for the analytics core's stats.core.FileUtil: writes a byte array to a file.
package stats.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Replaces the file's contents and always closes the stream.
 */
public class FileUtil {
  public static void writeBytes(File file, byte[] data) throws IOException {
    FileOutputStream out = new FileOutputStream(file);
    try {
      out.write(data);
    } finally {
      out.close();
    }
  }
}
