/*
 * Request body listing the ids of the channels to unsubscribe from.
 */
package free.tube.premium.videoder.models.request.channel;

import java.util.List;

/**
 * Body of subscription/unsubscribe.
 */
public class UnsubscribeRequest {
    public List<String> channelIds;
}
