package pinyin;

/**
 * The settings PinyinUtils hands to PinyinRules along with the phrase sources; it sets none beyond
 * the defaults (upper case, no tone marks, "V" for u-umlaut).
 */
public final class PinyinRulesBuilder {
}
