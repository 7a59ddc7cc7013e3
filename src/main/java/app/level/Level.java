/*
 * Abstract level type; ValidatedLevel's constructor rejects 0 by throwing
 * InvalidParameterException and accepts any other int.
 */
package app.level;

import java.security.InvalidParameterException;

public abstract class Level {

    public static final class ValidatedLevel extends Level {

        public ValidatedLevel(int level) {
            if (level == 0) {
                throw new InvalidParameterException("level is null or not valid.");
            }
        }
    }
}
