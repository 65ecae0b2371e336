/*
 * Builds, on each call, a new map from two multi-character words to their per-character readings;
 * PinyinUtils puts these keys into its trie.
 */
package com.solmevia.clock.common.utils;

import java.util.HashMap;

import pinyin.PolyphoneSource;

public final class PolyphoneOverrides extends PolyphoneSource {
    @Override

    public final HashMap mapping() {
        HashMap map = new HashMap();
        map.put("重庆", new String[]{"CHONG", "QING"});
        map.put("重慶", new String[]{"CHONG", "QING"});
        return map;
    }
}
