/*
 * Decodes one yEnc article segment from an NNTP reader and saves the decoded bytes to ArticleCache
 * under the given key. decodeSegment reads line by line through readLine, which keeps reader data
 * in input, with readPos and inputLength carrying leftovers between calls. It parses the =ybegin,
 * =ypart and =yend lines and passes data lines to decodeLine. decodeLine fills outBuf, and
 * flushOutput moves outBuf into output, doubling output when it runs short.
 */
package unnamed;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.net.io.DotTerminatedMessageReader;

import sic.nzb.app.DownloadService;
import sic.nzb.lib.codec.DecodingException;

public final class YEncDecoder {
   public DownloadService service;
   public DotTerminatedMessageReader reader;
   /**
    * Zero or less turns off the speed checks, but the cache-fill check still applies.
    */
   public float throttleLimit;
   /**
    * Bytes waiting in outBuf, which only flushOutput allocates, so outBuf must be set before the
    * first data line.
    */
   public int outLen;
   public int inputLength;
   public int readPos;
   public byte[] input;
   public ByteBuffer output;
   public byte[] outBuf;

   /**
    * Returns an empty DecodeResult when there is no reader, when no line starts with =ybegin, or
    * when an IOException or StringIndexOutOfBoundsException occurs; DecodingException is thrown
    * to the caller. The reader is closed on every path.
    */
   public final DecodeResult decodeSegment(String key, byte[] initialInput, int initialBufferSize) throws DecodingException {
      String name = null;
      try {
         if (reader == null) {
            return new DecodeResult();
         }
         byte[] buf = new byte[8192];
         readPos = -1;
         // Leftover bytes from the caller are used up before the reader is read.
         input = initialInput;
         inputLength = initialInput.length;
         int read = readLine(reader, buf);
         String line = new String(buf, 0, read, StandardCharsets.ISO_8859_1);
         output = null;
         boolean inYEnc = false;
         long expectedNextBegin = 1L;
         while (true) {
            int len = line.length();

            // Sleeps 10 ms per line while either speed is above the limit or the cache is over 90%
            // full, for example above 900 of 1000 bytes.
            if ((throttleLimit > 0.0f && (service.lastSpeed > throttleLimit || service.speed > throttleLimit)) || ArticleCache.usedBytes > ArticleCache.maxBytes * 0.9d) {
               throttle();
            }

            if (len > 0 && line.startsWith("=ybegin")) {
               if (inYEnc) {
                  throw new DecodingException("=ybegin not expected.");
               }
               // Only the first =ybegin allocates output, and later parts after =yend keep
               // decoding into the same buffer.
               if (output == null) {
                  int end = line.indexOf(' ');
                  String keyword = line.substring(0, end);
                  if (!keyword.equals("=ybegin")) {
                     throw new DecodingException("Not valid =ybegin");
                  }
                  int nameIndex = line.indexOf("name=");
                  if (nameIndex > -1) {
                     // Takes everything after name= up to the end of the line, so a name may
                     // contain spaces.
                     name = line.substring(nameIndex + 5).trim();
                     output = ByteBuffer.allocate(initialBufferSize);
                  } else {
                     throw new DecodingException("No name specified in =ybegin");
                  }
               }
               inYEnc = true;
            } else if (len > 0 && line.startsWith("=yend")) {
               if (!inYEnc) {
                  // Unlike the DecodingExceptions, this IOException is caught below and gives an
                  // empty result.
                  throw new IOException("=yend not expected.");
               }
               inYEnc = false;
            } else if (len > 0 && line.startsWith("=ypart")) {
               // For "=ypart begin=1 end=384000", start is 13 and end is 14, which gives partStart
               // "1".
               int start = line.indexOf(" begin=") + 7;
               int end = line.indexOf(" end=");
               String partStart = line.substring(start, end).trim();
               expectedNextBegin = Long.parseLong(partStart);
            } else if (inYEnc) {
               decodeLine(read, buf);
            }
            read = readLine(reader, buf);
            // Only lines starting with "=y" become a String. Data lines leave line empty and are
            // decoded straight from buf. A line too long for buf also reads as -1 and ends the
            // loop.
            if (read <= 1 || buf[0] != 61 || buf[1] != 121) {
               if (read == -1) {
                  break;
               }
               if (!line.equals("")) {
                  line = "";
               }
            } else {
               line = new String(buf, 0, read, StandardCharsets.ISO_8859_1);
            }
         }
         if (output == null) {
            throw new IOException("=ybegin not found.");
         }
         if (output != null && outLen > 0) {
            flushOutput();
         }
         // Only the written part, up to position, is stored, not the whole capacity.
         ArticleCache.save(key, Arrays.copyOf(output.array(), output.position()));
         // Turns the 1-based part start into a 0-based offset, so begin=384001 gives 384000, and
         // with no =ypart the offset is 0.
         return new DecodeResult(true, name, --expectedNextBegin, key);
      } catch (StringIndexOutOfBoundsException e) {
         Log.e("YEncDecoder", "StringIndexOutOfBoundsException" + e.getMessage());
      } catch (FileNotFoundException fnfException) {
         Log.e("YEncDecoder", "FileNotFoundException" + fnfException.getMessage());
      } catch (IOException ioException) {
         Log.e("YEncDecoder", "IOException" + ioException.getMessage());
      } finally {
         try {
            if (reader != null) {
               reader.close();
            }
         } catch (IOException e) {
            Log.e("YEncDecoder", "IOException" + e.getMessage());
         }
      }
      return new DecodeResult();
   }

