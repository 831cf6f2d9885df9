/*
 * Shows apps in a RecyclerView, each with an icon, a name and either a lock or an unlock button.
 * The list arrives through setList and stays null until then, which gives zero rows. Lock state is
 * not kept in the list: each bind asks SessionManager for the stored AppMeta of that package and
 * user. Button taps go to the listener set with setAppClickListener. The click handlers call that
 * listener with no null check, so it has to be set before rows can be tapped.
 */
package us.jalsavik.space.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.jalsavik.space.R;
import us.jalsavik.space.bean.AppInfo;
import us.jalsavik.space.me.util.SessionManager;

public class LockedAppsAdapter extends RecyclerView.Adapter<LockedAppsAdapter.ViewHolder> {
    private List<AppInfo> mList;
    private final Context context;

    public LockedAppsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lock_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Redraws every row with the same list, so each bind reads lock state from SessionManager
     * again.
     */
    public void reload(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setList runs, the null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public List<AppInfo> getList() {
        return mList;
    }

    public void setList(List<AppInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    private OnAppClickListener mAppClickListener;
    public interface OnAppClickListener {
        void onAppClick(AppInfo appInfo, boolean state, int position);
        void onPlatformClick(AppInfo appInfo);
    }

    public void setAppClickListener(OnAppClickListener listener) {
        this.mAppClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AppInfo info = mList.get(position);
        holder.iconView.setImageDrawable(info.getIcon());
        holder.nameView.setText(info.getName());
        // Looked up on every bind rather than cached. No stored record, which getMeta returns as
        // null, counts as unlocked.
        AppMeta meta = SessionManager.getInstance(context).getMeta(info.getPackageName(), info.getUserId());
        // Exactly one of the two buttons is visible: lock when the stored meta says locked, unlock
        // otherwise.
        if (meta  != null && meta.isLocked){
            holder.unLock.setVisibility(View.GONE);
            holder.lock.setVisibility(View.VISIBLE);
        } else {
            holder.unLock.setVisibility(View.VISIBLE);
            holder.lock.setVisibility(View.GONE);
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        ImageView lock;
        ImageView unLock;

        ViewHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.item_app_icon);
            nameView = view.findViewById(R.id.item_app_name);
            lock = view.findViewById(R.id.lock);
            unLock = view.findViewById(R.id.un_lock);

            // The lock button shows on a locked app, so it reports state false. The unlock button
            // reports true. The position is read at tap time, so a reused holder reports the row
            // it shows now.
            lock.setOnClickListener((View v) -> {
                AppInfo info = mList.get(getLayoutPosition());
                mAppClickListener.onAppClick(info, false, getLayoutPosition());
            });
            unLock.setOnClickListener((View v) -> {
                AppInfo info = mList.get(getLayoutPosition());
                mAppClickListener.onAppClick(info, true, getLayoutPosition());
            });
        }
    }
}
