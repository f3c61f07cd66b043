// Stand-in for ExoPlayer 2.8's DefaultHttpDataSource (not served by the registry; package-private here): reads a URL with HttpURLConnection.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DefaultHttpDataSource implements HttpDataSource {
    private static final int TIMEOUT_MS = 8000;
    /**
     * Five redirects are allowed here, fewer than the library's limit of twenty.
     */
    private static final int MAX_REDIRECTS = 5;

    private final String userAgent;
    private final TransferListener<? super DataSource> listener;
    private HttpURLConnection connection;
    private InputStream in;
    private Uri uri;
    private boolean opened;

    DefaultHttpDataSource(String userAgent, TransferListener<? super DataSource> listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        URL url = new URL(dataSpec.uri.toString());
        boolean ranged = dataSpec.position > 0 || dataSpec.length != C.LENGTH_UNSET;
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setInstanceFollowRedirects(false);
            if (userAgent != null) {
                c.setRequestProperty("User-Agent", userAgent);
            }
            if (ranged) {
                c.setRequestProperty("Range", "bytes=" + dataSpec.position + "-"
                        + (dataSpec.length == C.LENGTH_UNSET ? "" : dataSpec.position + dataSpec.length - 1));
            }
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            if ((code == 301 || code == 302 || code == 303 || code == 307 || code == 308) && location != null) {
                c.disconnect();
                if (redirects >= MAX_REDIRECTS) {
                    throw new IOException("Too many redirects: " + dataSpec.uri);
                }
                // Any redirect target is followed, including one that switches between http and
                // https, which the library by default does not follow.
                url = new URL(url, location);
                continue;
            }
            if (code < 200 || code > 299) {
                c.disconnect();
                // A plain IOException is thrown, where the library throws its
                // InvalidResponseCodeException carrying the code and headers.
                throw new IOException("Response code " + code + " for " + url);
            }
            connection = c;
            break;
        }
        uri = Uri.parse(url.toString());
        in = connection.getInputStream();
        long length = C.LENGTH_UNSET;
        try {
            // Parsed by hand: getContentLengthLong() needs API 24.
            String header = connection.getHeaderField("Content-Length");
            if (header != null) {
                length = Long.parseLong(header.trim());
            }
        } catch (NumberFormatException ignored) {
            // Unknown length.
        }
        if (dataSpec.position > 0 && connection.getResponseCode() == 200) {
            // The server ignored the range: skip to the position.
            long skipped = 0;
            while (skipped < dataSpec.position) {
                long n = in.skip(dataSpec.position - skipped);
                if (n <= 0) {
                    throw new IOException("Cannot skip to " + dataSpec.position + " in " + url);
                }
                skipped += n;
            }
            if (length >= 0) {
                length -= dataSpec.position;
            }
        }
        opened = true;
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }
        // The spec's length is not enforced: if the server ignores the range, the returned length
        // and later reads run to the end of the body, where the library caps both at the requested
        // length.
        return length < 0 ? C.LENGTH_UNSET : length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        int n = in.read(buffer, offset, readLength);
        if (n == -1) {
            return C.RESULT_END_OF_INPUT;
        }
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
            if (in != null) {
                in.close();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            in = null;
            connection = null;
            uri = null;
            if (opened) {
                opened = false;
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }
}
