/*
 * Renders the user identifiers held in SetupParams as an ampersand-joined key=value string and
 * leaves out any identifier that is null; setupParams must be set before build.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.obsalix.iwamobilesdk.traffic.dataType.Query;

public class LoadUserQuery extends SetupData implements Query {

    private final String IMEI = "IMEI=";
    private final String PHONE_NUMBER = "Phone_Number=";
    private final String SIM_SERIAL_NUMBER = "SIM_Serial_Number=";
    private final String USER_IDFA = "IDFA=";
    private final String APP_ACCOUNT = "Email_Sha1=";

    @Override
    public String build() {

        StringBuilder sb = new StringBuilder();

        // LinkedHashMap keeps insertion order, so IDFA always precedes Email_Sha1 in the output.
        Map<String, String> pairs = new LinkedHashMap<>();

        pairs.put(USER_IDFA, setupParams.getUserIDFA());
        pairs.put(APP_ACCOUNT, setupParams.getAppAccount());

        for (Map.Entry<String, String> pair : pairs.entrySet()) {

            String value = pair.getValue();

            if (value != null) {

                // A separator goes only before the second and later pairs that are kept. With only
                // appAccount set the result is Email_Sha1=<value>, and with neither set it is an
                // empty string.
                if (sb.length() > 0) {

                    sb.append("&");
                }

                sb.append(pair.getKey())
                    .append(value);
            }
        }

        return sb.toString();
    }
}
