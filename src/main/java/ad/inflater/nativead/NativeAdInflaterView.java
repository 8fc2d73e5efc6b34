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

import c.a.a.a.a_2;

import e.b.b;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

/**
 * Card that inflates a native ad template into itself and keeps references to the template's
 * title, body, icon, media, ad-choice and call-to-action views. Every inflateView replaces these
 * references, so anything cached from an earlier inflate points at detached views after reset.
 */
public final class NativeAdInflaterView extends AdInflaterCardView {

    public TextView adTitle;
    public TextView adBody;
    public ViewGroup layoutAdIcon;
    public NativeAdInflaterMediaView nativeAdInflaterMediaView;
    public ViewGroup layoutAdChoice;
    public TextView adCallToAction;
    public TextView adCallToActionConfirm;

    public NativeAdInflaterViewListener adViewListener;

    public View adTitleClickableView;
    public View adBodyClickableView;
    public View adIconClickableView;
    public View adCallToActionClickableView;

    /**
     * The boolean setters update these flags. The overloads that take a clickable View store that
     * view instead and leave the flag as it was.
     */
    public boolean adTitleClickable = true;
    public boolean adBodyClickable = true;
    public boolean adIconClickable = true;
    public boolean adCallToActionClickable = true;
    public boolean adMediaViewVideoEnable = true;
    public boolean adMediaViewClickable = true;
    public boolean adChoiceClickable;

    public ArrayList<View> clickableList = new ArrayList<>();

    public GenericNativeTemplate templateStyle;
    public ViewGroup layoutAd;
    public ViewGroup layoutConfirm;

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
     * Releases the media view, drops all children and clears the listener. After this,
     * inflateView, reload and startShimmer all throw, because inflateView requires a listener.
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

    /**
     * Inflates templateStyle's layout as a child of this card and styles its views from the
     * template options. Title, call-to-action, confirm button and ad-choice layout are used
     * without null checks, so the layout must contain them. Body and icon layout may be absent.
     * The media view, confirm layout and root are stored as found and may be null.
     */
    public void inflateView() {
        // Passing this as root attaches the inflated tree here and returns this card. findViewById
        // then returns the first match in the whole card, so children left from an earlier inflate
        // would be found first; startShimmer calls reset before inflating for that reason.
        View adLayout = FrameLayout.inflate(getContext(), templateStyle.getLayout(), this);

        ViewGroup splAdIcon = adLayout.findViewById(a_2.P(getContext(), "native_ad_ad_icon_layout"));
        ViewGroup splAdChoice = adLayout.findViewById(a_2.P(getContext(), "native_ad_ad_choice_layout"));
        ViewGroup splAd = adLayout.findViewById(a_2.P(getContext(), "native_ad_root_layout"));
        TextView splAdTitle = adLayout.findViewById(a_2.P(getContext(), "native_ad_title_view"));
        TextView splAdBody = adLayout.findViewById(a_2.P(getContext(), "native_ad_body_view"));
        NativeAdInflaterMediaView splAdMediaView = adLayout.findViewById(a_2.P(getContext(), "native_ad_media_view"));
        TextView splAdCallToAction = adLayout.findViewById(a_2.P(getContext(), "native_ad_cta_btn"));
        TextView splAdCallToActionConfirm = adLayout.findViewById(a_2.P(getContext(), "native_ad_cta_confirm_btn"));
        ViewGroup splAdCallToActionConfirmLayout = adLayout.findViewById(a_2.P(getContext(), "native_ad_cta_confirm_layout"));

        e.b.a_2 titleOptions = templateStyle.getTitleOptions();
        // Flag s picks the color source: a_2.L applied to r when set, the raw value t otherwise.
        // Body and call-to-action follow the same pattern.
        splAdTitle.setTextColor(titleOptions.s ? a_2.L(getContext(), titleOptions.r) : titleOptions.t);
        splAdTitle.setAllCaps(titleOptions.w);
        // The size is applied as COMPLEX_UNIT_PX, so whichever of a_2.N(x) or z is chosen is taken
        // as raw pixels with no further scaling.
        splAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleOptions.y ? a_2.N(getContext(), titleOptions.x) : titleOptions.z);
        // A null typeface with style p makes the TextView use the default typeface in that style.
        splAdTitle.setTypeface(null, titleOptions.p);
        setAdTitle(splAdTitle, titleOptions.h);

