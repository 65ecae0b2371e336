/*
 * Deserializes Java objects, resolving each class first through the class loader that loaded
 * SkyRanger and only then through ObjectInputStream's default lookup.
 */
package app.parcel;

import com.solmevia.skyranger.SkyRanger;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Resolves serialized classes through SkyRanger's class loader.
 */
public final class ClassLoaderObjectInputStream extends ObjectInputStream {


    public ClassLoaderObjectInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    @Override
    public final Class resolveClass(ObjectStreamClass classDesc) throws IOException, ClassNotFoundException {
        Class cls;
        try {
            cls = Class.forName(classDesc.getName(), false,
                    SkyRanger.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        // A null here means SkyRanger's loader lacked the class; the default lookup then decides,
        // and its ClassNotFoundException reaches the caller.
        return cls != null ? cls : super.resolveClass(classDesc);
    }
}
