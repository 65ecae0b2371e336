/*
 * Encodes arbitrary values into a Parcel as an int type code followed by the value's data, and
 * decodes them by switching on that code, so writeValue and readValue must keep their numbering in
 * step. writeValueMaybeShared wraps writeValue with a leading int flag. When the parcel grows too
 * large, it stores the marshalled value in a SharedMemory region instead, and readValueMaybeShared
 * maps that region and decodes it back through readValue. The parameter wrapper helpers write a
 * count and then delegate each element to the given parser. The int passed as defaultDataSize
 * decides whether Map and List class names travel with the data, so both ends must pass values on
 * the same side of 1.
 */
package app.parcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.text.TextUtils;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import com.solmevia.skyranger.SkyRanger;
import com.solmevia.skyranger.cache.ClassCache;
import com.solmevia.skyranger.core.entity.parser.api.IParameterWrapperParser;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Reads and writes generic values to a {@link android.os.Parcel},
 * moving large payloads into shared memory.
 */
public abstract class ParcelUtils {

    /**
     * Cache of Parcelable.Creator objects keyed by component class name, filled by readValue for
     * typed Parcelable arrays. Both the lookup and the insert happen inside synchronized
     * (creatorCache) because the static map is shared by all callers.
     */
    public static final HashMap creatorCache = new HashMap<>();


    /**
     * Reads what writeValueMaybeShared wrote. A nonzero leading int means the value bytes sit in a
     * SharedMemory region carried as a Parcelable; otherwise the value follows inline. loader is
     * used only to read that Parcelable, and the value itself is decoded by readValue.
     */
    public static Object readValueMaybeShared(ClassLoader loader, Parcel p, int defaultDataSize) {
        boolean isShared = p.readInt() != 0;
        if (!isShared) {
            return readValue(p, defaultDataSize);
        }
        // The cast below expects the SharedMemory written by writeValueMaybeShared; any other
        // Parcelable type throws ClassCastException.
        Parcelable info = p.readParcelable(loader);
        ByteBuffer buffer = null;
        byte[] content;
        try {
            // try-with-resources closes the region once its bytes are copied out, and the outer
            // finally unmaps the buffer even if the copy fails. buffer stays null if mapping
            // threw, so nothing is unmapped in that case.
            try (SharedMemory memory = (SharedMemory) info) {
                buffer = memory.mapReadOnly();
                // The whole mapping is copied with no separate length field, which works because
                // the writer sizes the region to exactly the marshalled byte count.
                content = new byte[buffer.limit()];
                buffer.get(content);
            } catch (ErrnoException e) {
                IPCLog.w("SharedMemory", "[getDataFromFileDescriptor] " +
                        "os above 8.0 getDataFromFileDescriptor", "exception", e);
                // Mapping failures reach callers as an unchecked RuntimeException rather than
                // ErrnoException.
                throw new RuntimeException("os above 8.0 big data decode error", e);
            }
        } finally {
            if (buffer != null) {
                SharedMemory.unmap(buffer);
            }
        }
        // The copied bytes are rebuilt into a temporary parcel, which is rewound to 0 so decoding
        // starts at the value's type code.
        Parcel realValueParcel = Parcel.obtain();
        realValueParcel.unmarshall(content, 0, content.length);
        realValueParcel.setDataPosition(0);
        Object value = readValue(realValueParcel, defaultDataSize);
        realValueParcel.recycle();
        return value;
    }


    /**
     * Reads the count written by writeParameterWrappers, then lets the parser consume one wrapper
     * per slot, in order. A negative count returns null instead of an array, so callers must
     * handle null. A count of zero yields an empty array.
     */
    public static ParameterWrapper[] readParameterWrappers(IParameterWrapperParser parserCreator, Parcel parcel) {
        int parameterSize = parcel.readInt();
        boolean needUpgrade = parameterSize < 0;
        if (needUpgrade) {
            return null;
        }

        ParameterWrapper[] parameterWrappers = new ParameterWrapper[parameterSize];
        for (int i = 0; i < parameterSize; i++) {
            ParameterWrapper result = parserCreator.parserParameterWrapperFromParcel(parcel);
            parameterWrappers[i] = result;
        }
        return parameterWrappers;
    }


