/*
 * Wraps an existing RecyclerView adapter and puts one native ad row after every adItemInterval
 * content items. A position is an ad when position+1 is a multiple of adItemInterval+1. Every
 * other position is mapped back to the wrapped adapter's index before its view type or binding is
 * delegated. An ad row is a container layout with the ad template added inside it. Each bind may
 * start an AdLoader that fills the small or medium template and shows or hides the container. A
 * Builder collects settings in a Param, and construction checks the interval against a grid's
 * column count and makes ad rows span the full width.
 */
package free.tube.premium.videoder.adsmanager.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import free.tube.premium.videoder.R;

public class AdMobNativeAdAdapter extends RecyclerViewAdapterWrapper {

    //values for small template
    public static final String NATIVE_AD_SMALL = "small";
    //values for medium template
    public static final String NATIVE_AD_MEDIUM = "medium";
    /**
     * Default number of content items between ads.
     */
    public static final int NATIVE_AD_INTERVAL = 8;
    /**
     * Any view type from the wrapped adapter equal to this value would be created as an ad row by
     * onCreateViewHolder.
     */
    private static final int TYPE_NATIVE_AD = 1102;
    private final Param param;

    private AdMobNativeAdAdapter(Param param) {
        super(param.adapter);
        this.param = param;
        // The check runs before the span lookup is installed, so a bad interval throws before the
        // grid manager is changed.
        assertConfig();
        setSpanAds();
    }

    private void assertConfig() {
        if (param.gridLayoutManager != null) {
            final int spanCount = param.gridLayoutManager.getSpanCount();
            // With the default interval of 8, a 4-column grid passes (8 % 4 = 0) and each ad falls
            // at the start of a row. A 3-column grid throws, since 8 % 3 = 2.
            if (param.adItemInterval % spanCount != 0) {
                throw new IllegalArgumentException(String.format(
                        "The adItemInterval (%d) is not divisible by number of columns in " +
                                "GridLayoutManager (%d)", param.adItemInterval, spanCount));
            }
        }
    }

