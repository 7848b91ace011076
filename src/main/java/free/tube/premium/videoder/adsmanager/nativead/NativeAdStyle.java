package free.tube.premium.videoder.adsmanager.nativead;

/**
 * Style of the native-ad template; only the default style is ever built.
 */
public class NativeAdStyle {

    /**
     * Instances are created only through Builder.
     */
    private NativeAdStyle() {
    }

    public static class Builder {
        public NativeAdStyle build() {
            return new NativeAdStyle();
        }
    }
}
