package free.tube.premium.videoder.models.response.guide;

/**
 * Not read by the app; kept so the model it belongs to parses.
 */
public class Content{
}
