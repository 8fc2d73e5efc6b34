package ad.inflater;

import ad.inflater.options.GenericOptions;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Base class for every ad format. The context is held weakly so a loaded ad does not keep an
 * Activity alive.
 */
public abstract class GenericAd<O extends GenericOptions, L extends GenericAdListener> {

    public WeakReference<Context> weakReference;
    public O options;
    public L listener;
    public Channel channel;


    public GenericAd(Context context, O options, L listener) {
        this.weakReference = new WeakReference<>(context);
        this.options = options;
        this.listener = listener;
    }

    /**
     * load ad
     */
    public abstract void load();

    /**
     * check Ad is ready to show
     */
    public abstract boolean isAdLoaded();

    /**
     * release the listener
     */
    public void destroy() {
        // Only the listener is dropped; the options and the context reference stay.
        listener = null;
    }

    /**
     * get context
     */
    public Context getContext() {
        // Returns null once the context has been garbage collected.
        return weakReference.get();
    }

    /**
     * get listener
     */
    public L getListener() {
        return listener;
    }

    /**
     * set listener
     */
    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * get options
     */
    public O getOptions() {
        // if options is null, fall back to GenericOptions.create()
        return options == null ? (O) GenericOptions.create() : options;
    }

    public abstract Channel getChannel();
}
