// Stand-in for ExoPlayer 2.8's internal source loading (no public counterpart; package-private): reads HLS playlists and checks files for SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads a source before playback. A non-HLS URI is only opened and one byte read from it, to check
 * that it can be read. An HLS playlist is read in full, its variants are listed, and its duration
 * is the sum of the EXTINF values of one media playlist. For each variant only RESOLUTION,
 * BANDWIDTH and CODECS are read, and other tags such as alternative renditions or keys are
 * ignored, whereas ExoPlayer's HLS playlist parser reads them.
 */
final class MediaLoader {
    private static final int MAX_PLAYLIST_BYTES = 4 * 1024 * 1024;
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern BANDWIDTH = Pattern.compile("(?<![-A-Z])BANDWIDTH=(\\d+)");
    private static final Pattern CODECS = Pattern.compile("CODECS=\"([^\"]*)\"");

    /** What a load found. For a master playlist the variants are listed and one of them was read. */
    static final class Result {
        long durationMs = C.TIME_UNSET;
        final List<Format> variantFormats = new ArrayList<>();
        final List<Uri> variantUris = new ArrayList<>();
        int selectedVariant = -1;
    }

    private MediaLoader() {
    }

    /** Runs on a background thread. wantedVariant is used for master playlists when in range, else variant 0. */
    static Result load(DataSource.Factory factory, Uri uri, boolean hls, int wantedVariant) throws IOException {
        Result result = new Result();
        if (!hls) {
            checkReadable(factory, uri);
            return result;
        }
        Text text = readText(factory, uri);
        if (text.body.contains("#EXT-X-STREAM-INF")) {
            parseVariants(text, result);
            if (result.variantUris.isEmpty()) {
                throw new IOException("Master playlist without variants: " + uri);
            }
            int index = wantedVariant >= 0 && wantedVariant < result.variantUris.size() ? wantedVariant : 0;
            result.selectedVariant = index;
            result.durationMs = loadMediaPlaylistDurationMs(factory, result.variantUris.get(index));
        } else {
            result.durationMs = sumExtinfMs(text.body);
        }
        return result;
    }

    static long loadMediaPlaylistDurationMs(DataSource.Factory factory, Uri uri) throws IOException {
        return sumExtinfMs(readText(factory, uri).body);
    }

    private static void checkReadable(DataSource.Factory factory, Uri uri) throws IOException {
        DataSource source = factory.createDataSource();
        try {
            source.open(new DataSpec(uri));
            source.read(new byte[1], 0, 1);
        } finally {
            source.close();
        }
    }

    private static final class Text {
        final Uri uri;
        final String body;

        Text(Uri uri, String body) {
            this.uri = uri;
            this.body = body;
        }
    }

    private static Text readText(DataSource.Factory factory, Uri uri) throws IOException {
        DataSource source = factory.createDataSource();
        try {
            source.open(new DataSpec(uri));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                out.write(buffer, 0, n);
                if (out.size() > MAX_PLAYLIST_BYTES) {
                    throw new IOException("Playlist too large: " + uri);
                }
            }
            String body = out.toString("UTF-8");
            if (body.startsWith("\uFEFF")) {
                body = body.substring(1);
            }
            if (!body.trim().startsWith("#EXTM3U")) {
                throw new IOException("Not an HLS playlist: " + uri);
            }
            Uri realUri = source.getUri() != null ? source.getUri() : uri;
            return new Text(realUri, body);
        } finally {
            source.close();
        }
    }

    private static void parseVariants(Text text, Result result) {
        String[] lines = text.body.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (!line.startsWith("#EXT-X-STREAM-INF")) {
                continue;
            }
            String ref = null;
            while (++i < lines.length) {
                String next = lines[i].trim();
                if (!next.isEmpty() && !next.startsWith("#")) {
                    ref = next;
                    break;
                }
            }
            if (ref == null) {
                break;
            }
            int width = Format.NO_VALUE;
            int height = Format.NO_VALUE;
            int bitrate = Format.NO_VALUE;
            String codecs = null;
            Matcher m = RESOLUTION.matcher(line);
            if (m.find()) {
                width = Integer.parseInt(m.group(1));
                height = Integer.parseInt(m.group(2));
            }
            m = BANDWIDTH.matcher(line);
            if (m.find()) {
                bitrate = (int) Math.min(Integer.MAX_VALUE, Long.parseLong(m.group(1)));
            }
            m = CODECS.matcher(line);
            if (m.find()) {
                codecs = m.group(1);
            }
            result.variantFormats.add(Format.createVideoFormat(ref, codecs, bitrate, width, height));
            result.variantUris.add(resolve(text.uri, ref));
        }
    }

    private static long sumExtinfMs(String body) {
        double seconds = 0;
        for (String line : body.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                if (comma >= 0) {
                    value = value.substring(0, comma);
                }
                try {
                    seconds += Double.parseDouble(value.trim());
                } catch (NumberFormatException ignored) {
                    // A malformed duration counts as zero.
                }
            }
        }
        return Math.round(seconds * 1000);
    }

    /** Resolves a playlist reference against the playlist's (final) URI: URLs as URLs, plain paths as files. */
    static Uri resolve(Uri base, String ref) {
        Uri refUri = Uri.parse(ref);
        if (refUri.getScheme() != null) {
            return refUri;
        }
        if (base.getScheme() == null || "file".equals(base.getScheme())) {
            if (ref.startsWith("/")) {
                return Uri.parse(ref);
            }
            String path = base.getPath() == null ? "" : base.getPath();
            String dir = path.substring(0, path.lastIndexOf('/') + 1);
            return base.getScheme() == null ? Uri.parse(dir + ref) : Uri.fromFile(new java.io.File(dir + ref));
        }
        try {
            return Uri.parse(URI.create(base.toString()).resolve(ref).toString());
        } catch (IllegalArgumentException e) {
            String s = base.toString();
            return Uri.parse(s.substring(0, s.lastIndexOf('/') + 1) + ref);
        }
    }
}
