// Stand-in for the app maker's HLS downloader library mml.tay4u.com (not served by the registry): its HLSDownloader.
// create() fetches the playlist (a master playlist resolves to its first variant) and reports onCreated; start() saves
// every segment (and EXT-X-KEY / EXT-X-MAP files) into the task's folder, then writes playlist.m3u8 with local names.
// Callbacks are posted to the main thread; none arrive after delete(). Error codes: the HTTP status, or -1.
package mml.tay4u.com.hls;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mml.tay4u.com.IDownloader;
import mml.tay4u.com.Task;
import mml.tay4u.com.info.SnifferInfo;

public class HLSDownloader implements IDownloader {
    private static final String PLAYLIST_NAME = "playlist.m3u8";
    private static final int TIMEOUT_MS = 15000;
    private static final int MAX_REDIRECTS = 5;
    private static final Pattern URI_ATTRIBUTE = Pattern.compile("URI=\"([^\"]*)\"");

    private interface Call {
        void on(DownloadListener listener);
    }

    private static final class HttpError extends IOException {
        final int code;

        HttpError(int code, URL url) {
            super("Response code " + code + " for " + url);
            this.code = code;
        }
    }

    private final Task task;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile DownloadListener listener;
    private volatile DownloadListener segmentListener;
    private volatile boolean deleted;
    private URL mediaUrl;
    private List<String> mediaLines;

    public HLSDownloader(Task task) {
        this.task = task;
    }

    @Override
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** Told onStart and onComplete(task, segmentBytes) for each segment. */
    public void setMediaSegmentListener(DownloadListener listener) {
        this.segmentListener = listener;
    }

    @Override
    public synchronized void create() {
        if (!deleted) {
            worker.execute(this::resolve);
        }
    }

    @Override
    public synchronized void start() {
        if (!deleted) {
            worker.execute(() -> {
                if (mediaLines != null || resolve()) {
                    download();
                }
            });
        }
    }

    @Override
    public synchronized void delete() {
        if (deleted) {
            return;
        }
        deleted = true;
        worker.execute(() -> {
            if (task.getCurrentStatus() != Task.Status.COMPLETE) {
                deleteRecursively(task.getDownloadDir());
                task.setCurrentStatus(Task.Status.DELETE);
            }
        });
        worker.shutdown();
    }

    private boolean resolve() {
        try {
            task.setCurrentStatus(Task.Status.CREATE);
            URL url = new URL(task.getUrl());
            String[] fetched = fetchText(url);
            url = new URL(fetched[0]);
            List<String> lines = lines(fetched[1]);
            if (fetched[1].contains("#EXT-X-STREAM-INF")) {
                String variant = firstVariant(lines);
                if (variant == null) {
                    throw new IOException("Master playlist without variants: " + url);
                }
                fetched = fetchText(new URL(url, variant));
                url = new URL(fetched[0]);
                lines = lines(fetched[1]);
            }
            int segments = 0;
            for (String line : lines) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    segments++;
                }
            }
            mediaUrl = url;
            mediaLines = lines;
            final SnifferInfo info = new SnifferInfo();
            info.realUrl = url.toString();
            info.contentLength = segments;
            post(listener, l -> l.onCreated(task, info));
            return true;
        } catch (IOException | RuntimeException e) {
            fail(e);
            return false;
        }
    }

    private void download() {
        try {
            File dir = task.getDownloadDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            task.setCurrentStatus(Task.Status.START);
            post(listener, l -> l.onStart(task));
            long total = 0;
            for (String line : mediaLines) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    total++;
                }
            }
            StringBuilder playlist = new StringBuilder();
            long done = 0;
            long bytes = 0;
            int extra = 0;
            for (String line : mediaLines) {
                if (line.startsWith("#EXT-X-KEY") || line.startsWith("#EXT-X-MAP")) {
                    Matcher m = URI_ATTRIBUTE.matcher(line);
                    if (m.find()) {
                        String local = String.format(Locale.US, "extra_%d%s", extra++,
                                extension(m.group(1), line.startsWith("#EXT-X-KEY") ? ".key" : ".mp4"));
                        bytes += fetchToFile(new URL(mediaUrl, m.group(1)), new File(dir, local));
                        line = line.substring(0, m.start(1)) + local + line.substring(m.end(1));
                    }
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    String local = String.format(Locale.US, "segment_%05d%s", done, extension(line, ".ts"));
                    post(segmentListener, l -> l.onStart(task));
                    final long size = fetchToFile(new URL(mediaUrl, line), new File(dir, local));
                    bytes += size;
                    final long current = ++done;
                    final long all = total;
                    task.setCurrentStatus(Task.Status.PROGRESS);
                    post(segmentListener, l -> l.onComplete(task, size));
                    post(listener, l -> l.onProgress(task, current, all));
                    line = local;
                }
                playlist.append(line).append('\n');
            }
            File tmp = new File(dir, PLAYLIST_NAME + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(playlist.toString().getBytes("UTF-8"));
            }
            if (!tmp.renameTo(new File(dir, PLAYLIST_NAME))) {
                throw new IOException("Cannot write " + PLAYLIST_NAME + " in " + dir);
            }
            final long fileSize = bytes;
            task.setCurrentStatus(Task.Status.COMPLETE);
            post(listener, l -> l.onComplete(task, fileSize));
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        if (deleted) {
            return;
        }
        task.setCurrentStatus(Task.Status.ERROR);
        final int code = e instanceof HttpError ? ((HttpError) e).code : -1;
        final String message = e.getMessage() != null ? e.getMessage() : e.toString();
        post(listener, l -> l.onError(task, code, message));
    }

    private void post(final DownloadListener target, final Call call) {
        if (target == null) {
            return;
        }
        main.post(() -> {
            if (!deleted) {
                call.on(target);
            }
        });
    }

    private static List<String> lines(String text) {
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            lines.add(line.trim());
        }
        return lines;
    }

    private static String firstVariant(List<String> lines) {
        boolean inStream = false;
        for (String line : lines) {
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                inStream = true;
            } else if (inStream && !line.isEmpty() && !line.startsWith("#")) {
                return line;
            }
        }
        return null;
    }

    /** The reference's file extension if it has a short one, else the default. */
    private static String extension(String ref, String fallback) {
        String path = ref.replaceAll("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && name.length() - dot <= 6 && name.substring(dot + 1).matches("[A-Za-z0-9]+")) {
            return name.substring(dot);
        }
        return fallback;
    }

    private HttpURLConnection connect(URL url) throws IOException {
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setInstanceFollowRedirects(false);
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            if (code >= 300 && code <= 308 && location != null && redirects < MAX_REDIRECTS) {
                c.disconnect();
                url = new URL(url, location);
                continue;
            }
            if (code < 200 || code > 299) {
                c.disconnect();
                throw new HttpError(code, url);
            }
            return c;
        }
    }

    /** Returns {final URL, body}. */
    private String[] fetchText(URL url) throws IOException {
        HttpURLConnection c = connect(url);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            String body = out.toString("UTF-8");
            if (body.startsWith("\uFEFF")) {
                body = body.substring(1);
            }
            if (!body.trim().startsWith("#EXTM3U")) {
                throw new IOException("Not an HLS playlist: " + url);
            }
            return new String[]{c.getURL().toString(), body};
        } finally {
            c.disconnect();
        }
    }

    private long fetchToFile(URL url, File file) throws IOException {
        HttpURLConnection c = connect(url);
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            return copy(in, out);
        } finally {
            c.disconnect();
        }
    }

    private long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (deleted) {
                throw new IOException("Deleted");
            }
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
