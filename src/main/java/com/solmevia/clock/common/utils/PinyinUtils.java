/*
 * Converts names into tokens for pinyin and phone-keypad search. The static block registers
 * PolyphoneOverrides as the pinyin rules' polyphone source, builds a character trie of its
 * multi-character keys, and stores that trie and a rules builder on PinyinRules. toPinyinTokens
 * splits a name so that each Chinese character becomes its own token with an upper-case reading
 * and T9 digits. Other text is grouped into runs of digits and runs of non-digits, which
 * flushBuilder turns into tokens.
 */
package com.solmevia.clock.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import pinyin.PinyinRules;
import pinyin.PinyinRulesBuilder;
import pinyin.PolyphoneSource;
import trie.CharTrieNode;
import trie.TrieNode;
import app.melmevik.PinyinName;

public abstract class PinyinUtils {

    /**
     * Single-character reading overrides that toPinyinTokens checks before PinyinRules.toPinyin;
     * only the first reading in each array is used.
     */
    public static final HashMap<String, String[]> polyphoneMap;

    static {
        HashMap<String, String[]> a0_2Var = new HashMap<>(3);
        a0_2Var.put("\u91cd", new String[]{"CHONG"});
        polyphoneMap = a0_2Var;
        PinyinRulesBuilder pinyinRulesBuilder = new PinyinRulesBuilder();
        CharTrieNode trieHolder = null;
        PolyphoneOverrides polyphoneOverrides = new PolyphoneOverrides();
        ArrayList arrayList = new ArrayList();
        arrayList.add(polyphoneOverrides);
        List listUnmodifiableList = Collections.unmodifiableList(arrayList);
        PinyinRules.polyphoneSources = listUnmodifiableList;
        // Sorted, duplicate-free set of every key from every registered source; null sources and
        // null mappings are skipped.
        TreeSet treeSet = new TreeSet();
        CharTrieNode trieHolder2 = new CharTrieNode(1);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            PolyphoneSource source = (PolyphoneSource) it.next();
            if (source != null && source.mapping() != null && source.mapping().keySet() != null) {
                treeSet.addAll(source.mapping().keySet());
            }
        }
        // With no keys the trie is never built, and PinyinRules.trie is set to null.
        if (treeSet.size() > 0) {
            Iterator it2 = treeSet.iterator();
            while (it2.hasNext()) {
                String polyphoneStr = (String) it2.next();
                if (polyphoneStr != null && polyphoneStr.length() != 0) {
                    TrieNode curr = trieHolder2;
                    for (Character childChar : polyphoneStr.toCharArray()) {
                        // Descend one level, creating the child node when it is missing
                        CharTrieNode node = (CharTrieNode) curr;
                        int depth = node.depth;
                        // In mode 0 the children are an array indexed by the low 8 bits of the
                        // character; otherwise they are a map keyed by the character itself. New
                        // nodes take the parent's depth plus one.
                        if (node.mode == 0) {
                            curr = ((TrieNode[]) node.children)[childChar.charValue() & 0xff];
                            if (curr == null) {
                                curr = new CharTrieNode(depth + 1, 0);
                                ((TrieNode[]) node.children)[childChar.charValue() & 0xff] = curr;
                            }
                        } else {
                            curr = (TrieNode) ((Map) node.children).get(childChar);
                            if (curr == null) {
                                curr = new CharTrieNode(depth + 1, 1);
                                ((Map) node.children).put(childChar, curr);
                            }
                        }
                    }
                    // curr is now the node reached by the last character, so the whole key is
                    // recorded as an output there; a two-character key, for example, ends two
                    // levels below the root.
                    TrieNode trieNode = curr;
                    if (trieNode.outputs == null) {
                        trieNode.outputs = new TreeSet();
                    }
                    curr.outputs.add(polyphoneStr);
                }
            }
            trieHolder = trieHolder2;
        }
        PinyinRules.trie = trieHolder;
        PinyinRules.rulesBuilder = pinyinRulesBuilder;
    }

    /**
     * Emits the buffered text as one non-Chinese token with its original text, upper-case form and
     * T9 code, then empties the buffer; an empty buffer adds nothing.
     */
    public static void flushBuilder(StringBuilder sb, ArrayList arrayList) {
        if (sb.length() > 0) {
            String pinyin = sb.toString();
            Intrinsics.checkNotNullExpressionValue(pinyin, "builder.toString()");
            String upperCase = sb.toString().toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            String t9Code = toT9Code(sb.toString());
            arrayList.add(new PinyinName(pinyin, upperCase, t9Code, false));
            sb.setLength(0);
        }
    }

    /**
     * Maps each letter, in either case, to its phone keypad digit and leaves every other character
     * as it is; for example "Ab1-" becomes "221-".
     */
    public static String toT9Code(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            if (cCharAt != 'A' && cCharAt != 'B' && cCharAt != 'C' && cCharAt != 'a' && cCharAt != 'b' && cCharAt != 'c') {
                if (cCharAt != 'D' && cCharAt != 'E' && cCharAt != 'F' && cCharAt != 'd' && cCharAt != 'e' && cCharAt != 'f') {
                    if (cCharAt != 'G' && cCharAt != 'H' && cCharAt != 'I' && cCharAt != 'g' && cCharAt != 'h' && cCharAt != 'i') {
                        if (cCharAt != 'J' && cCharAt != 'K' && cCharAt != 'L' && cCharAt != 'j' && cCharAt != 'k' && cCharAt != 'l') {
                            if (cCharAt != 'M' && cCharAt != 'N' && cCharAt != 'O' && cCharAt != 'm' && cCharAt != 'n' && cCharAt != 'o') {
                                if (cCharAt != 'P' && cCharAt != 'Q' && cCharAt != 'R' && cCharAt != 'S' && cCharAt != 'p' && cCharAt != 'q' && cCharAt != 'r' && cCharAt != 's') {
                                    if (cCharAt != 'T' && cCharAt != 'U' && cCharAt != 'V' && cCharAt != 't' && cCharAt != 'u' && cCharAt != 'v') {
                                        if (cCharAt == 'W' || cCharAt == 'X' || cCharAt == 'Y' || cCharAt == 'Z' || cCharAt == 'w' || cCharAt == 'x' || cCharAt == 'y' || cCharAt == 'z') {
                                            cCharAt = '9';
                                        }
                                    } else {
                                        cCharAt = '8';
                                    }
                                } else {
                                    cCharAt = '7';
                                }
                            } else {
                                cCharAt = '6';
                            }
                        } else {
                            cCharAt = '5';
                        }
                    } else {
                        cCharAt = '4';
                    }
                } else {
                    cCharAt = '3';
                }
            } else {
                cCharAt = '2';
            }
            sb.append(cCharAt);
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "stringBuilder.toString()");
        return string;
    }

    public static String removeSeparators(String str) {
        // Inside the brackets, " -." is a range from space to period, so the pattern also strips
        // every character between them besides the apostrophe; for example "a(b),c" becomes "abc".
        return new Regex("[ -.']").replace(str, "");
    }

    public static ArrayList toPinyinTokens(String str) {
        String pinyin2;
        Intrinsics.checkNotNullParameter(str, "name");
        ArrayList arrayList = new ArrayList();
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        // i2 records the kind of the previous character: -1 at the start, 0 after a Chinese
        // character, 1 after a digit and 2 after anything else. i holds the kind of the current
        // character.
        int i = -1;
        int i2 = -1;
        for (int i3 = 0; i3 < length; i3++) {
            // A Chinese character always closes the pending run and gets a token of its own,
            // flagged true.
            if (PinyinRules.isChinese(str.charAt(i3))) {
                flushBuilder(sb, arrayList);
                i2 = 0;
                char[] chars = {str.charAt(i3)};
                HashMap<String, String[]> a0_2Var = polyphoneMap;
                if (a0_2Var == null) {
                    pinyin2 = PinyinRules.toPinyin(chars[0]);
                } else {
                    String[] strArr = (String[]) a0_2Var.get(String.valueOf(chars[0]));
                    pinyin2 = (strArr == null || strArr.length <= 0) ? null : strArr[0];
                    if (pinyin2 == null) {
                        pinyin2 = PinyinRules.toPinyin(chars[0]);
                    }
                }
                Intrinsics.checkNotNullExpressionValue(pinyin2, "toPinyin(name[i], rules)");
                String upperCase = pinyin2.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                arrayList.add(new PinyinName(String.valueOf(str.charAt(i3)), upperCase, toT9Code(upperCase), true));
            } else {
                // A switch between digit and non-digit flushes the run, so "ab12c" yields "ab",
                // "12" and "c". After a Chinese character (kind 0) no flush is needed, because the
                // buffer was already flushed.
                if (Character.isDigit(str.charAt(i3))) {
                    if (i2 == 2) {
                        flushBuilder(sb, arrayList);
                    }
                    i = 1;
                } else {
                    if (i2 == 1) {
                        flushBuilder(sb, arrayList);
                    }
                    i = 2;
                }
                sb.append(str.charAt(i3));
                i2 = i;
            }
        }
        // Emits whatever run is still buffered after the last character.
        flushBuilder(sb, arrayList);
        return arrayList;
    }
}
