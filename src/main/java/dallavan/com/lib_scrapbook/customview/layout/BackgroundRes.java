package dallavan.com.lib_scrapbook.customview.layout;

/**
 * One background: a back picture and a foreground overlay, each in a 1:1 and a 4:5 variant.
 * The scale type (0 = 1:1, otherwise 4:5) picks the variant getImage and getExtraImage return.
 */
public class BackgroundRes extends BaseRes {
    private final String image11, image54, extra11, extra54;
    /**
     * Stays 0 (the 1:1 variant) until setScaleType is called.
     */
    private int scaleType;

    public BackgroundRes(String image11, String image54, String extra11, String extra54) {
        this.image11 = image11;
        this.image54 = image54;
        this.extra11 = extra11;
        this.extra54 = extra54;
    }

    void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public String getImage() {
        // Any non-zero type, including 2, picks the 4:5 variant.
        return scaleType == 0 ? image11 : image54;
    }

    public String getExtraImage() {
        return scaleType == 0 ? extra11 : extra54;
    }
}
