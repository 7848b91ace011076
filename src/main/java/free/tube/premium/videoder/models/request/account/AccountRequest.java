package free.tube.premium.videoder.models.request.account;

/**
 * Body of account/account_menu; only the client context, which Retrofit2 adds.
 */
public class AccountRequest {
}
