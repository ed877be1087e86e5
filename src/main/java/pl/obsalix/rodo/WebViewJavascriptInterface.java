/*
 * Declares three callbacks: deferring a reminder, closing, and setting a numbered checkbox to a
 * value.
 */
package pl.obsalix.rodo;

interface WebViewJavascriptInterface {

    void remindMeLater();

    void close();

    void changeCheckbox(int type, boolean value);
}
