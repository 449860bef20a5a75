package ring.core.app.callback;

import com.music.ring.fragment.SearchMusicFragment;

/**
 * The like of a search result flips once the server has taken it, as a ring row's does.
 */
public class SearchLikeListener extends RingLikeListener {

    public SearchLikeListener(SearchMusicFragment fragment, int position) {
        super(fragment, fragment.adapter, position);
    }
}
