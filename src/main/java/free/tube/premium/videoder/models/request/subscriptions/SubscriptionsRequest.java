package free.tube.premium.videoder.models.request.subscriptions;

/**
 * Body of guide; only the client context, which Retrofit2 adds.
 */
public class SubscriptionsRequest {
}
