package msgbox;

/**
 * Message box settings: whether notifications are captured (box), whether the reminder
 * notification shows the count (notice), whether events are counted (statistics), and the page
 * the reminder opens. The last one built is current; without one the box and reminder are on.
 */
public final class MessageBoxConfig {

    public static volatile MessageBoxConfig current;

    public final boolean boxEnabled;
    public final boolean noticeEnabled;
    public final boolean statisticsEnabled;
    public final IntentProvider intentProvider;

    MessageBoxConfig(Builder builder) {
        boxEnabled = builder.box;
        noticeEnabled = builder.notice;
        statisticsEnabled = builder.statistics;
        intentProvider = builder.intentProvider;
    }

    public static final class Builder {
        boolean box;
        boolean notice;
        boolean statistics;
        IntentProvider intentProvider;

        public Builder enableBox() {
            box = true;
            return this;
        }

        public Builder enableNotice() {
            notice = true;
            return this;
        }

        public Builder enableStatistics() {
            statistics = true;
            return this;
        }

        public Builder intentProvider(IntentProvider provider) {
            intentProvider = provider;
            return this;
        }

        public MessageBoxConfig build() {
            MessageBoxConfig config = new MessageBoxConfig(this);
            current = config;
            return config;
        }
    }
}