        // Body is optional. When it is absent, its options are not read and adBody keeps whatever
        // value it held before.
        if (splAdBody != null) {
            e.b.a_2 bodyOptions = templateStyle.getBodyOptions();
            splAdBody.setTextColor(bodyOptions.s ? a_2.L(getContext(), bodyOptions.r) : bodyOptions.t);
            splAdBody.setAllCaps(bodyOptions.w);
            splAdBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyOptions.y ? a_2.N(getContext(), bodyOptions.x) : bodyOptions.z);
            splAdBody.setTypeface(null, bodyOptions.p);
            setAdBody(splAdBody, bodyOptions.h);
        }

        int ctaTextColor = 0;
        e.b.a_2 ctaOptions = templateStyle.getCtaOptions();
        if(ctaOptions.s){
            ctaTextColor = a_2.L(getContext(), ctaOptions.r);
        }else {
            ctaTextColor = ctaOptions.t;
        }

        // Both buttons get the same color, caps, size and typeface, so the confirm button looks
        // like the main one.
        splAdCallToAction.setTextColor(ctaTextColor);
        splAdCallToActionConfirm.setTextColor(ctaTextColor);
        splAdCallToAction.setAllCaps(ctaOptions.w);
        splAdCallToActionConfirm.setAllCaps(ctaOptions.w);

        float textSize = ctaOptions.y ? a_2.N(getContext(), ctaOptions.x) : ctaOptions.z;

        splAdCallToAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        splAdCallToActionConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        splAdCallToAction.setTypeface(null, ctaOptions.p);
        splAdCallToActionConfirm.setTypeface(null, ctaOptions.p);
        // The single-argument setter marks the call-to-action clickable. The confirm button has no
        // clickable flag.
        setAdCallToAction(splAdCallToAction);
        setAdCallToActionConfirm(splAdCallToActionConfirm);

        b iconOptions = templateStyle.getIconOptions();
        if (splAdIcon != null) {
            setLayoutAdIcon(splAdIcon, iconOptions.h);
        }
        setLayoutConfirm(splAdCallToActionConfirmLayout);
        setLayoutAd(splAd);
        // Clears whatever the template placed in the ad-choice container; setAdChoice adds the
        // real view later. Ad choice is always marked clickable here.
        splAdChoice.removeAllViews();
        setLayoutAdChoice(splAdChoice, true);
        b mediaViewOptions = templateStyle.getMediaViewOptions();
        // Video is always enabled on inflate. Only media clickability follows the template option
        // h.
        setMediaView(splAdMediaView, true, mediaViewOptions.h);

        // The listener is checked last, after the layout is attached, so the inflated views stay
        // in place when this throws.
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
     * Hides the confirm layout once the ad is clicked. Does nothing when the template has none.
     */
    public void onAdClicked() {
        if (layoutConfirm != null)
            layoutConfirm.setVisibility(View.GONE);
    }

    /**
     * Inflates again with the current template without clearing existing children. Throws once
     * destroy has cleared the listener.
     */
    public void reload() {
        inflateView();
    }

    /**
     * Empties the card before it is inflated again. It detaches layoutAd, removes all children and
     * clears the icon and ad-choice contents. The fields keep pointing at the detached views until
     * the next inflateView.
     */
    public void reset() {
        // The catch also absorbs the NullPointerException raised when nothing has been inflated
        // yet and layoutAd is null.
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
        if (layoutAdChoice != null) {
            layoutAdChoice.removeAllViews();
            // INVISIBLE rather than GONE keeps the ad-choice space in the layout until setAdChoice
            // shows it.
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
     * Writes the same text to both buttons, so both must have been set by inflateView.
     */
    public NativeAdInflaterView setAdCallToAction(String title) {
        adCallToAction.setText(title);
        adCallToActionConfirm.setText(title);
        return this;
    }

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
     * Replaces any earlier ad-choice view and reverses the INVISIBLE state set by reset.
     */
    public NativeAdInflaterView setAdChoice(View view) {
        layoutAdChoice.removeAllViews();
        layoutAdChoice.setVisibility(View.VISIBLE);
        layoutAdChoice.addView(view);
        return this;
    }

    /**
     * Appends without clearing. reset is what empties the icon container.
     */
    public NativeAdInflaterView setAdIcon(View view) {
        if (layoutAdIcon != null) {
            layoutAdIcon.addView(view);
        }
        return this;
    }

    /**
     * Does nothing without an icon container or a listener. Loading is handed to the listener with
     * an ImageView that fills the container. Like setAdIcon(View), this appends rather than
     * replaces.
     */
    public NativeAdInflaterView setAdIcon(String url) {
        if (layoutAdIcon == null || adViewListener == null) {
            return this;
        }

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

    public NativeAdInflaterView setAdTitle(String title) {
        adTitle.setText(title);
        return this;
    }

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

    public NativeAdInflaterView setAdMediaView(String url) {
        if (this.nativeAdInflaterMediaView != null && adViewListener != null) {
            // The lambda reads the adViewListener field when it runs, not when this method is
            // called. A listener that is replaced or cleared in between is the one used.
            nativeAdInflaterMediaView.setImageUrl(url, (imageUrl, imageView) -> adViewListener.loadBanner(imageUrl, imageView));
        }
        return this;
    }

    public NativeAdInflaterView setTemplateStyle(NativeTemplate template, NativeAdInflaterViewListener adViewListener) {
        return setTemplateStyle(template, null, adViewListener);
    }

    public NativeAdInflaterView setTemplateStyle(GenericNativeTemplate templateStyle, NativeAdInflaterViewListener adViewListener) {
        return setTemplateStyle(templateStyle, null, adViewListener);
    }

    /**
     * The NativeTemplate is converted with GenericNativeTemplate.init first. A null ov leaves the
     * template's options unchanged.
     */
    public NativeAdInflaterView setTemplateStyle(NativeTemplate tl, NativeAdViewOptions ov, NativeAdInflaterViewListener adViewListener) {
        return setTemplateStyle(GenericNativeTemplate.init(getContext(), tl), ov, adViewListener);
    }

    /**
     * Stores the template and listener, merges the caller's options into the template's option
     * objects, then inflates. Inflating last is what lets the merged values reach the views.
     * templateStyle must be non-null, or inflateView fails.
     */
    public NativeAdInflaterView setTemplateStyle(GenericNativeTemplate templateStyle, NativeAdViewOptions ov, NativeAdInflaterViewListener adViewListener) {
        this.templateStyle = templateStyle;
        this.adViewListener = adViewListener;

        b adViewOptionsOverwrite;
        b iconOptionsOverwrite;
        e.b.a_2 titleOptionsOverwrite;
        e.b.a_2 bodyOptionsOverwrite;
        e.b.a_2 ctaOptionsOverwrite;
        b mediaViewOptionsOverwrite;

        // copy only the values the caller explicitly set onto the template options
        if (templateStyle != null && ov != null) {
            // Each value is copied only when its paired flag is set, for example b guards a, d
            // guards c and f guards e. A pair whose flag is unset keeps the template's value.
            adViewOptionsOverwrite = ov.getAdViewOptions();
            if (adViewOptionsOverwrite != null) {
                b templateAdViewOptions = this.templateStyle.getAdViewOptions();

                if (adViewOptionsOverwrite.b) {
                    templateAdViewOptions.c(adViewOptionsOverwrite.a);
                }

                if (adViewOptionsOverwrite.d) {
                    templateAdViewOptions.b(adViewOptionsOverwrite.c);
                }

                if (adViewOptionsOverwrite.k) {
                    templateAdViewOptions.d(adViewOptionsOverwrite.j);
                }

                if (adViewOptionsOverwrite.m) {
                    // In startShimmer, the k/j stroke color takes precedence over this one when
                    // both are set.
                    int strokeColor = adViewOptionsOverwrite.l;
                    templateAdViewOptions.m = true;
                    templateAdViewOptions.l = strokeColor;
                }

                if (adViewOptionsOverwrite.o) {
                    templateAdViewOptions.e(adViewOptionsOverwrite.n);
                }

                if (adViewOptionsOverwrite.f) {
                    templateAdViewOptions.g(adViewOptionsOverwrite.e);
                }
            }

            iconOptionsOverwrite = ov.getIconOptions();
            if (iconOptionsOverwrite != null) {
                b templateIconOptions = this.templateStyle.getIconOptions();

                if (iconOptionsOverwrite.i) {
                    templateIconOptions.f(iconOptionsOverwrite.h);
                }
            }

            titleOptionsOverwrite = ov.getTitleOptions();
            if (titleOptionsOverwrite != null) {
                e.b.a_2 templateTitleOptions = this.templateStyle.getTitleOptions();

                if (titleOptionsOverwrite.y) {
                    templateTitleOptions.o(titleOptionsOverwrite.x);
                }

                if (titleOptionsOverwrite.A) {
                    templateTitleOptions.n(titleOptionsOverwrite.z);
                }

                if (titleOptionsOverwrite.s) {
                    templateTitleOptions.m(titleOptionsOverwrite.r);
                }

                if (titleOptionsOverwrite.u) {
                    templateTitleOptions.l(titleOptionsOverwrite.t);
                }

                // Unlike the flagged fields, w is always written. h is passed the template's
                // current w.
                templateTitleOptions.k(titleOptionsOverwrite.h(templateTitleOptions.w));

                if (titleOptionsOverwrite.q) {
                    templateTitleOptions.p(titleOptionsOverwrite.p);
                }

                if (titleOptionsOverwrite.i) {
                    templateTitleOptions.f(titleOptionsOverwrite.h);
                }
            }

            bodyOptionsOverwrite = ov.getBodyOptions();
            if (bodyOptionsOverwrite != null) {
                e.b.a_2 templateBodyOptions = this.templateStyle.getBodyOptions();

                if (bodyOptionsOverwrite.y) {
                    templateBodyOptions.o(bodyOptionsOverwrite.x);
                }

                if (bodyOptionsOverwrite.A) {
                    templateBodyOptions.n(bodyOptionsOverwrite.z);
                }

                if (bodyOptionsOverwrite.s) {
                    templateBodyOptions.m(bodyOptionsOverwrite.r);
                }

                if (bodyOptionsOverwrite.u) {
                    templateBodyOptions.l(bodyOptionsOverwrite.t);
                }

                templateBodyOptions.k(bodyOptionsOverwrite.h(templateBodyOptions.w));

                if (bodyOptionsOverwrite.q) {
                    templateBodyOptions.p(bodyOptionsOverwrite.p);
                }

                if (bodyOptionsOverwrite.i) {
                    templateBodyOptions.f(bodyOptionsOverwrite.h);
                }
            }

            ctaOptionsOverwrite = ov.getCtaOptions();
            if (ctaOptionsOverwrite != null) {
                e.b.a_2 templateCtaOptions = this.templateStyle.getCtaOptions();

                if (ctaOptionsOverwrite.b) {
                    templateCtaOptions.c(ctaOptionsOverwrite.a);
                }

                if (ctaOptionsOverwrite.d) {
                    templateCtaOptions.b(ctaOptionsOverwrite.c);
                }

                if (ctaOptionsOverwrite.y) {
                    templateCtaOptions.o(ctaOptionsOverwrite.x);
                }

                if (ctaOptionsOverwrite.A) {
                    templateCtaOptions.n(ctaOptionsOverwrite.z);
                }

                if (ctaOptionsOverwrite.s) {
                    templateCtaOptions.m(ctaOptionsOverwrite.r);
                }

                if (ctaOptionsOverwrite.u) {
                    templateCtaOptions.l(ctaOptionsOverwrite.t);
                }

                if (ctaOptionsOverwrite.d) {
                    templateCtaOptions.b(ctaOptionsOverwrite.c);
                }

                if (ctaOptionsOverwrite.f) {
                    templateCtaOptions.g(ctaOptionsOverwrite.e);
                }

                // Always applied, as for title and body.
                templateCtaOptions.k(ctaOptionsOverwrite.h(templateCtaOptions.w));

                if (ctaOptionsOverwrite.q) {
                    templateCtaOptions.p(ctaOptionsOverwrite.p);
                }
            }

            mediaViewOptionsOverwrite = ov.getMediaViewOptions();
            if (mediaViewOptionsOverwrite != null) {
                b templateMediaViewOptions = this.templateStyle.getMediaViewOptions();

                if (mediaViewOptionsOverwrite.b) {
                    templateMediaViewOptions.c(mediaViewOptionsOverwrite.a);
                }

                if (mediaViewOptionsOverwrite.d) {
                    templateMediaViewOptions.b(mediaViewOptionsOverwrite.c);
                }

                if (mediaViewOptionsOverwrite.i) {
                    templateMediaViewOptions.f(mediaViewOptionsOverwrite.h);
                }
            }
        }

        inflateView();
        return this;
    }

    /**
     * Rebuilds the card as a loading placeholder: reset and inflate, then paint text, icon and
     * buttons with the shimmer color. Inflation runs outside the try, so a missing listener
     * throws. Failures after that are only logged and can leave the placeholder partly styled.
     */
    public void startShimmer() {
        reset();
        inflateView();
        try {
            int colorShimmer = a_2.M(getContext(), "ad_inflater_color_shimmer");
            adTitle.setBackgroundColor(colorShimmer);
            if (adBody != null)
                adBody.setBackgroundColor(colorShimmer);
            if (layoutAdIcon != null)
                layoutAdIcon.setBackgroundColor(colorShimmer);

            // The buttons keep the call-to-action value e in their selector, the same value
            // stopShimmer uses, so the placeholder and final buttons get the same e.
            adCallToAction.setBackground(DrawableUtil.makeSelector(colorShimmer, templateStyle.getCtaOptions().e));
            adCallToActionConfirm.setBackground(DrawableUtil.makeSelector(colorShimmer, templateStyle.getCtaOptions().e));

            if (layoutAd instanceof ShimmerLayout) {
                ((ShimmerLayout) layoutAd).c();
            }

            setContentPadding(0, 0, 0, 0);

            if (templateStyle.getAdViewOptions().f) {
                setRadius(templateStyle.getAdViewOptions().e);
            }

            // A stroke color from k/j wins over the raw l when both flags are set.
            if (templateStyle.getAdViewOptions().k) {
                setStrokeColor(a_2.L(getContext(), templateStyle.getAdViewOptions().j));
            } else if (templateStyle.getAdViewOptions().m) {
                setStrokeColor(templateStyle.getAdViewOptions().l);
            }

            if (templateStyle.getAdViewOptions().o) {
                setStrokeWidth(templateStyle.getAdViewOptions().n);
            }
        } catch (Exception ex) {
            AdInflaterLogger.getInstance(getContext()).log(ex);
        }
    }

    /**
     * Swaps the placeholder styling for the template's colors. Everything runs in one try, so an
     * exception skips all later steps, including the card background.
     */
    public void stopShimmer() {
        try {
            adTitle.setBackgroundResource(android.R.color.transparent);
            // WRAP_CONTENT lets the title size to its real text. The body width change relies on
            // the later requestLayout calls.
            adTitle.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            adTitle.requestLayout();
            if (adBody != null) {
                adBody.setBackgroundResource(android.R.color.transparent);
                adBody.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (layoutAdIcon != null)
                layoutAdIcon.setBackgroundResource(android.R.color.transparent);

            int backgroundColor;
            // Same choice as for text colors: a_2.L(a) when b is set, raw c otherwise. The media
            // view and card background follow the same pattern.
            if (templateStyle.getCtaOptions().b) {
                backgroundColor = a_2.L(getContext(), templateStyle.getCtaOptions().a);
            } else {
                backgroundColor = templateStyle.getCtaOptions().c;
            }
            adCallToAction.setBackground(DrawableUtil.makeSelector(backgroundColor, templateStyle.getCtaOptions().e));
            adCallToAction.requestLayout();
            adCallToActionConfirm.setBackground(DrawableUtil.makeSelector(backgroundColor, templateStyle.getCtaOptions().e));
            adCallToActionConfirm.requestLayout();

            if (nativeAdInflaterMediaView != null) {
                int mediaViewBackgroundColor = 0;
                if (templateStyle.getMediaViewOptions().b)
                    mediaViewBackgroundColor = a_2.L(getContext(), templateStyle.getMediaViewOptions().a);
                else {
                    mediaViewBackgroundColor = templateStyle.getMediaViewOptions().c;
                }

                nativeAdInflaterMediaView.setBackgroundColor(mediaViewBackgroundColor);
            }
            if (layoutAd instanceof ShimmerLayout) {
                ShimmerLayout shimmerLayout = (ShimmerLayout) layoutAd;
                // drop the pending pre-draw listener before stopping the animation
                if (shimmerLayout.t != null) {
                    shimmerLayout.getViewTreeObserver().removeOnPreDrawListener(shimmerLayout.t);
                }
                shimmerLayout.b();
            }

            layoutAd.requestLayout();

            int bgColor;
            if (templateStyle.getAdViewOptions().b) {
                bgColor = a_2.L(getContext(), templateStyle.getAdViewOptions().a);
            } else {
                bgColor = templateStyle.getAdViewOptions().c;
            }

            setCardBackgroundColor(bgColor);
        } catch (Exception ex) {
            AdInflaterLogger.getInstance(getContext()).log(ex);
        }
    }
}
