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
     * Passes the current orientation so the host can compare it across pause and resume.
     */
    void onPauseCalled(int currentOrientation);

    void onResumeCalled(int currentOrientation);
}
