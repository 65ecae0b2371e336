/*
 * Provides static helpers over kotlin-reflect's internal descriptor, type and annotation classes,
 * plus one abstract callback. visitClassAnnotations feeds each class annotation to
 * visitAnnotation, which reads every annotation method, sorts the value by runtime class and
 * reports it to a visitor; it recurses into nested annotations and uses toClassValue for class
 * literals. mapType turns a Kotlin type into a JVM type recursively: suspend function types are
 * rebuilt by createFunctionType with a trailing continuation parameter, then primitives, arrays
 * and classes are mapped, with classes named through getJvmInternalName. The function-type helpers
 * read the annotations that createFunctionType writes, to split type arguments into context
 * receivers, receiver, parameters and return type.
 */
package app.clock.helpers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import animation.EaseInterpolator
import app.capsule.CountdownCapsuleData
import app.capsule.TextCapsuleData
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.receivers.CapsuleReceiver
import com.solmevia.clock.receivers.ClockReceiver
import com.solmevia.clock.ui.adapters.entities.RingingTone
import com.solmevia.skyranger.SkyRanger
import com.solmevia.skyranger.annotation.parameter.WeakRef
import com.solmevia.skyranger.annotation.parameter.inout
import com.solmevia.skyranger.annotation.parameter.`out`
import com.solmevia.skyranger.annotation.type.Callback
import com.solmevia.skyranger.annotation.type.SameProcess
import com.solmevia.skyranger.annotation.type.ServiceName
import com.solmevia.skyranger.annotation.type.ValidityCheck
import com.solmevia.skyranger.cache.CachedServiceInfo
import com.solmevia.skyranger.cache.CallbackCache
import com.solmevia.skyranger.cache.CallbackFilter
import com.solmevia.skyranger.cache.CallbackRegistry
import com.solmevia.skyranger.cache.ClassCache
import com.solmevia.skyranger.cache.ReferenceHolder
import com.solmevia.skyranger.constant.Constants
import com.solmevia.skyranger.core.entity.Call
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper
import com.solmevia.skyranger.core.handler.BaseInvocationHandler
import com.solmevia.skyranger.core.handler.CallbackInvocationHandler
import com.solmevia.skyranger.core.provider.ClientServiceProvider
import com.solmevia.skyranger.core.provider.SkyRangerProvider
import com.solmevia.skyranger.exception.IPCException
import com.solmevia.skyranger.log.IPCLog
import com.solmevia.skyranger.tools.CallbackCleanerHolder
import com.solmevia.skyranger.tools.TimeUtils
import app.parcel.IpcUtils
import app.log.Logger
import model.Entry
import java.io.Closeable
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.stream.Collectors
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableList
import kotlin.jvm.internal.markers.KMutableSet
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.descriptors.k_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.kotlin.j0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.y_2
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.a1_2
import kotlin.reflect.jvm.internal.impl.types.checker.r_2

/**
 * The kotlin-reflect helpers that were merged into AlarmClockHelper: they read kotlin-reflect
 * internals (and the font-result type p3.m), or model.Entry, that no public API or class of the tree
 * stands for (isSameEntry/isSameId serve only the lunar date picker), so this file stays out of
 * the build (compile-excludes.txt). Nothing in the app calls them.
 */
abstract class AlarmClockHelperReflect {

    /**
     * Subclasses implement this; none of the companion helpers call it.
     */
    abstract fun onResultLoaded(fontResult: p3.m)

