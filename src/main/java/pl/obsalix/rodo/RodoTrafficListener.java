package pl.obsalix.rodo;

import android.util.Pair;

import java.util.List;

/**
 * Callbacks through which the RODO screens report page views, clicks and lifecycle changes to the
 * host app.
 */
public interface RodoTrafficListener {
    void onPageView();

    void onEndPageView();

    void onTrafficAction(String ec1, String ec2, String ec3);

    /**
     * @param values list with rodo options{@link RodoPreferenceManager#getTermsKeyValueList} and others
     */
    void onTrafficAction(String ec1, String ec2, String ec3, List<Pair<String, String>> values);

    /**
     * Passes the activity's hash code so the host can match the pause and resume of one activity.
     */
    void onPauseCalled(int activityHashCode);

    void onResumeCalled(int activityHashCode);
}
