/*
 * Popup window that styles its content view and animates it in and out. setContentView adds
 * elevation, a themed rounded background and outline clipping, and registers PopupLayoutListener,
 * which plays the first show animation after layout. playShowAnimation sets animating, and dismiss
 * checks it: when it is set, dismiss plays a shrink-and-fade, and DismissAnimationListener
 * finishes the real dismissal when that animation ends. setContentView must run before the window
 * is shown, or the first show is not animated.
 */
package com.solmevia.skydesign.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import com.solmevia.clock.R;

import drawable.RoundedColorDrawable;

import kotlin.jvm.functions.Function0;

import theme.ThemeAttributes;

public abstract class SkyPopupWindow extends PopupWindow {
    public final boolean animationEnabled;

    /**
     * Created on first use and then reused for every animated dismiss.
     */
    public final kotlin.Lazy<DismissAnimationListener> animationListener = kotlin.LazyKt.lazy(new Function0<DismissAnimationListener>() {
        public final DismissAnimationListener invoke() {
            return new DismissAnimationListener(SkyPopupWindow.this);
        }
    });

    /**
     * Selects the corner the scale animations grow from and shrink toward; computePivot maps it to
     * coordinates.
     */
    public int pivotMode;

    public boolean animating;

    public boolean animateOnShow;

    /**
     * Maps pivotMode to a corner of the content's measured size: 100 is top-left, 101 top-right,
     * 102 bottom-left and 103 bottom-right, and any other value gives (0,0). For example, a
     * 200×120 view with mode 103 gives (200,120). A null content view gives 0 on each axis, and so
     * does an unmeasured one.
     */
    public final float[] computePivot() {
        float[] pivot = new float[2];
        View contentView;
        switch (this.pivotMode) {
            case 102:
                pivot[0] = 0.0F;
                contentView = getContentView();
                pivot[1] = (contentView != null) ? contentView.getMeasuredHeight() : 0.0F;
                return pivot;
            case 101:
                contentView = getContentView();
                pivot[0] = (contentView != null) ? contentView.getMeasuredWidth() : 0.0F;
                pivot[1] = 0.0F;
                return pivot;
            case 100:
                pivot[0] = 0.0F;
                pivot[1] = 0.0F;
                return pivot;
            case 103:
                contentView = getContentView();
                pivot[0] = (contentView != null) ? contentView.getMeasuredWidth() : 0.0F;
                contentView = getContentView();
                pivot[1] = (contentView != null) ? contentView.getMeasuredHeight() : 0.0F;
                return pivot;
        }
        pivot[0] = 0.0F;
        pivot[1] = 0.0F;
        return pivot;
    }

    public final void dismissImmediately() { super.dismiss(); }

    /**
     * Animates only when a show animation has set animating; otherwise it dismisses at once.
     */
    @Override
    public void dismiss() {
        if (this.animationEnabled && this.animating) {
            // Cleared first, so a second dismiss during the exit animation takes the immediate
            // path. If the content view is null, no animation starts and the window stays until
            // dismiss is called again.
            this.animating = false;
            float[] pivot = computePivot();
            View view = getContentView();
            Resources resources;
            // Uses the themed short duration, or 150 ms when the view or its resources are
            // missing.
            long duration = (view != null && (resources = view.getResources()) != null) ? resources.getInteger(R.integer.sky_design_dynamic_duration_short3) : 150L;
            Animation scaleAnim = new ScaleAnimation(1.0F, 0.3F, 1.0F, 0.3F, pivot[0], pivot[1]);
            scaleAnim.setDuration(duration);
            Animation alphaAnim = new AlphaAnimation(1.0F, 0.0F);
            alphaAnim.setDuration(duration);
            // With false, each child keeps its own timing and interpolator instead of sharing the
            // set's.
            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(scaleAnim);
            animSet.addAnimation(alphaAnim);
            animSet.setAnimationListener((Animation.AnimationListener)this.animationListener.getValue());
            view = getContentView();
            if (view != null)
                view.startAnimation((Animation)animSet);
            return;
        }
        super.dismiss();
    }

