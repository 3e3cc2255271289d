// Stand-in for ShareSDK's Platform: there is no WeChat client here, so a share ends in onError.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Reported later on the main thread, so a listener set right after share() still hears it. */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " client is not installed"));
            }
        });
    }

    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }
    }
}
