/*
 * Converts Chinese text to pinyin through pinyin4j with a fixed upper-case, toneless format.
 * toPinyin(String) scans left to right. At each position it asks trie for the longest known phrase
 * and takes that phrase's readings from polyphoneSources when a source has them. Otherwise it
 * falls back to one reading for one character. While trie or polyphoneSources is null, every
 * character is read alone.
 */
package pinyin;

import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import trie.CharTrieNode;
import trie.TrieNode;

/**
 * Chinese to pinyin on pinyin4j: one upper-case, toneless reading per character, and phrase
 * readings from the polyphone sources (found through the phrase trie that PinyinUtils builds).
 */
public final class PinyinRules {
    public static List polyphoneSources;
    public static CharTrieNode trie;
    public static PinyinRulesBuilder rulesBuilder;

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinyinRules() {
    }

    private static String[] readings(char c) {
        // Characters below 0x3400, ASCII included, are never looked up and count as non-Chinese.
        if (c < 0x3400) {
            return null;
        }
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    public static boolean isChinese(char c) {
        String[] readings = readings(c);
        return readings != null && readings.length > 0;
    }

    /** The first reading of a Chinese character; any other character as it is. */
    public static String toPinyin(char c) {
        // Only the first reading is used, so a character with several readings gets the same one
        // every time it stands alone.
        return isChinese(c) ? readings(c)[0] : String.valueOf(c);
    }

    /** A phrase of the polyphone sources gives its readings; other characters go one by one. */
    public static String toPinyin(String str) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String phrase = longestPhrase(str, i);
            // A trie phrase that no source maps falls back to a single character. The scan then
            // resumes at the next character, not after the phrase.
            String[] phraseReadings = phrase == null ? null : phraseReadings(phrase);
            if (phraseReadings != null) {
                for (String reading : phraseReadings) {
                    sb.append(reading);
                }
                // Example: a two-character phrase matched at i = 3 appends its two readings and
                // moves i to 5.
                i += phrase.length();
            } else {
                sb.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return sb.toString();
    }

    private static String longestPhrase(String str, int start) {
        String found = null;
        TrieNode node = trie;
        for (int i = start; node != null && i < str.length(); i++) {
            node = node.child(str.charAt(i));
            // The walk stops on returning to the root, since a match from there would not begin at
            // start.
            if (node == null || node == trie) {
                break;
            }
            // Only nodes with outputs end a phrase. The last such node reached wins, which gives
            // the longest match.
            if (node.outputs != null && !node.outputs.isEmpty()) {
                found = str.substring(start, i + 1);
            }
        }
        return found;
    }

    private static String[] phraseReadings(String phrase) {
        if (polyphoneSources == null) {
            return null;
        }
        for (Object source : polyphoneSources) {
            Map mapping = ((PolyphoneSource) source).mapping();
            // Sources are tried in list order, and the first one that maps the phrase decides its
            // readings.
            if (mapping != null && mapping.get(phrase) != null) {
                return (String[]) mapping.get(phrase);
            }
        }
        return null;
    }

    /** A key of the phone keypad: a digit, '*' or '#'. */
    public static boolean isT9Char(char c) {
        return (c >= '0' && c <= '9') || c == '*' || c == '#';
    }
}
