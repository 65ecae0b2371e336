/*
 * Turns a list of cities into pinyin-token search entries and filters them against a typed query,
 * and also publishes loaded cities and newly added world clocks through shared flows.
 * getAllWorldCities emits the city list on worldCitiesFlow, and the caller then hands that list to
 * setCities, which rebuilds beans. searchCities reads beans to fill the caller's list, so
 * setCities must run first or the search sees stale or no entries. Storage work goes through
 * MelmeVikManager on the model's coroutine scope.
 */
package com.solmevia.clock.viewmodels

import android.text.TextUtils
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.common.utils.PinyinUtils
import com.solmevia.clock.database.managers.MelmeVikManager
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.log.Logger
import pinyin.PinyinRules
import app.melmevik.PinyinName
import app.melmevik.SkySearchBean
import app.melmevik.MelmeVik

open class WorldCitiesViewModel : BaseViewModel() {

    /**
     * Created on first access; it has no replay buffer, so values emitted while no collector is
     * subscribed are dropped.
     */
    val worldCitiesFlow: MutableSharedFlow<List<MelmeVik>> by lazy { MutableSharedFlow() }

    fun addWorldClock(melmeVik: MelmeVik) {
        Logger.info("SkyViewAnimation", "addWorldClock ${melmeVik.cityName}")
        MelmeVikManager.addWorldClock(coroutine, melmeVik) { added ->
            // emit is suspending, so the callback starts a coroutine to publish the added clock,
            // which the manager has appended to its list.
            if (added) {
                val worldClock = MelmeVikManager.worldClocks.last()
                coroutine.launch {
                    MelmeVikManager.addWorldClockFlow.emit(worldClock)
                }
            }
        }
    }

    fun getAllWorldCities() {
        MelmeVikManager.getAllWorldCities(coroutine){
            coroutine.launch {
                worldCitiesFlow.emit(it)
            }
        }
    }

    /**
     * Search index rebuilt by setCities; each bean pairs a city with the pinyin tokens of its name
     * and country.
     */
    val beans = ArrayList<SkySearchBean>()

    fun setCities(data: List<MelmeVik>) {
        beans.clear()
        if (data.isNotEmpty()) {
            for (city in data) {
                // The full-width comma joined here is always present, so the replace below always
                // runs and leaves name and country separated by a space before tokenizing.
                var name = city.cityName + "，" + city.country
                if (name.contains("，")) {
                    name = name.replace("，", " ")
                }
                @Suppress("UNCHECKED_CAST")
                val strings = PinyinUtils.toPinyinTokens(name) as List<PinyinName>
                val bean = SkySearchBean()
                bean.melmeVik = city
                bean.namePinyin = strings
                beans.add(bean)
            }
        }
    }

