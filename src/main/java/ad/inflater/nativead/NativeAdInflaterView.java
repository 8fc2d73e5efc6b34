/*
 * Shows a native ad in a card built from a style template. setTemplateStyle stores the template
 * and listener, copies the caller's flagged override values into the template's options and calls
 * inflateView. inflateView inflates the template layout into this card, finds its parts by
 * resource id name, styles the text and keeps the parts in fields. Those fields are the shared
 * state read by the getters, by the content setters such as setAdTitle(String) and
 * setAdIcon(String), and by startShimmer and stopShimmer, which paint placeholder colors and then
 * the template's colors. reset, reload and destroy clear that state, so content setters belong
 * after an inflate.
 */
package ad.inflater.nativead;

import ad.inflater.AdInflaterLogger;
import ad.inflater.nativead.template.GenericNativeTemplate;
import ad.inflater.nativead.template.NativeTemplate;
import ad.inflater.util.DrawableUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

/**
 * Every template-bound field is null until inflateView assigns it. The layout must contain the
 * title, both call-to-action buttons and the ad choice layout, which inflateView uses without a
 * null check. The body and icon layouts may be absent, and the methods that touch them skip null.
 */
public final class NativeAdInflaterView extends AdInflaterCardView {

    public TextView adTitle;
    public TextView adBody;
    public ViewGroup layoutAdIcon;
    public NativeAdInflaterMediaView nativeAdInflaterMediaView;
    public ViewGroup layoutAdChoice;
    public TextView adCallToAction;
    public TextView adCallToActionConfirm;

    /**
     * Loads images for setAdIcon(String) and setAdMediaView(String) through loadIcon and
     * loadBanner. inflateView throws when it is null, and destroy sets it to null.
     */
    public NativeAdInflaterViewListener adViewListener;

    /**
     * Set only by the overloads that take a View; inflateView never assigns these.
     */
    public View adTitleClickableView;
    public View adBodyClickableView;
    public View adIconClickableView;
    public View adCallToActionClickableView;

    /**
     * Each flag starts true and is overwritten by the boolean-taking setters. inflateView sets
     * title, body and icon from the template options, and sets the call-to-action to true.
     */
    public boolean adTitleClickable = true;
    public boolean adBodyClickable = true;
    public boolean adIconClickable = true;
    public boolean adCallToActionClickable = true;
    public boolean adMediaViewVideoEnable = true;
    public boolean adMediaViewClickable = true;
    /**
     * Starts false, but inflateView sets it to true through setLayoutAdChoice on every inflate.
     */
    public boolean adChoiceClickable;

    public ArrayList<View> clickableList = new ArrayList<>();

    /**
     * setTemplateStyle writes override values straight into this object's option instances, so the
     * caller's template object is changed too.
     */
    public GenericNativeTemplate templateStyle;
    public ViewGroup layoutAd;
    /**
     * Holds the confirm strip that NativeAdMapper shows on a call-to-action click when
     * confirmation is used; onAdClicked and reset hide it.
     */
    public ViewGroup layoutConfirm;

    /**
     * Each constructor passes through to the three-argument form. No layout is inflated until a
     * template is set and inflateView runs.
     */
    public NativeAdInflaterView(Context context) {
        this(context, null, 0);
    }

    public NativeAdInflaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdInflaterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The media view is destroyed before the children are removed from the card. The view fields
     * keep pointing at the detached views. The null listener turns setAdIcon(String) and
     * setAdMediaView(String) into no-ops and makes reload and startShimmer throw from inflateView.
     */
    public void destroy() {
        if (nativeAdInflaterMediaView != null) {
            nativeAdInflaterMediaView.destroy();
        }
        removeAllViews();
        adViewListener = null;
    }

    public TextView getAdBody() {
        return adBody;
    }

    public TextView getAdCallToAction() {
        return adCallToAction;
    }

    public TextView getAdCallToActionConfirm() {
        return adCallToActionConfirm;
    }

    public ViewGroup getAdIcon() {
        return layoutAdIcon;
    }

    public NativeAdInflaterMediaView getAdMediaView() {
        return nativeAdInflaterMediaView;
    }

