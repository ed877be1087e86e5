/*
 * Holds the fixed strings that describe consent-screen traffic events, in the order of the three
 * arguments of RodoTrafficListener.onTrafficAction. EC1 is the single category, EC2 chooses
 * between a display and a click, and each EC3 value names the screen, button or checkbox involved.
 */
package pl.obsalix.rodo;

public class RodoTraffic {
    public static final String EC1 = "rodo";
    public static final String EC2_DISPLAY = "wyswietlenie";
    public static final String EC2_CLICK = "klik";
    public static final String EC3_PRIVACY_SETTINGS = "ustawienia_prywatnosci";
    public static final String EC3_CLOSE_PRIVACY_POLICY = "x-polityka_prywatnosci";
    public static final String EC3_CLOSE_ON_SPLASH = "x_akceptacja";
    public static final String EC3_VIEW_SPLASH_ENABLE = "plansza";
    public static final String EC3_VIEW_SPLASH = "plansza_po_splashu";
    public static final String EC3_CLOSE_AFTER_TURN_OFF = "x-plansza_po_wyl";
    public static final String EC3_CHECKBOX_OBSALIX = "obsalix";
    public static final String EC3_CHECKBOX_PARTNER = "partner";
    public static final String EC3_CHECKBOX_PROFILING = "profilowanie";
    public static final String EC3_CHECKBOX_ANALYTICS = "dane_analityczne";
    public static final String EC3_CHECKBOX_VOICE_ASSISTANT = "asystent_glosowy";
    public static final String EC3_CLICK_REMIND_LATER = "na_pozniej";
    public static final String EC3_CLICK_TURN_ON = "wlacz";
    public static final String EC3_CLICK_ACCEPT = "zaakceptuj";


    /**
     * The constructor throws, so no instance can be made even through reflection. Only the static
     * constants are meant to be used.
     */
    private RodoTraffic() {
        throw new UnsupportedOperationException("Utility class!");
    }
}
