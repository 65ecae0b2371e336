/*
 * Starts and cancels a list of ViewAnimator objects as a group, giving each a shared start delay
 * and interpolator before starting it. Per-animator callbacks go through one mode-0
 * AnimationListener, which reports a single start and end for the group to listener. running
 * blocks a second start() until cancel() runs or the last animator ends.
 */
package animation;

import android.view.View;
import android.view.animation.Interpolator;

import viewcompat.ViewAnimator;
import viewcompat.ViewAnimatorListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationSet
{
    public final ArrayList animators;
    public Interpolator interpolator;
    public ViewAnimatorListener listener;
    public final AnimationListener proxyListener;
    public boolean running;
    public long startDelay;

    public ViewAnimationSet()
    {
        // -1 means no delay was set; start() only passes non-negative values on.
        startDelay = -1L;
        proxyListener = new AnimationListener(this);
        animators = new ArrayList();
    }

    public final void cancel()
    {
        if(!running);
        else
        {
            Iterator iterator = animators.iterator();
            do
            {
                if(!iterator.hasNext())
                {
                    break;
                }
                ViewAnimator animator = (ViewAnimator)iterator.next();
                animator.cancel();
            } while(true);

            running = false;
        }
    }

    public final void start()
    {
        if(running)
        {
            return;
        }
        for(Iterator iterator = animators.iterator(); iterator.hasNext();)
        {
            ViewAnimator animator = (ViewAnimator)iterator.next();
            long l = startDelay;
            if(l >= 0L)
            {
                animator.setStartDelay(l);
            }
            Interpolator interpolator1 = interpolator;
            if(interpolator1 != null)
            {
                // Skipped when the view behind the animator is no longer available.
                View view = (View)animator.viewRef.get();
                if(view != null)
                {
                    view.animate().setInterpolator(interpolator1);
                }
            }
            // Without a listener the proxy is not attached, so running is cleared only by
            // cancel().
            if(listener != null)
            {
                animator.setListener(proxyListener);
            }
            View view = (View)animator.viewRef.get();
            if(view != null)
            {
                view.animate().start();
            }
        }

        running = true;
    }
}