    public TextView getAdTitle() {
        return adTitle;
    }

    public ViewGroup getLayoutAd() {
        return layoutAd;
    }

    public ViewGroup getLayoutAdChoice() {
        return layoutAdChoice;
    }

    public ViewGroup getLayoutConfirm() {
        return layoutConfirm;
    }

    public void inflateView() {
        // With this card as root, the inflated layout is attached to it and the returned view is
        // the card itself, so each findViewById below searches the whole card. The layout resource
        // comes from the template, so templateStyle must be set first.
        View adLayout = FrameLayout.inflate(getContext(), templateStyle.getLayout(), this);

        // Ids are resolved by name, so a template layout must use these names. A view the layout
        // does not contain gives null here rather than an error.
        ViewGroup iconLayout = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_ad_icon_layout"));
        ViewGroup adChoiceLayout = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_ad_choice_layout"));
        ViewGroup rootLayout = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_root_layout"));
        TextView titleView = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_title_view"));
        TextView bodyView = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_body_view"));
        NativeAdInflaterMediaView mediaView = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_media_view"));
        TextView ctaButton = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_cta_btn"));
        TextView ctaConfirmButton = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_cta_confirm_btn"));
        ViewGroup ctaConfirmLayout = adLayout.findViewById(ResourceUtils.getId(getContext(), "native_ad_cta_confirm_layout"));

        TextOptions titleOptions = templateStyle.getTitleOptions();
        // textColorResSet picks the color source: the textColorRes resource when set, the raw textColor otherwise.
        // Body and call-to-action follow the same pattern.
        titleView.setTextColor(titleOptions.textColorResSet ? ResourceUtils.getColor(getContext(), titleOptions.textColorRes) : titleOptions.textColor);
        titleView.setAllCaps(titleOptions.allCaps);
        // The size is applied as COMPLEX_UNIT_PX, so whichever of textSizeRes or textSize is chosen is taken
        // as raw pixels with no further scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleOptions.textSizeResSet ? ResourceUtils.getDimen(getContext(), titleOptions.textSizeRes) : titleOptions.textSize);
        // A null typeface with typefaceStyle makes the TextView use the default typeface in that style.
        titleView.setTypeface(null, titleOptions.typefaceStyle);
        // The clickable flag comes from the template's title options, which setTemplateStyle may
        // have overridden.
        setAdTitle(titleView, titleOptions.clickable);

        // Body text is optional in a template. When it is missing, adBody keeps whatever an
        // earlier inflate or setter left.
        if (bodyView != null) {
            TextOptions bodyOptions = templateStyle.getBodyOptions();
            bodyView.setTextColor(bodyOptions.textColorResSet ? ResourceUtils.getColor(getContext(), bodyOptions.textColorRes) : bodyOptions.textColor);
            bodyView.setAllCaps(bodyOptions.allCaps);
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyOptions.textSizeResSet ? ResourceUtils.getDimen(getContext(), bodyOptions.textSizeRes) : bodyOptions.textSize);
            bodyView.setTypeface(null, bodyOptions.typefaceStyle);
            setAdBody(bodyView, bodyOptions.clickable);
        }

        // One color, and below one size, is computed once and applied to both the call-to-action
        // and its confirm button so the two look alike.
        int ctaTextColor = 0;
        TextOptions ctaOptions = templateStyle.getCtaOptions();
        if(ctaOptions.textColorResSet){
            ctaTextColor = ResourceUtils.getColor(getContext(), ctaOptions.textColorRes);
        }else {
            ctaTextColor = ctaOptions.textColor;
        }

        ctaButton.setTextColor(ctaTextColor);
        ctaConfirmButton.setTextColor(ctaTextColor);
        ctaButton.setAllCaps(ctaOptions.allCaps);
        ctaConfirmButton.setAllCaps(ctaOptions.allCaps);

        float textSize = ctaOptions.textSizeResSet ? ResourceUtils.getDimen(getContext(), ctaOptions.textSizeRes) : ctaOptions.textSize;

        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ctaConfirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ctaButton.setTypeface(null, ctaOptions.typefaceStyle);
        ctaConfirmButton.setTypeface(null, ctaOptions.typefaceStyle);
        // The one-argument overload marks the call-to-action clickable on every inflate;
        // ctaOptions.clickable is not read.
        setAdCallToAction(ctaButton);
        setAdCallToActionConfirm(ctaConfirmButton);