    companion object {
        // @JvmField makes this a plain static field that Java code reads and writes without
        // accessors; it starts null.
        @JvmField
        var reflectionCache: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2? = null

        @JvmStatic
        fun getJavaMethod(function: o6.g_2): Method? {
            val member = kotlin.reflect.jvm.internal.d1_2.a(function)?.c()?.b()
            return member as? Method
        }

        @JvmStatic
        fun getModifierVisibility(owner: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.t_2): kotlin.reflect.jvm.internal.impl.descriptors.n1_2 {
            // Reads the JVM modifier bits, testing public first, then private, then protected.
            // Protected splits on static into s6.c_2.c or s6.b_2.c. A member with none of the
            // three access bits, which is package-private in Java, gets s6.a_2.c.
            val modifiers = owner.c()
            return when {
                Modifier.isPublic(modifiers) -> kotlin.reflect.jvm.internal.impl.descriptors.k1_2.c
                Modifier.isPrivate(modifiers) -> kotlin.reflect.jvm.internal.impl.descriptors.h1_2.c
                Modifier.isProtected(modifiers) -> {
                    if (Modifier.isStatic(modifiers)) {
                        s6.c_2.c
                    } else {
                        s6.b_2.c
                    }
                }

                else -> s6.a_2.c
            }
        }

        @JvmStatic
        fun getBackingField(property: o6.t_2): Field? {
            // Returns null when d1_2.c finds nothing for the property. Otherwise r is invoked and
            // its result cast to Field, which may itself be null.
            return kotlin.reflect.jvm.internal.d1_2.c(property)?.let { it.r.invoke() as Field? }
        }

        @JvmStatic
        fun visitAnnotation(
            visitor: y_2,
            annotation: Annotation,
            annotationType: Class<*>
        ) {
            // Each declared method of the annotation type is one argument, and its value comes
            // from invoking the method on the annotation instance.
            for (method in annotationType.declaredMethods) {
                val value = try {
                    // !! throws if a method returns null, while an IllegalAccessException just
                    // skips that argument and continues with the next.
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }

                val name = e7.f_2.e(method.name)
                // Order matters here: Class values come first, then classes in t6.e_2.a via f,
                // then enums, nested annotations and arrays. A value of any other class stops the
                // whole visit with UnsupportedOperationException.
                when (val clazz = value.javaClass) {
                    Class::class.java -> {
                        visitor.d(
                            name,
                            toClassValue(value as Class<*>)
                        )
                    }

                    in t6.e_2.a -> {
                        visitor.f(value, name)
                    }

                    else -> {
                        when {
                            Enum::class.java.isAssignableFrom(clazz) -> {
                                // An enum constant with its own body has an anonymous subclass as
                                // its runtime class, so isEnum is false for it and the enclosing
                                // enum class is used instead.
                                val enumClass =
                                    if (clazz.isEnum) clazz else clazz.enclosingClass
                                visitor.c(
                                    name,
                                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(enumClass),
                                    e7.f_2.e((value as Enum<*>).name)
                                )
                            }

                            Annotation::class.java.isAssignableFrom(clazz) -> {
                                // The value's runtime class is not the annotation interface
                                // itself, so the first interface it implements stands for the
                                // annotation type.
                                val annClass = clazz.interfaces.first()

                                // A null visitor from e skips the nested annotation; otherwise its
                                // arguments are visited into the returned visitor by recursion.
                                visitor.e(
                                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(annClass),
                                    name
                                )?.let { visitAnnotation(it, value as Annotation, annClass) }
                            }

                            clazz.isArray -> {
                                // Elements are sorted by the array's declared component type, not
                                // by each element's class, so all elements go through the same
                                // branch. av.a() closes the array after the last element, also for
                                // an empty array.
                                visitor.b(name)?.let { av ->
                                    val elementClass = clazz.componentType
                                    if (elementClass.isEnum) {
                                        val enumClassId =
                                            kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(
                                                elementClass
                                            )
                                        for (element in value as Array<*>) {
                                            av.e(
                                                enumClassId,
                                                e7.f_2.e(
                                                    (element as Enum<*>).name
                                                )
                                            )
                                        }
                                    } else if (elementClass == Class::class.java) {
                                        for (element in value as Array<*>) {
                                            av.b(toClassValue(element as Class<*>))
                                        }
                                    } else if (Annotation::class.java.isAssignableFrom(
                                            elementClass
                                        )) {
                                        for (element in value as Array<*>) {
                                            val elementVisitor =
                                                av.c(
                                                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(
                                                        elementClass
                                                    )
                                                )
                                            if (elementVisitor != null) {
                                                visitAnnotation(elementVisitor, element as Annotation, elementClass)
                                            }
                                        }
                                    } else {
                                        // Any remaining component type hands each element to d
                                        // unchanged.
                                        for (element in value as Array<*>) {
                                            av.d(element)
                                        }
                                    }
                                    av.a()
                                }
                            }

                            else -> {
                                throw UnsupportedOperationException("Unsupported annotation argument value ($clazz): $value")
                            }
                        }
                    }
                }
            }
            // a() is called once after all arguments, also when the annotation type declares none.
            visitor.a()
        }

        @JvmStatic
        fun toClassValue(klass: Class<*>): kotlin.reflect.jvm.internal.impl.resolve.constants.f_2 {
            // Array levels are stripped first: String[][] gives currentClass String with
            // arrayDimensions 2.
            var currentClass: Class<*> = klass
            var arrayDimensions = 0
            while (currentClass.isArray) {
                arrayDimensions++
                currentClass = currentClass.componentType
            }

            if (currentClass.isPrimitive) {
                // void is handled on its own, before the JvmPrimitiveType lookup below.
                if (currentClass == Void.TYPE) {
                    return kotlin.reflect.jvm.internal.impl.resolve.constants.f_2(
                        e7.b_2.k(kotlin.reflect.jvm.internal.impl.builtins.m.d.g()),
                        arrayDimensions
                    )
                }

                val primitiveType =
                    JvmPrimitiveType.get(currentClass.name).primitiveType

                // One primitive array level is absorbed into the primitive's array type. int[][]
                // maps to arrayTypeFqName with 1 dimension, and a plain int maps to typeFqName
                // with 0.
                return if (arrayDimensions > 0) {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.f_2(
                        e7.b_2.k(
                            primitiveType.arrayTypeFqName
                        ), arrayDimensions - 1
                    )
                } else {
                    kotlin.reflect.jvm.internal.impl.resolve.constants.f_2(
                        e7.b_2.k(
                            primitiveType.typeFqName
                        ), arrayDimensions
                    )
                }
            }

            // A reference class keeps its own class id unless d_2.h has an entry for its fq name,
            // in which case the mapped id is used with the same dimension count.
            val classId = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(currentClass)
            val fqName = classId.b()
            val mappedClassId =
                kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.h[fqName.i()] as e7.b_2?

            return kotlin.reflect.jvm.internal.impl.resolve.constants.f_2(
                mappedClassId ?: classId, arrayDimensions
            )
        }

        @JvmStatic
        fun findClassDescriptor(
            finder: kotlin.reflect.jvm.internal.impl.load.kotlin.x_2,
            classId: e7.b_2
        ): kotlin.reflect.jvm.internal.impl.load.kotlin.b0_2? {
            // This works only for a finder that is a t6.d_2; any other finder type throws
            // ClassCastException. It returns null when the lookup finds nothing.
            return (finder as t6.d_2).a(classId)?.e
        }

        @JvmStatic
        fun findClassByFqName(
            module: kotlin.reflect.jvm.internal.impl.descriptors.z_2,
            fqName: e7.c_2,
            lookupLocation: NoLookupLocation
        ): kotlin.reflect.jvm.internal.impl.descriptors.f_2? {
            // The recursion below walks outward through fqName.e(), and the walk ends with null as
            // soon as d() holds for the name.
            if (fqName.d()) {
                return null
            }

            val memberScope =
                (module.h0(fqName.e()) as kotlin.reflect.jvm.internal.impl.descriptors.impl.y_2).p
            // First tries the name as a classifier in the scope of the package given by e(); a
            // classifier that is not an f_2 counts as not found.
            val classifier = memberScope.g(
                fqName.f(),
                lookupLocation
            ) as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
            if (classifier != null) {
                return classifier
            }

            // If that fails, the class for e() is found by the same search and f() is looked up in
            // its G() scope. A missing outer class gives null.
            val outerClass = findClassByFqName(
                module,
                fqName.e(),
                lookupLocation
            )

            return outerClass?.G()?.g(
                fqName.f(),
                lookupLocation
            ) as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
        }

        @JvmStatic
        fun isSuspendFunctionType(type: kotlin.reflect.jvm.internal.impl.types.w_2): Boolean {
            // A type without a classifier is never a suspend function type.
            val classifier = type.y0().b()
            return (if (classifier != null) getFunctionClassKind(classifier) else null) == FunctionClassKind.SuspendFunction
        }

        @JvmStatic
        fun wrapNonNull(initializer: (() -> Any?)?): kotlin.reflect.jvm.internal.v0_2 {
            // A null initializer goes to throwNullParameter with index 2 before any wrapper is
            // made.
            if (initializer == null) {
                throwNullParameter(2)
            }
            return kotlin.reflect.jvm.internal.v0_2(initializer, null)
        }

        @JvmStatic
        fun createFunctionWrapper(initializer: () -> Any?): kotlin.reflect.jvm.internal.w0_2 {
            return kotlin.reflect.jvm.internal.w0_2(initializer)
        }

        @JvmStatic
        fun wrapArray(array: Array<Any?>): j0.d1_2 {
            return j0.d1_2(array)
        }

        @JvmStatic
        fun wrapContentRoot(view: View?): androidx.room.e0_2? {
            // Returns null when findContentRoot finds no root for the view; otherwise the root is
            // wrapped with 1 as the second argument.
            return androidx.room.e0_2(findContentRoot(view) ?: return null, 1)
        }

        @JvmStatic
        fun checkFunctionArity(arity: Int, value: Any?) {
            // A null value always passes.
            if (value != null) {
                if (value is Function<*>) {
                    // FunctionBase is tested first, so a lambda reporting its own arity wins over
                    // the fixed Function0..Function4 matches. c_2 counts as 5, and any other
                    // Function counts as -1, which fails for every non-negative arity.
                    val actualArity = when (value) {
                        is FunctionBase<*> -> value.arity
                        is Function0<*> -> 0
                        is Function1<*, *> -> 1
                        is Function2<*, *, *> -> 2
                        is Function3<*, *, *, *> -> 3
                        is Function4<*, *, *, *, *> -> 4
                        is kotlin.reflect.jvm.internal.c_2 -> 5
                        else -> -1
                    }
                    if (actualArity == arity) {
                        return
                    }
                }
                // This is reached for a non-function value or a wrong arity. For arity 2, the
                // expected type named is kotlin.jvm.functions.Function2.
                throwClassCast(value, "kotlin.jvm.functions.Function$arity")
            }
        }

        @JvmStatic
        fun visitClassAnnotations(klass: Class<*>, visitor: kotlin.reflect.jvm.internal.impl.load.kotlin.a0_2) {
            // Each declared class annotation is offered to visitor.b with its class id, and only a
            // non-null argument visitor gets the annotation's arguments.
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val argumentVisitor = visitor.b(
                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(annotationClass),
                    t6.a_2(annotation)
                )
                if (argumentVisitor != null) {
                    visitAnnotation(argumentVisitor, annotation, annotationClass)
                }
            }
            visitor.a()
        }

