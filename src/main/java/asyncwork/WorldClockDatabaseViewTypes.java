/*
 * Shares one untyped holder between two roles: the lookup casts it to a SparseArray of wrappers
 * keyed by int, while perform casts it to a BottomSheetBehavior and hands it type, so an instance
 * serves only the role its holder fits.
 */
package asyncwork;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import accessibility.ViewCommand;
import app.alarm.WorldClockDao;

import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.t2_2;
import androidx.recyclerview.widget.u2_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The part of WorldClockDatabase that is merged RecyclerView view-type and bottom-sheet code, not
 * database code. It refers to library internals and stays out of the build.
 */
public final class WorldClockDatabaseViewTypes
implements u2_2, ViewCommand
{
    public Object holder;
    public int type;

    @Override
    public final t2_2 a(m0_2 m0_2)
    {
        // Each call builds a fresh WorldClockDao that points back at this object and starts with
        // two empty one-slot maps.
        WorldClockDao worldclockdao = new WorldClockDao();
        worldclockdao.storage = this;
        worldclockdao.typeMap = new SparseIntArray(1);
        worldclockdao.reverseTypeMap = new SparseIntArray(1);
        worldclockdao.wrapper = m0_2;
        return worldclockdao;
    }

    @Override
    public final m0_2 b(int i)
    {
        m0_2 wrapper = (m0_2)((SparseArray)holder).get(i);
        // An unknown key throws rather than returning null.
        if(wrapper == null)
        {
            throw new IllegalArgumentException(androidx.activity.d_2.g("Cannot find the wrapper for global view type ", i));
        } else
        {
            return wrapper;
        }
    }

    @Override
    public final boolean perform(View view)
    {
        ((BottomSheetBehavior)holder).G(type);
        // Always reports the view command as handled.
        return true;
    }
}
