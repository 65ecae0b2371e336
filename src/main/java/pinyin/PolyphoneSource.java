package pinyin;

import java.util.HashMap;

/**
 * A source of phrase readings that override the per-character pinyin: each key is a phrase, each
 * value its readings, one upper-case syllable per character.
 */
public abstract class PolyphoneSource {
    public abstract HashMap mapping();
}
