/*
 * Builds an AlertDialog whose custom view holds a header, a body text and a native ad placeholder,
 * and optionally loads a native ad into that placeholder. Builder collects colors, icons, texts,
 * listeners and a NativeAdInflater.Builder. build() passes the Builder to the private constructor,
 * which inflates the view, wires the clicks, starts the ad load and creates the dialog in one
 * pass. This class also stands in as the ad's listener and relays each callback to the listener
 * the ad originally carried. showDialog() displays the dialog, and destroy() releases the ad.
 */
package ad.inflater.nativead.dialog;

import ad.inflater.AdInflaterLogger;
import ad.inflater.Channel;
import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativead.NativeAdInflaterListener;
import ad.inflater.nativead.NativeAdInflaterView;
import ad.inflater.nativead.NativeAdInflaterViewListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import common.android.res.util.ResourceUtils;

public class NativeDialogAdInflater implements NativeAdInflaterListener {
    public Context context;
    public Builder builder;
    public View viewDialog;
    public Dialog dialog;
    /**
     * Found inside the inflated dialog view by the ad_placeholder id. The ad built from the
     * Builder is attached to it.
     */
    public NativeAdInflaterView nativeAdView;

    public NativeAdInflater matrixNativeAd;
    /**
     * The listener the built ad held before this class replaced it. Each ad callback is relayed to
     * it when it is non-null.
     */
    public NativeAdInflaterListener nativeAdInflaterListener;

    private NativeDialogAdInflater(Builder builder) {
        // Any failure while inflating or wiring the view is logged and swallowed. build() still
        // returns an instance, and dialog may be left null.
        try {
            this.builder = builder;
            this.context = builder.context;
            initDialog();
        } catch (Exception e) {
            AdInflaterLogger.getInstance(context).log(e);
        }
    }

