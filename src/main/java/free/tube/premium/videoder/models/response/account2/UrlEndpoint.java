package free.tube.premium.videoder.models.response.account2;

/**
 * Not read by the app; kept so the model it belongs to parses.
 */
public class UrlEndpoint{
}
