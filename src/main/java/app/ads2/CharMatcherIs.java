/*
 * Character predicate that matches exactly one char by equality; toString renders it as
 * CharMatcher.is('x'), using CharFormatter for the char's text.
 */
package app.ads2;

public final class CharMatcherIs extends CharPredicate {
    public final char character;

    public CharMatcherIs(char c) {
        this.character = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.character;
    }

    @Override
    public final String toString() {
        String shown = CharFormatter.format(this.character);
        // The extra capacity of 18 covers the 16 characters of the "CharMatcher.is('" prefix and
        // the 2 of the "')" suffix.
        StringBuilder sb = new StringBuilder(String.valueOf(shown).length() + 18);
        sb.append("CharMatcher.is('");
        sb.append(shown);
        sb.append("')");
        return sb.toString();
    }
}
