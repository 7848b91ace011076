package free.tube.premium.videoder.models.request.channel;

/**
 * Browse body for a channel; browseId is its UC id.
 */
public class ChannelInfoRequest {
    /**
     * No default; the caller must set it before sending.
     */
    public String browseId;
}
