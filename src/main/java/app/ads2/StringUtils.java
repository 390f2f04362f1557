/*
 * Text helpers: a hash of a string's UTF-8 bytes, and a word splitter in which each CJK letter
 * becomes a one-character word.
 */
package app.ads2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import hashing.ByteHasher;

public final class StringUtils {

    /** Hashing a string by UTF-8 encoding. */
    public static int utf8Hash(String text) {
        byte[] bytes;
        try {
            // Fixing the encoding to UTF-8 keeps the hash independent of the platform's default
            // charset; the fallback runs only if that charset name is rejected.
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }
        // Hashes every byte of the encoding, from offset 0 up to its length.
        return ByteHasher.hash(bytes, 0, bytes.length, 0);
    }

    /**
     * Splits text into words; every CJK character becomes a word of its own.
     */
    public static String[] splitWords(final String text, boolean allowApostrophe) {
        // A null input gives null, not an empty array.
        if (text == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        char[] charArray = text.toCharArray();
        int length = text.length();
        int i = 0;
        // inWord and start track the current run: start is the char index where the run began, and
        // it is meaningful only while inWord is true.
        boolean inWord = false;
        int start = 0;
        int charCount;
        // Steps by code point, so a surrogate pair advances i by 2 and is never split.
        for (; i < length; i += charCount) {
            int codePoint = Character.codePointAt(charArray, i);
            charCount = Character.charCount(codePoint);
            boolean isCJK;
            // Only letters can count as CJK; CJK digits and punctuation fall into the non-CJK
            // branch.
            if (Character.isLetter(codePoint)) {
                Character.UnicodeBlock of = Character.UnicodeBlock.of(codePoint);
                isCJK = of == Character.UnicodeBlock.BOPOMOFO || of == Character.UnicodeBlock.BOPOMOFO_EXTENDED || of == Character.UnicodeBlock.CJK_COMPATIBILITY || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || of == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS || of == Character.UnicodeBlock.HANGUL_JAMO || of == Character.UnicodeBlock.HANGUL_SYLLABLES || of == Character.UnicodeBlock.HIRAGANA || of == Character.UnicodeBlock.KATAKANA || of == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
                        || ((codePoint >= 65382 && codePoint <= 65437) || (codePoint >= 65441 && codePoint <= 65500));
            } else {
                isCJK = false;
            }
            if (!isCJK) {
                // Letters, digits and characters of type 6 and 8, Character.NON_SPACING_MARK and
                // Character.COMBINING_SPACING_MARK, extend the current word, so combining accents
                // stay inside it.
                if (Character.isLetterOrDigit(codePoint) || Character.getType(codePoint) == 6 || Character.getType(codePoint) == 8) {
                    if (!inWord) {
                        start = i;
                    }
                    inWord = true;
                    continue;
                }
                // With allowApostrophe, a straight apostrophe counts as a word character, so don't
                // stays one word; without it the text splits into don and t.
                if (allowApostrophe && Character.charCount(codePoint) == 1 && Character.toChars(codePoint)[0] == '\'') {
                    if (!inWord) {
                        start = i;
                    }
                    inWord = true;
                    continue;
                }
                // Separators outside a word are skipped, so runs of spaces produce no empty
                // strings.
                if (!inWord) {
                    continue;
                }
                // A separator ends the current word, which spans from start up to but not
                // including i.
                list.add(new String(charArray, start, i - start));
            } else {
                // A CJK letter first closes any pending word and then becomes a word of its own;
                // for example, ab中c gives ab, 中 and c.
                if (inWord) {
                    list.add(new String(charArray, start, i - start));
                }
                // Using charCount keeps a supplementary CJK character, stored as two chars, in one
                // piece.
                list.add(new String(charArray, i, charCount));
            }
            inWord = false;
        }
        // Flushes a word that runs to the end of the text, since no separator follows to close it.
        if (inWord) {
            list.add(new String(charArray, start, i - start));
        }
        return (String[]) list.toArray(new String[list.size()]);
    }
}
