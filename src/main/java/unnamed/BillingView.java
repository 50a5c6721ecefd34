/*
 * View side of BillingPresenter: it receives the subscription flag on every setSubscribed call.
 */
package unnamed;

public interface BillingView extends MvpView {

    void setSubscribed(boolean subscribed);

}
