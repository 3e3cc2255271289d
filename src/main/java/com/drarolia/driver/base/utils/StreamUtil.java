/*
 * Reads an input stream fully into a byte array and copies streams in 1024-byte chunks, optionally
 * closing both streams. The reading helpers go through copy(), and every close goes through
 * close(), which ignores null streams and swallows IOExceptions.
 */
package com.drarolia.driver.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流工具类
 */
public class StreamUtil {

  private static final int READBUF_SIZE = 1024;

  /**
   * 从输入流读取输入流中所有内容的字节集.
   */
  public static byte[] getInputStreamBytes(InputStream is) throws IOException {
    // Leaves the input stream open, so closing it is the caller's job.
    return getInputStreamBytes(is, false);
  }

  public static byte[] getInputStreamBytes(InputStream is, boolean byClose) throws IOException {
    ByteArrayOutputStream sw = new ByteArrayOutputStream();
    try {
      copy(is, sw, byClose);
      return sw.toByteArray();
    } catch (IOException e) {
      throw e;
    } finally {
      // Closing a ByteArrayOutputStream has no effect on its data, and the bytes were already
      // taken before this runs.
      close(sw);
    }
  }

  public static void copy(InputStream input, OutputStream output) throws IOException {
    copy(input, output, false);
  }

  /**
   * 复制字节流 core code: inputStream write to outputStream copy inputStream to
   * outputStream.
   *
   * @param input input stream
   * @param output output stream
   * @param byClose 复制结束后是否关闭两个流
   * @throws IOException
   */
  public static void copy(InputStream input, OutputStream output, boolean byClose)
      throws IOException {
    byte[] byteData = new byte[READBUF_SIZE];
    int length = 0;
    try {
      // read returns -1 at end of stream. Only length bytes are written because the last chunk may
      // be partial; for example, 2500 bytes are copied as 1024, 1024 and 452.
      while ((length = input.read(byteData)) != -1) {
        output.write(byteData, 0, length);
      }
    } catch (IOException e) {
      throw e;
    } finally {
      // Because this is in finally, both streams are closed when byClose is true even if copying
      // throws.
      if (byClose) {
        StreamUtil.close(input);
        StreamUtil.close(output);
      }
    }
  }

  public static void close(Closeable in) {
    if (in == null) {
      return;
    }
    try {
      in.close();
    } catch (IOException ie) {
      // Close failures are ignored, so callers get no error from closing.
      return;
    }
  }

}
