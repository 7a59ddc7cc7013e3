package msgbox;

/** Settings of the message box (captured notifications). */
public final class MessageBoxConfig {

    public final boolean boxEnabled;
    public final boolean statisticsEnabled;
    public final boolean noticeEnabled;
    public final IntentProvider intentProvider;

    MessageBoxConfig(Builder builder) {
        boxEnabled = builder.box;
        statisticsEnabled = builder.statistics;
        noticeEnabled = builder.notice;
        intentProvider = builder.intentProvider;
    }

    public static final class Builder {
        boolean box;
        boolean statistics;
        boolean notice;
        IntentProvider intentProvider;

        public Builder enableBox() {
            box = true;
            return this;
        }

        public Builder enableStatistics() {
            statistics = true;
            return this;
        }

        public Builder enableNotice() {
            notice = true;
            return this;
        }

        public Builder intentProvider(IntentProvider provider) {
            intentProvider = provider;
            return this;
        }

        public MessageBoxConfig build() {
            return new MessageBoxConfig(this);
        }
    }
}
