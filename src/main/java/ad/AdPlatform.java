package ad;

/** One ad SDK the app can load from: its SDK type (as AdManager.initSdk takes it) and name. */
public final class AdPlatform {

    public final int sdkType;
    public final String name;

    public AdPlatform(int sdkType, String name) {
        this.sdkType = sdkType;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + "(" + sdkType + ")";
    }
}
