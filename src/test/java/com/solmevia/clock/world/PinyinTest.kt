/*
 * Checks how PinyinUtils splits mixed text into tokens with pinyin and keypad digits, and the
 * readings that PinyinRules gives, by phrase, to characters that have more than one.
 */
package com.solmevia.clock.world

import com.solmevia.clock.common.utils.PinyinUtils
import app.melmevik.PinyinName
import org.junit.Assert.assertEquals
import org.junit.Test
import pinyin.PinyinRules

class PinyinTest {
    @Test
    fun tokensCarryPinyinAndKeypadDigits() {
        @Suppress("UNCHECKED_CAST")
        val tokens = PinyinUtils.toPinyinTokens("北京12ab") as List<PinyinName>
        assertEquals(listOf("BEI", "JING", "12", "AB"), tokens.map { it.pinyin })
        assertEquals(listOf(true, true, false, false), tokens.map { it.isPinyin })
        assertEquals(listOf("234", "5464", "12", "22"), tokens.map { it.nameToNumber })
        // 重 is read CHONG by the override map, not ZHONG.
        assertEquals("CHONG", (PinyinUtils.toPinyinTokens("重")[0] as PinyinName).pinyin)
    }

    @Test
    fun phrasesOfThePolyphoneSourcesWin() {
        // PinyinUtils hands the phrase sources to PinyinRules when it loads.
        PinyinUtils.toPinyinTokens("")
        // The same character 重 reads CHONG in 重庆 and ZHONG in 重量, and text that is not Chinese
        // comes back unchanged.
        assertEquals("CHONGQING", PinyinRules.toPinyin("重庆"))
        assertEquals("ZHONGLIANG", PinyinRules.toPinyin("重量"))
        assertEquals("A1", PinyinRules.toPinyin("A1"))
    }
}