        @JvmStatic
        fun countArguments(caller: kotlin.reflect.jvm.internal.calls.e_2): Int {
            return caller.a().size
        }

        @JvmStatic
        fun collectClassesInto(
            provider: kotlin.reflect.jvm.internal.impl.descriptors.f0_2,
            fqName: e7.c_2,
            list: ArrayList<Any?>
        ) {
            // h0_2 providers fill the list themselves. Other providers return a collection that is
            // appended to whatever the list already holds.
            if (provider is kotlin.reflect.jvm.internal.impl.descriptors.h0_2) {
                provider.c(fqName, list)
            } else {
                list.addAll(provider.b(fqName))
            }
        }

        @JvmStatic
        fun mergeAnnotations(
            first: kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2,
            second: kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2
        ): kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2 {
            // An empty side returns the other one as is, so only two non-empty sets get wrapped in
            // k_2; two empty sets give second.
            if (first.isEmpty()) return second
            if (second.isEmpty()) return first
            return kotlin.reflect.jvm.internal.impl.descriptors.annotations.k_2(first, second)
        }

        @JvmStatic
        fun getFunctionArity(type: kotlin.reflect.jvm.internal.impl.types.w_2): Int {
            // Reads the count that createFunctionType stores under m.q, and a type without that
            // annotation counts as 0. The value must be a k_2 holding a Number, or the cast
            // throws.
            val annotation = type.annotations.b(kotlin.reflect.jvm.internal.impl.builtins.m.q)
                ?: return 0

            val value = annotation.c().getValue(kotlin.reflect.jvm.internal.impl.builtins.n_2.c)
            return ((value as kotlin.reflect.jvm.internal.impl.resolve.constants.k_2).a as Number).toInt()
        }

