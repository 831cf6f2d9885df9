/*
 * Shows RevenueCat packages as colored cards. Each card gives the product description and a price,
 * using the introductory price when there is one. It also shows a percent-off badge when an intro
 * price exists, and a subscribed marker. The marker is set asynchronously: each bind asks
 * Purchases for the purchaser info and switches visibility when the answer comes. A tap on a card
 * hands its package to the listener set with setAppClickListener.
 */
package us.jalsavik.space.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.ArrayList;
import java.util.List;

import us.jalsavik.space.R;

public class UpgradeAdapter extends RecyclerView.Adapter<UpgradeAdapter.ViewHolder> {
    private List<com.revenuecat.purchases.Package> mList;
    private final Context context;
    /**
     * Twelve entries, four colors repeated three times. Row i takes entry i, so the palette covers
     * positions 0 to 11.
     */
    private final List<String> colors;

    public UpgradeAdapter(Context context) {
        this.context = context;
        this.colors = new ArrayList<>();
        colors.add("#48BBF8");
        colors.add("#5ECC54");
        colors.add("#F07138");
        colors.add("#4A57C1");
        colors.add("#48BBF8");
        colors.add("#5ECC54");
        colors.add("#F07138");
        colors.add("#4A57C1");
        colors.add("#48BBF8");
        colors.add("#5ECC54");
        colors.add("#F07138");
        colors.add("#4A57C1");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_item, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<com.revenuecat.purchases.Package> getList() {
        return mList;
    }

    public void setList(List<com.revenuecat.purchases.Package> list) {
        mList = list;
        notifyDataSetChanged();
    }

    private OnAppClickListener mAppClickListener;
    public interface OnAppClickListener {
        void onAppClick(com.revenuecat.purchases.Package pkg);
    }

    public void setAppClickListener(OnAppClickListener listener) {
        this.mAppClickListener = listener;
    }

    /**
     * Reads straight from the list by position, so the index has to be within the current list.
     */
    public com.revenuecat.purchases.Package getItem(int position){
        return mList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        com.revenuecat.purchases.Package data = mList.get(position);
        holder.nameView.setText(data.getProduct().getDescription());

        // An empty introductory price string means the product has no intro offer, and the regular
        // price is shown instead.
        if (data.getProduct().getIntroductoryPrice().isEmpty()) {
            holder.price.setText(data.getProduct().getPrice());
        } else {
            holder.price.setText(data.getProduct().getIntroductoryPrice());
        }

        // The color is picked by absolute position, so the same row keeps the same color after a
        // rebind.
        holder.parentItem.setCardBackgroundColor(Color.parseColor(colors.get(position)));

        // Both amounts are in micros, so the unit cancels. Example: original 9,990,000 and intro
        // 4,990,000 give 5,000,000 / 9,990,000 × 100 ≈ 50.05, which ceil raises to 51, shown as
        // "51% OFF".
        if (!data.getProduct().getIntroductoryPrice().isEmpty()) {
            double price = data.getProduct().getOriginalPriceAmountMicros();
            double introPrice = data.getProduct().getIntroductoryPriceAmountMicros();
            double off = ((price - introPrice) / price) * 100;
            int percent = (int) Math.ceil(off);
            holder.off.setText(String.format("%d%% OFF", percent));
        }


        // The marker shows when the product's SKU is among the user's active subscriptions. On
        // error nothing is changed, so the marker keeps its layout or earlier state.
        Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                List<String> activeSubscriptions = purchaserInfo.getActiveSubscriptions();
                if (activeSubscriptions.contains(data.getProduct().getSku())){
                    holder.subscribed.setVisibility(View.VISIBLE);
                } else {
                    holder.subscribed.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {

            }
        });

        holder.nameView.setText(data.getProduct().getDescription());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView price;
        TextView nameView;
        CardView parentItem;
        TextView off;
        TextView subscribed;

        ViewHolder(View view) {
            super(view);
            price = view.findViewById(R.id.price);
            nameView = view.findViewById(R.id.name);
            parentItem = view.findViewById(R.id.parent_item);
            off = view.findViewById(R.id.off);
            subscribed = view.findViewById(R.id.subscribed);

            // The position is read when the card is tapped, so a recycled holder reports the
            // package of its current row.
            view.setOnClickListener((View v) -> {
                com.revenuecat.purchases.Package pkg = mList.get(getLayoutPosition());
                mAppClickListener.onAppClick(pkg);
            });
        }

    }
}
