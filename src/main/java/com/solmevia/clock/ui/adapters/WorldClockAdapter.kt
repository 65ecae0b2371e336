/*
 * Lists world clocks, each row showing the city name, a time view set to that city's zone and an
 * AM/PM label used only in 12-hour mode. Each bind attaches a fresh `CityTimeWatcher` to the time
 * text. It first removes the one kept on the holder, so a recycled row never reports for the city
 * it showed before. Row spacing, the AM/PM label and the time margin are all reset on every bind,
 * because rows are reused.
 */
package com.solmevia.clock.ui.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.app_base.BaseApplication
import com.solmevia.clock.R
import app.clock.helpers.AlarmClockHelper.Companion.formatTimeEnglish
import app.log.Logger
import com.android.app_base.util.dp2px
import app.melmevik.WorldClock

class WorldClockAdapter(mContext: AppCompatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: AppCompatActivity = mContext
    /**
     * Created on first use and filled by callers; the item count reads its size directly.
     */
    val datas by lazy { ArrayList<WorldClock>() }

    override fun getItemCount(): Int = datas.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        return TimeViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.list_item_layout_world_clock, parent, false)
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimeViewHolder
        val data = datas[position]
        // Only the first row gets 16dp of top padding, and every other row is reset to 0.
        holder.itemView.setPadding(
            holder.itemView.paddingLeft,
            if (position == 0) dp2px(16F).toInt() else 0,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom,
        )

        val cityName = data.cityName
        holder.cityNameText.text = cityName
        val watcher = CityTimeWatcher(data, this, holder)
        holder.timeText.apply {
            // A recycled row drops the watcher of the city it showed before.
            removeTextChangedListener(holder.watcher)
            addTextChangedListener(watcher)
        }
        // Kept so the next bind of this holder can remove it.
        holder.watcher = watcher

        val is24HourFormat = DateFormat.is24HourFormat(BaseApplication.context)
        holder.amPmText.apply {
            if (!is24HourFormat) {
                visibility = View.VISIBLE
                val amPmStr =
                    formatTimeEnglish(timeZone = data.cityTimeZone)
                setText(amPmStr)

                // Converts 10dp to pixels, rounding to the nearest: at density 2.75, 10 × 2.75 +
                // 0.5 = 28.0, giving 28 px.
                val topMarginDp = 10f
                val scale = BaseApplication.context.resources.displayMetrics.density
                val topMarginPx = (topMarginDp * scale + 0.5f).toInt()
                val layoutParams = holder.timeText.layoutParams as
                        android.view.ViewGroup.MarginLayoutParams
                layoutParams.topMargin = topMarginPx
                holder.timeText.layoutParams = layoutParams
            } else {
                visibility = View.GONE
                val layoutParams = holder.timeText.layoutParams as
                        android.view.ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                holder.timeText.layoutParams = layoutParams
            }
        }
        val timeZone = data.cityTimeZone
        Logger.info("TAG", "updateTimeZone: timeZone $timeZone")
        // After the zone changes, both formats are passed back through their own setters.
        holder.timeText.apply {
            this.timeZone = timeZone
            format12Hour = format12Hour
            format24Hour = format24Hour
        }


    }
}
