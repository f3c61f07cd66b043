// Stand-in for ExoPlayer 2.8's DefaultBandwidthMeter (not served by the registry): a transfer listener that estimates nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener<Object> {
    public DefaultBandwidthMeter() {
    }

    @Override
    public void onTransferStart(Object source, DataSpec dataSpec) {
    }

    @Override
    public void onBytesTransferred(Object source, int bytesTransferred) {
    }

    @Override
    public void onTransferEnd(Object source) {
    }
}
