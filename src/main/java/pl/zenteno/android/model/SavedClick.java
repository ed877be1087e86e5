/*
 * Reads and writes click records kept as text, each holding four ';'-joined fields (imei, campaign
 * id, click time, click type) and records joined by '#$#'. createSetFromString splits a stored
 * string into records and removes duplicates through a HashSet, which works because equals and
 * hashCode compare all four fields.
 */
package pl.zenteno.android.model;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SavedClick {
    private static final String ELEMENT_SEPARATOR = ";";
    /**
     * Escaped because split takes a regular expression, where '$' is an anchor; toStringFormat
     * appends the literal '#$#' instead.
     */
    private static final String REPLACEMENT_CLICKS_SEPARATOR = "#\\$#";
    private String campaignId = "";
    private String clickTime = "";
    private String clickType = "";
    private String imei = "";

    public SavedClick(@NonNull String str) {
        String[] split = str.split(ELEMENT_SEPARATOR);
        // Needs at least four fields: 'a;b;c;d;e' keeps a to d and drops e, while 'a;b;c;' splits
        // to three, since trailing empties vanish, and throws.
        if (split.length > 3) {
            this.imei = split[0];
            this.campaignId = split[1];
            this.clickTime = split[2];
            this.clickType = split[3];
            return;
        }
        throw new IllegalArgumentException();
    }

    public static Set<SavedClick> createSetFromString(String str) {
        HashSet<SavedClick> hashSet = new HashSet<>();
        for (String savedClick : Arrays.asList(str.split(REPLACEMENT_CLICKS_SEPARATOR))) {
            hashSet.add(new SavedClick(savedClick));
        }
        return hashSet;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SavedClick savedClick = (SavedClick) obj;
        if (!this.imei.equals(savedClick.imei) || !this.campaignId.equals(savedClick.campaignId) || !this.clickTime.equals(savedClick.clickTime) || !this.clickType.equals(savedClick.clickType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((((this.imei.hashCode() * 31) + this.campaignId.hashCode()) * 31) + this.clickTime.hashCode()) * 31) + this.clickType.hashCode();
    }

    public String toStringFormat() {
        return this.imei + ELEMENT_SEPARATOR + this.campaignId + ELEMENT_SEPARATOR + this.clickTime + ELEMENT_SEPARATOR + this.clickType + "#$#";
    }
}
