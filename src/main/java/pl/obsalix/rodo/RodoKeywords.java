/*
 * String constants for five states under two keyword schemes. Adocean values carry a "rodo_"
 * prefix and DFP values are the bare digits, so the same state appears as, for example, "rodo_1"
 * and "1".
 */
package pl.obsalix.rodo;

public class RodoKeywords {
    public static final String ADOCEAN_STATE_ACCEPTED = "rodo_1";
    public static final String ADOCEAN_STATE_ACCEPT_INT = "rodo_2";
    public static final String ADOCEAN_STATE_ACCEPT_OTHER = "rodo_3";
    public static final String ADOCEAN_STATE_BLOCK = "rodo_4";
    public static final String ADOCEAN_STATE_LATER = "rodo_5";
    public static final String DFP_STATE_ACCEPTED = "1";
    public static final String DFP_STATE_ACCEPT_INT = "2";
    public static final String DFP_STATE_ACCEPT_OTHER = "3";
    public static final String DFP_STATE_BLOCK = "4";
    public static final String DFP_STATE_LATER = "5";
}
