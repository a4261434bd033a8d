package androidx.activity.result;

/** Stand-in for the obfuscated pick-media request: the media type to ask the system picker for. */
public final class d_2 {
    public final c.d_2.e_2 mediaType;

    private d_2(c.d_2.e_2 mediaType) {
        this.mediaType = mediaType;
    }

    /** Builder of the request. */
    public static final class a_2 {
        private c.d_2.e_2 mediaType;

        public a_2 b(c.d_2.e_2 mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public d_2 a() {
            return new d_2(mediaType);
        }
    }
}
