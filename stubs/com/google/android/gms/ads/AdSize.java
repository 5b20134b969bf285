// Stand-in for the Google Mobile Ads banner sizes, which no registry here serves.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner, 320x50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