    /**
     * Appends to list every indexed city that matches query; with isDigit the query is matched as
     * prefixes of consecutive name tokens, otherwise as a substring of one token.
     */
    fun searchCities(list: ArrayList<MelmeVik?>, query: String, isDigit: Boolean) {
        val porterBeans = ArrayList<SkySearchBean>()
        var pinyin = ""
        // The query's pinyin is the concatenation of its token spellings, walked below as a single
        // string.
        for (name in PinyinUtils.toPinyinTokens(query) as List<PinyinName>) {
            pinyin += name.pinyin
        }
        for (bean in beans) {
            if (isDigit) {
                val nameString = bean.namePinyin
                val pinyinResultList = ArrayList<PinyinName>()
                var startIndex = 0
                // 如果长度超出范围，这一趟查找失败
                var i = 0
                // Greedy walk where i is the position in the query pinyin and startIndex the
                // current name token. For tokens "bei","jing" and query "bj": "b" matches "bei"
                // until "e", so that token is kept with endIndex 1 and the walk moves on; "j" then
                // matches "jing", i reaches the end, and the city matches.
                while (i < pinyin.length && startIndex < nameString.size) {
                    val tmp = nameString[startIndex].pinyin
                    // 空拼音直接跳到下一个拼音
                    if (tmp.isNotEmpty()) {
                        if (tmp[0] == pinyin[i]) {
                            // 逐个比较需要查找的字符和当前拼音
                            // lastMatch：最后一个匹配字符在当前拼音中的位置
                            var stopped = false
                            var lastMatch = 0
                            var nextIndex = startIndex
                            for (j in tmp.indices) {
                                if (i == pinyin.length) {
                                    lastMatch = j - 1
                                    stopped = true
                                    break
                                }
                                if (tmp[j] != pinyin[i]) {
                                    lastMatch = j - 1
                                    nextIndex = startIndex + 1
                                    stopped = true
                                    break
                                }
                                i++
                                lastMatch = j
                            }
                            // endIndex is written onto the bean's own token objects, so the marked
                            // prefix length stays on them after the search; pinyin tokens are
                            // marked as 1 character, other tokens as the number of matched
                            // characters.
                            if (lastMatch >= 0) {
                                if (nameString[startIndex].isPinyin) {
                                    nameString[startIndex].endIndex = 1
                                    pinyinResultList.add(nameString[startIndex])
                                } else {
                                    nameString[startIndex].endIndex = lastMatch + 1
                                    pinyinResultList.add(nameString[startIndex])
                                }
                            }

                            // 整个拼音匹配成功且还有字符未查找：移到下一个拼音
                            startIndex = if (!stopped && i < pinyin.length) nextIndex + 1 else nextIndex
                            continue
                        }

                        // 需要查找的字符和当前拼音首字母不一样：回退一个字符，重新比较当前拼音
                        if (i > 0) {
                            i--
                            if (pinyinResultList.size > 0) {
                                if (pinyinResultList[pinyinResultList.size - 1].endIndex > 0) {
                                    pinyinResultList[pinyinResultList.size - 1].endIndex--
                                }
                                if (pinyinResultList[pinyinResultList.size - 1].endIndex == 0) {
                                    pinyinResultList.removeAt(pinyinResultList.size - 1)
                                }
                            }
                            continue
                        }
                    }
                    // Reached for an empty token, or a first-letter mismatch before any query
                    // character was consumed.
                    startIndex++
                }
                // Any unconsumed query character means the walk failed, so partial matches are
                // discarded.
                if (i < pinyin.length) {
                    pinyinResultList.clear()
                }
                if (pinyinResultList.isNotEmpty() && bean.melmeVik != null) {
                    porterBeans.add(bean)
                }

            } else {
                for (nameString in bean.namePinyin) {
                    // Case-sensitive containment of the uppercased query pinyin in any single
                    // token; one hit is enough to keep the bean.
                    if (nameString.pinyin.contains(pinyin.uppercase(Locale.ROOT), false)) {
                        porterBeans.add(bean)
                        break
                    }
                }
            }

        }
        // Second filter: an empty query keeps every candidate; a query with any T9 character must
        // also appear in the city's uppercased "name，country" text after separators are removed;
        // any other query passes straight through.
        for (bean in porterBeans) {
            if (TextUtils.isEmpty(query)) {
                list.add(bean.melmeVik)
                continue
            }
            var isNumber = false
            for (i in query.indices) {
                val isNum = PinyinRules.isT9Char(query[i])
                if (isNum) {
                    isNumber = true
                    break
                }
            }

            if (isNumber) {
                val city = bean.melmeVik
                var phoneNumber = city!!.cityName + "，" + city.country
                phoneNumber = phoneNumber.uppercase(Locale.getDefault())
                val converted = PinyinUtils.removeSeparators(phoneNumber)

                // 比较城市名转换后的号码
                if (converted != null && converted.contains(
                        query,
                        false
                    )
                ) {
                    list.add(bean.melmeVik)
                }
            } else {
                list.add(bean.melmeVik)
            }
        }
    }
}
