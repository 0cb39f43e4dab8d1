/*
 * Reads US-ASCII lines from a file stream through an 8192-byte buffer. pos and end bound the
 * unread bytes; readLine returns a line found inside them, and a line running past the buffer is
 * gathered in a growing byte stream across refills until a newline arrives. readLine and close
 * lock on the same stream, and a null buffer marks the reader closed. Reaching end of input before
 * a newline throws EOFException, so a final line without one is never returned.
 */
package io.line;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Returns one line per call, split on '\n' with a preceding '\r' dropped. Only the default charset
 * is accepted (US-ASCII).
 */
public final class LineReader implements Closeable
{
    /**
     * pos is the next unread index and end one past the last valid byte; pos >= end means the
     * buffer must be refilled.
     */
    public int pos;
    public int end;
    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;

    public LineReader(final FileInputStream inputStream, final Charset charset) {
        if (charset == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.end) {
                final int read = this.stream.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            for (int pos = this.pos; pos != this.end; ++pos) {
                if (this.buffer[pos] == 10) {
                    // drop a trailing '\r' before the '\n'
                    final int lineEnd = (pos != this.pos && this.buffer[pos - 1] == 13) ? (pos - 1) : pos;
                    final String name = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                    // For bytes "ab\r\ncd" with pos 0, the newline sits at 3, lineEnd is 2, the
                    // result is "ab" and pos becomes 4.
                    this.pos = pos + 1;
                    return name;
                }
            }
            final ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                @Override
                public String toString() {
                    final int count = this.count;
                    // Stripping a final '\r' here also covers a CRLF split across two refills,
                    // where the '\r' was copied in from the previous buffer.
                    final int n = (count > 0 && this.buf[count - 1] == 13) ? (count - 1) : count;
                    try {
                        return new String(this.buf, 0, n, charset.name());
                    }
                    catch (UnsupportedEncodingException ex) {
                        throw new AssertionError((Object)ex);
                    }
                }
            };
            while (true) {
                out.write(this.buffer, this.pos, this.end - this.pos);
                // Marking the buffer empty first means that if read throws, the next call refills
                // instead of returning bytes already copied.
                this.end = -1;
                final int read2 = this.stream.read(this.buffer, 0, this.buffer.length);
                if (read2 == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read2;
                for (int i = 0; i != this.end; ++i) {
                    if (this.buffer[i] == 10) {
                        if (i != this.pos) {
                            out.write(this.buffer, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }
}
