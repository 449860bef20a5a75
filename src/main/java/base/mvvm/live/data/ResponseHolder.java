package base.mvvm.live.data;

/**
 * The value of the LiveData that the repositories return: one com.music.ring.net.Response.
 */
public class ResponseHolder {
    public final Object response;

    public ResponseHolder(Object response) {
        this.response = response;
    }
}
