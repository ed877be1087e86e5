/*
 * Captures device and system details once, at construction, and renders them as an
 * ampersand-joined key=value string. Screen density and pixel size come from the Context's display
 * metrics; the other values are passed in. build concatenates all nine fields in a fixed order and
 * inserts each value as it is, so a null input appears as the text "null". Although it extends
 * SetupData, build does not read the setup parameters.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import android.content.Context;
import android.util.DisplayMetrics;

import pl.obsalix.iwamobilesdk.traffic.dataType.Query;

public class LoadDeviceQuery extends SetupData implements Query {

    private final String SYS_LANGUAGE = "System_Language=";
    private final String SYS_NAME = "System_Name=";
    private final String SYS_VERSION = "System_Version=";
    private final String SYS_PRODUCER = "System_Producer=";
    private final String DEV_MODEL = "Device_Model=";
    private final String DEV_DISPLAY_XDPI = "Device_Display_Xdpi=";
    private final String DEV_DISPLAY_YDPI = "Device_Display_Ydpi=";
    private final String DEV_DISPLAY_PX_WIDTH = "Device_Display_Px_Width=";
    private final String DEV_DISPLAY_PX_HEIGHT = "Device_Display_Px_Height=";

    private final String systemLanguage; //System_Language
    private final String systemName; //System_Name
    private final String systemVersion; //System_Version
    private final String systemProducer; //System_Producer
    private final String deviceModel; //Device_Model
    private final float displayXdpi; //Device_Display_Xdpi
    private final float displayYdpi; //Device_Display_Ydpi
    private final int displayPxWidth; //Device_Display_Px_Width
    private final int displayPxHeight; //Device_Display_Px_Height

    public LoadDeviceQuery(
        String language,
        String systemName,
        String systemVersion,
        String deviceModel,
        String producer,
        Context context
    ) {
        // The metrics are read here, so the dimensions reflect the display at construction time.
        // context must be non-null.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        this.systemLanguage = language;
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.deviceModel = deviceModel;
        this.systemProducer = producer;
        this.displayXdpi = metrics.xdpi;
        this.displayYdpi = metrics.ydpi;
        this.displayPxWidth = metrics.widthPixels;
        this.displayPxHeight = metrics.heightPixels;
    }

    @Override
    public String build() {

        // The output starts like System_Language=en&System_Name=... and ends with
        // Device_Display_Px_Height=1920. The dpi fields print in Java float form, such as 420.0.
        return SYS_LANGUAGE + systemLanguage + "&" + SYS_NAME + systemName + "&" +
                SYS_VERSION + systemVersion + "&" + SYS_PRODUCER + systemProducer + "&" +
                DEV_MODEL + deviceModel + "&" + DEV_DISPLAY_XDPI + displayXdpi + "&" +
                DEV_DISPLAY_YDPI + displayYdpi + "&" + DEV_DISPLAY_PX_WIDTH + displayPxWidth + "&" +
                DEV_DISPLAY_PX_HEIGHT + displayPxHeight;
    }
}
