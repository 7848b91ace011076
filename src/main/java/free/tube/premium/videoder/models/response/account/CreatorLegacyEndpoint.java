package free.tube.premium.videoder.models.response.account;

/**
 * Not read by the app; kept so the model it belongs to parses.
 */
public class CreatorLegacyEndpoint{
}
