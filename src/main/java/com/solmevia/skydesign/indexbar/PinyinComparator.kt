package com.solmevia.skydesign.indexbar

import indexing.IndexItem
import pinyin.PinyinRules

/** Orders the rows of one letter by the pinyin of their names. */
class PinyinComparator : Comparator<IndexItem> {
    override fun compare(first: IndexItem, second: IndexItem): Int =
        PinyinRules.toPinyin(first.name ?: "").compareTo(PinyinRules.toPinyin(second.name ?: ""))
}
