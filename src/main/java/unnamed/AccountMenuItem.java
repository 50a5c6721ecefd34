/*
 * A drawer row for the first device account of one type. Its title is that account's name or a
 * fallback string, and its summary is the account type. The account is looked up again on each
 * getTitle call, so the row follows accounts added or removed while the menu is shown.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import psv.apps.belarusnews.R;
import psv.apps.belarusnews.core.utils.Utils;

public class AccountMenuItem extends MenuListItem {

    private final AccountManager accountManager;
    private final String accountType;
    private final String label;

    public AccountMenuItem(Context context, String accountType, String label) {
        // The title and summary passed up are null because getTitle and getSummary are overridden
        // below.
        super(context, -1, R.drawable.ic_action_user, null, null);
        this.accountType = accountType;
        this.label = label;
        accountManager = AccountManager.get(context);
    }

    @Override
    public String getTitle() {
        Account account = findAccount();
        return account != null ? account.name : context.getString(R.string.account_not_entred);
    }

    @Override
    public String getSummary() {
        return accountType;
    }

    /**
     * Returns the account at index 0 of the type, so the first of two accounts wins. Returns null
     * when the accounts permission check fails or no account of that type exists.
     */
    public Account findAccount() {
        Account result = null;
        if (Utils.hasAccountsPermission(context)) {
            Account[] accountsByType = accountManager.getAccountsByType(accountType);
            if (accountsByType.length > 0) {
                result = accountsByType[0];
            }
        }


        return result;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getLabel() {
        return label;
    }
}
