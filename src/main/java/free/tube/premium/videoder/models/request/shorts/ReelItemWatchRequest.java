package free.tube.premium.videoder.models.request.shorts;

/**
 * Body of reel/reel_item_watch; only the client context, which Retrofit2 adds.
 */
public class ReelItemWatchRequest {
}
