/*
 * Reads the arguments of a Kotlin metadata annotation into a shared HeaderData. The kind value
 * selects the argument names it recognises. b returns a string-array visitor for recognised array
 * arguments and null for the rest, so unrecognised arrays are skipped. f stores recognised scalar
 * arguments after a type check. Nested annotations are not followed, because e returns null.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader$Kind;
import kotlin.reflect.jvm.internal.impl.load.kotlin.y_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.z_2;

import e7.b_2;
import e7.f_2;

public final class MetadataHeaderVisitor implements y_2 {
    /* Selects which set of header arguments this visitor reads. */
    public int kind;
    /**
     * The output object; f writes header fields into it, and it is shared with the nested visitors
     * created in b.
     */
    public final HeaderData metadata;

    public MetadataHeaderVisitor(HeaderData HeaderData, int i) {
        this.kind = i;
        this.metadata = HeaderData;
    }

    public MetadataHeaderVisitor(HeaderData headerData, int i, int i1) {
        // Maps the second argument to a kind: 1 stays 1, 2 stays 2, and anything else becomes 0,
        // so i = 5 gives kind 0. The third argument is ignored.
        this(headerData, i == 1 ? 1 : (i == 2 ? 2 : 0));
    }

    @Override 
    public final void a() {
    }

    @Override 
    public final z_2 b(f_2 name) {
        int i;
        int i2 = this.kind;
        StringArrayAnnotationVisitor stringsVisitor = null;
        switch (i2) {
            // Kind 0 sends "d1" to index 0 and "d2" to index 1. Any other array argument returns
            // null and is skipped.
            case 0:
                String asString = name.b();
                if ("d1".equals(asString)) {
                    i = 0;
                } else {
                    if (!"d2".equals(asString)) {
                        return null;
                    }
                    i = 1;
                }
                stringsVisitor = new StringArrayVisitor(this, i);
                return stringsVisitor;
            case 1:
                // Kind 1 recognises only the "b" array, using index 2.
                if (!"b".equals(name.b())) {
                    return null;
                }
                return new StringArrayVisitor(this, 2);
            default:
                String asString2 = name.b();
                // "data" and "filePartClassNames" both map to index 0 and "strings" to index 1,
                // all handled by AnnotationStringsVisitor.
                if ("data".equals(asString2) || "filePartClassNames".equals(asString2)) {
                    i = 0;
                } else if (!"strings".equals(asString2)) {
                    return null;
                } else {
                    i = 1;
                }
                stringsVisitor = new AnnotationStringsVisitor(this, i);
                return stringsVisitor;
        }
    }

    @Override 
    public final void c(f_2 name, b_2 classId, f_2 name2) {
    }

    @Override 
    public final void d(f_2 name, kotlin.reflect.jvm.internal.impl.resolve.constants.f_2 constantValue) {
    }

    @Override 
    public final y_2 e(b_2 classId, f_2 name) {
        return null;
    }

    @Override 
    public final void f(Object obj, f_2 name) {
        int i2 = this.kind;
        HeaderData HeaderData2 = this.metadata;
        switch (i2) {
            case 0:
                String asString = name.b();
                if ("k".equals(asString)) {
                    // "k" is accepted only as an Integer and converted with
                    // KotlinClassHeader$Kind.getById. A value of another type is ignored, keeping
                    // the earlier kind.
                    if (obj instanceof Integer) {
                        HeaderData2.kind = KotlinClassHeader$Kind.getById((Integer) obj);
                        return;
                    }
                    return;
                } else if ("mv".equals(asString)) {
                    // Each kind 0 key stores its value only when it has the expected type;
                    // otherwise the field keeps its previous value.
                    if (obj instanceof int[]) {
                        HeaderData2.metadataVersion = (int[]) obj;
                        return;
                    }
                    return;
                } else if ("xs".equals(asString)) {
                    if (obj instanceof String) {
                        HeaderData2.multifileClassName = (String) obj;
                        return;
                    }
                    return;
                } else if ("xi".equals(asString)) {
                    if (obj instanceof Integer) {
                        HeaderData2.extraInt = (Integer) obj;
                        return;
                    }
                    return;
                } else if ("pn".equals(asString) && (obj instanceof String)) {
                    HeaderData2.packageName = (String) obj;
                    return;
                } else {
                    return;
                }
            case 1:
                // Kind 1 records no scalar arguments.
                break;
            default:
                String asString2 = name.b();
                if ("version".equals(asString2)) {
                    if (obj instanceof int[]) {
                        HeaderData2.metadataVersion = (int[]) obj;
                        return;
                    }
                    return;
                } else if ("multifileClassName".equals(asString2)) {
                    // Unlike "xs" in kind 0, a non-String value here sets multifileClassName to
                    // null instead of leaving it unchanged.
                    HeaderData2.multifileClassName = obj instanceof String ? (String) obj : null;
                    return;
                } else {
                    return;
                }
        }
    }
}
