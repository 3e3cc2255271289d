/*
 * Loads remote or local images into this ImageView through Glide, and returns early when the
 * context is missing or belongs to a destroyed Activity. displayImageView loads a String or Uri
 * with a fixed placeholder and error drawable plus a reduced-size thumbnail, and cancel clears the
 * request aimed at this view. For finer control, getBuild returns a Builder tied to this view. Its
 * load call passes the settings to loadBitmap, which either loads into the view or, when a
 * listener is set, decodes a Bitmap and hands it to that listener.
 */
package com.drarolia.driver.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarolia.driver.base.R;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class NetWorkImageView extends AppCompatImageView {
    public NetWorkImageView(Context context) {
        super(context);
    }

    public NetWorkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetWorkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void displayImageView(String src) {
        if (contextNull()) return;
        Glide.with(getContext())
                .load(src)
                .placeholder(R.drawable.bg_default)
                .error(R.drawable.bg_default)
                .thumbnail(0.3f)
                .into(this);
    }

    public void displayImageView(Uri uri) {
        if (contextNull()) return;
        Glide.with(getContext())
                .load(uri)
                .placeholder(R.drawable.bg_default)
                .error(R.drawable.bg_default)
                .thumbnail(0.3f)
                .into(this);
    }

    public void cancel() {
        if (contextNull()) return;
        // Cancels only the pending Glide request targeting this view.
        Glide.clear(this);
    }

    public Builder getBuild() {
        return new Builder();
    }

    /**
     * Returns true when loading should be skipped: there is no context, or the context is an
     * Activity that has been destroyed.
     */
    private boolean contextNull() {
        if (getContext() == null) return true;
        return getContext() instanceof Activity && ((Activity) getContext()).isDestroyed();
    }

    private void loadBitmap(final Builder builder) {
        if (contextNull()) return;
        DrawableTypeRequest<String> load = Glide.with(getContext()).load(builder.mUrl);
        // A value of 0 means unset, so no error drawable or placeholder is applied to the request.
        if (builder.mErrorImgId != 0) load.error(builder.mErrorImgId);
        if (builder.mDefaultImgId != 0) load.placeholder(builder.mDefaultImgId);
        // The builder's scale type, CENTER_CROP unless changed, is applied to the view before the
        // request starts.
        setScaleType(builder.mScaleType);
        if (builder.mLoadListener == null) {
            // DiskCacheStrategy.SOURCE keeps only the original source data in the disk cache, and
            // dontAnimate skips Glide's transition when the image appears.
            load.dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(this);
        } else {
            // With a listener, the decoded Bitmap goes to a SimpleTarget rather than into this
            // view, and the caller decides what to do with it.
            load.asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (builder.mLoadListener != null) builder.mLoadListener.onSuccess(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (builder.mLoadListener != null) builder.mLoadListener.onError();
                }
            });
        }
    }

    public interface OnBitmapLoadListener {
        /**
         * loadBitmap does not read the boolean returned here.
         */
        boolean onSuccess(Bitmap bitmap);

        void onError();
    }

    /**
     * An inner class, so each Builder keeps a reference to the view that created it, and load()
     * runs loadBitmap on that view.
     */
    public class Builder {
        private String mUrl;
        private OnBitmapLoadListener mLoadListener;
        private int mErrorImgId = 0;
        private int mDefaultImgId = 0;
        private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder callback(OnBitmapLoadListener listener) {
            mLoadListener = listener;
            return this;
        }

        public Builder setErrorImg(int id) {
            mErrorImgId = id;
            return this;
        }

        public Builder setErrorImg() {
            mErrorImgId = R.drawable.bg_default;
            return this;
        }

        public Builder setDefaultImg(int id) {
            mDefaultImgId = id;
            return this;
        }

        public Builder setDefaultImg() {
            mDefaultImgId = R.drawable.bg_default;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            mScaleType = scaleType;
            return this;
        }

        public void load() {
            loadBitmap(this);
        }
    }
}
