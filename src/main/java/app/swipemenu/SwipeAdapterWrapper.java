/*
 * Builds each row by asking wrappedAdapter for its holder, placing that holder's view as the first
 * child of an inflated SwipeMenuLayout, and recreating a holder of the same class around the
 * layout by reflection. RecyclerView binds through the payload overload. It handles checkbox and
 * drag-handle payloads, fills the right-side menu from menuCreator or defaultMenuCreator and sets
 * the row background from its place in the list, and only then lets wrappedAdapter bind. Click,
 * long-click and full-open listeners are read when holders are created, so they must be set before
 * rows exist; the menu click listener is read on every bind.
 */
package app.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CombinedVibration;
import android.os.VibrationEffect;
import android.os.VibratorManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.adapters.ListClickListener;
import com.solmevia.skydesign.checkbox.SkyCheckBox;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;
import com.solmevia.skydesign.swiperecyclerview.SwipeMenuBuilder;
import com.solmevia.skydesign.swiperecyclerview.SwipeMenuLayout;
import com.solmevia.skydesign.swiperecyclerview.SwipeMenuView;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;

import widget.ClickDispatcher;
import handler.ItemLongClickHandler;
import swipemenu.SwipeMenuCreator;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Wraps another adapter so every row sits inside a SwipeMenuLayout with a swipe menu, an optional
 * checkbox and drag handle, and a position-based rounded background. Most overrides forward to
 * wrappedAdapter.
 */
public final class SwipeAdapterWrapper extends RecyclerView.Adapter {
    /**
     * Read on every bind; when null, defaultMenuCreator supplies a configuration with no menu.
     */
    public SwipeMenuCreator menuCreator;
    /**
     * Read only in onCreateViewHolder: rows created while it is null get no click dispatcher.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Same rule as itemClickListener, for long clicks.
     */
    public OnItemLongClickListener longClickListener;
    /**
     * Handed to each new SwipeMenuLayout as its item-delete listener when the row is created.
     */
    public OnItemFullOpenListener fullOpenListener;
    /**
     * Passed to each row's SwipeMenuView on every bind, so a change reaches rows as they rebind.
     */
    public OnMenuClickListener menuClickListener;
    public final LayoutInflater inflater;
    public final NoSwipeMenuCreator defaultMenuCreator = new NoSwipeMenuCreator();
    /**
     * Boolean checked state per adapter position; a position at or beyond its size binds as
     * unchecked.
     */
    public final ArrayList checkedStates = new ArrayList();
    /**
     * One drawable per row shape, each shared by every row of that shape, so radii and color set
     * in one bind apply to all rows using it.
     */
    public final GradientDrawable topCornerDrawable = new GradientDrawable();
    public final GradientDrawable bottomCornerDrawable = new GradientDrawable();
    public final GradientDrawable singleCornerDrawable = new GradientDrawable();
    public final GradientDrawable plainDrawable = new GradientDrawable();
    public final GradientDrawable rectDrawable = new GradientDrawable();
    public final SkySwipeRecyclerView recyclerView;
    /**
     * These two flags make bind copy the content view's bottom and top padding onto the menu root,
     * so the menu spans the same height as the row.
     */
    public boolean bottomPaddingEnabled;
    public boolean topPaddingEnabled;
    /**
     * Enables copying a background between the SwipeMenuLayout and the wrapped row view during
     * bind.
     */
    public boolean contentBackgroundEnabled;
    /**
     * With contentBackgroundEnabled, also clips the layout to outlineProvider.
     */
    public boolean outlineClip;
    /**
     * A single static instance shared by every wrapper and row.
     */
    public static final RoundOutlineProvider outlineProvider = new RoundOutlineProvider();
    public final RecyclerView.Adapter wrappedAdapter;
    /** How many rows are checked; kept by SkySwipeRecyclerView.setItemChecked. */
    public int checkedCount;
    public int backgroundType;
    public final VibratorManager vibratorManager;
    public final CombinedVibration combinedVibration;

