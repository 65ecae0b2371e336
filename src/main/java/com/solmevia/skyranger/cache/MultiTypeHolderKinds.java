/*
 * Bundles many small behaviours into one class that share two untyped slots, first and second,
 * plus a kind number fixed by whichever constructor built the holder. Each constructor stores its
 * inputs or fresh helpers in the slots, and most methods then cast the slots to the types their
 * own kind put there, so calling a method meant for another kind throws a ClassCastException. The
 * int-array methods (reset, ensureCapacity, insertGap, removeRange, truncateAt) share one layout:
 * an int array in first, where -1 marks an empty cell, and a list in second whose entries' c
 * positions are moved along with the array. findViewInRange and checkViewVisibility read bounds
 * through the object in first and write them into the flags object in second before asking it to
 * decide. The EditText methods rely on the editor and helper stored by the EditText constructor.
 */
package com.solmevia.skyranger.cache;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.d2_2;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.f2_2;
import androidx.recyclerview.widget.g1_2;
import androidx.recyclerview.widget.j2_2;
import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.n0_2;
import androidx.recyclerview.widget.o2_2;
import androidx.recyclerview.widget.t2_2;
import androidx.room.e0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.solmevia.clock.ui.views.shadow.ShadowLayout;
import com.solmevia.clock.ui.views.utils.BitmapCache;
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;
import com.solmevia.skyranger.annotation.ext.BlackList;
import com.solmevia.skyranger.annotation.ext.WhiteList;

import asyncwork.TaskRunnable;
import asyncwork.TypefaceResult;
import callbacks.ResultCallback;
import collection.LongSparseMap;
import dialog.RequestCallback;
import emoji.EditTextHelperImpl;
import emoji.EmojiTextHelper;
import functions.AlarmCallback;
import geometry.Vector2;
import graphics.InsetValues;
import app.clock.helpers.AlarmClockHelper;
import hooks.LifecycleHook;
import layout.RelativePadding;
import panel.BottomPanelHost;
import picker.PickerFormatter;
import resources.Styleable;
import shadow.ShadowConfig;
import app.swipemenu.OnItemClickListener;
import app.swipemenu.OnItemFullOpenListener;
import app.swipemenu.OnMenuClickListener;
import textinput.TextInputHelper;
import app.parcel.ArgChecks;
import app.picker.ValueFormatter;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsImpl;
import viewcompat.WindowInsetsWrapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.load.kotlin.g0_2;

/**
 * Shared holder whose behaviour depends on {@link #kind}; {@link #first} and {@link #second}
 * carry the state of the selected kind.
 */
/*
 * The kinds of MultiTypeHolder that serve the UI library and the merged library code (everything but
 * SkyRanger's kind 0 and kind 12). They use obfuscated and missing types, so this file stays out of
 * the build (compile-excludes.txt); its members go back into MultiTypeHolder as those types come in.
 */
public final class MultiTypeHolder implements f2_2, t2_2, ResultCallback, LifecycleHook, InsetsListener, ObjectConstructor, ValueFormatter, ShadowConfig, PickerFormatter, OnItemClickListener, OnItemFullOpenListener, OnMenuClickListener {
    // the kinds 20 and 23 of the MultiTypeHolder(int) constructor
    void kinds20And23(int color) {
        // Only 20 and 23 change the holder; any other value leaves kind and both slots untouched.
        switch (color) {
            case 20:
                this.kind = color;
                this.first = new Vector2(1);
                this.second = new Vector2(1);
                return;
            // Both slots end up working on the same e0_2 instance, because the second object is
            // built around the one stored in first.
            case 23:
                this.kind = color;
                e0_2 mContent = new e0_2();
                this.first = mContent;
                this.second = new com.google.gson.internal.e_2(mContent);
                return;
        }
    }

    /**
     * Delegates to the three-argument constructor with kind 19.
     */
    public MultiTypeHolder(ShadowLayout container, ShadowLayout target) {
        this(container, target, 19);
    }

    /**
     * Keeps the dialog in first and the layout returned by its getTemplateLayout in second, so
     * both are reachable without going back through the dialog.
     */
    public MultiTypeHolder(Context context, int i) {
        this.kind = 21;
        SkyBottomPanelDialog own = new SkyBottomPanelDialog(context, i);
        this.first = own;
        this.second = own.getTemplateLayout();
    }

