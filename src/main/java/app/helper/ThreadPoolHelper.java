package app.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's worker threads for short background jobs.
 */
public class ThreadPoolHelper {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
