// Stand-in for ExoPlayer 2.8's FileDataSourceFactory (not served by the registry): creates local file sources.
package com.google.android.exoplayer2.upstream;

public final class FileDataSourceFactory implements DataSource.Factory {
    private final TransferListener<? super DataSource> listener;

    public FileDataSourceFactory() {
        this(null);
    }

    public FileDataSourceFactory(TransferListener<? super DataSource> listener) {
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new FileDataSource(listener);
    }
}
