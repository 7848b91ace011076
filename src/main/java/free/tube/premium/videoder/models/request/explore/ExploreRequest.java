package free.tube.premium.videoder.models.request.explore;

/**
 * Browse body for a trending category; params selects the category.
 */
public class ExploreRequest {
    /**
     * Both start null and are set by the caller per category.
     */
    public String browseId;
    public String params;
}
