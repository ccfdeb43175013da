/*
 * Small stream helpers: open a file as an InputStream, read a stream into a String, and close a
 * Closeable without throwing. readAll does not close the stream it reads, so callers pair
 * openFileStream and readAll with closeQuietly, typically in a finally block.
 */
package com.zennelia.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * IO工具类
 * 封装常用的文件IO操作
 */
public class IoUtils {

    /**
     * 打开文件流
     *
     * @param path 文件路径
     * @return 输入流
     * @throws FileNotFoundException 文件不存在异常
     */
    public static InputStream openFileStream(String path) throws FileNotFoundException {
        return new FileInputStream(path);
    }

    /**
     * 读取输入流的所有内容
     *
     * @param stream 输入流
     * @return 读取的字符串内容
     * @throws IOException IO异常
     */
    public static String readAll(InputStream stream) throws IOException {
        // No charset is given to InputStreamReader, so the platform default charset decodes the
        // bytes.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuffer buffer = new StringBuffer();
        String line = null;
        while (true) {
            line = reader.readLine();
            if (line == null)
                break;
            // Line terminators are dropped, so "a\nb" becomes "ab"; an empty stream yields "".
            buffer.append(line);
        }
        return buffer.toString();
    }

    /**
     * 安静地关闭Closeable对象
     * 关闭失败时打印堆栈信息，不抛出异常
     *
     * @param closeable 待关闭的对象
     */
    public static final void closeQuietly(final Closeable closeable) {
        try {
            // A null argument is ignored.
            if (closeable != null) {
                closeable.close();
            }
        } catch (final IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
