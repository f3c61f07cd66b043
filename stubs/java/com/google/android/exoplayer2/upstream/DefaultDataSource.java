// Stand-in for ExoPlayer 2.8's DefaultDataSource (not served by the registry; package-private here): picks a file, content or base source by URI scheme.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;

final class DefaultDataSource implements DataSource {
    private final Context context;
    private final TransferListener<? super DataSource> listener;
    private final DataSource baseDataSource;
    private DataSource current;

    DefaultDataSource(Context context, TransferListener<? super DataSource> listener, DataSource baseDataSource) {
        this.context = context;
        this.listener = listener;
        this.baseDataSource = baseDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            current = new FileDataSource(listener);
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            // The content source gets no transfer listener, so reads through it report no transfer
            // events, unlike the library's ContentDataSource, which takes the listener.
            current = new ContentDataSource(context);
        } else {
            current = baseDataSource;
        }
        return current.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return current.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return current == null ? null : current.getUri();
    }

    @Override
    public void close() throws IOException {
        if (current != null) {
            try {
                current.close();
            } finally {
                current = null;
            }
        }
    }

    /** Reads content: and android.resource: URIs through the ContentResolver. */
    private static final class ContentDataSource implements DataSource {
        private final Context context;
        private InputStream in;
        private Uri uri;

        ContentDataSource(Context context) {
            this.context = context;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            in = context.getContentResolver().openInputStream(dataSpec.uri);
            if (in == null) {
                throw new IOException("Cannot open " + dataSpec.uri);
            }
            long skipped = 0;
            while (skipped < dataSpec.position) {
                long n = in.skip(dataSpec.position - skipped);
                if (n <= 0) {
                    throw new IOException("Cannot skip to " + dataSpec.position + " in " + dataSpec.uri);
                }
                skipped += n;
            }
            uri = dataSpec.uri;
            // Length is always unknown here, whereas the library's ContentDataSource works it out
            // from the asset file descriptor when it can.
            return C.LENGTH_UNSET;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) {
                return 0;
            }
            int n = in.read(buffer, offset, readLength);
            return n == -1 ? C.RESULT_END_OF_INPUT : n;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                in = null;
                uri = null;
            }
        }
    }
}