    /**
     * Writes value.length and then each wrapper through the parser, which is the layout
     * readParameterWrappers expects. value must be non-null, and defaultDataSize is passed to the
     * parser unchanged.
     */
    public static void writeParameterWrappers(IParameterWrapperParser parserCreator, Parcel p, ParameterWrapper[] value, int defaultDataSize) {
        p.writeInt(value.length);
        for (ParameterWrapper item : value) {
            parserCreator.writeParameterWrapperIntoParcel(item, p, defaultDataSize);
        }
    }


    /**
     * Writes a placeholder flag of 0 and the value inline, then checks the size of the whole
     * parcel. For example, if the parcel already held 40000 bytes and the value adds 10000,
     * dataSize becomes 50000, which is over the limit. The inline copy is then discarded and the
     * value moves to shared memory, even though the value alone is small. The flag argument
     * becomes writeValue's defaultDataSize.
     */
    public static void writeValueMaybeShared(Parcel p, Object object, int flag, int defaultDataSize) {
        // Remembered so the inline attempt can be cut off and overwritten from this exact offset.
        int datapos = p.dataPosition();
        p.writeInt(0);
        writeValue(p, object, flag);
        // Payloads above 48 KB are moved into shared memory
        boolean dataIsTooBig = p.dataSize() > 49152L;
        if (dataIsTooBig) {
            // Shrinking the size and position back to datapos drops the placeholder and the inline
            // value, so the 1 written next takes the 0's place.
            p.setDataSize(datapos);
            p.setDataPosition(datapos);
            p.writeInt(1);
            // The value is encoded a second time into its own parcel so its bytes can be
            // marshalled apart from the outer parcel's contents.
            Parcel realDataContainer = Parcel.obtain();
            writeValue(realDataContainer, object, flag);
            byte[] realData = realDataContainer.marshall();
            realDataContainer.recycle();
            SharedMemory memory = null;
            try {
                // A random UUID names the region, and its size equals the marshalled length, which
                // lets the reader copy the full mapping.
                memory = SharedMemory.create(UUID.randomUUID().toString(), realData.length);
                ByteBuffer mapping = memory.mapReadWrite();
                try {
                    mapping.put(realData, 0, realData.length);
                } finally {
                    // Only the writable mapping is released here; the region stays open because it
                    // is written into the parcel below.
                    SharedMemory.unmap(mapping);
                }
            } catch (Throwable e) {
                if (memory != null) {
                    memory.close();
                }
                IPCLog.w("SharedMemory", "[getFileDescriptorFromData]", "exception", e);
                throw new RuntimeException("big data encode error", e);
            }
            // The region is written as a Parcelable, with defaultDataSize used as its write flags;
            // readValueMaybeShared reads it back with readParcelable.
            p.writeParcelable(memory, defaultDataSize);
        }
    }

