/*
 * Supports a floating action button that uses platform elevation. The background is a shadow
 * drawable, with an optional gradient stroke beneath it, wrapped in a RippleDrawable, and
 * elevation changes run through a StateListAnimator set on the button. Padding applies only when
 * the host button's t is set, or when padding is enabled and the button is smaller than minSize,
 * and getPadding and shouldAddPadding share that test. setBackgroundTintList reaches the ripple
 * only after createBackground has built it.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solmevia.clock.R;

import app.callback.ScrollBarCallback;
import app.colorstate.ColorStateUtils;
import app.compat.ColorResolver;
import app.compat.ContextLock;
import app.shadow.ShadowDelegate;
import app.shadow.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LollipopFabImpl extends FabImpl {
    /**
     * setElevations rebuilds only while the view still holds the animator stored here, and that
     * includes the case where both are null.
     */
    public StateListAnimator elevationStateAnimator;

    public LollipopFabImpl(final FloatingActionButton fab, final ScrollBarCallback scrollBarCallback) {
        super(fab, scrollBarCallback);
    }

    @Override
    public final float getElevation() {
        return fab.getElevation();
    }

    @Override
    public final void onPaddingUpdated() {
    }

    @Override
    public final void getPadding(final Rect rect) {
        // When t is set, FabImpl's padding is used unchanged.
        if (((FloatingActionButton) host.fab).t) {
            super.getPadding(rect);
        } else if (paddingEnabled && fab.getSizeDimension() < minSize) {
            // The padding centres a button that is smaller than minSize. For example, minSize 48
            // and size 40 give 4 on each side, and size 41 also gives 3 because of integer
            // division.
            final int contentPadding = (minSize - fab.getSizeDimension()) / 2;
            rect.set(contentPadding, contentPadding, contentPadding, contentPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void onPaddingChanged() {
        updatePadding();
    }

    @Override
    public final void onCompatShadowChanged() {
    }

    @Override
    public final void createBackground(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth) {
        ShadowDrawable shadowDrawable = createBorderDrawable();
        this.shadowDrawable = shadowDrawable;
        shadowDrawable.setTintList(backgroundTint);
        if (backgroundTintMode != null) {
            this.shadowDrawable.setTintMode(backgroundTintMode);
        }
        this.shadowDrawable.initialize(fab.getContext());

        Drawable contentDrawable;
        if (borderWidth > 0) {
            // If we have a border width, create a StrokeDrawable and add it to the content.
            final Context context = fab.getContext();
            // requireNonNull throws NullPointerException if shadowDelegate has not been set.
            final StrokeDrawable stroke = new StrokeDrawable(Objects.requireNonNull(shadowDelegate));
            final Object lock = ContextLock.lock;
            final int topOuterColor = ColorResolver.getColor(context, R.color.design_fab_stroke_top_outer_color);
            final int topInnerColor = ColorResolver.getColor(context, R.color.design_fab_stroke_top_inner_color);
            final int endInnerColor = ColorResolver.getColor(context, R.color.design_fab_stroke_end_inner_color);
            final int endOuterColor = ColorResolver.getColor(context, R.color.design_fab_stroke_end_outer_color);
            stroke.topOuterColor = topOuterColor;
            stroke.topInnerColor = topInnerColor;
            stroke.endInnerColor = endInnerColor;
            stroke.endOuterColor = endOuterColor;
            final float width = borderWidth;
            // The paint stroke is 1.3333 times the border width, so a borderWidth of 3 gives a
            // paint width of 4.0. The shader is marked dirty only when the width actually changes.
            if (stroke.strokeWidth != width) {
                stroke.strokeWidth = width;
                stroke.paint.setStrokeWidth(width * 1.3333F);
                stroke.shaderDirty = true;
                stroke.invalidateSelf();
            }
            if (backgroundTint != null) {
                // Takes the tint colour for the drawable's current state, and keeps the previous
                // colour as the fallback.
                stroke.currentTintColor = backgroundTint.getColorForState(stroke.getState(), stroke.currentTintColor);
            }
            stroke.tintList = backgroundTint;
            // The shader is marked dirty again because the tint may have changed its colours.
            stroke.shaderDirty = true;
            stroke.invalidateSelf();
            strokeDrawable = stroke;
            // LayerDrawable draws its layers in array order, so the stroke sits beneath the shadow
            // drawable.
            contentDrawable = new LayerDrawable(
                    new Drawable[]{
                            strokeDrawable,
                            this.shadowDrawable
                    }
            );
        } else {
            strokeDrawable = null;
            contentDrawable = this.shadowDrawable;
        }

        // With a null mask, the RippleDrawable bounds the ripple by its content layer.
        rippleDrawable = new RippleDrawable(ColorStateUtils.nonNullColorList(rippleColor), contentDrawable, null);
        // The ripple is the outermost background, so it is the drawable handed on as the content.
        this.contentDrawable = rippleDrawable;
    }

    @Override
    public final void setBackgroundTintList(ColorStateList tint) {
        // Once the ripple exists, the tint list sets the ripple colour. Until then, FabImpl
        // handles the tint.
        if (rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) rippleDrawable).setColor(ColorStateUtils.nonNullColorList(tint));
        } else {
            super.setBackgroundTintList(tint);
        }
    }

    @Override
    public final void onStateChanged(final int[] state) {
    }

    @Override
    public final boolean shouldAddPadding() {
        // This must stay in step with getPadding, because setElevations refreshes the padding only
        // when this returns true.
        return ((FloatingActionButton) host.fab).t || paddingEnabled && fab.getSizeDimension() < minSize;
    }

    public final ShadowDrawable createBorderDrawable() {
        final ShadowDelegate shadowDelegate = Objects.requireNonNull(this.shadowDelegate);
        return new LollipopShadowDrawable(shadowDelegate);
    }

    @Override
    public final void setElevations(final float elevation, final float focusElevation, final float pressedElevation) {
        final View view = this.fab;
        // If other code has replaced the view's StateListAnimator, that replacement is kept and
        // only the padding refresh below runs.
        if (view.getStateListAnimator() == elevationStateAnimator) {
            final StateListAnimator stateListAnimator = new StateListAnimator();
            // STATE_PRESSED lifts to pressedElevation, while STATE_FOCUSED, STATE_HOVERED and
            // STATE_ENABLED all lift to focusElevation.
            final AnimatorSet pressedElevationAnimator = createElevationAnimator(elevation, pressedElevation);
            stateListAnimator.addState(
                    STATE_PRESSED, pressedElevationAnimator
            );

            final AnimatorSet focusedElevationAnimator = createElevationAnimator(elevation, focusElevation);
            stateListAnimator.addState(
                    STATE_FOCUSED, focusedElevationAnimator
            );

            final AnimatorSet hoveredElevationAnimator = createElevationAnimator(elevation, focusElevation);
            stateListAnimator.addState(
                    STATE_HOVERED, hoveredElevationAnimator
            );

            final AnimatorSet enabledElevationAnimator = createElevationAnimator(elevation, focusElevation);
            stateListAnimator.addState(
                    STATE_ENABLED, enabledElevationAnimator
            );

            // In the disabled state, the elevation snaps to its base value and translationZ then
            // returns to 0 over 100 ms, one after the other.
            final AnimatorSet animatorSet = new AnimatorSet();
            final List<Animator> animatorList = new ArrayList<>();
            final ObjectAnimator offsetAnim = ObjectAnimator.ofFloat(
                    view, "elevation", elevation).setDuration(0L);
            animatorList.add(offsetAnim);
            final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(
                    view, View.TRANSLATION_Z, 0.0F).setDuration(100L);
            animatorList.add(translateAnim);
            animatorSet.playSequentially(animatorList.toArray(new Animator[0]));
            animatorSet.setInterpolator(INTERPOLATOR);
            stateListAnimator.addState(STATE_DISABLED, animatorSet);

            // StateListAnimator uses the first state spec that matches, so STATE_DEFAULT, added
            // last, catches every state not matched above and drops both values to 0.
            final AnimatorSet defaultAnimator = createElevationAnimator(0.0F, 0.0F);
            stateListAnimator.addState(STATE_DEFAULT, defaultAnimator);

            elevationStateAnimator = stateListAnimator;
            view.setStateListAnimator(stateListAnimator);
        }

        // The padding is refreshed only when some padding applies.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    /**
     * Sets elevation to from instantly and animates translationZ to to over 100 ms. The view's z
     * is their sum, so from 6 and to 6 settle at z 12.
     */
    public final AnimatorSet createElevationAnimator(final float from, final float to) {
        final AnimatorSet set = new AnimatorSet();
        final View view = fab;

        final ObjectAnimator offsetAnim = ObjectAnimator.ofFloat(
                view, "elevation", from).setDuration(0L);
        final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(
                view, View.TRANSLATION_Z, to).setDuration(100L);

        // play().with() starts both animators together rather than one after the other.
        set.play(offsetAnim).with(translateAnim);
        set.setInterpolator(INTERPOLATOR);

        return set;
    }

}
