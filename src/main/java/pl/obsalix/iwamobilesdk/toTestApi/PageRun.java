/*
 * Defers a page-view call on IWA.INSTANCE: exactly one string selects the one-argument onPageView,
 * and any other count passes the first four strings, two nulls and the isContinue flag.
 */
package pl.obsalix.iwamobilesdk.toTestApi;

import pl.obsalix.iwamobilesdk.IWA;

public class PageRun implements Runnable {

    private String[] params;
    private boolean isContinue = false;

    public PageRun(boolean isContinue, String... params) {
        this.params = params;
        this.isContinue = isContinue;
    }

    @Override
    public void run() {
        // isContinue only matters in the longer branch; zero, two or three strings throw
        // ArrayIndexOutOfBoundsException.
        if(params.length == 1) {
            IWA.INSTANCE.onPageView(params[0]);
        } else {
            IWA.INSTANCE.onPageView(
                    params[0],
                    params[1],
                    params[2],
                    params[3],
                    null,
                    null,
                    isContinue
            );
        }
    }
}
