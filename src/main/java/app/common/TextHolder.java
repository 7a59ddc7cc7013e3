/*
 * Pairs a fixed input string with an output that starts null until it is set.
 */
package app.common;

public final class TextHolder {
    public final String input;
    public String output;

    public TextHolder(String input) {
        this.output = null;
        this.input = input;
    }
}