    public MultiTypeHolder(Context context) {
        this.kind = 28;
        this.first = context;
    }

    /**
     * The helper starts with an unlimited count and replace strategy 0; later wrapKeyListener,
     * loadFromAttributes and wrapInputConnection all go through helper.impl.
     */
    public MultiTypeHolder(EditText editText) {
        this.kind = 1;
        this.first = editText;
        EmojiTextHelper helper = new EmojiTextHelper();
        helper.maxCount = Integer.MAX_VALUE;
        helper.replaceStrategy = 0;
        // The null check comes before the impl is built, so a null editor fails here with a clear
        // message rather than inside EditTextHelperImpl.
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        helper.impl = new EditTextHelperImpl(editText);
        this.second = helper;
    }

    /**
     * The map in first and the counter object in second together back c(long), which gives each
     * long key a stable number.
     */
    public MultiTypeHolder(d2_2 data) {
        this.kind = 6;
        this.second = data;
        this.first = new LongSparseMap();
    }

    /**
     * The flags object starts with a at 0; findViewInRange and checkViewVisibility overwrite all
     * its fields before each check, so nothing carries over between calls.
     */
    public MultiTypeHolder(e1_2 callback) {
        this.kind = 8;
        this.first = callback;
        o2_2 flags = new o2_2();
        flags.a = 0;
        this.second = flags;
    }

    /**
     * className must not be null; it becomes the owner part of every key that
     * registerAnnotationOverride builds.
     */
    public MultiTypeHolder(a0_2 builder, String className) {
        this.kind = 29;
        ArgChecks.checkNotNull(className, "className");
        this.second = builder;
        this.first = className;
    }

