package com.talrobex.function.messagebox.adapter;

import android.content.pm.PackageManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;

import java.util.ArrayList;
import java.util.List;

import messagebox.MessageItem;

/** Rows of captured notifications: app icon, app name and title, text, time and a delete button. */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Holder> {

    public interface OnDeleteListener {
        void onDelete(MessageItem item);
    }

    public final List<MessageItem> items = new ArrayList<>();
    public OnDeleteListener deleteListener;

    public void setItems(List<MessageItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_box, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageItem item = items.get(position);
        PackageManager pm = holder.itemView.getContext().getPackageManager();
        CharSequence appName = item.packageName;
        try {
            appName = pm.getApplicationLabel(pm.getApplicationInfo(item.packageName, 0));
            holder.icon.setImageDrawable(pm.getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.title.setText(item.title.isEmpty() ? appName : appName + "：" + item.title);
        holder.text.setText(item.text);
        holder.time.setText(DateFormat.format("MM-dd HH:mm", item.postTime));
        holder.delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView text;
        final TextView time;
        final View delete;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.message_icon);
            title = view.findViewById(R.id.message_title);
            text = view.findViewById(R.id.message_text);
            time = view.findViewById(R.id.message_time);
            delete = view.findViewById(R.id.message_delete);
        }
    }
}
