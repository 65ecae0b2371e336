/*
 * Runs one of several unrelated jobs chosen by kind, with target, payload and extra meaning
 * different things for each. Kind 2 runs a Callable on the current thread, then posts a kind-1
 * task to a Handler that passes the result to a consumer on the handler's thread. Together the two
 * kinds move work off one thread and back to another. Kind 3 steps a header fling frame by frame,
 * kind 0 hands a typeface to a helper, and kind 4 repositions an anchored drawable. Any other kind
 * makes a provider call whose failures are only logged.
 */
package asyncwork;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import behavior.HeaderScrollBehavior;
import dialog.TypefaceTarget;
import functional.Consumer2;
import app.clock.helpers.AlarmClockHelper;
import overlay.AnchoredDrawable;

import com.google.android.material.appbar.AppBarLayout;
import com.solmevia.skyranger.core.channel.remote.ProviderRemoteChannel;
import com.solmevia.skyranger.log.IPCLog;

import viewcompat.ViewUtils;

import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Argument order is target, payload, extra, then kind.
     */
    public TaskRunnable(Object obj, Object obj1, Object obj2, int i)
    {
        kind = i;
        target = obj;
        payload = obj1;
        extra = obj2;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
        case 0:
            TypefaceTarget typefaceTarget = (TypefaceTarget)payload;
            Typeface typeface = (Typeface)extra;
            AlarmClockHelper alarmclockhelper1 = (AlarmClockHelper)typefaceTarget.helper;
            // With no helper, the typeface is dropped.
            if(alarmclockhelper1 != null)
            {
                alarmclockhelper1.onTypefaceLoaded(typeface);
            }
            break;
        case 1:
            ((Consumer2)payload).accept(extra);
            break;
        case 2:
            // Runs the callable here and hands its result (null on failure) to the consumer on the handler's thread
            Object obj = null;
            // Only Exception is caught; an Error thrown by the callable propagates and nothing is
            // posted.
            try
            {
                obj = ((Callable)payload).call();
            }
            catch(Exception exception) { }
            ((Handler)target).post(new TaskRunnable(this, (Consumer2)extra, obj, 1));
            break;
        case 3:
            View view = (View)extra;
            if(view != null)
            {
                HeaderScrollBehavior headerBehavior = (HeaderScrollBehavior)target;
                OverScroller overscroller = headerBehavior.scroller;
                if(overscroller != null)
                {
                    // While the scroller is still moving, the header is moved to its current Y and
                    // this same runnable is posted for the next frame. The loop ends once
                    // computeScrollOffset returns false or the view is null.
                    if(overscroller.computeScrollOffset())
                    {
                        headerBehavior.setHeaderOffset((CoordinatorLayout)payload, view, headerBehavior.scroller.getCurrY());
                        ViewUtils.postOnNextFrame(view, this);
                    } else
                    {
                        ((AppBarLayout.BaseBehavior)headerBehavior).G((CoordinatorLayout)payload, (AppBarLayout)view);
                        AppBarLayout appbarlayout = (AppBarLayout)view;
                        if(appbarlayout.t)
                        {
                            appbarlayout.e(appbarlayout.f(AppBarLayout.BaseBehavior.D((CoordinatorLayout)payload)));
                        }
                    }
                }
            }
            break;
        case 4:
            ((AnchoredDrawable)target).updateAnchor((View)payload, (FrameLayout)extra);
            break;
        default:
            try
            {
                ((ProviderRemoteChannel)target).callProvider((String)payload, (Bundle)extra);
            }
            catch(Throwable throwable)
            {
                IPCLog.w("DefaultRemoteChannel", "[call]", "exception", throwable);
            }
            break;
        }
    }
}