    /**
     * Copies two parallel lists into an int array and a float array of the same size; positions
     * must hold at least as many Float entries as colors holds Integer entries, otherwise the loop
     * throws. For colors [red, blue] and positions [0.2, 0.8], first is {red, blue} and second is
     * {0.2F, 0.8F}.
     */
    public MultiTypeHolder(ArrayList colors, ArrayList positions) {
        this.kind = 3;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = (Integer) colors.get(i);
            ((float[]) this.second)[i] = (Float) positions.get(i);
        }
    }

    /**
     * A two-stop gradient: the start colour sits at 0 and the end colour at 1.
     */
    public MultiTypeHolder(int startColor, int endColor) {
        this.kind = 3;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0F, 1.0F};
    }

    /**
     * toString prints these two values for kind 5.
     */
    public MultiTypeHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 5;
        this.first = InsetValues.fromPlatform(bounds.getLowerBound());
        this.second = InsetValues.fromPlatform(bounds.getUpperBound());
    }

    /**
     * A three-stop gradient with the centre colour at exactly halfway, 0.5.
     */
    public MultiTypeHolder(int startColor, int centerColor, int endColor) {
        this.kind = 3;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Forwards to the listener in second, except when no listener is set or the position is -1.
     */
    @Override
    public final void onItemClick(View view, int textView) {
        OnItemClickListener onItemClickListener = (OnItemClickListener) this.second;
        if (onItemClickListener != null && textView != -1) {
            onItemClickListener.onItemClick(view, textView);
        }
    }

    /**
     * Both branches read first as the pattern, so the result depends only on that pattern and the
     * index.
     */
    @Override
    public final String format(int index) {
        String str;
        switch (this.kind) {
            case 18:
                str = (String) this.first;
                break;
            default:
                str = (String) this.first;
                break;
        }
        // Uses the default locale, so digits follow the device settings; the pattern "%d min" with
        // index 5 gives "5 min".
        String legacy = String.format(Locale.getDefault(), str, Integer.valueOf(index));
        return legacy;
    }

    /**
     * Returns the same number each time for a given key: an unseen key takes the current value of
     * the second object's a field, which is then incremented. With a starting at 0, the keys 100,
     * 200, 100 give 0, 1, 0.
     */
    @Override
    public final long c(long count) {
        Long _count = (Long) ((LongSparseMap) this.first).get(count, null);
        if (_count == null) {
            _count = Long.valueOf(((d2_2) this.second).a++);
            ((LongSparseMap) this.first).put(count, _count);
        }
        return _count.longValue();
    }

    /**
     * Returns its argument unchanged.
     */
    @Override
    public final int d(int mListener) {
        return mListener;
    }

    /**
     * Gets or creates the list stored under key i in the SparseArray held by second's k field,
     * adds the object in first at most once, and returns i unchanged.
     */
    @Override
    public final int e(int i) {
        List data = (List) ((SparseArray) ((n0_2) this.second).k).get(i);
        if (data == null) {
            data = new ArrayList();
            ((SparseArray) ((n0_2) this.second).k).put(i, data);
        }
        // The contains check keeps repeated calls with the same key from adding first to the list
        // twice.
        if (!data.contains((m0_2) this.first)) {
            data.add((m0_2) this.first);
        }
        return i;
    }

    /**
     * Passes the event through to the listener in second only when one is set.
     */
    @Override
    public final void onItemFullOpen(View view, int index, boolean value) {
        OnItemFullOpenListener onItemFullOpenListener = (OnItemFullOpenListener) this.second;
        if (onItemFullOpenListener != null) {
            onItemFullOpenListener.onItemFullOpen(view, index, value);
        }
    }

    /**
     * Allocates an instance of the class in first without running any constructor; any failure is
     * wrapped in a RuntimeException that names the class.
     */
    @Override
    public final Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance((Class) this.first);
        } catch (Exception exception) {
            throw new RuntimeException("Unable to create instance of " + ((Class) this.first) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception);
        }
    }

    /**
     * Forwards the notification to the host held in first.
     */
    @Override
    public final void notifyHost() {
        ((BottomPanelHost) this.first).onNotify();
    }

    /**
     * Forwards the menu click unchanged to the listener in second when one is set.
     */
    @Override
    public final void onMenuClick(int i, int textView, SkyTouchEffectImageView parent, boolean z) {
        OnMenuClickListener onMenuClickListener = (OnMenuClickListener) this.second;
        if (onMenuClickListener != null) {
            onMenuClickListener.onMenuClick(i, textView, parent, z);
        }
    }

    /**
     * Reworks the view's padding and margins from the system-bar insets, each change gated by a
     * flag on the behaviour held by the cache in first, with the base padding taken from the
     * RelativePadding in second. The insets are returned unchanged so they keep flowing to other
     * listeners.
     */
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        BitmapCache mHeaderBitmapCache = (BitmapCache) this.first;
        RelativePadding padding = (RelativePadding) this.second;
        int start = padding.start;
        mHeaderBitmapCache.getClass();
        WindowInsetsImpl impl = insets.impl;
        InsetValues systemBars = impl.getInsets(7);
        InsetValues gestureInsets = impl.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) mHeaderBitmapCache.host;
        behavior.F = systemBars.top;
        // Start and end padding swap sides in right-to-left layouts: with isRtl true, padding.end
        // 16 and systemBars.left 24, the left padding becomes 40.
        boolean isRtl = AlarmClockHelper.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (behavior.x) {
            behavior.E = insets.getSystemWindowInsetBottom();
            paddingBottom = behavior.E + padding.bottom;
        }
        if (behavior.y) {
            paddingLeft = (isRtl ? padding.end : start) + systemBars.left;
        }
        if (behavior.z) {
            paddingRight = (!isRtl ? padding.end : start) + systemBars.right;
        }
        // Each margin is written only when it differs, and setLayoutParams runs at most once, so
        // an unchanged layout does not trigger another layout pass.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        if (behavior.B && layoutParams.leftMargin != systemBars.left) {
            layoutParams.leftMargin = systemBars.left;
            changed = true;
        }
        if (behavior.C && layoutParams.rightMargin != systemBars.right) {
            layoutParams.rightMargin = systemBars.right;
            changed = true;
        }
        if (behavior.D && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top;
            view.setLayoutParams(layoutParams);
        } else if (changed) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        // When closing is set, the gesture-inset bottom is stored on the behaviour; O() runs if
        // either that happened or the bottom inset was applied.
        boolean closing = mHeaderBitmapCache.closing;
        if (closing) {
            behavior.v = gestureInsets.bottom;
        }
        if (behavior.x || closing) {
            behavior.O();
        }
        return insets;
    }

    /**
     * Marks every cell empty with -1 and drops the list in second; the array keeps its length.
     */
    public final void reset() {
        int[] array = (int[]) this.first;
        if (array != null) {
            Arrays.fill(array, -1);
        }
        this.second = null;
    }

    /**
     * Guarantees index i fits in the array. A missing array is created with max(i, 10) + 1 cells,
     * so i = 3 gives 11. A short one doubles until it is longer than i, so length 11 with i = 30
     * grows to 44.
     */
    public final void ensureCapacity(int i) {
        int[] iArr = (int[]) this.first;
        if (iArr == null) {
            iArr = new int[Math.max(i, 10) + 1];
            this.first = iArr;
            Arrays.fill(iArr, -1);
        } else if (i >= iArr.length) {
            int[] iArr2 = (int[]) this.first;
            int length = iArr2.length;
            while (length <= i) {
                length *= 2;
            }
            int[] iArr3 = new int[length];
            this.first = iArr3;
            // Old values keep their indices and only the newly added tail is set to -1, so earlier
            // entries survive growth.
            System.arraycopy(iArr2, 0, iArr3, 0, iArr2.length);
            Arrays.fill((int[]) this.first, iArr2.length, ((int[]) this.first).length, -1);
        }
    }

    /**
     * Walks the children of the layout from index i toward end, with end excluded, testing each
     * against the parent's start and end bounds. A hit on the first flag set returns that child at
     * once; hits on the second flag set are only remembered, so the last such child in the walk is
     * returned if the first set never matches, and null if nothing matches.
     */
    public final View findViewInRange(int i, int end, int visibleFlags, int completelyVisibleFlags) {
        int cvx;
        int cvwidth;
        int actual_width;
        g1_2 layoutManager;
        e1_2 parent = (e1_2) this.first;
        switch (parent.a) {
            case 0:
                layoutManager = parent.b;
                cvx = layoutManager.G();
                break;
            default:
                layoutManager = parent.b;
                cvx = layoutManager.I();
                break;
        }
        e1_2 rootView = (e1_2) this.first;
        switch (rootView.a) {
            case 0:
                layoutManager = rootView.b;
                cvwidth = layoutManager.n;
                actual_width = layoutManager.H();
                break;
            default:
                layoutManager = rootView.b;
                cvwidth = layoutManager.o;
                actual_width = layoutManager.F();
                break;
        }
        // The end bound is a size minus a trailing amount, both read from the layout manager;
        // which pair is used depends on the first object's a field.
        int cvheight = cvwidth - actual_width;
        // The step direction: i = 5 and end = 0 give -1, so indices 5, 4, 3, 2, 1 are visited;
        // when i equals end the loop never runs.
        int cvmax_height = end > i ? 1 : -1;
        View stub = null;
        while (i != end) {
            e1_2 mPager = (e1_2) this.first;
            g1_2 lm;
            View child;
            switch (mPager.a) {
                case 0:
                    lm = mPager.b;
                    child = lm.v(i);
                    break;
                default:
                    lm = mPager.b;
                    child = lm.v(i);
                    break;
            }
            int role = ((e1_2) this.first).b(child);
            int itemView = ((e1_2) this.first).a(child);
            ((o2_2) this.second).b = cvx;
            ((o2_2) this.second).c = cvheight;
            ((o2_2) this.second).d = role;
            ((o2_2) this.second).e = itemView;
            // A zero flag set skips that test, so a caller can ask for only one of the two kinds
            // of match.
            if (visibleFlags != 0) {
                ((o2_2) this.second).a = visibleFlags;
                if (((o2_2) this.second).a()) return child;
            }
            if (completelyVisibleFlags != 0) {
                ((o2_2) this.second).a = completelyVisibleFlags;
                if (((o2_2) this.second).a()) stub = child;
            }
            i += cvmax_height;
        }
        return stub;
    }

    /**
     * Lets the callback fill a scope, builds a key from the owner name in first together with the
     * scope's name, its result name and the parameter names, and stores under that key an object
     * made from the return info and the parameter infos, in the map held by second.
     */
    public final void registerAnnotationOverride(String test, AlarmCallback callback) {
        Map map = ((a0_2) this.second).a;
        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j_2 scope =
                new kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j_2(this, test);
        // The callback must fill the scope before the key is built, since the parameter list and
        // the result pair are read from it afterwards.
        callback.invoke(scope);
        String internalOwner = (String) this.first;
        ArrayList span = scope.b;
        ArrayList parameterNames = new ArrayList(kotlin.collections.m.n1(span));
        for (Pair pair : (ArrayList<Pair>) span) {
            parameterNames.add((String) pair.getFirst());
        }
        String last = (String) scope.c.getFirst();
        String internal = g0_2.f(internalOwner, g0_2.e(scope.a, last, parameterNames));
        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.l_2 returnInfo = (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.l_2) scope.c.getSecond();
        ArrayList parameterInfos = new ArrayList(kotlin.collections.m.n1(span));
        for (Pair pair : (ArrayList<Pair>) span) {
            parameterInfos.add((kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.l_2) pair.getSecond());
        }
        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2 channel =
                new kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2(returnInfo, parameterInfos);
        Pair test2 = new Pair(internal, channel);
        map.put(test2.getFirst(), test2.getSecond());
    }

    /**
     * Number key listeners are returned as they are; any other listener is wrapped by the helper's
     * impl.
     */
    public final KeyListener wrapKeyListener(KeyListener bounds) {
        if (!(bounds instanceof NumberKeyListener)) {
            return ((TextInputHelper) ((EmojiTextHelper) this.second).impl).getKeyListener(bounds);
        }
        return bounds;
    }

    /**
     * Empties cells from i onward and returns the end of the range it cleared, or -1 when i is
     * outside the array or no array exists. An entry whose c equals i is dropped first; then the
     * first entry with c at or after i is taken out, and only cells up to and including its
     * position are cleared.
     */
    public final int truncateAt(int i) {
        int[] data = (int[]) this.first;
        if (data == null) {
            return -1;
        }
        if (i >= data.length) {
            return -1;
        }
        int pos = -1;
        if (((List) this.second) != null) {
            List list = (List) this.second;
            j2_2 object = null;
            if (list != null) {
                // Searches from the back, so if several entries share position i, the last one is
                // the one removed.
                for (int i3 = list.size() - 1; i3 >= 0; i3--) {
                    j2_2 item = (j2_2) ((List) this.second).get(i3);
                    if (item.c == i) {
                        object = item;
                        break;
                    }
                }
            }
            if (object != null) {
                ((List) this.second).remove(object);
            }
            int size = ((List) this.second).size();
            int nextIndex = -1;
            for (int i4 = 0; i4 < size; i4++) {
                if (((j2_2) ((List) this.second).get(i4)).c >= i) {
                    nextIndex = i4;
                    break;
                }
            }
            if (nextIndex != -1) {
                j2_2 next = (j2_2) ((List) this.second).get(nextIndex);
                ((List) this.second).remove(nextIndex);
                pos = next.c;
            }
        }
        // With no later entry to stop at, the whole tail is cleared and the array length is
        // returned.
        if (pos == -1) {
            int[] array = (int[]) this.first;
            Arrays.fill(array, i, array.length, -1);
            return ((int[]) this.first).length;
        }
        // For i = 3 and a later entry at 7, cells 3 through 7 become -1 and 8 is returned, capped
        // at the array length.
        pos += 1;
        int min = Math.min(pos, ((int[]) this.first).length);
        Arrays.fill((int[]) this.first, i, min, -1);
        return min;
    }

    /**
     * Checks one child against the parent's bounds, computed the same way findViewInRange computes
     * them, using a fixed flag value instead of caller-supplied ones.
     */
    public final boolean checkViewVisibility(View view) {
        o2_2 flags = (o2_2) this.second;
        int start;
        int parentEnd;
        int endPadding;
        g1_2 layoutManager;
        e1_2 clip = (e1_2) this.first;
        switch (clip.a) {
            case 0:
                layoutManager = clip.b;
                start = layoutManager.G();
                break;
            default:
                layoutManager = clip.b;
                start = layoutManager.I();
                break;
        }
        e1_2 visible = (e1_2) this.first;
        switch (visible.a) {
            case 0:
                layoutManager = visible.b;
                parentEnd = layoutManager.n;
                endPadding = layoutManager.H();
                break;
            default:
                layoutManager = visible.b;
                parentEnd = layoutManager.o;
                endPadding = layoutManager.F();
                break;
        }
        int end = parentEnd - endPadding;
        int childStart = ((e1_2) this.first).b(view);
        int childEnd = ((e1_2) this.first).a(view);
        flags.b = start;
        flags.c = end;
        flags.d = childStart;
        flags.e = childEnd;
        // Combined bound flags: the child must lie fully within the parent's bounds
        ((o2_2) this.second).a = 24579;
        return ((o2_2) this.second).a();
    }

    /**
     * Only kind 5 gets a custom text, built from the lower and upper values; every other kind
     * falls back to the default Object text.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                return "Bounds{lower=" + (InsetValues) this.first + " upper=" + (InsetValues) this.second + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Reads one boolean attribute, treated as true when it is not set, and turns the helper's impl
     * on or off to match.
     */
    public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        TypedArray array = ((EditText) this.first).getContext().obtainStyledAttributes(set, Styleable.textView, defStyleAttr, 0);
        boolean enabled;
        try {
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            // Recycling in finally hands the TypedArray back even if reading the attribute throws.
            array.recycle();
        }
        ((TextInputHelper) ((EmojiTextHelper) this.second).impl).setEnabled(enabled);
    }

    /**
     * Opens numNew empty cells at insertPoint, moving later values up. With insertPoint 2 and
     * numNew 3, old cells from 2 on move to index 5 and cells 2 to 4 become -1. Does nothing when
     * there is no array or insertPoint is past its end.
     */
    public final void insertGap(int insertPoint, int numNew) {
        int[] data = (int[]) this.first;
        if (data != null && insertPoint < data.length) {
            int i = insertPoint + numNew;
            ensureCapacity(i);
            int[] iArr = (int[]) this.first;
            System.arraycopy(iArr, insertPoint, iArr, i, (iArr.length - insertPoint) - numNew);
            Arrays.fill((int[]) this.first, insertPoint, i, -1);
            // List entries at or after the insert point move by the same numNew, so they keep
            // pointing at the same values.
            List items = (List) this.second;
            if (items != null) {
                for (int i3 = items.size() - 1; i3 >= 0; i3--) {
                    j2_2 first3 = (j2_2) ((List) this.second).get(i3);
                    int position = first3.c;
                    if (position >= insertPoint) {
                        first3.c = position + numNew;
                    }
                }
            }
        }
    }

    /**
     * Removes count cells starting at start, moving later values down and marking the freed tail
     * with -1. With start 2 and count 3, cell 5 moves to 2 and the last three cells become -1.
     */
    public final void removeRange(int start, int count) {
        int[] data = (int[]) this.first;
        if (data != null && start < data.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] iArr = (int[]) this.first;
            System.arraycopy(iArr, end, iArr, start, (iArr.length - start) - count);
            int[] cleared = (int[]) this.first;
            Arrays.fill(cleared, cleared.length - count, cleared.length, -1);
            List items = (List) this.second;
            if (items != null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    j2_2 item = (j2_2) ((List) this.second).get(i);
                    int position = item.c;
                    if (position >= start) {
                        // Entries inside the removed range are dropped; entries after it move down
                        // by count. Iterating backwards keeps the indices still to be visited
                        // valid while removing.
                        if (position < end) {
                            ((List) this.second).remove(i);
                        } else {
                            item.c = position - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * A null connection stays null; otherwise the helper's impl wraps it together with the editor
     * info.
     */
    public final InputConnection wrapInputConnection(InputConnection result, EditorInfo outAttrs) {
        EmojiTextHelper outAttrs2 = (EmojiTextHelper) this.second;
        InputConnection connection;
        if (result == null) {
            outAttrs2.getClass();
            connection = null;
        } else {
            connection = ((TextInputHelper) outAttrs2.impl).onCreateInputConnection(result, outAttrs);
        }
        return connection;
    }

    /**
     * Both outcomes are posted through the Handler in second, so the callback in first runs on
     * that handler's thread. Status 0 carries the typeface, and any other status is passed along
     * with the callback as it is.
     */
    public final void dispatchAsync(TypefaceResult result) {
        int kind = result.status;
        if (kind == 0) {
            RequestCallback parent = (RequestCallback) this.first;
            ((Handler) this.second).post(new TaskRunnable(this, parent, result.typeface, 0));
        } else {
            RequestCallback other = (RequestCallback) this.first;
            ((Handler) this.second).post(new androidx.activity.f_2(kind, 3, this, other));
        }
    }
}
