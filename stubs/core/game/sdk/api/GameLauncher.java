package core.game.sdk.api;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the game-centre SDK. Its host program and server are not here, so starting a game
 * only tells the user so.
 */
public class GameLauncher {
    private static final GameLauncher instance = new GameLauncher();

    public static GameLauncher getInstance() {
        return instance;
    }

    public void startGame(Activity activity, String userId, int mode) {
        Toast.makeText(activity, "游戏中心暂不可用", Toast.LENGTH_SHORT).show();
    }
}
