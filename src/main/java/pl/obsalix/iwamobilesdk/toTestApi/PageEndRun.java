/*
 * Defers ending a page view: with no values it calls the no-argument onEndPageView, otherwise it
 * passes the first three floats and a boolean that is true about half the time.
 */
package pl.obsalix.iwamobilesdk.toTestApi;

import pl.obsalix.iwamobilesdk.IWA;

public class PageEndRun implements Runnable {

    private final float[] params;

    public PageEndRun(float... params) {
        this.params = params;
    }

    @Override
    public void run() {

        // Passing one or two values makes run throw when it reads params[2]; values past the third
        // are ignored.
        if (params.length == 0){
            IWA.INSTANCE.onEndPageView();
        } else {
            IWA.INSTANCE.onEndPageView(
                    params[0],
                    params[1],
                    params[2],
                    Math.random() < 0.5d
            );
        }
    }
}
