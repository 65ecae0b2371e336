/*
 * Reacts to view-animation callbacks in one of two ways, picked by mode. In mode 0 it serves a
 * ViewAnimationSet. It forwards the first start it sees to the set's listener. Once every animator
 * in the set has ended, it forwards one end and resets for the next run. In mode 1 it shows a
 * wrapped view when its animation starts, and applies a stored visibility when it ends unless a
 * cancel came first.
 */
package animation;

import android.view.View;

import listeners.AnimatorListenerBase;
import viewcompat.ViewAnimatorListener;
import widget.ViewWrapper;

public final class AnimationListener extends AnimatorListenerBase
{
    public final int mode;
    public final Object target;

    // mode 0: set once the start has been forwarded; mode 1: set when the animation was cancelled
    public boolean handled;
    // mode 0: number of finished animations; mode 1: visibility applied when the animation ends
    public int value;

    /**
     * Mode 0 listener; ViewAnimationSet creates one per set and attaches the same instance to
     * every animator.
     */
    public AnimationListener(ViewAnimationSet viewAnimationSet)
    {
        mode = 0;
        target = viewAnimationSet;
        handled = false;
        value = 0;
    }

    public AnimationListener(ViewWrapper viewWrapper, int i)
    {
        mode = 1;
        target = viewWrapper;
        value = i;
        handled = false;
    }

    @Override
    public final void onAnimationCancel(View view)
    {
        switch(mode)
        {
        default:
            break;
        case 1:
            handled = true;
            break;
        }
    }

    @Override
    public final void onAnimationEnd()
    {
        switch(mode)
        {
        default:
            break;
        case 1:
            // After a cancel, the view keeps whatever visibility it had, and the stored value is
            // not applied.
            if(!handled)
            {
                ((ViewWrapper)target).view.setVisibility(value);
            }
            break;
        case 0:
            ViewAnimationSet viewanimationset = (ViewAnimationSet)target;
            int i = value + 1;
            value = i;
            // Ends are counted against the animator count: with three animators, only the third
            // end reaches the set's listener. The counters and the set's running flag are then
            // cleared so start() can run the set again.
            if(i == viewanimationset.animators.size())
            {
                ViewAnimatorListener animatorListener = viewanimationset.listener;
                if(animatorListener != null)
                {
                    animatorListener.onAnimationEnd();
                }
                value = 0;
                handled = false;
                viewanimationset.running = false;
            }
            break;
        }
    }

    @Override
    public final void onAnimationStart()
    {
        switch(mode)
        {
        default:
            break;
        case 1:
            ((ViewWrapper)target).view.setVisibility(View.VISIBLE);
            break;
        case 0:
            if(!handled)
            {
                handled = true;
                ViewAnimationSet viewanimationset = (ViewAnimationSet)target;
                ViewAnimatorListener animatorListener = viewanimationset.listener;
                if(animatorListener != null)
                {
                    animatorListener.onAnimationStart();
                }
            }
            break;
        }
    }

}
