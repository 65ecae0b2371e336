/*
 * Binds a list of WorldClock cities into edit rows that show the city name, its offset from local
 * time and a relative day hint. Each bind reads the current time in the city's zone. It also wires
 * the delete icon and the drag handle to listeners built with this adapter.
 */
package com.solmevia.clock.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.clock.helpers.AlarmClockHelper
import app.melmevik.WorldClock
import com.android.app_base.BaseApplication
import com.solmevia.clock.R
import com.solmevia.clock.ui.activities.WorldClockEditActivity
import java.util.Calendar
import java.util.TimeZone

class WorldClockEditAdapter(
    mContext: WorldClockEditActivity, val cities: List<WorldClock>
) : RecyclerView.Adapter<ViewHolder>() {

    val context: Context = mContext
    @JvmField
    var onReorderCallback: ((WorldClockEditViewHolder) -> Unit)? = null
    var onDeleteCallback: ((WorldClock) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates WorldClockEditViewHolder.
        holder as WorldClockEditViewHolder

        val city = cities[position]

        holder.cityNameTv.value.text = city.cityName


        // One timestamp feeds both helper calls, so the offset and the day hint describe the same
        // instant.
        val time = System.currentTimeMillis()

        // An unknown cityTimeZone id makes TimeZone.getTimeZone fall back to GMT instead of
        // failing.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(city.cityTimeZone))


        val timeDay = AlarmClockHelper.describeTimeZoneOffset(time, BaseApplication.context, calendar)
        // A city counts as local only when describeTimeZoneOffset returns exactly the local_time string.
        val isLocal = TextUtils.equals(timeDay, context.getString(R.string.local_time))


        // The local city shows no hour offset and no day hint
        if (isLocal) {
            holder.timeDayTv.value.visibility = View.GONE
            holder.timeRect.value.visibility = View.GONE
            holder.timeZoneTv.value.text = timeDay
        } else {
            holder.timeDayTv.value.visibility = View.VISIBLE
            holder.timeRect.value.visibility = View.VISIBLE

            // Only non-local rows get the hr suffix after the offset text.
            holder.timeZoneTv.value.text = timeDay + context.getString(R.string.hr)

            val describeDayRelative = AlarmClockHelper.describeDayRelative(time, context, calendar)


            holder.timeDayTv.value.text = describeDayRelative

        }



        holder.delIcon.value.setOnClickListener(WorldClockClickListener(this, city))



        // Extra space above the first item and below the last one
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The last-item check runs first, so a one-item list gets dp_42 bottom and dp_4 top
        // margins, not the dp_10 top.
        if (position == cities.size - 1) {
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_42)
            layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
        } else if (position == 0) {
            layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            // Every branch sets both margins because recycled holders keep the params from their
            // previous position.
            layoutParams.bottomMargin = 0
        } else {
            layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
            layoutParams.bottomMargin = 0
        }
        // Reassigning the params makes the row lay out again with the new margins.
        holder.itemView.layoutParams = layoutParams

        // Rebuilt on each bind so the listener holds the holder now bound at this position.
        holder.dragButton.value.setOnTouchListener(TouchActionListener(this, 0, holder))

    }


    override fun getItemCount(): Int {
        return cities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false; RecyclerView attaches the row itself, while parent still supplies
        // its layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_layout_world_clock_edit, parent, false)
        return WorldClockEditViewHolder(view)
    }

}