        // If the layout has no icon, layoutAdIcon and adIconClickable keep whatever an earlier
        // inflate or setter left.
        ViewOptions iconOptions = templateStyle.getIconOptions();
        if (iconLayout != null) {
            setLayoutAdIcon(iconLayout, iconOptions.clickable);
        }
        setLayoutConfirm(ctaConfirmLayout);
        setLayoutAd(rootLayout);
        // Any ad choice view from the layout is cleared, so only a view passed to setAdChoice
        // appears there.
        adChoiceLayout.removeAllViews();
        setLayoutAdChoice(adChoiceLayout, true);
        ViewOptions mediaViewOptions = templateStyle.getMediaViewOptions();
        // Video is always enabled on inflate. Only media clickability follows the template option
        // clickable.
        setMediaView(mediaView, true, mediaViewOptions.clickable);

        // The check runs after the layout is already attached and the fields are set, so a null
        // listener leaves an inflated card behind the exception. Re-storing the same listener has
        // no further effect.
        if (adViewListener == null) {
            throw new IllegalArgumentException("Must setNativeAdInflaterViewListener not null");
        } else {
            setAdViewListener(adViewListener);
        }
    }

    public boolean isAdBodyClickable() {
        return adBodyClickable;
    }

    public boolean isAdCallToActionClickable() {
        return adCallToActionClickable;
    }

    public boolean isAdIconClickable() {
        return adIconClickable;
    }

    public boolean isAdMediaViewClickable() {
        return adMediaViewClickable;
    }

    public boolean isAdTitleClickable() {
        return adTitleClickable;
    }

    /**
     * Hides the confirm strip after a click; without a confirm layout nothing happens.
     */
    public void onAdClicked() {
        if (layoutConfirm != null)
            layoutConfirm.setVisibility(View.GONE);
    }

    /**
     * Empties the card and inflates again with the current template. Throws once destroy has
     * cleared the listener.
     */
    public void reload() {
        reset();
        inflateView();
    }

    /**
     * Detaching comes first: the root layout is removed from its parent, then the card's children
     * are removed. A null layoutAd before the first inflate throws inside the try and is ignored.
     * The remaining steps act on views of the previous inflate, now detached; reload and
     * startShimmer then replace the fields with fresh views.
     */
    public void reset() {
        try {
            if (layoutAd.getParent() != null) {
                ((ViewGroup) layoutAd.getParent()).removeView(layoutAd);
            }
        } catch (Exception ignored) {
        }
        removeAllViews();
        if (layoutAdIcon != null) {
            layoutAdIcon.removeAllViews();
        }
        if (nativeAdInflaterMediaView != null) {
            nativeAdInflaterMediaView.reset();
        }
        if (adCallToAction != null) {
            adCallToAction.setVisibility(View.VISIBLE);
        }
        // The ad choice area is hidden rather than gone, so it keeps its space; setAdChoice makes
        // it visible again.
        if (layoutAdChoice != null) {
            layoutAdChoice.removeAllViews();
            layoutAdChoice.setVisibility(View.INVISIBLE);
        }

        if (layoutConfirm != null) {
            layoutConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the template has no body view.
     */
    public NativeAdInflaterView setAdBody(String body) {
        if (adBody != null) {
            adBody.setText(body);
        }
        return this;
    }

    /**
     * Both buttons get the same text, so either can be the one NativeAdMapper binds. Both buttons
     * must exist, as they do after inflateView.
     */
    public NativeAdInflaterView setAdCallToAction(String title) {
        adCallToAction.setText(title);
        adCallToActionConfirm.setText(title);
        return this;
    }

    /**
     * The overloads differ in what they record. The boolean ones set the clickable flag, and the
     * View ones set a separate clickable view and leave the flag as it was.
     */
    public void setAdBody(TextView adBody) {
        setAdBody(adBody, true);
    }

    public void setAdBody(TextView adBody, boolean clickable) {
        this.adBody = adBody;
        adBodyClickable = clickable;

    }

    public void setAdBody(TextView adBody, View clickableView) {
        this.adBody = adBody;
        adBodyClickableView = clickableView;
    }

    public void setAdCallToAction(TextView adCallToAction) {
        setAdCallToAction(adCallToAction, true);
    }

    public void setAdCallToAction(TextView adCallToAction, boolean clickable) {
        this.adCallToAction = adCallToAction;
        adCallToActionClickable = clickable;
    }

    public void setAdCallToAction(TextView adCallToAction, View clickableView) {
        this.adCallToAction = adCallToAction;
        this.adCallToActionClickableView = clickableView;
    }

    public void setAdCallToActionConfirm(TextView adCallToAction) {
        this.adCallToActionConfirm = adCallToAction;
    }

    /**
     * Replaces any earlier ad choice view and shows the area. Throws if no ad choice layout has
     * been set.
     */
    public NativeAdInflaterView setAdChoice(View view) {
        layoutAdChoice.removeAllViews();
        layoutAdChoice.setVisibility(View.VISIBLE);
        layoutAdChoice.addView(view);
        return this;
    }

    /**
     * Appends without clearing, so calling twice shows two icons until reset empties the layout.
     */
    public NativeAdInflaterView setAdIcon(View view) {
        if (layoutAdIcon != null) {
            layoutAdIcon.addView(view);
        }
        return this;
    }

    /**
     * Returns silently when there is no icon layout or no listener, as after destroy.
     */
    public NativeAdInflaterView setAdIcon(String url) {
        if (layoutAdIcon == null || adViewListener == null) {
            return this;
        }

        // The ImageView fills the icon layout and is added before loadIcon, so the listener
        // receives a view already in the hierarchy.
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutAdIcon.addView(imageView);
        adViewListener.loadIcon(url, imageView);
        return this;
    }

    public void setAdTitle(TextView adTitle) {
        setAdTitle(adTitle, true);
    }

    public void setAdTitle(TextView adTitle, boolean clickable) {
        this.adTitle = adTitle;
        adTitleClickable = clickable;
    }

    public void setAdTitle(TextView adTitle, View clickableView) {
        this.adTitle = adTitle;
        adTitleClickableView = clickableView;
    }

    /**
     * Unlike setAdBody(String), there is no null check: the title view must exist.
     */
    public NativeAdInflaterView setAdTitle(String title) {
        adTitle.setText(title);
        return this;
    }

    /**
     * Only stores the listener; it does not re-inflate.
     */
    public NativeAdInflaterView setAdViewListener(NativeAdInflaterViewListener adViewListener) {
        this.adViewListener = adViewListener;
        return this;
    }

    public NativeAdInflaterView setLayoutAd(ViewGroup layoutAd) {
        this.layoutAd = layoutAd;
        return this;
    }

    public void setLayoutAdChoice(ViewGroup layoutAdChoice) {
        setLayoutAdChoice(layoutAdChoice, true);
    }

    public void setLayoutAdChoice(ViewGroup layoutAdChoice, boolean clickable) {
        this.layoutAdChoice = layoutAdChoice;
        adChoiceClickable = clickable;
    }

    public void setLayoutAdIcon(ViewGroup layoutAdIcon) {
        setLayoutAdIcon(layoutAdIcon, true);
    }

    public void setLayoutAdIcon(ViewGroup layoutAdIcon, View clickableView) {
        this.layoutAdIcon = layoutAdIcon;
        adIconClickableView = clickableView;
    }

    public void setLayoutAdIcon(ViewGroup layoutAdIcon, boolean clickable) {
        this.layoutAdIcon = layoutAdIcon;
        adIconClickable = clickable;
    }

    public NativeAdInflaterView setLayoutConfirm(ViewGroup layoutConfirm) {
        this.layoutConfirm = layoutConfirm;
        return this;
    }

    public void setMediaView(NativeAdInflaterMediaView nativeAdInflaterMediaView) {
        setMediaView(nativeAdInflaterMediaView, true, true);
    }

    /**
     * Both flags are only stored here; the media view itself is not changed.
     */
    public void setMediaView(NativeAdInflaterMediaView nativeAdInflaterMediaView, boolean adMediaViewVideoEnable, boolean adMediaViewClickable) {
        this.nativeAdInflaterMediaView = nativeAdInflaterMediaView;
        this.adMediaViewVideoEnable = adMediaViewVideoEnable;
        this.adMediaViewClickable = adMediaViewClickable;
    }

    public NativeAdInflaterView setAdMediaView(View view) {
        if (this.nativeAdInflaterMediaView != null) {
            this.nativeAdInflaterMediaView.addView(view);
        }
        return this;
    }

    /**
     * Needs both a media view and a listener; otherwise nothing happens. The callback reads the
     * adViewListener field when setImageUrl invokes it, not when the lambda is created.
     */
    public NativeAdInflaterView setAdMediaView(String url) {
        if (this.nativeAdInflaterMediaView != null && adViewListener != null) {
            nativeAdInflaterMediaView.setImageUrl(url, (imageUrl, imageView) -> adViewListener.loadBanner(imageUrl, imageView));
        }
        return this;
    }

    /**
     * With no override options the template is used as is. The NativeTemplate forms first convert
     * through GenericNativeTemplate.init with this view's context.
     */
    public NativeAdInflaterView setTemplateStyle(NativeTemplate template, NativeAdInflaterViewListener adViewListener) {
        return setTemplateStyle(template, null, adViewListener);
    }

    public NativeAdInflaterView setTemplateStyle(GenericNativeTemplate templateStyle, NativeAdInflaterViewListener adViewListener) {
        return setTemplateStyle(templateStyle, null, adViewListener);
    }

    public NativeAdInflaterView setTemplateStyle(NativeTemplate tl, NativeAdViewOptions ov, NativeAdInflaterViewListener adViewListener) {
        return setTemplateStyle(GenericNativeTemplate.init(getContext(), tl), ov, adViewListener);
    }

    /**
     * The template and listener are stored first because inflateView, run at the end, reads both.
     * A null ov skips all merging. inflateView reads the template's layout at the end, so
     * templateStyle is expected to be non-null.
     */
    public NativeAdInflaterView setTemplateStyle(GenericNativeTemplate templateStyle, NativeAdViewOptions ov, NativeAdInflaterViewListener adViewListener) {
        this.templateStyle = templateStyle;
        this.adViewListener = adViewListener;

        ViewOptions adViewOptionsOverwrite;
        ViewOptions iconOptionsOverwrite;
        TextOptions titleOptionsOverwrite;
        TextOptions bodyOptionsOverwrite;
        TextOptions ctaOptionsOverwrite;
        ViewOptions mediaViewOptionsOverwrite;

        // copy only the values the caller explicitly set onto the template options
        if (templateStyle != null && ov != null) {
            // Each value is copied only when its paired flag is set, for example backgroundColorResSet
            // guards backgroundColorRes. A pair whose flag is unset keeps the template's value.
            adViewOptionsOverwrite = ov.getAdViewOptions();
            // Each group is merged only when ov supplies it; a null group leaves that part of the
            // template untouched.
            if (adViewOptionsOverwrite != null) {
                ViewOptions templateAdViewOptions = this.templateStyle.getAdViewOptions();

                if (adViewOptionsOverwrite.backgroundColorResSet) {
                    templateAdViewOptions.setBackgroundColorRes(adViewOptionsOverwrite.backgroundColorRes);
                }

                if (adViewOptionsOverwrite.backgroundColorSet) {
                    templateAdViewOptions.setBackgroundColor(adViewOptionsOverwrite.backgroundColor);
                }

                if (adViewOptionsOverwrite.strokeColorResSet) {
                    templateAdViewOptions.setStrokeColorRes(adViewOptionsOverwrite.strokeColorRes);
                }

                if (adViewOptionsOverwrite.strokeColorSet) {
                    // In startShimmer, the strokeColorRes stroke color takes precedence over this one when
                    // both are set.
                    templateAdViewOptions.setStrokeColor(adViewOptionsOverwrite.strokeColor);
                }

                if (adViewOptionsOverwrite.strokeWidthSet) {
                    templateAdViewOptions.setStrokeWidth(adViewOptionsOverwrite.strokeWidth);
                }

                if (adViewOptionsOverwrite.cornerRadiusSet) {
                    templateAdViewOptions.setCornerRadius(adViewOptionsOverwrite.cornerRadius);
                }
            }

            // Only the clickable flag is merged for the icon.
            iconOptionsOverwrite = ov.getIconOptions();
            if (iconOptionsOverwrite != null) {
                ViewOptions templateIconOptions = this.templateStyle.getIconOptions();

                if (iconOptionsOverwrite.clickableSet) {
                    templateIconOptions.setClickable(iconOptionsOverwrite.clickable);
                }
            }

            // For the title, size, color, typeface and clickable are merged by flag. A resource
            // value and a raw value can both be copied, and inflateView chooses between them by
            // the Res flag.
            titleOptionsOverwrite = ov.getTitleOptions();
            if (titleOptionsOverwrite != null) {
                TextOptions templateTitleOptions = this.templateStyle.getTitleOptions();

                if (titleOptionsOverwrite.textSizeResSet) {
                    templateTitleOptions.setTextSizeRes(titleOptionsOverwrite.textSizeRes);
                }

                if (titleOptionsOverwrite.textSizeSet) {
                    templateTitleOptions.setTextSize(titleOptionsOverwrite.textSize);
                }

                if (titleOptionsOverwrite.textColorResSet) {
                    templateTitleOptions.setTextColorRes(titleOptionsOverwrite.textColorRes);
                }

                if (titleOptionsOverwrite.textColorSet) {
                    templateTitleOptions.setTextColor(titleOptionsOverwrite.textColor);
                }

                // Unlike the flagged fields, allCaps is always written. isAllCaps is passed the template's
                // current allCaps.
                templateTitleOptions.setAllCaps(titleOptionsOverwrite.isAllCaps(templateTitleOptions.allCaps));

                if (titleOptionsOverwrite.typefaceStyleSet) {
                    templateTitleOptions.setTypefaceStyle(titleOptionsOverwrite.typefaceStyle);
                }

                if (titleOptionsOverwrite.clickableSet) {
                    templateTitleOptions.setClickable(titleOptionsOverwrite.clickable);
                }
            }

            bodyOptionsOverwrite = ov.getBodyOptions();
            if (bodyOptionsOverwrite != null) {
                TextOptions templateBodyOptions = this.templateStyle.getBodyOptions();

                if (bodyOptionsOverwrite.textSizeResSet) {
                    templateBodyOptions.setTextSizeRes(bodyOptionsOverwrite.textSizeRes);
                }

                if (bodyOptionsOverwrite.textSizeSet) {
                    templateBodyOptions.setTextSize(bodyOptionsOverwrite.textSize);
                }

                if (bodyOptionsOverwrite.textColorResSet) {
                    templateBodyOptions.setTextColorRes(bodyOptionsOverwrite.textColorRes);
                }

                if (bodyOptionsOverwrite.textColorSet) {
                    templateBodyOptions.setTextColor(bodyOptionsOverwrite.textColor);
                }

                templateBodyOptions.setAllCaps(bodyOptionsOverwrite.isAllCaps(templateBodyOptions.allCaps));

                if (bodyOptionsOverwrite.typefaceStyleSet) {
                    templateBodyOptions.setTypefaceStyle(bodyOptionsOverwrite.typefaceStyle);
                }

                if (bodyOptionsOverwrite.clickableSet) {
                    templateBodyOptions.setClickable(bodyOptionsOverwrite.clickable);
                }
            }

            // The call-to-action also carries a background color and cornerRadius, which
            // stopShimmer reads when it builds the button selectors. No clickable value is merged
            // here.
            ctaOptionsOverwrite = ov.getCtaOptions();
            if (ctaOptionsOverwrite != null) {
                TextOptions templateCtaOptions = this.templateStyle.getCtaOptions();

                if (ctaOptionsOverwrite.backgroundColorResSet) {
                    templateCtaOptions.setBackgroundColorRes(ctaOptionsOverwrite.backgroundColorRes);
                }

                if (ctaOptionsOverwrite.backgroundColorSet) {
                    templateCtaOptions.setBackgroundColor(ctaOptionsOverwrite.backgroundColor);
                }

                if (ctaOptionsOverwrite.textSizeResSet) {
                    templateCtaOptions.setTextSizeRes(ctaOptionsOverwrite.textSizeRes);
                }

                if (ctaOptionsOverwrite.textSizeSet) {
                    templateCtaOptions.setTextSize(ctaOptionsOverwrite.textSize);
                }

                if (ctaOptionsOverwrite.textColorResSet) {
                    templateCtaOptions.setTextColorRes(ctaOptionsOverwrite.textColorRes);
                }

                if (ctaOptionsOverwrite.textColorSet) {
                    templateCtaOptions.setTextColor(ctaOptionsOverwrite.textColor);
                }

                if (ctaOptionsOverwrite.backgroundColorSet) {
                    templateCtaOptions.setBackgroundColor(ctaOptionsOverwrite.backgroundColor);
                }

                if (ctaOptionsOverwrite.cornerRadiusSet) {
                    templateCtaOptions.setCornerRadius(ctaOptionsOverwrite.cornerRadius);
                }

                templateCtaOptions.setAllCaps(ctaOptionsOverwrite.isAllCaps(templateCtaOptions.allCaps));

                if (ctaOptionsOverwrite.typefaceStyleSet) {
                    templateCtaOptions.setTypefaceStyle(ctaOptionsOverwrite.typefaceStyle);
                }
            }

            // The media view background is used by stopShimmer, and its clickable flag is what
            // inflateView hands to setMediaView.
            mediaViewOptionsOverwrite = ov.getMediaViewOptions();
            if (mediaViewOptionsOverwrite != null) {
                ViewOptions templateMediaViewOptions = this.templateStyle.getMediaViewOptions();

                if (mediaViewOptionsOverwrite.backgroundColorResSet) {
                    templateMediaViewOptions.setBackgroundColorRes(mediaViewOptionsOverwrite.backgroundColorRes);
                }

                if (mediaViewOptionsOverwrite.backgroundColorSet) {
                    templateMediaViewOptions.setBackgroundColor(mediaViewOptionsOverwrite.backgroundColor);
                }

                if (mediaViewOptionsOverwrite.clickableSet) {
                    templateMediaViewOptions.setClickable(mediaViewOptionsOverwrite.clickable);
                }
            }
        }

        // Inflation runs after merging so the new option values take effect. No reset happens
        // first, so calling this on a card that already holds a layout adds a second copy; reload
        // is the path that clears first.
        inflateView();
        return this;
    }

    /**
     * Restarts from an empty card with a fresh inflate, then paints placeholder colors. Only the
     * steps inside the try are logged instead of thrown, so a failing inflateView, such as one
     * with a null listener, still propagates.
     */
    public void startShimmer() {
        reset();
        inflateView();
        try {
            // A single color resource named ad_inflater_color_shimmer paints every placeholder.
            int colorShimmer = ResourceUtils.getColor(getContext(), "ad_inflater_color_shimmer");
            adTitle.setBackgroundColor(colorShimmer);
            if (adBody != null)
                adBody.setBackgroundColor(colorShimmer);
            if (layoutAdIcon != null)
                layoutAdIcon.setBackgroundColor(colorShimmer);

            // The buttons keep the call-to-action cornerRadius in their selector, the same value
            // stopShimmer uses, so the placeholder and final buttons get the same cornerRadius.
            adCallToAction.setBackground(DrawableUtil.makeSelector(colorShimmer, templateStyle.getCtaOptions().cornerRadius));
            adCallToActionConfirm.setBackground(DrawableUtil.makeSelector(colorShimmer, templateStyle.getCtaOptions().cornerRadius));

            // The animation runs only when the template's root layout is a ShimmerLayout; other
            // roots show static placeholders.
            if (layoutAd instanceof ShimmerLayout) {
                ((ShimmerLayout) layoutAd).startShimmerAnimation();
            }

            // Padding is zeroed here and not restored by stopShimmer.
            setContentPadding(0, 0, 0, 0);

            // Card radius, stroke color and stroke width change only when their flags are set;
            // otherwise the card keeps its current values.
            if (templateStyle.getAdViewOptions().cornerRadiusSet) {
                setRadius(templateStyle.getAdViewOptions().cornerRadius);
            }

            // A stroke color from strokeColorRes wins over the raw strokeColor when both flags are set.
            if (templateStyle.getAdViewOptions().strokeColorResSet) {
                setStrokeColor(ResourceUtils.getColor(getContext(), templateStyle.getAdViewOptions().strokeColorRes));
            } else if (templateStyle.getAdViewOptions().strokeColorSet) {
                setStrokeColor(templateStyle.getAdViewOptions().strokeColor);
            }

            if (templateStyle.getAdViewOptions().strokeWidthSet) {
                setStrokeWidth(templateStyle.getAdViewOptions().strokeWidth);
            }
        } catch (Exception ex) {
            AdInflaterLogger.getInstance(getContext()).log(ex);
        }
    }

    /**
     * Undoes the placeholders and applies the template's final colors. It expects an inflated card
     * and a template, as startShimmer leaves them. Failures are logged, not thrown, so a missing
     * view stops the later steps silently.
     */
    public void stopShimmer() {
        try {
            adTitle.setBackgroundResource(android.R.color.transparent);
            // Title and body widths become WRAP_CONTENT, whatever width the template layout gave
            // them, so they fit their text.
            adTitle.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            adTitle.requestLayout();
            if (adBody != null) {
                adBody.setBackgroundResource(android.R.color.transparent);
                adBody.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (layoutAdIcon != null)
                layoutAdIcon.setBackgroundResource(android.R.color.transparent);

            int backgroundColor;
            // Same choice as for text colors: the resource when its flag is set, the raw colour otherwise. The media
            // view and card background follow the same pattern.
            if (templateStyle.getCtaOptions().backgroundColorResSet) {
                backgroundColor = ResourceUtils.getColor(getContext(), templateStyle.getCtaOptions().backgroundColorRes);
            } else {
                backgroundColor = templateStyle.getCtaOptions().backgroundColor;
            }
            adCallToAction.setBackground(DrawableUtil.makeSelector(backgroundColor, templateStyle.getCtaOptions().cornerRadius));
            adCallToAction.requestLayout();
            adCallToActionConfirm.setBackground(DrawableUtil.makeSelector(backgroundColor, templateStyle.getCtaOptions().cornerRadius));
            adCallToActionConfirm.requestLayout();

            // The media background is applied only when a media view exists.
            if (nativeAdInflaterMediaView != null) {
                int mediaViewBackgroundColor = 0;
                if (templateStyle.getMediaViewOptions().backgroundColorResSet)
                    mediaViewBackgroundColor = ResourceUtils.getColor(getContext(), templateStyle.getMediaViewOptions().backgroundColorRes);
                else {
                    mediaViewBackgroundColor = templateStyle.getMediaViewOptions().backgroundColor;
                }

                nativeAdInflaterMediaView.setBackgroundColor(mediaViewBackgroundColor);
            }
            if (layoutAd instanceof ShimmerLayout) {
                ShimmerLayout shimmerLayout = (ShimmerLayout) layoutAd;
                // drop the pending pre-draw listener before stopping the animation
                shimmerLayout.stopShimmerAnimation();
            }

            // One layout pass on the root also covers the body, whose width changed without its
            // own requestLayout.
            layoutAd.requestLayout();

            // The card's own background comes from the ad view options, the same group whose
            // stroke and radius startShimmer applied.
            int bgColor;
            if (templateStyle.getAdViewOptions().backgroundColorResSet) {
                bgColor = ResourceUtils.getColor(getContext(), templateStyle.getAdViewOptions().backgroundColorRes);
            } else {
                bgColor = templateStyle.getAdViewOptions().backgroundColor;
            }

            setCardBackgroundColor(bgColor);
        } catch (Exception ex) {
            AdInflaterLogger.getInstance(getContext()).log(ex);
        }
    }
}