    private int convertAdPosition(int position) {
        // Subtracts the number of ad rows before this position. With interval 8, position 7 maps
        // to 7 - 8/9 = 7. Position 9 maps to 9 - 10/9 = 8, since position 8 is an ad. Position 18
        // maps to 18 - 19/9 = 16.
        return position - (position + 1) / (param.adItemInterval + 1);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With interval 8, 16 items give 18 rows, with ads at 8 and 17. Eight items give 9 rows,
        // the last one an ad. Seven items give no ad.
        return count + count / param.adItemInterval;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return TYPE_NATIVE_AD;
        }
        return super.getItemViewType(convertAdPosition(position));
    }

    private boolean isAdPosition(int position) {
        // With interval 8, the ad positions are 8, 17, 26 and so on.
        return (position + 1) % (param.adItemInterval + 1) == 0;
    }

    private void onBindAdViewHolder(RecyclerView.ViewHolder holder) {
        AdViewHolder adHolder = (AdViewHolder) holder;
        // The loaded flag belongs to the holder, so a recycled ad holder keeps showing its earlier
        // ad unless forceReloadAdOnBind is set.
        if (!param.forceReloadAdOnBind && adHolder.loaded) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(adHolder.getContext(), param.adMobNativeId)
                .forNativeAd(nativeAd -> {
                    adHolder.loaded = true;
                    NativeAdStyle.Builder nativeAdStyle = new NativeAdStyle.Builder();
                    // Layout 0 fills the small template and 1 fills the medium one. Layout 2, from
                    // an unrecognised style, fills neither, though the loader still runs.
                    if (param.layout == 0) {
                        adHolder.templateSmall.setStyles(nativeAdStyle.build());
                        adHolder.templateSmall.setNativeAd(nativeAd);
                    } else if (param.layout == 1) {
                        adHolder.templateMedium.setStyles(nativeAdStyle.build());
                        adHolder.templateMedium.setNativeAd(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // A recycled holder may still be hidden by an earlier failed load.
                        adHolder.adContainer.setVisibility(View.VISIBLE);
                        if (param.layout == 0) {
                            adHolder.templateSmall.setVisibility(View.VISIBLE);
                        } else if (param.layout == 1) {
                            adHolder.templateMedium.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Hides the whole container on failure. onAdLoaded makes it visible again
                        // if a later load on this holder succeeds.
                        adHolder.adContainer.setVisibility(View.GONE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the mapped view type, so ad rows never reach the wrapped adapter, and
        // content rows are bound with their unshifted index.
        if (getItemViewType(position) == TYPE_NATIVE_AD) {
            onBindAdViewHolder(viewHolder);
        } else {
            super.onBindViewHolder(viewHolder, convertAdPosition(position));
        }
    }

    private RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The container layout must contain a ViewGroup with itemContainerId. Otherwise
        // findViewById returns null and addView throws a NullPointerException.
        View containerView = inflater.inflate(
                param.itemContainerLayoutRes, parent, false);
        ViewGroup itemView = containerView.findViewById(param.itemContainerId);

        LinearLayout view = (LinearLayout) inflater.inflate(
                R.layout.item_admob_native_ad, parent, false);
        itemView.addView(view);
        // The holder wraps the whole container, so its lookups of template and container ids
        // search the container and the ad layout together.
        return new AdViewHolder(containerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NATIVE_AD) {
            return onCreateAdViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    private void setSpanAds() {
        if (param.gridLayoutManager == null) {
            return;
        }
        // Each ad row spans the whole grid row.
        param.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isAdPosition(position)) {
                    // An ad takes every column of its row, and each content item takes one column.
                    return param.gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    /**
     * Settings shared by the Builder and the adapter. The Builder writes them before build, and
     * the adapter only reads them afterwards.
     */
    private static class Param {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        String adMobNativeId;
        int adItemInterval = NATIVE_AD_INTERVAL;
        int itemContainerLayoutRes;
        int itemContainerId;
        GridLayoutManager gridLayoutManager;
        boolean forceReloadAdOnBind = false;
        int layout;
    }

    public static class Builder {
        private final Param param;

        private Builder(Param param) {
            this.param = param;
        }

        /**
         * The style is compared without regard to case. Any string other than small or medium
         * gives layout 2, which shows no template. The other fields are reset to their defaults
         * here.
         */
        public static Builder with(String adMobId, RecyclerView.Adapter targetAdapter, String style) {
            Param param = new Param();
            param.adMobNativeId = adMobId;
            param.adapter = targetAdapter;
            if (style.equalsIgnoreCase(NATIVE_AD_SMALL)) {
                param.layout = 0;
            } else if (style.equalsIgnoreCase(NATIVE_AD_MEDIUM)) {
                param.layout = 1;
            } else {
                param.layout = 2;
            }
            param.adItemInterval = NATIVE_AD_INTERVAL;
            param.itemContainerLayoutRes = R.layout.item_admob_native_ad_outline;
            param.itemContainerId = R.id.ad_container;
            param.forceReloadAdOnBind = false;
            return new Builder(param);
        }

        /**
         * Despite the parameter name, the value is the number of content items between ads, not a
         * position. It must be positive for getItemCount and the position mapping.
         */
        public Builder adItemInterval(int position) {
            param.adItemInterval = position;
            return Builder.this;
        }

        public Builder adLayout(int parentLayout, int containerId) {
            param.itemContainerLayoutRes = parentLayout;
            param.itemContainerId = containerId;
            return Builder.this;
        }

        public AdMobNativeAdAdapter build() {
            return new AdMobNativeAdAdapter(param);
        }

        /**
         * The grid manager's span size lookup is replaced when build runs.
         */
        public Builder enableSpanRow(GridLayoutManager layoutManager) {
            param.gridLayoutManager = layoutManager;
            return Builder.this;
        }

        public Builder forceReloadAdOnBind(boolean reloadAdOnBind) {
            param.forceReloadAdOnBind = reloadAdOnBind;
            return Builder.this;
        }
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        private final AppNativeAdView templateSmall;
        private final AppNativeAdView templateMedium;
        private final LinearLayout adContainer;
        /**
         * Set to true when a native ad arrives for this holder, and never cleared afterwards.
         */
        private boolean loaded = false;

        AdViewHolder(View itemView) {
            super(itemView);
            templateSmall = itemView.findViewById(R.id.admob_template_small);
            templateMedium = itemView.findViewById(R.id.admob_template_medium);
            adContainer = itemView.findViewById(R.id.native_ad_container);
        }

        Context getContext() {
            // The container's context is the one given to the AdLoader.
            return adContainer.getContext();
        }
    }
}