    @Override
    public final void setContentView(View contentView) {
        // The superclass stores the view first, so getContentView returns it during the styling
        // below.
        super.setContentView(contentView);
        if (contentView != null) {
            // Raises the view so that it casts a shadow, tinted by the color set next.
            contentView.setTranslationZ(31.0F);
            contentView.setOutlineSpotShadowColor(contentView.getContext().getColor(R.color.sky_shadow_center_elevation_color));
            // Resolves the theme's background color attribute, falling back to the library color
            // resource when the theme does not define it.
            int defAttrId = ThemeAttributes.resolveResourceId(contentView.getContext(), R.attr.skyColorBgMidStrong, R.color.sky_design_dynamic_color_bgMidStrong);
            ColorStateList colorStateList = contentView.getContext().getResources().getColorStateList(defAttrId, null);
            RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(colorStateList);
            defAttrId = ThemeAttributes.resolveResourceId(contentView.getContext(), R.attr.skyRadiusLarge, R.dimen.sky_default_radius_large);
            float f = contentView.getResources().getDimensionPixelSize(defAttrId);
            // The drawable's shape is rebuilt only when the resolved radius differs from its
            // current one.
            if (f != roundedColorDrawable.cornerRadius) {
                roundedColorDrawable.cornerRadius = f;
                roundedColorDrawable.updateShape(null);
                roundedColorDrawable.invalidateSelf();
            }
            contentView.setBackground(roundedColorDrawable);
            // The outline uses the same radius as the background, so clipping and shadow match the
            // drawn corners.
            contentView.setOutlineProvider(new RoundRectOutlineProvider(f));
            contentView.setClipToOutline(true);
            if (this.animationEnabled)
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this, contentView));
        }
    }

    @Override
    public final void showAsDropDown(View anchor) {
        // Each show override calls the superclass first so the view is attached before any
        // animation starts on it.
        super.showAsDropDown(anchor);
        if (this.animateOnShow)
            playShowAnimation();
    }

    @Override
    public final void showAsDropDown(View anchor, int xOffset, int yOffset) {
        super.showAsDropDown(anchor, xOffset, yOffset);
        if (this.animateOnShow)
            playShowAnimation();
    }

    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset, int gravity) {
        super.showAsDropDown(anchor, xOffset, yOffset, gravity);
        if (this.animateOnShow)
            playShowAnimation();
    }

    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (this.animateOnShow)
            playShowAnimation();
    }

    /**
     * Uses the platform popup window style; animation is always enabled for instances built here.
     */
    public SkyPopupWindow(Context context) {
        super(context, null, R.attr.popupWindowStyle, 0);
        this.animationEnabled = true;
    }

    public final void playShowAnimation() {
        // Marks the popup as shown with animation, so a later dismiss animates out.
        this.animating = true;
        float[] pivot = computePivot();
        View contentView = getContentView();
        if (contentView != null)
            contentView.setPivotX(pivot[0]);
        contentView = getContentView();
        if (contentView != null)
            contentView.setPivotY(pivot[1]);
        AnimationSet animSet = new AnimationSet(false);
        contentView = getContentView();
        // Reads the pivot back from the view, which falls back to 0 when there is no content view.
        float pivX = (contentView != null) ? contentView.getPivotX() : 0.0F;
        contentView = getContentView();
        float pivY = (contentView != null) ? contentView.getPivotY() : 0.0F;
        // Grows from 30% to full size around the pivot corner, timed by the medium duration and
        // shaped by the bounce interpolator.
        Animation scaleAnim = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F, pivX, pivY);
        contentView = getContentView();
        if (contentView != null) {
            Resources res = contentView.getResources();
            if (res != null)
                scaleAnim.setDuration(res.getInteger(R.integer.sky_design_dynamic_duration_medium4));
        }
        contentView = getContentView();
        if (contentView != null) {
            Context ctx = contentView.getContext();
            if (ctx != null)
                scaleAnim.setInterpolator(AnimationUtils.loadInterpolator(ctx, R.interpolator.sky_bounce_interpolator));
        }
        animSet.addAnimation(scaleAnim);
        // The fade-in uses its own short duration, independent of the scale's timing.
        Animation alphaAnim = new AlphaAnimation(0.0F, 1.0F);
        contentView = getContentView();
        if (contentView != null) {
            Resources res = contentView.getResources();
            if (res != null)
                alphaAnim.setDuration(res.getInteger(R.integer.sky_design_dynamic_duration_short4));
        }
        animSet.addAnimation(alphaAnim);
        contentView = getContentView();
        if (contentView != null)
            contentView.startAnimation((Animation)animSet);
    }
}
