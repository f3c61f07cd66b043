// Stand-in for ExoPlayer 2.8's Format (not served by the registry): the fields this app and the track helpers read.
package com.google.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;

    /** For an HLS variant: the variant's URI as written in the master playlist. */
    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int selectionFlags;
    public final String language;
    public final long subsampleOffsetUs;

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int width, int height,
                   int selectionFlags, String language, long subsampleOffsetUs) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }

    /** drmInitData is not modelled; the app passes null. */
    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
                                                int selectionFlags, String language, Object drmInitData,
                                                long subsampleOffsetUs) {
        return new Format(id, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, selectionFlags, language,
                subsampleOffsetUs);
    }

    static Format createVideoFormat(String id, String codecs, int bitrate, int width, int height) {
        return new Format(id, null, codecs, bitrate, width, height, 0, null, Long.MAX_VALUE);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + sampleMimeType + ", " + codecs + ", " + bitrate + ", [" + width + ", "
                + height + "], " + language + ")";
    }
}
