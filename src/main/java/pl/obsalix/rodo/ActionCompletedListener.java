/*
 * Callbacks a content view uses to report close, complete and web view errors to its host.
 */
package pl.obsalix.rodo;

interface ActionCompletedListener {

    void onCloseButtonClicked();

    void onCompleteButtonClicked();

    void onWebViewError();

}
