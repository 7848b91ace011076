/*
 * Request body listing the ids of the channels to subscribe to.
 */
package free.tube.premium.videoder.models.request.channel;

import java.util.List;

/**
 * Body of subscription/subscribe.
 */
public class SubscribeRequest {
    public List<String> channelIds;
}