   public final void decodeLine(int read, byte[] buf) {
      // Flushes when this line could overflow outBuf, for example when outLen 16000 and read 400
      // give 16399.
      if (outLen + read - 1 >= 16384) {
         flushOutput();
      }

      // '=' escapes the next byte, which is shifted by a further 64 on top of the usual 42
      boolean encoded = false;
      for (int i = 0; i < read; i++) {
         if (encoded || buf[i] != 61) {
            if (encoded) {
               outBuf[outLen++] = (byte) (buf[i] - 106);
               encoded = false;
            } else {
               // The cast wraps, so byte 240, held as -16, becomes -58, which is the unsigned
               // value 198.
               outBuf[outLen++] = (byte) (buf[i] - 42);
            }
         } else {
            encoded = true;
         }
      }
   }

   // Copies one line into buf, refilling the input from the reader when needed.
   // Returns the line length without the line break, or -1 when the reader is exhausted or the line fills buf.
   public final int readLine(DotTerminatedMessageReader articleReader, byte[] buf) throws IOException {
      int bufferLength = buf.length;
      byte lastByte = -1;
      int outIndex = 0;

      while (outIndex < bufferLength) {
         if (input == null || readPos + 1 == inputLength || readPos + 1 >= bufferLength) {
            // Reset so that the ++readPos below reads index 0 of the new input.
            readPos = -1;
            char[] chars = new char[buf.length];
            int count = articleReader.read(chars, 0, chars.length);
            if (count == -1) {
               return -1;
            }
            service.updateSpeed(count);
            CharBuffer charBuffer = CharBuffer.wrap(chars, 0, count);
            input = StandardCharsets.ISO_8859_1.encode(charBuffer).array();
            inputLength = input.length;
         }

         byte b = input[++readPos];

         // A line feed or a zero byte ends the line, and that byte is not copied into buf.
         if (b == 10 || b == 0) {
            if (outIndex == 0) {
               if (inputLength == readPos) {
                  input = null;
               }
               // A blank line returns 0, and decodeSegment then decodes nothing from it.
               return 0;
            }
            // Drops a trailing carriage return, so "ab\r\n" gives 2 and the \r left in buf is
            // ignored.
            return lastByte == 13 ? outIndex - 1 : outIndex;
         }

         lastByte = b;
         buf[outIndex++] = b;
      }

      return -1;
   }

   public final void flushOutput() {
      int remaining = output.remaining();
      
      if (remaining < this.outLen) {
         // The byte count in the nzb segment definition was too small for the decoded data:
         // double the buffer and try again.
         android.util.Log.w("YEncDecoder",
            "ran out of space due to bad nzb segment byte definition, growing buffer...");
         // Capacity 1000 at position 900 becomes capacity 2000 at position 900 with the limit
         // doubled, which leaves 1100 bytes free.
         ByteBuffer newOutput = ByteBuffer.allocate(this.output.capacity() * 2);
         int limit = this.output.limit();
         int position = this.output.position();
         ((Buffer) this.output).rewind();
         newOutput.put(this.output);
         ((Buffer) newOutput).limit(limit * 2);
         ((Buffer) newOutput).position(position);
         this.output = newOutput;
         // Repeats the doubling until outLen fits.
         flushOutput();
      } else {
         this.output.put(outBuf, 0, this.outLen);
         this.outBuf = new byte[16384];
         this.outLen = 0;
      }
   }

   public static void throttle() {
      try {
         Log.w(YEncDecoder.class.getName(), "Throttling download");
         Thread.sleep(10L);
      } catch (InterruptedException e) {
         Log.e(YEncDecoder.class.getName(), "Interrupted", e);
         // Keeps the interrupt visible to callers after the sleep is cut short.
         Thread.currentThread().interrupt();
      }
   }
}