    private void initDialog() {
        // This local AlertDialog.Builder shadows the builder field, which is why the settings
        // below are read through this.builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with no parent, so that it can be handed whole to the AlertDialog as its view.
        viewDialog = LayoutInflater.from(context).inflate(ResourceUtils.getLayout(context,"layout_dialog_template"), null, false);
        nativeAdView = viewDialog.findViewById(ResourceUtils.getId(context,"ad_placeholder"));
        AppCompatImageView ivIconClose = viewDialog.findViewById(ResourceUtils.getId(context,"iv_icon_close"));
        ivIconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The caller's close callback runs first. The dismiss is skipped if the dialog
                    // was never created or is no longer showing.
                    if (NativeDialogAdInflater.this.builder != null) {
                        if (NativeDialogAdInflater.this.builder.closeListener != null)
                            NativeDialogAdInflater.this.builder.closeListener.onActionClose();
                    }
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                } catch (Exception e) {
                    AdInflaterLogger.getInstance(context).log(e);
                }
            }
        });

        View vBody = viewDialog.findViewById(ResourceUtils.getId(context,"view_body"));
        // Tapping the body area works like the close icon, but it reports onActionEnter before
        // dismissing.
        vBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (NativeDialogAdInflater.this.builder != null) {
                        if (NativeDialogAdInflater.this.builder.enterListener != null)
                            NativeDialogAdInflater.this.builder.enterListener.onActionEnter();
                    }
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                } catch (Exception e) {
                    AdInflaterLogger.getInstance(context).log(e);
                }
            }
        });

        AppCompatImageView ivHeaderIcon = viewDialog.findViewById(ResourceUtils.getId(context,"iv_header_icon"));
        View vHeader = viewDialog.findViewById(ResourceUtils.getId(context,"view_header"));
        AppCompatImageView ivBodyIcon = viewDialog.findViewById(ResourceUtils.getId(context,"iv_body_icon"));

        TextView tvHeaderTitle = viewDialog.findViewById(ResourceUtils.getId(context,"tv_header_title"));
        TextView tvBodyContent = viewDialog.findViewById(ResourceUtils.getId(context,"tv_body_content"));

        // Icon and color fields are plain ints with no unset check, so a value never given on the
        // Builder is applied as 0. For colors, 0 is fully transparent.
        ivHeaderIcon.setImageResource(this.builder.headerIcon);
        vHeader.setBackgroundColor(this.builder.headerBackgroundColor);
        ivBodyIcon.setImageResource(this.builder.bodyIcon);

        tvHeaderTitle.setTextColor(this.builder.headerTitleColor);
        if (this.builder.headerTitle != null)
            tvHeaderTitle.setText(this.builder.headerTitle);
        // The plain String wins. The Spanned from the other setBodyContent overload is shown only
        // when no String was given. With neither set, the text stays as the layout defines it.
        if (this.builder.bodyContent != null)
            tvBodyContent.setText(this.builder.bodyContent);
        else if (this.builder.bodyContentHtml != null)
            tvBodyContent.setText(this.builder.bodyContentHtml);

        // Without an ad builder, the dialog shows only its header and body, and no ad is built or
        // loaded.
        if (this.builder.nativeAdBuilder != null) {
            matrixNativeAd = this.builder.nativeAdBuilder
                    .setAdView(nativeAdView, this.builder.adViewListener)
                    .build();
            // Keep the caller's listener and forward its callbacks from this dialog
            nativeAdInflaterListener = matrixNativeAd.getListener();
            // The swap is made before load(), so callbacks from the load reach this class and are
            // forwarded.
            matrixNativeAd.setListener(this);
            // The ad starts loading as soon as the inflater is built, not when the dialog is
            // shown.
            matrixNativeAd.load();
        }

        builder.setView(viewDialog);
        // create() builds the dialog without showing it.
        dialog = builder.create();
    }

    public void destroy() {
        // Only the ad is released; the dialog is not dismissed here.
        if (matrixNativeAd != null) matrixNativeAd.destroy();
    }

    @Override
    public void onAdImpression(NativeAdInflater matrixNativeAd) {
        if (nativeAdInflaterListener != null) nativeAdInflaterListener.onAdImpression(matrixNativeAd);
    }

    public void showDialog() {
        // dialog is null only if construction threw part way, so this reruns the whole setup. The
        // rerun includes a fresh ad build and load when an ad builder was given. Unlike the
        // constructor, it does not catch exceptions, so they reach the caller.
        if (dialog == null) initDialog();
        dialog.show();
    }

    @Override
    public void onAdClicked(NativeAdInflater matrixNativeAd) {
        if (nativeAdInflaterListener != null) nativeAdInflaterListener.onAdClicked(matrixNativeAd);
    }

    @Override
    public void onAdFailedToLoad(NativeAdInflater matrixNativeAd, Channel channel, String errorMessage, int errorCode) {
        if (nativeAdInflaterListener != null)
            nativeAdInflaterListener.onAdFailedToLoad(matrixNativeAd, channel, errorMessage, errorCode);
    }

    @Override
    public void onAdLoaded(NativeAdInflater matrixNativeAd) {
        if (nativeAdInflaterListener != null) nativeAdInflaterListener.onAdLoaded(matrixNativeAd);
    }

    /**
     * A plain mutable holder. Each setter stores one value and returns this. build() hands the
     * Builder itself to the inflater, which keeps the reference and reads its fields whenever
     * initDialog runs.
     */
    public static class Builder {
        public Context context;
        public int headerBackgroundColor;
        public int headerIcon;
        public int headerTitleColor;
        public String headerTitle;

        public int bodyIcon;
        public Spanned bodyContentHtml;
        public String bodyContent;

        public NativeAdInflaterViewListener adViewListener;
        public OnActionEnterListener enterListener;
        public OnActionCloseListener closeListener;
        public NativeAdInflater.Builder nativeAdBuilder;

        public Builder setActionCloseListener(OnActionCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setActionEnterListener(OnActionEnterListener enterListener) {
            this.enterListener = enterListener;
            return this;
        }

        public Builder setAdViewListener(NativeAdInflaterViewListener adViewListener) {
            this.adViewListener = adViewListener;
            return this;
        }

        public Builder setBodyContent(String bodyContent) {
            this.bodyContent = bodyContent;
            return this;
        }

        public Builder setBodyIcon(int bodyIcon) {
            this.bodyIcon = bodyIcon;
            return this;
        }

        public Builder setHeaderBackgroundColor(int headerBackgroundColor) {
            this.headerBackgroundColor = headerBackgroundColor;
            return this;
        }

        public Builder setHeaderIcon(int headerIcon) {
            this.headerIcon = headerIcon;
            return this;
        }

        public Builder setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
            return this;
        }

        public Builder setHeaderTitleColor(int headerTitleColor) {
            this.headerTitleColor = headerTitleColor;
            return this;
        }

        /**
         * Stored as given. The dialog later supplies the ad view and listener and calls build() on
         * it.
         */
        public Builder setMatrixAdOptions(NativeAdInflater.Builder builder) {
            this.nativeAdBuilder = builder;
            return this;
        }

        public NativeDialogAdInflater build() {
            return new NativeDialogAdInflater(this);
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * An overload for formatted text. It does not clear a String set through the other
         * overload, and that String takes precedence.
         */
        public Builder setBodyContent(Spanned bodyContentHtml) {
            this.bodyContentHtml = bodyContentHtml;
            return this;
        }
    }


    /**
     * Invoked when the close icon is tapped, before the dialog is dismissed.
     */
    public interface OnActionCloseListener {
        void onActionClose();
    }

    /**
     * Invoked when the body area is tapped, before the dialog is dismissed.
     */
    public interface OnActionEnterListener {
        void onActionEnter();
    }
}
