/*
 * Immutable description of one image to load. It holds the final URL, either the given filename or
 * that filename placed into a fixed image-server query, plus whether ImageLoaderFactory should
 * append a width, and a fit-center flag. Instances need a Builder, whose defaults are size-aware
 * on, base URL on and fit-center off.
 */
package de.welsabex.trailer.network;

public class ImageRequest {
    private String mFilename = null;
    private boolean mIsSizeAware = false;
    private boolean mFitCenter = false;

    ImageRequest(Builder builder) {
        // The filename is inserted unencoded, and under the base URL a null filename becomes the
        // text "null", so getFilename is never empty in that case.
        mFilename = builder.mUseBaseUrl ? String.format("http://images.example/imageserver?type=tmdb&filename=%s"
                , builder.mFilename) : builder.mFilename;
        mIsSizeAware = builder.mIsSizeAware;
        mFitCenter = builder.mFitCenter;
    }

    public boolean isFitCenter() {
        return mFitCenter;
    }

    public String getFilename() {
        return mFilename;
    }

    public boolean isSizeAware() {
        return mIsSizeAware;
    }

    public static class Builder {
        private boolean mIsSizeAware = true;
        private String mFilename;
        private boolean mFitCenter = false;
        private boolean mUseBaseUrl = true;

        public Builder(String filename) {
            mFilename = filename;
        }

        public Builder setFilename(String filename) {
            mFilename = filename;
            return this;
        }

        public Builder setSizeAware(boolean isSizeAware) {
            mIsSizeAware = isSizeAware;
            return this;
        }

        public Builder setFitCenter(boolean isFitCenter) {
            this.mFitCenter = isFitCenter;
            return this;
        }

        public Builder useBaseUrl(boolean useBaseUrl) {
            this.mUseBaseUrl = useBaseUrl;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