    // Flatten a generic object in to a parcel, preceded by its type code.
    public static void writeValue(Parcel p, Object v, int defaultDataSize) {
        // Branches are tested from top to bottom and the first match wins. PersistableBundle,
        // which is Parcelable, is tested before the generic Parcelable branch, and a null v fails
        // every instanceof test until the explicit null check.
        if (v instanceof Size) {
            p.writeInt(26);
            p.writeSize((Size) v);
        } else if (v instanceof SizeF) {
            p.writeInt(27);
            p.writeSizeF((SizeF) v);
        } else if (v instanceof PersistableBundle) {
            p.writeInt(25);
            p.writePersistableBundle((PersistableBundle) v);
        } else if (v == null) {
            // -1 marks null, and readValue returns null for it without reading any further.
            p.writeInt(-1);
        } else if (v instanceof String) {
            p.writeInt(0);
            // Strings travel as the bytes from getBytes and are rebuilt with new String, both
            // using the platform default charset, so both ends must share that charset.
            p.writeByteArray(((String) v).getBytes());
        } else if (v instanceof Integer) {
            p.writeInt(1);
            p.writeInt((Integer) v);
        } else if (v instanceof Map) {
            p.writeInt(2);
            // With a value of 1 or more, the concrete Map class name precedes the entries so
            // readValue can recreate the same Map type; below 1, the reader builds a HashMap.
            if (defaultDataSize >= 1) {
                p.writeString(v.getClass().getName());
            }
            p.writeMap((Map) v);
        } else if (v instanceof Bundle) {
            // Must be before Parcelable
            p.writeInt(3);
            p.writeBundle((Bundle) v);
        } else if (v instanceof Parcelable) {
            p.writeInt(4);
            p.writeParcelable((Parcelable) v, 0);
        } else if (v instanceof Short) {
            p.writeInt(5);
            // The Short is widened to an int slot here and narrowed back by a cast in readValue.
            p.writeInt(((Short) v).intValue());
        } else if (v instanceof Long) {
            p.writeInt(6);
            p.writeLong((Long) v);
        } else if (v instanceof Float) {
            p.writeInt(7);
            p.writeFloat((Float) v);
        } else if (v instanceof Double) {
            p.writeInt(8);
            p.writeDouble((Double) v);
        } else if (v instanceof Boolean) {
            p.writeInt(9);
            // true is stored as 1 and false as 0; readValue treats only 1 as true.
            p.writeInt((Boolean) v ? 1 : 0);
        } else if (v instanceof CharSequence) {
            // Must be after String
            p.writeInt(10);
            TextUtils.writeToParcel((CharSequence) v, p, 0);
        } else if (v instanceof List) {
            p.writeInt(11);
            // The same class-name rule applies as for Map; below 1, the reader builds an
            // ArrayList.
            if (defaultDataSize >= 1) {
                p.writeString(v.getClass().getName());
            }
            p.writeList((List) v);
        } else if (v instanceof SparseArray) {
            p.writeInt(12);
            p.writeSparseArray((SparseArray) v);
        } else if (v instanceof boolean[]) {
            p.writeInt(23);
            p.writeBooleanArray((boolean[]) v);
        } else if (v instanceof byte[]) {
            p.writeInt(13);
            p.writeByteArray((byte[]) v);
        } else if (v instanceof String[]) {
            p.writeInt(14);
            p.writeStringArray((String[]) v);
        } else if (v instanceof CharSequence[]) {
            // Must be after String[] and before Object[]
            p.writeInt(24);
            CharSequence[] cs = (CharSequence[]) v;
            // The array length is written first, then each item; readValue rebuilds every item
            // with CHAR_SEQUENCE_CREATOR.
            p.writeInt(cs.length);
            for (CharSequence item : cs) {
                TextUtils.writeToParcel(item, p, 0);
            }
        } else if (v instanceof IBinder) {
            p.writeInt(15);
            p.writeStrongBinder((IBinder) v);
        } else if (v instanceof Parcelable[]) {
            p.writeInt(16);
            // The component class name is written once, and each element then calls writeToParcel
            // directly with no per-element type. Every element must therefore be non-null, and
            // readValue rebuilds them all through that component class's CREATOR.
            p.writeString(v.getClass().getComponentType().getName());
            Parcelable[] p2 = (Parcelable[]) v;
            p.writeInt(p2.length);
            for (Parcelable aP2 : p2) {
                aP2.writeToParcel(p, 0);
            }
        } else if (v instanceof int[]) {
            p.writeInt(18);
            p.writeIntArray((int[]) v);
        } else if (v instanceof long[]) {
            p.writeInt(19);
            p.writeLongArray((long[]) v);
        } else if (v instanceof Byte) {
            p.writeInt(20);
            // The Byte fills a full int slot, and Parcel.readByte on the read side also consumes
            // an int, which keeps the two positions aligned.
            p.writeInt((Byte) v);
        } else if (v instanceof double[]) {
            p.writeInt(28);
            p.writeDoubleArray((double[]) v);
        } else {
            Class<?> clazz = v.getClass();
            if (clazz.isArray() && clazz.getComponentType() == Object.class) {
                // Only pure Object[] are written here, Other arrays of non-primitive types are
                // handled by serialization as this does not record the component type.
                p.writeInt(17);
                Object[] oa = (Object[]) v;
                int N = oa.length;
                p.writeInt(N);
                for (int i = 0; i < N; i++) {
                    // Each element is written recursively with its own type code, so mixed element
                    // types and nested arrays keep their types; case 17 of readValue mirrors this.
                    writeValue(p, oa[i], defaultDataSize);
                }
            } else if (v instanceof Serializable) {
                p.writeInt(21);
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(v);
                    // The Java-serialized bytes are stored as one byte array, which case 21 feeds
                    // back into an object input stream.
                    p.writeByteArray(baos.toByteArray());
                } catch (IOException e) {
                    throw new RuntimeException("Parcelable encountered "
                            + "IOException writing serializable object");
                }
            } else {
                // A value that matches no branch, such as a non-Serializable plain object, stops
                // the write with no type code written.
                throw new RuntimeException("Parcel: unable to marshal value " + v);
            }
        }
    }

    // Read a typed object from a parcel.  The given parcel
    // is positioned at the type information.
    public static Object readValue(Parcel p, int defaultDataSize) {
        // Each case must consume exactly what the matching writeValue branch produced, because the
        // next value in the parcel starts right after it. Class-bearing types are loaded with the
        // class loader of an imported class, not a loader from the caller.
        int type = p.readInt();
        switch (type) {
            case -1:
                return null;
            case 0:
                return new String(p.createByteArray());
            case 1:
                return p.readInt();
            case 2:
                if (defaultDataSize >= 1) {
                    try {
                        String mapClazz = p.readString();
                        // Recreates the written Map class through its no-argument constructor. If
                        // that class cannot be loaded or instantiated, the name has already been
                        // read, so the entries that follow are read into a HashMap instead.
                        Map m = (Map) Class.forName(mapClazz).newInstance();
                        p.readMap(m, SkyRanger.class.getClassLoader());
                        return m;
                    } catch (Exception e) {
                        return p.readHashMap(SkyRanger.class.getClassLoader());
                    }
                }
                // With a value below 1 no class name was written, so the entries are read
                // directly.
                return p.readHashMap(SkyRanger.class.getClassLoader());
            case 3:
                return p.readBundle(SkyRanger.class.getClassLoader());
            case 4:
                return p.readParcelable(SkyRanger.class.getClassLoader());
            case 5:
                return (short) p.readInt();
            case 6:
                return p.readLong();
            case 7:
                return p.readFloat();
            case 8:
                return p.readDouble();
            case 9:
                return p.readInt() == 1;
            case 10:
                return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p);
            case 11:
                if (defaultDataSize >= 1) {
                    try {
                        String mapClazz = p.readString();
                        // Uses the same recovery as the Map case, with an ArrayList as the
                        // fallback.
                        List m = (List) Class.forName(mapClazz).newInstance();
                        p.readList(m, SkyRanger.class.getClassLoader());
                        return m;
                    } catch (Exception e) {
                        return p.readArrayList(SkyRanger.class.getClassLoader());
                    }
                }
                return p.readArrayList(SkyRanger.class.getClassLoader());
            case 12:
                return p.readSparseArray(SkyRanger.class.getClassLoader());
            case 13:
                return p.createByteArray();
            case 14:
                return p.createStringArray();
            case 15:
                return p.readStrongBinder();
            case 16: {
                String componentType = p.readString();
                Class<?> componentClass = null;
                try {
                    // The component class is loaded through ClassCache, and a load failure is
                    // rethrown unchecked.
                    componentClass = ClassCache.getInstance().loadClass(componentType);
                } catch (IPCException e) {
                    throw new RuntimeException(e);
                }
                Parcelable.Creator<?> creator = null;
                // The lookup and the insert share one lock, so concurrent readers find each cached
                // CREATOR and never modify the HashMap at the same time.
                synchronized (creatorCache) {
                    creator = (Parcelable.Creator) creatorCache.get(componentClass.getName());
                    if (creator == null) {
                        try {
                            // The static CREATOR field is read reflectively with a null receiver.
                            creator = (Parcelable.Creator)
                                    componentClass.getField("CREATOR").get(null);
                        } catch (IllegalAccessException e) {
                            BadParcelableException bpe = new BadParcelableException(
                                    "IllegalAccessException when unmarshalling: "
                                            + componentClass.getName());
                            throw bpe;
                        } catch (NoSuchFieldException e) {
                            BadParcelableException bpe = new BadParcelableException(
                                    "Parcelable protocol requires a "
                                            + "Parcelable.Creator object called "
                                            + "CREATOR on class " + componentClass.getName());
                            throw bpe;
                        }
                        if (creator == null) {
                            BadParcelableException bpe = new BadParcelableException(
                                    "Parcelable protocol requires a non-null "
                                            + "Parcelable.Creator object called "
                                            + "CREATOR on class " + componentClass.getName());
                            throw bpe;
                        }
                        creatorCache.put(componentClass.getName(), creator);
                    }
                }

                // The count written by writeValue sizes the array, and the CREATOR then creates
                // each element in order; for example, a written count of 3 consumes three element
                // encodings.
                Object[] r = (Object[]) creator.newArray(p.readInt());
                for (int i = 0; i < r.length; i++)
                    r[i] = creator.createFromParcel(p);
                return r;
            }
            case 17: {
                int N = p.readInt();
                // A negative count yields null; otherwise each element is decoded recursively,
                // each with its own type code.
                if (N < 0) {
                    return null;
                }
                Object[] oa = new Object[N];
                for (int i = 0; i < N; i++) {
                    oa[i] = readValue(p, defaultDataSize);
                }
                return oa;
            }
            case 18:
                return p.createIntArray();
            case 19:
                return p.createLongArray();
            case 20:
                // Reads the int slot written by the Byte branch of writeValue and narrows it to a
                // byte.
                return p.readByte();
            case 21:
                try {
                    // The byte array is deserialized through ClassLoaderObjectInputStream, and
                    // both of its checked failures are rethrown as RuntimeException.
                    return new ClassLoaderObjectInputStream(
                            new ByteArrayInputStream(p.createByteArray())).readObject();
                } catch (IOException e) {
                    throw new RuntimeException("Parcelable encountered "
                            + "IOException reading a Serializable object)");
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException("Parcelable encountered "
                            + "ClassNotFoundException reading a Serializable object)");
                }
            case 22:
                return p.readSparseBooleanArray();
            case 23:
                return p.createBooleanArray();
            case 24: {
                // Mirrors the CharSequence[] branch of writeValue, a length followed by that many
                // encoded items, and a negative length returns null.
                int N = p.readInt();
                if (N < 0) {
                    return null;
                }
                CharSequence[] cs = new CharSequence[N];
                for (int i = 0; i < N; i++) {
                    cs[i] = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p);
                }
                return cs;
            }
            case 25:
                // PersistableBundle, Size, SizeF and double arrays use Parcel's own readers,
                // paired with the matching writers in writeValue.
                return p.readPersistableBundle(SkyRanger.class.getClassLoader());
            case 26:
                return p.readSize();
            case 27:
                return p.readSizeF();
            case 28:
                return p.createDoubleArray();
            default:
                // The type int has already been read, so stepping back 4 bytes reports where it
                // started; for example, a code read at offset 100 leaves the position at 104, and
                // the message says 100.
                int off = p.dataPosition() - 4;
                throw new RuntimeException("Parcel " + p + ": Unmarshalling unknown type code "
                        + type + " at offset " + off);
        }
    }

}
