package app.reflect;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.m;

import app.alarm.MelmeVikDao;

/**
 * Holds the given m and the MelmeVikDao as sourceFile. Both references are final and set only
 * here.
 */
public final class DeserializationContext {
    public final m deserializer;
    public final MelmeVikDao sourceFile;

    public DeserializationContext(m deserializer, MelmeVikDao melmeVikDao) {
        this.deserializer = deserializer;
        this.sourceFile = melmeVikDao;
    }

}
