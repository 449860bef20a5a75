/*
 * Applies the server's answer to a like on a media page. Success toggles mediaInfo's like flag
 * and, when the page's view exists, the like button's selected state. Failure shows a toast if the
 * fragment is still attached.
 */
package ring.core.app.listener;

import com.music.ring.R;
import com.music.ring.fragment.MediaChildAdFragment;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

/**
 * The like of a media page flips once the server has taken it.
 */
public class ServerCallback implements OnResponseListener {
    private final MediaChildAdFragment fragment;

    public ServerCallback(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.mediaInfo.setLike(!fragment.mediaInfo.isLike());
        // A null rootView means the view is not built; the flag still changes, but no button is
        // touched.
        if (fragment.rootView != null) fragment.findView(R.id.btn_like).setSelected(fragment.mediaInfo.isLike());
    }

    @Override
    public void onError(String msg, String code, String url) {
        if (fragment.getActivity() != null) DeviceUtils.showToast(fragment.getActivity(), "操作失败！");
    }
}
