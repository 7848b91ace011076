package free.tube.premium.videoder.models.response.playlists.addplaylist;

/**
 * Not read by the app; kept so the model it belongs to parses.
 */
public class ParamsItem{
}