    /**
     * context must provide VibratorManager, a service added in API level 31; the click vibration
     * is built once here as one effect played in parallel.
     */
    public SwipeAdapterWrapper(Context context, RecyclerView.Adapter adapter, SkySwipeRecyclerView recyclerView) {
        this.backgroundType = 0;
        this.inflater = LayoutInflater.from(context);
        this.wrappedAdapter = adapter;
        vibratorManager =  context.getSystemService(VibratorManager.class);
        VibrationEffect effect =
            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
        combinedVibration = CombinedVibration.createParallel(effect);
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        SwipeMenuLayout layout = (SwipeMenuLayout)this.inflater.inflate(R.layout.sky_swiperecyclerview_view_item, parent, false);
        ((ViewGroup)layout.findViewById(R.id.swipe_content)).addView(viewHolder.itemView, 0);
        layout.setOnItemDeleteListener(this.fullOpenListener);
        RecyclerView.ViewHolder newViewHolder;
        try {
            // The inner holder's class needs a constructor taking one View; the copy gets the
            // SwipeMenuLayout as its itemView. On any failure the inner holder is returned as is,
            // its itemView is then not a SwipeMenuLayout, and bind skips the menu setup.
            Constructor<?> constructor = viewHolder.getClass().getDeclaredConstructor(View.class);
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            newViewHolder = (RecyclerView.ViewHolder)constructor.newInstance(layout);
        } catch (Exception e) {
            Log.e("AdapterWrapper", "onCreateViewHolder error:" + e.getMessage());
            newViewHolder = viewHolder;
        }

        // Listeners go on the inner row view but report the holder returned to RecyclerView.
        if (this.itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, 3, newViewHolder));
        }

        if (this.longClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new ItemLongClickHandler(this, 1, newViewHolder));
        }

        return newViewHolder;
    }

    @Override
    public final int getItemViewType(int itemType) {
        return this.wrappedAdapter.getItemViewType(itemType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        int checkboxId = this.recyclerView.getCheckBoxId();
        View itemView = holder.itemView;
        SkyCheckBox checkBox = (SkyCheckBox) itemView.findViewById(checkboxId);
        View dragImage = itemView.findViewById(this.recyclerView.getDragImageId());
        // Payloads are scanned for two string markers; a partial rebind returns early, before the
        // menu, background and wrapped-adapter steps.
        boolean hasMultiSelectPayload = false;
        boolean hasDragModeUpdate = false;
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if ("MULTI_SELECT_PAYLOAD".equals(payload)) {
                    hasMultiSelectPayload = true;
                }
                if ("DRAG_MODE_UPDATE_KEY".equals(payload)) {
                    hasDragModeUpdate = true;
                }
            }
        }
        // The drag handle is hidden on every bind; a payload carrying only the drag marker stops
        // here, but only when the row has a handle view.
        if(dragImage != null){
            dragImage.setVisibility(View.GONE);
            if(hasDragModeUpdate && !hasMultiSelectPayload)
                return;
        }
        // The checkbox is hidden and its state restored from checkedStates, with a new click
        // listener holding the current position. A multi-select payload stops after this step,
        // even one that also carries the drag marker.
        if (checkBox != null) {
            checkBox.setVisibility(View.GONE);
            if (this.checkedStates.size() <= position) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked((Boolean)this.checkedStates.get(position));
            }
            checkBox.setOnClickListener(new ListClickListener(this, position, 2));
            if (hasMultiSelectPayload) {
                return;
            }
        }

        SwipeMenuLayout layout = null;
        if (itemView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) itemView;
            // A fresh config per bind, so each row reflects the creator's current answer.
            SwipeMenuConfig config = new SwipeMenuConfig(itemView.getContext());
            ((SwipeMenuCreator) Objects.requireNonNullElse(this.menuCreator, this.defaultMenuCreator)).create(config);
            SwipeMenuView menuLayout = (SwipeMenuView) layout.findViewById(R.id.swipe_right);
            OnMenuClickListener menuListener = this.menuClickListener;
            menuLayout.mViewHolder = holder;
            menuLayout.setMenuClickListener(menuListener);
            menuLayout.setMSwipeMenuBuilder(config);
            SkyTouchEffectImageView menu1 = menuLayout.getMenu1();
            SkyTouchEffectImageView menu2 = menuLayout.getMenu2();
            // NONE hides both buttons; ONE shows the first at the one-button width; any other mode
            // shows both at the two-button width.
            if (config.menuMode == SwipeMenuBuilder.MenuMode.NONE) {
                if (menu1 != null) {
                    menu1.setVisibility(View.GONE);
                }
                if (menu2 != null) {
                    menu2.setVisibility(View.GONE);
                }
            } else {
                if (menu1 != null) {
                    menu1.setVisibility(View.VISIBLE);
                }
                Drawable firstIcon = (Drawable) config.firstMenuItem.icon;
                // Icons are only replaced when the config supplies one, so a recycled row
                // otherwise keeps its previous icon.
                if (firstIcon != null && menu1 != null) {
                    menu1.setImageDrawable(firstIcon);
                }
                if (config.menuMode == SwipeMenuBuilder.MenuMode.ONE) {
                    if (menu2 != null) {
                        menu2.setVisibility(View.GONE);
                    }
                    menuLayout.getLayoutParams().width = menuLayout.getResources()
                            .getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_one_width);
                } else {
                    if (menu2 != null) {
                        menu2.setVisibility(View.VISIBLE);
                    }
                    Drawable secondIcon = (Drawable) config.secondMenuItem.icon;
                    if (secondIcon != null && menu2 != null) {
                        menu2.setImageDrawable(secondIcon);
                    }
                    menuLayout.getLayoutParams().width = menuLayout.getResources()
                            .getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_two_width);
                }
            }
            layout.bindViewHolder(holder, this);
        }

        // The shaped background goes on before the wrapped bind, with hasTitle false.
        applyItemBackground(itemView, position, false);
        this.wrappedAdapter.onBindViewHolder(holder, position, payloads);
        // If the layout already has a background it is copied down to the row view; otherwise a
        // background the wrapped bind put on the row view is copied up to the layout.
        if (this.contentBackgroundEnabled && layout != null) {
            ViewGroup content = (ViewGroup) layout.findViewById(R.id.swipe_content);
            if (itemView.getBackground() != null) {
                content.getChildAt(0).setBackground(itemView.getBackground());
                if (this.outlineClip) {
                    layout.setOutlineProvider(outlineProvider);
                    layout.setClipToOutline(true);
                }
            } else if (content.getChildAt(0).getBackground() != null) {
                layout.setBackground(content.getChildAt(0).getBackground());
                if (this.outlineClip) {
                    layout.setOutlineProvider(outlineProvider);
                    layout.setClipToOutline(true);
                }
            }
        }

        // Copies the row view's top and/or bottom padding onto menu_root so the menu covers the
        // same vertical area.
        if ((this.topPaddingEnabled || this.bottomPaddingEnabled) && layout != null) {
            View child = ((ViewGroup) layout.findViewById(R.id.swipe_content)).getChildAt(0);
            View menuRoot = layout.findViewById(R.id.menu_root);
            menuRoot.setPadding(menuRoot.getPaddingLeft(), this.topPaddingEnabled ? child.getPaddingTop() : menuRoot.getPaddingTop(), menuRoot.getPaddingRight(), this.bottomPaddingEnabled ? child.getPaddingBottom() : menuRoot.getPaddingBottom());
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final int getItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public final long getItemId(int version) {
        return this.wrappedAdapter.getItemId(version);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return this.wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.wrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public final int findRelativeAdapterPositionIn(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int version) {
        return adapter != this ? this.wrappedAdapter.findRelativeAdapterPositionIn(adapter, holder, version) : (adapter != this ? -1 : version);
    }

    @Override
    public final void setHasStableIds(boolean isAddedListener) {
        super.setHasStableIds(isAddedListener);
    }

    public final boolean isLastItem(int position) {
        // Nothing matches when wrappedAdapter.getItemCount() is 0, since the last index would be -1.
        return position == this.wrappedAdapter.getItemCount() - 1;
    }

    /**
     * Styles the row's swipe_content as one piece of a rounded card and returns the vertical
     * padding put on its parent. position is a shape code: 1 top, 2 bottom, 3 middle, 4 single
     * row. List type 1 sets corners and card padding by shape, list type 2 gives every row a fully
     * rounded rect, and any other type removes background and padding.
     */
    public final int applyListBackground(View holder, int position, boolean hasTitle) {
        View content = holder.findViewById(R.id.swipe_content);
        float radius = this.recyclerView.getBackgroundRadius();
        int headerHeight = 0;
        if (this.recyclerView.getListType() == 1) {
            // With a title, card padding moves to the parent and the row is drawn as a plain
            // middle piece. Example: topBottomPadding 25 gives the top or bottom shape 12 (25 / 2
            // truncated) above and below, the single shape 25, and a middle row 0.
            if (hasTitle) {
                if (position != 1 && position != 2) {
                    if (position == 4) {
                        headerHeight = (int) this.recyclerView.getTopBottomPadding();
                    } else {
                        headerHeight = 0;
                    }
                } else {
                    float p = this.recyclerView.getTopBottomPadding() / 2.0F;
                    headerHeight = (int) p;
                }
                position = 3;
            }
            GradientDrawable drawable;
            if (position == 1) {
                drawable = this.topCornerDrawable;
                // GradientDrawable radii come in x/y pairs from top-left clockwise, so the first
                // four values round the top corners.
                float[] radii = new float[] {radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F};
                content.setPadding(0, (int) this.recyclerView.getTopBottomPadding(), 0, 0);
                drawable.setCornerRadii(radii);
            } else if (position == 2) {
                drawable = this.bottomCornerDrawable;
                float[] radii = new float[] {0.0F, 0.0F, 0.0F, 0.0F, radius, radius, radius, radius};
                content.setPadding(0, 0, 0, (int) this.recyclerView.getTopBottomPadding());
                drawable.setCornerRadii(radii);
            } else if (position == 4) {
                drawable = this.singleCornerDrawable;
                drawable.setCornerRadius(radius);
                content.setPadding(0, (int) this.recyclerView.getTopBottomPadding(), 0, (int) this.recyclerView.getTopBottomPadding());
            } else {
                drawable = this.plainDrawable;
                drawable.setCornerRadii((float[]) null);
                content.setPadding(0, 0, 0, 0);
            }

            drawable.setColor(this.recyclerView.getBackgroundColor());
            content.setBackground(drawable);
            ((View) content.getParent()).setPadding(0, headerHeight, 0, headerHeight);
        } else if (this.recyclerView.getListType() == 2) {
            GradientDrawable drawable = this.rectDrawable;
            drawable.setColor(this.recyclerView.getBackgroundColor());
            drawable.setCornerRadius(this.recyclerView.getBackgroundRadius());
            content.setBackground(drawable);
            content.setPadding(0, 0, 0, 0);
        } else {
            content.setBackground((Drawable) null);
            content.setPadding(0, 0, 0, 0);
        }

        // Non-zero only for list type 1 with a title.
        return headerHeight;
    }

    /**
     * Picks the shape code from the row's place: a one-row list gives 4 whatever the position, the
     * first row 1, the last row 2, others 3. Example: with 5 rows, position 0 gives 1, 4 gives 2
     * and 2 gives 3.
     */
    public final int applyItemBackground(View holder, int position, boolean hasTitle) {
        if (this.wrappedAdapter.getItemCount() == 1) {
            return this.applyListBackground(holder, 4, hasTitle);
        } else if (position == 0) {
            return this.applyListBackground(holder, 1, hasTitle);
        } else {
            return this.isLastItem(position) ? this.applyListBackground(holder, 2, hasTitle) : this.applyListBackground(holder, 3, hasTitle);
        }
    }

    /**
     * Read when rows are created; existing rows keep the listener they were built with.
     */
    public void setOnItemFullOpenListener(OnItemFullOpenListener fullOpenListener) {
        this.fullOpenListener = fullOpenListener;
    }

    /**
     * Like setOnItemFullOpenListener, this only affects rows created afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only affects rows created afterwards.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Takes effect on each row's next bind.
     */
    public void setOnItemMenuClickListener(OnMenuClickListener itemMenuClickListener) {
        this.menuClickListener = itemMenuClickListener;
    }

}
