package free.tube.premium.videoder.models.request.account;

/**
 * Browse body for the account overview page.
 */
public class AccountInfoRequest {
    /**
     * A fixed id, so every instance requests the same page.
     */
    public String browseId = "SPaccount_overview";
}
