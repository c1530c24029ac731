/*
 * Declares a type that exposes a single text accessor, getText.
 */
package app.intent;

public class TextSource {

    public String getText() {
        throw null;
    }
}
