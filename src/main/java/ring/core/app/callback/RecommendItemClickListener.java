/*
 * Opens the play screen for a tapped recommended song, handing over the tapped song and the
 * adapter's whole item list as the play list.
 */
package ring.core.app.callback;

import android.view.View;

import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.MusicBean;
import com.music.ring.fragment.RingFragment;

import java.util.ArrayList;

/**
 * A tap on a recommended song plays it, with the recommended songs as the play list.
 */
public class RecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final RingFragment fragment;

    public RecommendItemClickListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's items directly. The cast needs items to be an ArrayList
        // at run time, or it throws ClassCastException.
        PlayMusicActivity.start(fragment.getActivity(), fragment.recommendAdapter.items.get(position),
                (ArrayList<MusicBean>) fragment.recommendAdapter.items);
    }
}
