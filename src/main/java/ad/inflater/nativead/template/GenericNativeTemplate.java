/*
 * Base class for the native ad templates. A subclass supplies default options for the ad
 * container, title, body, call-to-action, icon and media view, plus a layout id. The constructor
 * fills the public option fields and layout from these once. init() builds a template by
 * reflection from a NativeTemplate value's class and records that value on the instance. The
 * getters return the stored fields, so assigning a field later replaces its default.
 */
package ad.inflater.nativead.template;

import ad.inflater.AdInflaterLogger;
import ad.inflater.nativead.template.option.GenericNativeAdViewOptions;

import android.content.Context;

import style.options.TextOptions;
import style.options.ViewOptions;

public abstract class GenericNativeTemplate extends GenericNativeAdViewOptions {
    public Context context;

    public abstract ViewOptions defaultAdViewOptions();

    public abstract TextOptions defaultBodyOptions();

    public abstract TextOptions defaultCtaOptions();

    public abstract ViewOptions defaultIconOptions();

    public abstract ViewOptions defaultMediaViewOptions();

    public abstract TextOptions defaultTitleOptions();

    public abstract int getLayout();

    public abstract NativeTemplate getNativeTemplate();

    public int layout;
    public NativeTemplate nativeTemplate;

    public GenericNativeTemplate(Context context) {
        // context is set first because the default methods below read it while the subclass's
        // constructor body has not yet run.
        this.context = context;
        // Each default method is called exactly once, here. Later changes to resources are not
        // picked up unless the fields are reassigned.
        layout = getLayout();
        titleOptions = defaultTitleOptions();
        bodyOptions = defaultBodyOptions();
        ctaOptions = defaultCtaOptions();
        adViewOptions = defaultAdViewOptions();
        iconOptions = defaultIconOptions();
        mediaViewOptions = defaultMediaViewOptions();
    }

    // Instantiates the template class through its (Context) constructor; returns null on failure
    public static GenericNativeTemplate init(Context context, NativeTemplate nativeTemplate) {
        try {
            // The class must be a GenericNativeTemplate subclass with a constructor taking one
            // Context. Otherwise the lookup or the cast throws, and the catch below returns null.
            Class<?> inflatableTemplate = nativeTemplate.getClazz();
            GenericNativeTemplate template = (GenericNativeTemplate) inflatableTemplate.getDeclaredConstructor(Context.class).newInstance(context);
            // Set only after construction, so it is still null while the default methods run.
            template.nativeTemplate = nativeTemplate;
            return template;
        } catch (Exception e) {
            AdInflaterLogger.getInstance(context).log(e);
            // Callers must handle null. A null nativeTemplate argument also ends here, because the
            // resulting NullPointerException is caught.
            return null;
        }
    }

    @Override
    public ViewOptions getAdViewOptions() {
        return adViewOptions;
    }

    public ViewOptions adViewOptions;

    @Override
    public TextOptions getBodyOptions() {
        return bodyOptions;
    }

    public TextOptions bodyOptions;

    @Override
    public TextOptions getCtaOptions() {
        return ctaOptions;
    }

    public TextOptions ctaOptions;

    @Override
    public ViewOptions getIconOptions() {
        return iconOptions;
    }

    public ViewOptions iconOptions;

    @Override
    public ViewOptions getMediaViewOptions() {
        return mediaViewOptions;
    }

    public ViewOptions mediaViewOptions;

    @Override
    public TextOptions getTitleOptions() {
        return titleOptions;
    }

    public TextOptions titleOptions;
}
