// Stand-in for ExoPlayer 2.8's HttpDataSource (not served by the registry): the HTTP data source type and its factories.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {
    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }

    abstract class BaseFactory implements Factory {
        @Override
        public final HttpDataSource createDataSource() {
            return createDataSourceInternal();
        }

        protected abstract HttpDataSource createDataSourceInternal();
    }
}
