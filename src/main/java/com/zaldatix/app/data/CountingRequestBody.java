package com.zaldatix.app.data;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps another RequestBody and reports the bytes written so far to a ProgressHandler. The count
 * restarts at 0 on every writeTo, so a retried request reports from the start again.
 */
public class CountingRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ProgressHandler handler;

    public CountingRequestBody(RequestBody delegate, ProgressHandler handler) {
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink, contentLength()));
        delegate.writeTo(countingSink);
        countingSink.flush();
    }

    /**
     * Counts the bytes passing through and calls the handler after each write. contentLength is
     * -1 when the wrapped body does not know its length.
     */
    private final class CountingSink extends ForwardingSink {
        private final long contentLength;
        private long bytesWritten = 0;

        CountingSink(Sink delegate, long contentLength) {
            super(delegate);
            this.contentLength = contentLength;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (handler != null) {
                handler.onProgress(bytesWritten, contentLength);
            }
        }
    }

    public interface ProgressHandler {
        void onProgress(long bytesWritten, long contentLength);
    }
}
