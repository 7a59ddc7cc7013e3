package install;

/** Settings of the install module: where it learns the app's install time. */
public final class InstallConfig {

    public interface InstallTimeSource {
        long getInstallTime();
    }

    public final InstallTimeSource timeSource;

    InstallConfig(Builder builder) {
        this.timeSource = builder.timeSource;
    }

    public static final class Builder {
        private InstallTimeSource timeSource;

        public Builder timeSource(InstallTimeSource source) {
            this.timeSource = source;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(this);
        }
    }
}
