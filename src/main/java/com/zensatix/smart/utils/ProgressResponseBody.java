/*
 * Wraps an OkHttp response body so that reading it also counts the bytes read. The first call to
 * source() builds a forwarding source around the wrapped body's source and caches it, so every
 * read goes through the counter. Because bytesRead is volatile, getProgress and getBytesRead can
 * be polled from another thread while the body is read.
 */
package com.zensatix.smart.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A download body (request header listenProgress: true) passed through unchanged while the bytes
 * read so far are counted, for the reader to show its progress.
 */
public final class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private BufferedSource source;
    private volatile long bytesRead;

    public ProgressResponseBody(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    public long getBytesRead() {
        return bytesRead;
    }

    /** Share of the body read so far, 0 to 100; -1 when the length is unknown. */
    public int getProgress() {
        long total = contentLength();
        // A length of zero or -1 gives -1; 512 bytes read of 2048 gives 25.
        return total > 0 ? (int) (bytesRead * 100 / total) : -1;
    }

    @Override
    public BufferedSource source() {
        // Built only once, so repeated calls neither wrap the body again nor reset the count.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A result of -1 means end of stream and is not added to the count.
                    if (read != -1) {
                        bytesRead += read;
                    }
                    return read;
                }
            });
        }
        return source;
    }
}