        @JvmStatic
        fun isFunctionType(type: kotlin.reflect.jvm.internal.impl.types.w_2): Boolean {
            // Returns true for the Function and SuspendFunction kinds only. Any other kind, or a
            // type without a classifier, gives false.
            val classifier: h_2? = type.y0().b()

            if (classifier != null) {
                val functionClassKind = getFunctionClassKind(classifier)
                return functionClassKind == FunctionClassKind.Function || functionClassKind == FunctionClassKind.SuspendFunction
            }

            return false
        }

        @JvmStatic
        fun isPackageEmpty(provider: kotlin.reflect.jvm.internal.impl.descriptors.f0_2, fqName: e7.c_2): Boolean =
            if (provider is kotlin.reflect.jvm.internal.impl.descriptors.h0_2) {
                provider.a(fqName)
            } else {
                collectClassesInPackage(provider, fqName).isEmpty()
            }

        @JvmStatic
        fun collectClassesInPackage(provider: kotlin.reflect.jvm.internal.impl.descriptors.f0_2, fqName: e7.c_2): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            collectClassesInto(provider, fqName, list)
            return list
        }

        @JvmStatic
        fun getFunctionClassKind(classifier: h_2): FunctionClassKind? {
            // Three gates return null: a classifier that is not an f_2, one for which j_2.H fails,
            // and an fqName failing the d() and non-empty a checks. Only after those is the kind
            // looked up from f().b() and g().e().
            if (classifier !is kotlin.reflect.jvm.internal.impl.descriptors.f_2) return null
            if (!kotlin.reflect.jvm.internal.impl.builtins.j_2.H(classifier)) return null
            val fqName = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.h(classifier)
            if (!fqName.d() || fqName.a.isEmpty()) return null
            val kindWithArity = q6.f_2.a(
                fqName.f().b(),
                fqName.g().e()
            )
            return kindWithArity?.a
        }

        @JvmStatic
        fun getValueArgumentTypes(type: kotlin.reflect.jvm.internal.impl.types.w_2): List<a1_2> {
            // assert checks only when JVM assertions are enabled; otherwise a non-function type
            // goes straight to the index arithmetic below.
            assert(isFunctionType(type))

            val typeArguments: List<a1_2> = type.w0()
            // Type arguments are laid out as createFunctionType writes them: context receivers, an
            // optional receiver, parameters, then the return type. For [C1, R, P1, P2, Ret] with
            // count 1 and the m.p annotation, parameters start at index 1 + 1 = 2 and the slice
            // ends before Ret, giving [P1, P2].
            val numberOfParameters = getFunctionArity(type) +
                    if (isFunctionType(type) && type.annotations.b(kotlin.reflect.jvm.internal.impl.builtins.m.p) != null) 1 else 0
            return typeArguments.subList(numberOfParameters, typeArguments.size - 1)
        }

        @JvmStatic
        fun resolveAnnotations(
            context: kotlin.reflect.jvm.internal.impl.load.java.lazy.g_2,
            annotationsOwner: x6.d_2
        ): kotlin.reflect.jvm.internal.impl.load.java.lazy.e_2 {
            return kotlin.reflect.jvm.internal.impl.load.java.lazy.e_2(context, annotationsOwner, false)
        }

        @JvmStatic
        fun toDescriptorVisibility(visibility: kotlin.reflect.jvm.internal.impl.descriptors.n1_2): kotlin.reflect.jvm.internal.impl.descriptors.o_2 {
            // Visibilities found in o_2.d use the mapped value; any other visibility goes through
            // q_2.g.
            val mapped = kotlin.reflect.jvm.internal.impl.load.java.o_2.d[visibility] as kotlin.reflect.jvm.internal.impl.descriptors.o_2?
            return mapped ?: kotlin.reflect.jvm.internal.impl.descriptors.q_2.g(visibility)
        }

        @JvmStatic
        fun getSuspendReturnType(type: kotlin.reflect.jvm.internal.impl.types.w_2): kotlin.reflect.jvm.internal.impl.types.w_2? {
            assert(isFunctionType(type))

            // Returns the argument right after the context receivers, which is the receiver slot
            // when m.p marks one. For [C1, R, P1, Ret] with count 1 it gives R; without m.p it
            // returns null.
            if (type.annotations.b(kotlin.reflect.jvm.internal.impl.builtins.m.p) != null) {
                val numberOfParameters = getFunctionArity(type)
                return type.w0()[numberOfParameters].b()
            }
            return null
        }

        @JvmStatic
        fun getArgumentTypes(type: kotlin.reflect.jvm.internal.impl.types.w_2): List<kotlin.reflect.jvm.internal.impl.types.w_2> {
            assert(isFunctionType(type))
            // Returns the first count arguments, which are the context receivers. For [C1, C2, P1,
            // Ret] with count 2 it gives [C1, C2], and a type with no m.q annotation gives an
            // empty list.
            val numberOfParameters = getFunctionArity(type)
            if (numberOfParameters == 0) return emptyList()
            val typeArguments: List<a1_2> = type.w0().subList(0, numberOfParameters)
            return typeArguments.map { it.b() }
        }

        @JvmStatic
        fun extractParameterName(type: kotlin.reflect.jvm.internal.impl.types.w_2): e7.f_2? {
            val annotation = type.annotations.b(kotlin.reflect.jvm.internal.impl.builtins.m.r)
                ?: return null
            // Only a single value of type v_2, holding a String that passes e7.f_2.f, yields a
            // name. Zero or several values, or a failing string, give null.
            val value = annotation.c().values.singleOrNull() as? kotlin.reflect.jvm.internal.impl.resolve.constants.v_2
            val name = value?.a as String?
            if (name != null && e7.f_2.f(name)) {
                return e7.f_2.e(name)
            }
            return null
        }

        @JvmStatic
        fun createFunctionType(
            builtIns: kotlin.reflect.jvm.internal.impl.builtins.j_2,
            annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2,
            receiverType: kotlin.reflect.jvm.internal.impl.types.w_2?,
            contextReceiverTypes: List<kotlin.reflect.jvm.internal.impl.types.w_2>,
            parameterTypes: List<kotlin.reflect.jvm.internal.impl.types.w_2>,
            returnType: kotlin.reflect.jvm.internal.impl.types.w_2,
            suspendFunction: Boolean
        ): kotlin.reflect.jvm.internal.impl.types.b0_2 {
            // The capacity counts every slot: the context receivers, the receiver if any, the
            // parameters, and one return type.
            val arguments = ArrayList<a1_2>(
                contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1
            )
            // Order matters because the readers above slice by position: context receivers come
            // first, then the receiver when non-null, then the parameters, with the return type
            // last.
            arguments.addAll(contextReceiverTypes.map { kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(it) })
            q7.i_2.b(arguments, receiverType?.let { kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(it) })
            parameterTypes.forEachIndexed { _, parameterType ->
                arguments.add(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(parameterType))
            }
            arguments.add(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(returnType))

            // The class is picked by this count, which includes context receivers and the
            // receiver. One context receiver, a receiver and two parameters give 4, so a
            // non-suspend type uses Function4 with five type arguments.
            val parameterCount = parameterTypes.size + contextReceiverTypes.size + (if (receiverType != null) 1 else 0)
            val classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2 = if (suspendFunction) {
                builtIns.v(parameterCount)
            } else {
                builtIns.j("Function$parameterCount")
            }

            var typeAnnotations = annotations
            // The m.p annotation marks a receiver and is added only when absent, so an existing
            // one is not duplicated.
            if (receiverType != null) {
                val extensionFqName = kotlin.reflect.jvm.internal.impl.builtins.m.p
                if (!typeAnnotations.f(extensionFqName)) {
                    val added = typeAnnotations.plus(
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.j_2(builtIns, extensionFqName, emptyMap())
                    )
                    typeAnnotations = if (added.isEmpty()) {
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2.a
                    } else {
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2(added)
                    }
                }
            }
            // The m.q annotation records the context receiver count under n_2.c, which
            // getFunctionArity reads back. It too is added only when absent, so a pre-existing one
            // keeps its own count.
            if (contextReceiverTypes.isNotEmpty()) {
                val contextReceiverCount = contextReceiverTypes.size
                val contextFqName = kotlin.reflect.jvm.internal.impl.builtins.m.q
                if (!typeAnnotations.f(contextFqName)) {
                    val added = typeAnnotations.plus(
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.j_2(
                            builtIns,
                            contextFqName,
                            mapOf(
                                kotlin.reflect.jvm.internal.impl.builtins.n_2.c to
                                        kotlin.reflect.jvm.internal.impl.resolve.constants.k_2(contextReceiverCount)
                            )
                        )
                    )
                    typeAnnotations = if (added.isNotEmpty()) {
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2(added)
                    } else {
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2.a
                    }
                }
            }
            return kotlin.reflect.jvm.internal.impl.types.x_2.b(
                kotlin.reflect.jvm.internal.impl.types.c_2.w(typeAnnotations),
                classDescriptor,
                arguments
            )
        }

        @JvmStatic
        fun mapType(
            kotlinType: kotlin.reflect.jvm.internal.impl.types.w_2,
            mode: j0_2,
            writeGenericType: (kotlin.reflect.jvm.internal.impl.types.w_2, Any?, j0_2) -> Unit
        ): Any? {
            val typeMappingConfiguration = p_2.d
            // A suspend function type is rewritten as a plain function type with a continuation
            // parameter and mapped again. For suspend (Int) -> String with no receivers, the
            // parameters become [Int, continuation of String], and the new type uses Function2
            // with the value named nullableAnyType as its return type.
            if (isSuspendFunctionType(kotlinType)) {
                isSuspendFunctionType(kotlinType)
                val builtIns = kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.g(kotlinType)
                val annotations = kotlinType.annotations
                // receiverType takes the argument after the context receivers, which is the
                // receiver only when m.p is present; contextReceiverTypes takes the leading
                // context receivers.
                val receiverType = getSuspendReturnType(kotlinType)
                val contextReceiverTypes = getArgumentTypes(kotlinType)
                val parameterTypes = getValueArgumentTypes(kotlinType).map { it.b() }
                val attributes = kotlin.reflect.jvm.internal.impl.types.o0_2.l
                val continuationConstructor = kotlin.reflect.jvm.internal.impl.builtins.o_2.a.e()
                isFunctionType(kotlinType)
                val returnType = kotlinType.w0().last().b()
                val parameterTypesWithContinuation = parameterTypes.plus(
                    kotlin.reflect.jvm.internal.impl.types.x_2.c(
                        attributes,
                        continuationConstructor,
                        listOf(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(returnType)),
                        false
                    )
                )
                val nullableAnyType = kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.g(kotlinType).o()
                return mapType(
                    createFunctionType(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceiverTypes,
                        parameterTypesWithContinuation,
                        nullableAnyType,
                        false
                    ).F0_2(kotlinType.z0()),
                    mode,
                    writeGenericType
                )
            }

            val typeMarker = r_2.o0(kotlin.reflect.jvm.internal.impl.types.checker.o_2.a, kotlinType)
            var builtInType: Any? = null
            // Built-in types are tried first: primitives, then primitive arrays as "[" plus the
            // element's descriptor (for an INT element this gives [I), then mapped class names.
            if (r_2.K(typeMarker)) {
                val primitiveType = r_2.x(typeMarker)
                if (primitiveType != null) {
                    val jvmType: kotlin.reflect.jvm.internal.impl.load.kotlin.t_2 = when (primitiveType) {
                        PrimitiveType.BOOLEAN -> kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.a
                        PrimitiveType.CHAR -> kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.b
                        PrimitiveType.BYTE -> kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.c
                        PrimitiveType.SHORT -> kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.d
                        PrimitiveType.INT -> kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.e
                        PrimitiveType.FLOAT -> kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.f
                        PrimitiveType.LONG -> kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.g
                        PrimitiveType.DOUBLE -> kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.h
                    }
                    // A primitive is flagged nullable when r_2.U holds for the type or r_2.F finds
                    // w_2.p on it, and g3.a_2.p receives that flag.
                    val isNullable = r_2.U(kotlinType) ||
                            r_2.F(kotlinType, kotlin.reflect.jvm.internal.impl.load.java.w_2.p)
                    builtInType = g3.a_2.p(jvmType, isNullable)
                } else {
                    val arrayElementType = r_2.w(typeMarker)
                    if (arrayElementType != null) {
                        builtInType = p_2.a("[" + JvmPrimitiveType.get(arrayElementType).desc)
                    } else if (r_2.a0(typeMarker)) {
                        val fqName = r_2.t(typeMarker)
                        val classId = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.f(fqName)
                        if (classId != null) {
                            // read-only and mutable collection interfaces are only mapped on request
                            val isMutableCollection = !mode.g &&
                                    (kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.n as List<*>).any {
                                        (it as kotlin.reflect.jvm.internal.impl.builtins.jvm.c_2).a == classId
                                    }
                            if (!isMutableCollection) {
                                builtInType = p_2.b(h7.b_2.b(classId).e())
                            }
                        }
                    }
                }
            }
            // Any built-in result passes through g3.a_2.p once more with mode.a and is reported to
            // writeGenericType before it is returned.
            if (builtInType != null) {
                val boxedType = g3.a_2.p(builtInType, mode.a)
                writeGenericType(kotlinType, boxedType, mode)
                return boxedType
            }

            val constructor = kotlinType.y0()
            // An intersection constructor must carry an alternative, and the alternative is mapped
            // in its place; without one, the AssertionError lists the intersected types.
            if (constructor is kotlin.reflect.jvm.internal.impl.types.v_2) {
                val alternative = constructor.a
                if (alternative == null) {
                    val intersectedTypes = constructor.b
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: "
                            + intersectedTypes.joinToString()
                    )
                }
                return mapType(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.n(alternative), mode, writeGenericType)
            }

            val descriptor = constructor.b()
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
            // Types whose descriptor n7.i_2.f accepts map to error/NonExistentClass instead of
            // failing, and writeGenericType is not called for them.
            if (n7.i_2.f(descriptor)) {
                val errorType = p_2.b("error/NonExistentClass")
                descriptor as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                return errorType
            }

            val isClass = descriptor is kotlin.reflect.jvm.internal.impl.descriptors.f_2
            val isForAnnotationParameter = mode.c
            if (isClass && kotlin.reflect.jvm.internal.impl.builtins.j_2.y(kotlinType)) {
                // Array types must have exactly one type argument. An in-projected element maps to
                // java/lang/Object. Otherwise the element is mapped with the mode for its
                // variance, mode.i for invariant and mode.f otherwise, each falling back to mode
                // when null; annotation parameters keep mode unchanged.
                if (kotlinType.w0().size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val memberProjection = kotlinType.w0()[0]
                val memberType = memberProjection.b()
                val arrayElementType: Any? = if (memberProjection.a() == Variance.IN_VARIANCE) {
                    p_2.b("java/lang/Object")
                } else {
                    val variance = memberProjection.a()
                    val elementMode: j0_2 = if (!isForAnnotationParameter) {
                        when (variance) {
                            Variance.IN_VARIANCE -> mode.h ?: mode
                            Variance.INVARIANT -> mode.i ?: mode
                            else -> mode.f ?: mode
                        }
                    } else {
                        mode
                    }
                    mapType(memberType, elementMode, writeGenericType)
                }
                // The array's own type is "[" prefixed to p_2.d of the mapped element, so each
                // nesting level adds one [.
                return p_2.a("[" + p_2.d(arrayElementType as kotlin.reflect.jvm.internal.impl.load.kotlin.u_2))
            }

            if (isClass) {
                // When g_2.b accepts the descriptor and mode.b is false, the type from c_2.d is
                // mapped instead. The recursive call passes true in mode.b's position, so that
                // result is not unwrapped again.
                if (kotlin.reflect.jvm.internal.impl.resolve.g_2.b(descriptor) && !mode.b) {
                    val inlineClassType = kotlin.reflect.jvm.internal.impl.types.c_2.d(
                        kotlinType,
                        HashSet<Any?>()
                    ) as kotlin.reflect.jvm.internal.impl.types.w_2?
                    if (inlineClassType != null) {
                        return mapType(
                            inlineClassType,
                            j0_2(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i, false, 512),
                            writeGenericType
                        )
                    }
                }

                // For annotation parameters, a class matching m.P maps to java/lang/Class. Any
                // other class is named by getJvmInternalName, with an enum entry named by its
                // containing class.
                val jvmType = if (isForAnnotationParameter && kotlin.reflect.jvm.internal.impl.builtins.j_2.b(
                        descriptor as kotlin.reflect.jvm.internal.impl.descriptors.f_2,
                        kotlin.reflect.jvm.internal.impl.builtins.m.P
                    )
                ) {
                    p_2.b("java/lang/Class")
                } else {
                    var classDescriptor = descriptor as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    classDescriptor.a()
                    if (classDescriptor.j() == ClassKind.ENUM_ENTRY) {
                        classDescriptor = classDescriptor.g_4() as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    }
                    val enumClassIfEnumEntry = classDescriptor.a()
                    p_2.b(getJvmInternalName(enumClassIfEnumEntry, typeMappingConfiguration))
                }
                writeGenericType(kotlinType, jvmType, mode)
                return jvmType
            }

            if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.y0_2) {
                // A y0_2 descriptor maps as the bound from typeUtil.a_2.h, passed through j1_2.h
                // with true when z0() holds. That recursion gets utils.a_2.b instead of the
                // caller's writeGenericType.
                val upperBound = kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.h(descriptor)
                return mapType(
                    if (kotlinType.z0()) kotlin.reflect.jvm.internal.impl.types.j1_2.h(upperBound, true) else upperBound,
                    mode,
                    kotlin.reflect.jvm.internal.impl.utils.a_2.b
                )
            }

            // The last case needs both an x0_2 descriptor and mode.j, and it maps the type given
            // by x0(). Anything else is an unknown type and throws.
            if (descriptor !is kotlin.reflect.jvm.internal.impl.descriptors.x0_2 || !mode.j) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapType(
                (descriptor as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.p_2).x0(),
                mode,
                writeGenericType
            )
        }

        @JvmStatic
        fun findContainingClass(declaration: k_2): h_2? {
            // Walks up until the parent sits directly in an e0_2. For d inside class B inside
            // class A inside e0_2 P, the first step sees B, whose parent A is not an e0_2, so it
            // recurses from B and returns A. A declaration with no parent, or one that is itself
            // an e0_2, gives null.
            val parent = declaration.g_4() ?: return null
            if (declaration is kotlin.reflect.jvm.internal.impl.descriptors.e0_2) return null
            if (parent.g_4() is kotlin.reflect.jvm.internal.impl.descriptors.e0_2) return parent as? h_2
            return findContainingClass(parent)
        }

        @JvmStatic
        fun getJvmInternalName(
            klass: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
            typeMappingConfiguration: kotlin.reflect.jvm.internal.impl.load.kotlin.h0_2,
        ): String {
            val containingDeclaration: k_2 = klass.g_4()
            val klassName: e7.f_2? = klass.name
            // A null name, or one with k set, is replaced by e7.h_2.c before its string is taken.
            val safeName = if (klassName == null || klassName.k) e7.h_2.c else klassName
            val baseName: String = safeName.c()
            // Inside an e0_2, the package name is joined with slashes. Nested classes append "$"
            // and their name to the container's internal name, so Inner in Outer in package a.b,
            // with d() false, gives a/b/Outer$Inner. Any other container throws.
            if (containingDeclaration is kotlin.reflect.jvm.internal.impl.descriptors.e0_2) {
                val packageFqName: e7.c_2 =
                    (containingDeclaration as kotlin.reflect.jvm.internal.impl.descriptors.impl.f0_2).n
                return if (packageFqName.d()) baseName else packageFqName.b()
                    .replace('.', '/') + "/" + baseName
            }
            val containingClass = containingDeclaration as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
                ?: throw IllegalArgumentException("Unexpected container: $containingDeclaration for $klass")
            return getJvmInternalName(containingClass, typeMappingConfiguration) + "$" + baseName
        }

        @JvmStatic
        fun isSameEntry(a: Entry, b: Entry): Boolean =
            isSameId(a, b) && a.title == b.title && a.enabled == b.enabled

        @JvmStatic
        fun isSameId(a: Entry, b: Entry): Boolean =
            b.id == a.id
    }
}
