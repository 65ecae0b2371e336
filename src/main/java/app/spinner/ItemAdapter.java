package app.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.solmevia.clock.R;
import com.solmevia.skydesign.menu.MenuItemData;

import java.util.List;

import listener.ItemClickListener;

/**
 * The entries of a SkySpinner outside MODE_CLASSIC: popup rows with the entry text, its icon and a
 * radio mark on the selected (checkable) entry. The closed spinner shows the title, else the text.
 */
public final class ItemAdapter extends BaseAdapter implements SpinnerAdapter, ItemClickListenerSetter {
    public final Context context;
    public final List<PopupMenuItem> items;
    public ItemClickListener internalClickListener;

    public ItemAdapter(Context context, List<PopupMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PopupMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sky_popup_list_window_item, parent, false);
            holder = new ItemViewHolder();
            holder.content = view.findViewById(R.id.sky_menu_list_item_content);
            holder.icon = view.findViewById(R.id.sky_menu_list_item_icon);
            holder.radioButton = view.findViewById(R.id.sky_menu_list_item_check);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        MenuItemData menu = getItem(position).menu;
        holder.getContent().setText(menu.content);
        holder.icon.setImageDrawable(menu.icon);
        holder.icon.setVisibility(menu.icon == null ? View.GONE : View.VISIBLE);
        holder.radioButton.setChecked(menu.checkable);
        final int row = position;
        view.setOnClickListener(v -> {
            if (internalClickListener != null) {
                internalClickListener.onItemClick(v, row);
            }
        });
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sky_preference_spinner_item, parent, false);
            holder = new ItemViewHolder();
            holder.content = view.findViewById(R.id.sky_menu_list_item_content);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        PopupMenuItem item = getItem(position);
        holder.getContent().setText(item.title != null ? item.title : item.menu.content);
        return view;
    }

    @Override
    public void setItemViewInternalClickListener(ItemClickListener listener) {
        this.internalClickListener = listener;
    }
}
