// Stand-in for ExoPlayer 2.8's FileDataSource (not served by the registry; package-private here): reads a local file (file:// URI or plain path).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

final class FileDataSource implements DataSource {
    private final TransferListener<? super DataSource> listener;
    private RandomAccessFile file;
    private Uri uri;
    private long remaining;

    FileDataSource(TransferListener<? super DataSource> listener) {
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String path = dataSpec.uri.getPath();
        if (path == null) {
            throw new IOException("Not a file: " + dataSpec.uri);
        }
        // Failures here and in read surface as raw IOExceptions, for example FileNotFoundException
        // for a missing file, where the library wraps them in FileDataSourceException.
        file = new RandomAccessFile(path, "r");
        file.seek(dataSpec.position);
        remaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - dataSpec.position : dataSpec.length;
        if (remaining < 0) {
            close();
            throw new EOFException("Position beyond the end of " + path);
        }
        uri = dataSpec.uri;
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }
        return remaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (remaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int n = file.read(buffer, offset, (int) Math.min(remaining, readLength));
        if (n <= 0) {
            return C.RESULT_END_OF_INPUT;
        }
        remaining -= n;
        if (listener != null) {
            listener.onBytesTransferred(this, n);
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (file != null) {
                file.close();
            }
        } finally {
            boolean wasOpen = uri != null;
            file = null;
            uri = null;
            if (wasOpen && listener != null) {
                listener.onTransferEnd(this);
            }
        }
    }
}
