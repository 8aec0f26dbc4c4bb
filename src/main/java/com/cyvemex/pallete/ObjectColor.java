/*
 * Holds one swatch's color as a hex string and its pixel count as text, filled by the activity and
 * read by the adapter.
 */
package com.cyvemex.pallete;

class ObjectColor {
    private String strColor;
    private String pixelCount;

    public String getStrColor() {
        return strColor;
    }

    public void setStrColor(String strColor) {
        this.strColor = strColor;
    }

    public String getPixelCount() {
        return pixelCount;
    }
    public void setPixelCount(String pixelCount) {
        this.pixelCount = pixelCount;
    }
}
