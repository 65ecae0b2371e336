/*
 * Holds an alert dialog's setup: layout ids read once from the theme in the constructor, plus the
 * title, message, icon, list, custom view and each button's text, icon and click Message, which
 * callers assign later. The constructor also requests a feature on the host window, so it has to
 * run before that window's content is set, as Android requires for requestFeature. setButton turns
 * a listener into a Message from the shared ButtonHandler, keyed by the button id. Two static
 * helpers work on view trees: one searches for a text editor, the other picks a view for a slot
 * and inflates it if it is a ViewStub.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController.RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.solmevia.clock.R;

public final class AlertController  {
    public Drawable buttonNegativeIcon;
    public TextView messageView;
    public Drawable buttonNeutralIcon;
    public ImageView iconView;
    public final int itemLayoutIdMultiChoice;
    public Drawable buttonPositiveIcon;
    public CharSequence buttonPositiveText;
    public final Context context;
    public final DialogHost dialogHost;
    public Drawable icon;
    public ListAdapter adapter;
    public CharSequence message;
    public View view;
    public final boolean showTitle;
    public final int listLayoutId;
    public final ButtonClickHandler clickHandler = new ButtonClickHandler(0, this);
    public final int itemLayoutIdSingleChoice;
    public Message buttonPositiveMessage;
    public TextView titleView;
    public CharSequence title;
    public int iconId = 0;
    public Message buttonNeutralMessage;
    public View customView;
    public RecycleListView listView;
    public CharSequence buttonNeutralText;
    public Button buttonNegative;
    public CharSequence buttonNegativeText;
    public Button buttonNeutral;
    public Button buttonPositive;
    /**
     * Builds the click Messages in setButton; it is created from the same dialog host the
     * controller keeps.
     */
    public final ButtonHandler handler;
    public final int alertDialogThemeId;
    public Message buttonNegativeMessage;
    public int viewLayoutResId;
    public final Window window;
    public int checkedItem = -1;
    public final int buttonBarLayoutId;
    public NestedScrollView scrollView;
    public int viewSpacingTop;
    public int viewSpacingRight;
    public int viewSpacingLeft;
    public int viewSpacingBottom;
    public boolean viewSpacingSpecified = false;

    public AlertController(Context context, DialogHost dialogHost, Window window) {
        super();
        this.context = context;
        this.dialogHost = dialogHost;
        this.window = window;
        this.handler = new ButtonHandler(dialogHost);
        // No AttributeSet is passed, so values come only from the alertDialogStyle default style.
        // Each index below reads one position of the ALERT_DIALOG array, and 0 is the value used
        // when that position is unset.
        TypedArray array = context.obtainStyledAttributes(null, res.AlertStyleable.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
        this.buttonBarLayoutId = array.getResourceId(0, 0);
        array.getResourceId(2, 0);
        this.listLayoutId = array.getResourceId(4, 0);
        array.getResourceId(5, 0);
        this.itemLayoutIdSingleChoice = array.getResourceId(7, 0);
        this.itemLayoutIdMultiChoice = array.getResourceId(3, 0);
        this.showTitle = array.getBoolean(6, true);
        this.alertDialogThemeId = array.getDimensionPixelSize(1, 0);
        // The array must be recycled once all reads are done and can't be read afterwards, so
        // every field is filled first.
        array.recycle();
        // Called on the host's window rather than the window field; requestFeature throws if
        // content has already been added, so the controller must be built early.
        dialogHost.getHostWindow().requestFeature(1);
    }

    /**
     * Depth-first search that returns true as soon as the view, or any view below it, reports
     * onCheckIsTextEditor. A plain View answers from itself alone.
     */
    public static boolean containsTextEditor(View view) {
        if(view.onCheckIsTextEditor()) {
            return true;
        }
        if(!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup)view;
        int childCount = viewGroup.getChildCount();
        // The counter is decremented before use, so children are checked from the last index down
        // to 0; a group with no children returns false.
        while(childCount > 0) {
            childCount--;
            if(AlertController.containsTextEditor(viewGroup.getChildAt(childCount))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the ViewGroup for a slot. If view is non-null, otherView is first detached from its
     * ViewGroup parent, and view is returned, inflated when it is a ViewStub. If view is null,
     * otherView is returned, inflated when it is a ViewStub. Both null gives null. A result that
     * is not a ViewGroup throws ClassCastException on the cast.
     */
    public static ViewGroup replaceViewStub(View view, View otherView) {
        if(view != null) {
            if(otherView != null) {
                ViewParent viewParent = otherView.getParent();
                if(viewParent instanceof ViewGroup) {
                    ((ViewGroup)viewParent).removeView(otherView);
                }
            }
            View result = view instanceof ViewStub ? ((ViewStub)view).inflate() : view;
            return (ViewGroup)result;
        }
        View result = otherView;
        if(otherView instanceof ViewStub) {
            result = ((ViewStub)otherView).inflate();
        }
        return (ViewGroup)result;
    }

    /**
     * The ids -3, -2 and -1 fill the neutral, negative and positive slots. A listener becomes a
     * Message whose what is the id and whose obj is the listener; a null listener stores a null
     * Message. Each call replaces that button's text and clears its icon. Any other id throws
     * IllegalArgumentException.
     */
    public final void setButton(int button, CharSequence text, DialogInterface.OnClickListener listener) {
        Message message = listener != null ? this.handler.obtainMessage(button, listener) : null;
        switch(button) {
            case -3: {
                this.buttonNeutralText = text;
                this.buttonNeutralMessage = message;
                this.buttonNeutralIcon = null;
                return;
            }
            case -2: {
                this.buttonNegativeText = text;
                this.buttonNegativeMessage = message;
                this.buttonNegativeIcon = null;
                return;
            }
            case -1: {
                this.buttonPositiveText = text;
                this.buttonPositiveMessage = message;
                this.buttonPositiveIcon = null;
                return;
            }
            default: {
                throw new IllegalArgumentException("Button does not exist");
            }
        }
    }
}
